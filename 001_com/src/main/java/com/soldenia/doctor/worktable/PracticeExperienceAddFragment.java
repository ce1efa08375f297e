/*
 * Collects a hospital, a department and a start and end date for a new practice experience, checks
 * them, and hands a SavePracticeExperiencelEntity to the save presenter. Tapping the hospital or
 * department row starts a picker fragment, and the chosen values come back through the two
 * EventBus subscriber methods. The two date rows open CustomDatePicker dialogs whose callbacks
 * write the date fields and labels. When the presenter reports a response with code 200, the
 * fragment posts an update event and pops itself; otherwise it shows the server message.
 */
package com.soldenia.doctor.worktable;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.service.HosCityListService;
import com.soldenia.doctor.worktable.entity.SavePracticeExperiencelEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.ISavePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.presenter.impl.SavePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.view.ISavePracticeExperienceView;
import com.soldenia.doctor.worktable.widget.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class PracticeExperienceAddFragment extends BaseFragment implements IToolView, ISavePracticeExperienceView {
    private static final String TAG = "PracticeExperienceAddFragment";

    private RelativeLayout mHospitalRl;
    private RelativeLayout mProfessionalRl;
    private RelativeLayout mStartTimeRl;
    private RelativeLayout mEndTimeRl;
    private TextView mHospitalTv;
    private TextView mDepartmentTv;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private TextView mSubmitTv;

    /**
     * Each stays null until its picker or event fills it, and the submit handler refuses to save
     * while any of them is empty.
     */
    private String mHospitalName;
    private String mDepartmentName;
    private String mStartTimeStr;
    private String mEndTimeStr;


    /**
     * Taken from the second-level department code of the department event and sent as the entity's
     * second-level department id; it stays 0 until an event carries a non-empty code.
     */
    private int mStdFirstDepId;

    private ISavePracticeExperiencePresenter mSavePracticeExperiencePresenter;

    /**
     * Set by the generated ARouter injector; the department row click calls it, so it must be
     * injected before that row is tapped.
     */
    @Autowired
    HosCityListService mHosCityListService;

    private String mHospitalId;

    @Override
    public void init() {
        vToolTitleTextView.setText("职业经历");
        // The presenter gets this fragment as its view, which is how
        // savePracticeExperienceInfoSuccess receives the save response.
        mSavePracticeExperiencePresenter = new SavePracticeExperiencePresenter(this);

        mHospitalRl = (RelativeLayout) findViewById(rootView, R.id.hospital_rl);
        mProfessionalRl = (RelativeLayout) findViewById(rootView, R.id.professional_rl);
        mStartTimeRl = (RelativeLayout) findViewById(rootView, R.id.start_time_rl);
        mEndTimeRl = (RelativeLayout) findViewById(rootView, R.id.end_time_rl);
        mHospitalTv = (TextView) findViewById(rootView, R.id.hospital_tv);
        mDepartmentTv = (TextView) findViewById(rootView, R.id.professional_tv);
        mStartTimeTv = (TextView) findViewById(rootView, R.id.start_time_tv);
        mEndTimeTv = (TextView) findViewById(rootView, R.id.end_time_tv);

        // Called only after the row views are looked up, because the listeners are attached to
        // those fields.
        addOnClickListener();

        mSubmitTv = (TextView) findViewById(rootView, R.id.submit_practice_experience_tv);

        // Checks run in a fixed order, so only the first missing value is reported: hospital, then
        // department, then start date, then end date.
        mSubmitTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mHospitalName)) {
                showShortToast("请选择医院");
                return;
            }
            if (TextUtils.isEmpty(mDepartmentName)) {
                showShortToast("请选择科室");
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
            // Dates are compared as whole days. For example, a start of "2020-03-01" and an end of
            // "2019-05-01" give a larger start time and are rejected, and two equal days are
            // rejected as well.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            try
            {
                Date dateStart = sf.parse(mStartTimeStr);
                Date dateEnd = sf.parse(mEndTimeStr);
                if(dateStart.getTime() > dateEnd.getTime())
                {
                    showShortToast("起始日期不能大于截止日期");
                    return;
                }else if (dateStart.getTime() == dateEnd.getTime())
                {
                    showShortToast("起始日期与截止日期不能相同");
                    return;
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            SavePracticeExperiencelEntity entity = new SavePracticeExperiencelEntity();
            entity.setHospitalHeadImage("");
            entity.setHospitalName(mHospitalName);
            entity.setStdSecondDeptName(mDepartmentName);
            entity.setStdSecondDeptId(mStdFirstDepId);
            entity.setStartTime(mStartTimeStr);
            entity.setEndTime(mEndTimeStr);
            mSavePracticeExperiencePresenter.savePracticeExperience(entity,true);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_practice_experience_add;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        pop();
    }

    private void addOnClickListener() {
        mHospitalRl.setOnClickListener(v -> {
            PracticeExperienceSelectHospitalFragment selectHospitalFragment = new PracticeExperienceSelectHospitalFragment();
            start(selectHospitalFragment);
        });

        // The department picker fragment comes from the injected service, not from this module.
        mProfessionalRl.setOnClickListener(v ->{
            start(mHosCityListService.getActionBarDepartmentFragment());
        });

        mStartTimeRl.setOnClickListener(v -> {
            // The picker is bounded from 1980-01-01 00:00 up to the current minute. Its callback
            // keeps only the text before the first space, so "2021-06-15 00:00" stores
            // "2021-06-15" and the label shows the first seven characters, "2021-06". The stored
            // string needs at least seven characters, or substring throws.
            CustomDatePicker customDatePickerStart = new CustomDatePicker(mContext,
                    mContext.getResources().getString(R.string.please_select_date_tips),
                    (time) -> {
                        mStartTimeStr = time.split(" ")[0];
                        mStartTimeTv.setText(mStartTimeStr.substring(0,7));
                        mStartTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
                    }, "1980-01-01 00:00",
                    getCurTime(), new CustomDatePicker.DialogShowOrDismiss() {
                @Override
                public void show() {
                }

                @Override
                public void dismiss() {
                }
            });
            customDatePickerStart.showSpecificTime(false);
            customDatePickerStart.setIsLoop(false);
            // The picker opens with the current time in "yyyy-MM-dd HH:mm:ss" form, while its
            // bounds use the shorter "yyyy-MM-dd HH:mm" form.
            customDatePickerStart.show(stampToDate(System.currentTimeMillis()));
        });

        mEndTimeRl.setOnClickListener(v ->{
            CustomDatePicker customDatePickerEnd = new CustomDatePicker(mContext,
                    mContext.getResources().getString(R.string.please_select_date_tips),
                    (time) -> {
                        mEndTimeStr = time.split(" ")[0];
                        mEndTimeTv.setText(mEndTimeStr.substring(0,7));
                        mEndTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
                    }, "1980-01-01 00:00",
                    getCurTime(), new CustomDatePicker.DialogShowOrDismiss() {
                @Override
                public void show() {
                }

                @Override
                public void dismiss() {
                }
            });
            customDatePickerEnd.showSpecificTime(false);
            customDatePickerEnd.setIsLoop(false);
            customDatePickerEnd.show(stampToDate(System.currentTimeMillis()));
        });
    }


    /**
     * Formats epoch milliseconds with the default locale and time zone, for example to "2021-06-15
     * 09:30:00".
     */
    public String stampToDate(long times) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(times);
        String format = simpleDateFormat.format(date);
        return format;
    }

    /**
     * Gives the current time to the minute, which the date pickers use as their upper bound.
     */
    public String getCurTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * EventBus runs this on the main thread, so it can update the TextView directly. A later event
     * replaces the earlier hospital.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectHospitalName(WorkTabEvent.SelectHospitalInfo info){
        mHospitalId = info.getmHospitalId();
        mHospitalName = info.getHospitalName();
        mHospitalTv.setText(mHospitalName);
        mHospitalTv.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Has the same name as the hospital handler, but EventBus picks a subscriber by its event
     * parameter type, so only department events reach this one. An empty code keeps the previous
     * id, and a non-numeric code makes Integer.parseInt throw NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectHospitalName(ByhCommEvent.HosDeptDataEvent info){
        mDepartmentName = info.getStdSecondDeptName();
        String stdFirstDeptCode = info.getStdSecondDeptCode();
        if(!TextUtils.isEmpty(stdFirstDeptCode)){
            mStdFirstDepId = Integer.parseInt(stdFirstDeptCode);
        }
        mDepartmentTv.setText(mDepartmentName);
        mDepartmentTv.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public void savePracticeExperienceInfoSuccess(ResponseBody info) {
        // Only code 200 counts as success. Then the update event lets subscribers refresh their
        // list before this screen closes; any other code keeps the screen open and shows the
        // message.
        if(info.getCode() == 200){
            EventBus.getDefault().post(new WorkTabEvent.updatePracticeExperience());
            pop();
        }else{
            showShortToast(info.getMsg());
        }
    }
}
