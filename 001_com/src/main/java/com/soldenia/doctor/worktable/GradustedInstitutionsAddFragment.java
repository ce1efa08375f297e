/*
 * Lets a doctor add one education record: a school name, an education level and entrance and
 * graduation dates, which are checked and then passed as an EducationInfoBody to EduInfoPresent to
 * save. Tapping the school field opens a separate search screen through ARouter, and the chosen
 * name comes back through an EventBus SchoolDataEvent handled by receiveSchoolDataEvent. The level
 * comes from a wheel dialog over the static mList, and each date from a CustomDatePicker. The
 * pickers store the full yyyy-MM-dd date in fields but show only year and month. When the
 * presenter reports success, addEducationOk posts a WorkTabEvent.EduAdd and pops the fragment.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.EducationExperciseEneity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.entity.EducationInfoBody;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.EduInfoPresent;
import com.soldenia.doctor.worktable.view.AddEduInfoView;
import com.soldenia.doctor.worktable.widget.CustomDatePicker;
import com.soldenia.doctor.worktable.widget.WheelDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 毕业院校(添加教育经历)
 */
public class GradustedInstitutionsAddFragment extends BaseFragment implements IToolView, AddEduInfoView {


    private static final String TAG = "GradustedInstitutionsAd";
    private EditText mGradustedEt;   //输入毕业院校
    private LinearLayout mProfessionalLayout;  //学历layout
    private TextView mProfessionalTv; //学历TextView
    private ImageView mProfessionalImg;  //学历ImageView
    private TextView mStartTimeTv;  //开始时间
    private TextView mEndTimeTv; //结束时间
    private ImageView mStartTimeImg;  //开始时间图片
    private ImageView mEndTimeImg;  //结束时间图片
    private LinearLayout mStartTimeLl; //开始时间layout
    private LinearLayout mEndTimeLl;  //结束时间layout
    private TextView mSubmitTv;    //提交
    /**
     * Static, so every instance shares it; the static initializer at the end of the class fills it
     * once when the class loads, and that order fixes the position of each label in the wheel
     * dialog.
     */
    public static List<String> mList = new ArrayList<>();

    /**
     * Stays null until a date is picked, so TextUtils.isEmpty in the submit handler catches a
     * missing date.
     */
    private String mStartTimeStr;  //开始时间
    private String mEndTimeStr;  //结束时间

    private EduInfoPresent mAddEduInfoPresent;

    /**
     * Holds the first value the wheel listener reports and stays 0 until a level is chosen.
     */
    private int mEducationId;


    @Override
    public void init() {

        // The presenter gets this fragment as its view, so its results return through
        // addEducationOk and onError below.
        mAddEduInfoPresent = new EduInfoPresent(this);


        vToolTitleTextView.setText(getContext().getResources().getString(R.string.gradusted_institutions_title));
        mGradustedEt = (EditText) findViewById(rootView, R.id.graduation_et);
        mProfessionalLayout = (LinearLayout) findViewById(rootView, R.id.professional_layout);
        mProfessionalTv = (TextView) findViewById(rootView, R.id.professional_tv);
        mProfessionalImg = (ImageView) findViewById(rootView, R.id.professional_img);
        mProfessionalLayout.setOnClickListener(view ->{
            dialogList();

        });


        // Right-aligns the school name while keeping left-to-right text direction.
        mGradustedEt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mGradustedEt.setTextDirection(View.TEXT_DIRECTION_LTR);
        //跳转至搜索学校页面
        mGradustedEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/minecenter/SearchSchoolActivity")
                        .navigation();
            }
        });

        mStartTimeTv = (TextView) findViewById(rootView, R.id.entrance_hours_tv);
        mEndTimeTv = (TextView) findViewById(rootView, R.id.graduation_time_tv);
        mStartTimeImg = (ImageView) findViewById(rootView, R.id.entrance_hours_img);
        mEndTimeImg = (ImageView) findViewById(rootView, R.id.graduation_time_img);
        mStartTimeLl = (LinearLayout) findViewById(rootView, R.id.entrance_hours_layout);
        mEndTimeLl = (LinearLayout) findViewById(rootView, R.id.graduation_time_layout);

        // Both rows share one listener class, which picks the start or end picker by the clicked
        // view's id.
        mStartTimeLl.setOnClickListener(new SelectStartOrEndOnClickListener());
        mEndTimeLl.setOnClickListener(new SelectStartOrEndOnClickListener());

        mSubmitTv = (TextView) findViewById(rootView, R.id.submit_educationeal_experience_tv);
        mSubmitTv.setOnClickListener(view -> {

            // Checks run in a fixed order (school, level, start date, end date, date order), and
            // the first one that fails shows a toast and stops the submit.
            String mGradustedStr = mGradustedEt.getText().toString().trim();
            String mProfessionalStr = mProfessionalTv.getText().toString();

            if (TextUtils.isEmpty(mGradustedStr)) {
                showShortToast(getContext().getResources().getString(R.string.please_input_gradusted_tips));
                return;
            }
            // Compares against the literal prompt text, so the level counts as unset only while
            // the label still reads exactly that.
            if (mProfessionalStr.equals("请选择学历")) {
                showShortToast("请选择学历");
                mProfessionalTv.setTextColor(getResources().getColor(R.color.color_999999));
                return;
            }
            if (TextUtils.isEmpty(mStartTimeStr)) {
                showShortToast(getContext().getResources().getString(R.string.please_select_date_tips));
                return;
            }
            if (TextUtils.isEmpty(mEndTimeStr)) {
                showShortToast(getContext().getResources().getString(R.string.please_select_date_tips));
                return;
            }
            // The stored strings hold only the date part, so comparing them as yyyy-MM-dd is
            // enough; for example a start and end of 2015-09-01 hit the "same date" branch, and a
            // start later than the end hits the first branch.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dt1 = null;
            Date dt2 = null;
            try {
                dt1 = sdf.parse(mStartTimeStr);
                dt2 = sdf.parse(mEndTimeStr);
                if (dt1.getTime() > dt2.getTime()) {
                    showShortToast("起始日期不能大于截止日期");
                    return;
                } else if (dt1.getTime() == dt2.getTime()) {
                    showShortToast("起始日期与截止日期不能相同");
                    return;
                }
            } catch (ParseException e) {
                // If parsing throws, only the stack trace is printed and the save below still goes
                // ahead.
                e.printStackTrace();
            }

            // Hides the keyboard before the request so it does not stay open over the screen.
            HideKeyboard(rootView);

            EducationInfoBody body = new EducationInfoBody();
            // Appending an empty string turns the login id into the String that setDoctorId takes.
            String loginUserId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
            body.setDoctorId(loginUserId);
            body.setEducationId(mEducationId);
            // The displayed level label is sent as the education name, alongside its id from the
            // wheel.
            body.setEducationName(mProfessionalStr);
            body.setEndTime(mEndTimeStr);
            body.setStartTime(mStartTimeStr);
            body.setSchoolName(mGradustedStr);
            mAddEduInfoPresent.reqSaveEducationInfo(body);
        });

    }
    /**
     * Runs on the main thread because it writes straight into the EditText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSchoolDataEvent(ByhCommEvent.SchoolDataEvent event) {
        String schoolName = event.getSchoolName();
        mGradustedEt.setText(schoolName);
    }


    private class SelectStartOrEndOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.entrance_hours_layout) {
                HideKeyboard(rootView);
                CustomDatePicker mStartTimePicker = new CustomDatePicker(getMContext(), getContext().getResources().getString(R.string.please_select_date_tips), new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picker's result has a date and a time separated by a space; for
                        // "2015-09-01 00:00" the field keeps "2015-09-01" and the row shows
                        // substring(0, 7), "2015-09".
                        mStartTimeStr = time.split(" ")[0];
                        mStartTimeTv.setText(mStartTimeStr.substring(0, 7));
                        mStartTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }, "1980-01-01 00:00", getCurTime(), new CustomDatePicker.DialogShowOrDismiss() {
                    @Override
                    public void show() {
                        mStartTimeImg.setImageResource(R.mipmap.up_normal);
                    }

                    @Override
                    public void dismiss() {
                        mStartTimeImg.setImageResource(R.mipmap.down_normal);
                    }
                });

                mStartTimePicker.showSpecificTime(false);
                mStartTimePicker.setIsLoop(false);
                // The picker opens at the current time, formatted with seconds by stampToDate.
                mStartTimePicker.show(stampToDate(System.currentTimeMillis()));
            } else if (id == R.id.graduation_time_layout) {
                HideKeyboard(rootView);
                CustomDatePicker mEndTimePicker = new CustomDatePicker(getMContext(), getContext().getResources().getString(R.string.please_select_date_tips), new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Same split as the start picker: the field keeps the date part and the
                        // row shows only year and month.
                        mEndTimeStr = time.split(" ")[0];
                        mEndTimeTv.setText(mEndTimeStr.substring(0, 7));
                        mEndTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }, "1980-01-01 00:00", getCurTime(), new CustomDatePicker.DialogShowOrDismiss() {
                    @Override
                    public void show() {
                        mEndTimeImg.setImageResource(R.mipmap.up_normal);
                    }

                    @Override
                    public void dismiss() {
                        mEndTimeImg.setImageResource(R.mipmap.down_normal);
                    }
                });

                mEndTimePicker.showSpecificTime(false);
                mEndTimePicker.setIsLoop(false);
                mEndTimePicker.show(stampToDate(System.currentTimeMillis()));
            }

        }
    }

    /**
     * 将时间戳转为字符串
     *
     * @param cc_time
     * @return
     */
    public String stampToDate(long cc_time) {
        // Formats with the default locale, giving for example "2024-03-05 14:07:09" for the
        // initial picker position.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(cc_time);
        String re_StrTime = simpleDateFormat.format(date);
        return re_StrTime;
    }



    /**
     * 获取当前日期
     *
     * @return
     */
    public String getCurTime() {
        // Minute precision with Locale.CHINA, matching the "1980-01-01 00:00" lower bound format
        // passed to the pickers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String time = sdf.format(new Date());
        return time;
    }
    /**
     * 收起键盘
     */
    public static void HideKeyboard(View v) {
        // Uses the given view's window token, so any view attached to this window works; nothing
        // is hidden when the input method reports it is not active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The arrow points up while the wheel is open and is set back to down both on a selection and
     * when the dialog is dismissed.
     */
    private void dialogList() {
        mProfessionalImg.setImageResource(R.mipmap.up_normal);
        WheelDialog dg = new WheelDialog(getMContext());
        dg.setLabels(mList);
        dg.setOnWheelSelectListener((s, string) -> {
            // A selection stores the reported value as the id, shows the label in the darker color
            // and closes the dialog.
            mEducationId = s;
            mProfessionalTv.setText(string);
            mProfessionalImg.setImageResource(R.mipmap.down_normal);
            mProfessionalTv.setTextColor(getResources().getColor(R.color.color_333333));
            dg.dismiss();
        });
        dg.show();
        // With cancelable off, the back key does not close the dialog.
        dg.setCancelable(false);
        dg.setOnDismissListener(dialog -> {
            mProfessionalImg.setImageResource(R.mipmap.down_normal);
            dg.dismiss();
        });
    }

    static {
        mList.add("小学");
        mList.add("初中");
        mList.add("高中");
        mList.add("初中中专");
        mList.add("高中中专");
        mList.add("大专");
        mList.add("本科");
        mList.add("研究生");
        mList.add("博士");
    }

    @Override

    protected int getLayoutId() {
        return R.layout.by_fragment_graduated_institutions_add;
    }
    @NotNull
    @Override
    public View getVToolView() {
        // Supplies the toolbar view that the IToolView contract asks for.
        View vToolBar = rootView.findViewById(R.id.vToolBar);
        return vToolBar;
    }
    @Override
    public void finishCurrentView() {
        // Hides the keyboard before popping so it does not linger over the previous screen.
        HideKeyboard(rootView);
        pop();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void addEducationOk() {
        // The event carries a new empty entity rather than the submitted body, and the fragment is
        // popped right after posting.
        EventBus.getDefault().post(new WorkTabEvent.EduAdd(new EducationExperciseEneity()));
        pop();
    }
}
