/*
 * Lets the user edit or delete one education entry passed in from the list fragment. init reads
 * the index, id, school name, education label and start and end dates from the arguments, fills
 * the fields, and wires up the toolbar submit, the education wheel dialog, the two date pickers
 * and the delete button. Submit validates the inputs and sends an EduSubInfoBody through one
 * presenter, while delete sends the id through the other. Each success callback posts a
 * WorkTabEvent carrying mIndex and pops the fragment, and the list fragment reloads when it
 * receives that event.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.os.Bundle;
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
import com.soldenia.doctor.worktable.entity.EduSubInfoBody;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.EduInfoPresent;
import com.soldenia.doctor.worktable.view.DelEduView;
import com.soldenia.doctor.worktable.view.UpdateEduInfoView;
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
 * 毕业院校
 */
public class GradustedInstitutionsDeleteFragment extends BaseFragment implements IToolView, DelEduView, UpdateEduInfoView {
    private static final String TAG = "GradustedInstitutionsDe";

    private EditText mGradustedEt;
    private LinearLayout mProfessionalLayout;
    private TextView mProfessionalTv;
    private ImageView mProfessionalImg;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private ImageView mStartTimeImg;
    private ImageView mEndTimeImg;
    private LinearLayout mStartTimeLl;
    private LinearLayout mEndTimeLl;
    private TextView mDeleteTv;
    /**
     * List position of the entry, read from the "index" argument and sent back in the delete and
     * commit events; it stays 0 when there are no arguments.
     */
    private int mIndex;
    /**
     * Date strings in yyyy-MM-dd form once picked, or as given in the arguments, where a time may
     * follow a space; the submit check and the request body use them, while the labels show only
     * the first seven characters, the year and month.
     */
    private String mStartTimeStr;
    private String mEndTimeStr;
    /**
     * Nine fixed labels offered by the education wheel dialog; the list is static, so every
     * instance shares it, and it is filled once when the class loads.
     */
    public static List<String> mList = new ArrayList<>();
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
    /**
     * Two presenters of the same class, each constructed with this fragment cast to a different
     * view interface, matching the separate delete and update success callbacks below.
     */
    private EduInfoPresent mEduInfoPresent;
    private EduInfoPresent mUpdateEduInfoPresent;

    @Override
    public void init() {

        mEduInfoPresent = new EduInfoPresent((DelEduView) this);
        mUpdateEduInfoPresent = new EduInfoPresent((UpdateEduInfoView) this);
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.gradusted_institutions_title));
        vRightTextView.setVisibility(View.VISIBLE);
        vRightTextView.setText(getContext().getResources().getString(R.string.forget_pw_submit));
        vRightTextView.setTextColor(getResources().getColor(R.color.white));
        // Submit checks the fields in this order and stops at the first failure with a toast:
        // empty school name, education label still showing the literal prompt text, missing start
        // date, missing end date, then a start that is not before the end.
        vRightTextView.setOnClickListener(v -> {

            String gradusted = mGradustedEt.getText().toString().trim();
            String professional = mProfessionalTv.getText().toString();

            if (TextUtils.isEmpty(gradusted)) {
                showShortToast(getContext().getResources().getString(R.string.please_input_gradusted_tips));
                return;
            } else if (professional.equals("请选择学历")) {
                showShortToast("请选择学历");
                return;
            } else if (TextUtils.isEmpty(mStartTimeStr)) {
                showShortToast(getContext().getResources().getString(R.string.please_select_date_tips));
                return;
            } else if (TextUtils.isEmpty(mEndTimeStr)) {
                showShortToast(getContext().getResources().getString(R.string.please_select_date_tips));
                return;
            }
             else {
                // Only the yyyy-MM-dd prefix is parsed, so "2010-09-01" and "2010-09-01 00:00:00"
                // give the same time; for a start of 2010-09-01 and an end of 2014-06-30, ti1 <
                // ti2 and the request goes ahead, while equal dates or a later start show a toast
                // and return.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date1 =  simpleDateFormat.parse(mStartTimeStr);
                    Date date2 =  simpleDateFormat.parse(mEndTimeStr);
                    long ti1 = date1.getTime();
                    long ti2 = date2.getTime();
                    if(ti1 > ti2) {
                        showShortToast("起始日期不能大于截止日期");
                        return;
                    } else if(ti1 == ti2) {
                        showShortToast("起始日期与截止日期不能相同");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The body reuses mDelId as the entry id, so the update targets the entry opened from
            // the list; the doctor id is the logged-in user id turned into a string.
            EduSubInfoBody eduSubInfoBody = new EduSubInfoBody();
            String docId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
            eduSubInfoBody.setDoctorId(docId);
            eduSubInfoBody.setId(mDelId);
            eduSubInfoBody.setSchoolName(mGradustedEt.getText().toString().trim());
            eduSubInfoBody.setEducationName(mProfessionalTv.getText().toString());
            eduSubInfoBody.setStartTime(mStartTimeStr);
            eduSubInfoBody.setEndTime(mEndTimeStr);
            mUpdateEduInfoPresent.reqUpdateEduInfo(eduSubInfoBody);
            // The keyboard is hidden right after the request is issued, not when it completes.
            HideKeyboard(rootView);
        });
        mGradustedEt = (EditText) findViewById(rootView, R.id.graduation_et);
        mProfessionalLayout = (LinearLayout) findViewById(rootView, R.id.professional_layout);
        mProfessionalTv = (TextView) findViewById(rootView, R.id.professional_tv);
        mProfessionalImg = (ImageView) findViewById(rootView, R.id.professional_img);
        mProfessionalLayout.setOnClickListener(v -> {

            dialogList();

        });
        mGradustedEt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        mGradustedEt.setTextDirection(View.TEXT_DIRECTION_LTR);

        // Tapping the school field opens the school search route; the chosen name comes back
        // through receiveSchoolDataEvent, which overwrites the field.
        mGradustedEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/minecenter/SearchSchoolActivity").navigation();
            }
        });

        mStartTimeTv = (TextView) findViewById(rootView, R.id.entrance_hours_tv);
        mEndTimeTv = (TextView) findViewById(rootView, R.id.graduation_time_tv);
        mStartTimeImg = (ImageView) findViewById(rootView, R.id.entrance_hours_img);
        mEndTimeImg = (ImageView) findViewById(rootView, R.id.graduation_time_img);
        mStartTimeLl = (LinearLayout) findViewById(rootView, R.id.entrance_hours_layout);
        mEndTimeLl = (LinearLayout) findViewById(rootView, R.id.graduation_time_layout);
        // One listener class serves both date rows and tells them apart by view id.
        mStartTimeLl.setOnClickListener(new StartAndEndOnClickListener());
        mEndTimeLl.setOnClickListener(new StartAndEndOnClickListener());
        // Without arguments the fields keep their layout defaults, mIndex stays 0 and mDelId stays
        // -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys must match those the list fragment puts into the bundle; a missing "id" reads
            // as 0.
            mIndex = bundle.getInt("index");
            mDelId = bundle.getInt("id");
            String name = bundle.getString("name");
            mGradustedEt.setText(name);
            String major = bundle.getString("major");
            mProfessionalTv.setText(major);
            mProfessionalTv.setTextColor(getResources().getColor(R.color.color_333333));
            mStartTimeStr = bundle.getString("startTime");
            // An empty start or end time leaves its label as it is; the delete button still gets
            // its listener below.
            if(mStartTimeStr.length() != 0) {
                mStartTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
                // Only the part before the first space is kept and then cut to seven characters,
                // so "2010-09-01 00:00:00" shows as "2010-09".
                mStartTimeTv.setText(mStartTimeStr.split(" ")[0].substring(0,7));
            }
            mEndTimeStr = bundle.getString("endTime");
            if(mEndTimeStr.length() != 0) {
                mEndTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
                mEndTimeTv.setText(mEndTimeStr.split(" ")[0].substring(0,7));
            }
        }
        mDeleteTv = (TextView) findViewById(rootView, R.id.delete_educationeal_experience_tv);
        mDeleteTv.setOnClickListener(new DeleteOnClickListener());

    }

    /**
     * Runs on the main thread when a SchoolDataEvent is delivered and replaces whatever name is in
     * the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSchoolDataEvent(ByhCommEvent.SchoolDataEvent event) {

        String schoolName = event.getSchoolName();
        mGradustedEt.setText(schoolName);

    }

    /**
     * The arrow points up while the wheel is open and goes back down both when a label is picked
     * and when the dialog is dismissed; the picked label replaces the prompt text and turns dark,
     * which lets the submit check pass.
     */
    private void dialogList() {
        mProfessionalImg.setImageResource(R.mipmap.up_normal);
        WheelDialog wheelDialog = new WheelDialog(getMContext());
        wheelDialog.setLabels(mList);
        wheelDialog.setOnWheelSelectListener(((index, selectLabel) -> {
            mProfessionalTv.setText(selectLabel);
            mProfessionalImg.setImageResource(R.mipmap.down_normal);
            mProfessionalTv.setTextColor(getResources().getColor(R.color.color_333333));
            wheelDialog.dismiss();
        }));
        wheelDialog.show();
        // Cancelability is switched off only after show, so from then on the back key and outside
        // taps do not close the dialog.
        wheelDialog.setCancelable(false);
        wheelDialog.setOnDismissListener(dialog -> {
            mProfessionalImg.setImageResource(R.mipmap.down_normal);
            wheelDialog.dismiss();
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_graduated_institutions_details;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // The keyboard is hidden before popping so it does not remain open over the previous
        // screen.
        HideKeyboard(rootView);
        pop();
    }

    /**
     * Server id of the entry being edited; it is -1 until the "id" argument is read, and is then
     * used for both the update body and the delete request.
     */
    private int mDelId = -1;

    @Override
    public void delEduOk() {
        // The posted event carries the list position, but the list fragment's handler ignores it
        // and reloads the whole list.
        EventBus.getDefault().post(new WorkTabEvent.EduDelEvent(mIndex));
        pop();
    }

    @Override
    public void onError(String err) {

    }

    @Override
    public void updateEduInfoOk() {
        // An empty EducationExperciseEneity is sent along with the index; the list fragment's
        // handler reloads from the server instead of reading it.
        EventBus.getDefault().post(new WorkTabEvent.EduCommitEvent(mIndex, new EducationExperciseEneity()));
        pop();
    }

    private class StartAndEndOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both branches build the same kind of picker, ranging from the start of 1980 to the
            // current minute and opening at the current moment formatted with seconds by
            // stampToDate.
            int id = v.getId();
            if (id == R.id.entrance_hours_layout) {
                    CustomDatePicker customDatePickerStart = new CustomDatePicker(getMContext(), getContext().getResources().getString(R.string.please_select_date_tips),
                            new CustomDatePicker.ResultHandler() {
                                @Override
                                public void handle(String time) {

                                    // The result is cut at the first space to keep the date: a
                                    // result such as "2012-09-01 00:00" is stored as "2012-09-01",
                                    // and the label shows "2012-09".
                                    mStartTimeStr = time.split(" ")[0];
                                    mStartTimeTv.setText(mStartTimeStr.substring(0,7));
                                    mStartTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
                                }
                            }, "1980-01-01 00:00", getCurTime(), new CustomDatePicker.DialogShowOrDismiss() {
                        // The row's arrow points up while the picker is shown and back down when
                        // it closes.
                        @Override
                        public void show() {
                            mStartTimeImg.setImageResource(R.mipmap.up_normal);
                        }

                        @Override
                        public void dismiss() {
                            mStartTimeImg.setImageResource(R.mipmap.down_normal);
                        }
                    });
                    customDatePickerStart.showSpecificTime(false);
                    customDatePickerStart.setIsLoop(false);
                    customDatePickerStart.show(stampToDate(System.currentTimeMillis()));
            } else if (id == R.id.graduation_time_layout) {
                    CustomDatePicker customDatePickerEnd = new CustomDatePicker(getMContext(), getContext().getResources().getString(R.string.please_select_date_tips),
                            new CustomDatePicker.ResultHandler() {
                                @Override
                                public void handle(String time) {

                                    // Same handling as the start date, but stored in mEndTimeStr
                                    // and shown on the end label.
                                    mEndTimeStr = time.split(" ")[0];
                                    mEndTimeTv.setText(mEndTimeStr.substring(0,7));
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
                    customDatePickerEnd.showSpecificTime(false);
                    customDatePickerEnd.setIsLoop(false);
                    customDatePickerEnd.show(stampToDate(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone; for example, 0
     * becomes 1970-01-01 00:00:00 when that zone is UTC.
     */
    public String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;

    }

    /**
     * Current time to the minute, used as the latest date either picker allows.
     */
    public String getCurTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    private class DeleteOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            HideKeyboard(rootView);
            // Sends the stored id as a string, so when no arguments were given the request carries
            // "-1".
            mEduInfoPresent.reqDeleteEduInfo(mDelId+"");
        }
    }
    /**
     * 选择时，不弹出键盘
     *
     * @param v
     */
    public static void HideKeyboard(View v) {
        // Hides the soft keyboard for this view's window, but only while an input method is
        // active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
