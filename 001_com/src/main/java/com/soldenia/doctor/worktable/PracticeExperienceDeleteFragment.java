/*
 * Edits or deletes one existing practice experience, which arrives as the serializable
 * "adapterItem" argument. init copies that entry's hospital, department and dates into the fields
 * and labels, turns the right toolbar text into a "完成" save action, and restyles the shared
 * layout's submit button as a red delete button. Saving checks the fields as the add screen does
 * and sends them together with the entry's id to the save presenter. Deleting sends only the id to
 * the delete presenter. Each presenter reports back through its success method, which posts an
 * update or delete event and pops the fragment when the code is 200.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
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
import com.soldenia.doctor.worktable.entity.PracticeExperienceInfoEntity;
import com.soldenia.doctor.worktable.entity.SavePracticeExperiencelEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IDeletePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.presenter.ISavePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.presenter.impl.DeletePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.presenter.impl.SavePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.view.IDeletePracticeExperienceView;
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

public class PracticeExperienceDeleteFragment extends BaseFragment implements IToolView, ISavePracticeExperienceView,IDeletePracticeExperienceView {
    private static final String TAG = "PracticeExperienceAddFragment";

    private RelativeLayout mHospitalRl;
    private RelativeLayout mProfessionalRl;
    private RelativeLayout mStartTimeRl;
    private RelativeLayout mEndTimeRl;
    private TextView mHospitalTv;
    private TextView mDepartmentTv;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private TextView mDeleteBtn;

    /**
     * Seeded from the entry in init and replaced later by the picker callbacks and EventBus
     * events; the save handler reads whatever values they hold at that moment.
     */
    private String mHospitalName;
    private String mDepartmentName;
    private String mStartTimeStr;
    private String mEndTimeStr;

    /**
     * Prefilled from the entry; a department picked again replaces it.
     */
    private int mStdFirstDepId;

    private ISavePracticeExperiencePresenter mSavePracticeExperiencePresenter;
    private IDeletePracticeExperiencePresenter mDeletePracticeExperiencePresenter;
    /**
     * Read from the arguments, and init dereferences it without a null check. The fragment must
     * therefore be started with an "adapterItem" argument, or init throws NullPointerException.
     */
    private PracticeExperienceInfoEntity mPracticeExperienceInfoEntity;

    /**
     * Set by the generated ARouter injector; the department row click calls it.
     */
    @Autowired
    HosCityListService mHosCityListService;

    private String mHospitalId;

    @Override
    public void init() {
        vToolTitleTextView.setText("职业经历");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPracticeExperienceInfoEntity = (PracticeExperienceInfoEntity) bundle.getSerializable("adapterItem");
        }
        // The layout's submit button is used for delete, so saving moves to this toolbar text
        // view.
        vRightTextView.setVisibility(View.VISIBLE);
        vRightTextView.setText("完成");
        vRightTextView.setTextColor(getResources().getColor(R.color.white));
        // Both presenters get this fragment as their view, which is how the two success callbacks
        // below receive their responses.
        mSavePracticeExperiencePresenter = new SavePracticeExperiencePresenter(this);
        mDeletePracticeExperiencePresenter = new DeletePracticeExperiencePresenter(this);
        mHospitalRl = (RelativeLayout) findViewById(rootView, R.id.hospital_rl);
        mProfessionalRl = (RelativeLayout) findViewById(rootView, R.id.professional_rl);
        mStartTimeRl = (RelativeLayout) findViewById(rootView, R.id.start_time_rl);
        mEndTimeRl = (RelativeLayout) findViewById(rootView, R.id.end_time_rl);
        mHospitalTv = (TextView) findViewById(rootView, R.id.hospital_tv);
        mHospitalTv.setTextColor(getResources().getColor(R.color.color_333333));
        // The labels are set to the dark text color up front because they show real values from
        // the start, not placeholder text.
        mHospitalName = mPracticeExperienceInfoEntity.getHospitalName();
        mHospitalTv.setText(mHospitalName);
        mDepartmentTv = (TextView) findViewById(rootView, R.id.professional_tv);
        mDepartmentTv.setTextColor(getResources().getColor(R.color.color_333333));
        mDepartmentName = mPracticeExperienceInfoEntity.getStdSecondDeptName();
        mStdFirstDepId = mPracticeExperienceInfoEntity.getStdSecondDeptId();
        mDepartmentTv.setText(mDepartmentName);
        mStartTimeTv = (TextView) findViewById(rootView, R.id.start_time_tv);
        mStartTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
        mStartTimeStr = mPracticeExperienceInfoEntity.getStartTime();
        // Shows only the year and month, for example "2018-09" for a stored "2018-09-01". The
        // entry's time strings must have at least seven characters, or substring throws.
        mStartTimeTv.setText(mStartTimeStr.substring(0, 7));
        mEndTimeTv = (TextView) findViewById(rootView, R.id.end_time_tv);
        mEndTimeTv.setTextColor(getResources().getColor(R.color.color_333333));
        mEndTimeStr = mPracticeExperienceInfoEntity.getEndTime();
        mEndTimeTv.setText(mEndTimeStr.substring(0, 7));
        // This is the same view the add screen uses as its submit button, and here it is recolored
        // and relabeled as the delete button.
        mDeleteBtn = (TextView) findViewById(rootView, R.id.submit_practice_experience_tv);
        mDeleteBtn.setBackgroundColor(getResources().getColor(R.color.color_E34E4E));
        mDeleteBtn.setText("删除这段经历");

        // Called after prefilling, so the listeners never run before the fields hold the entry's
        // values.
        addOnClickListener();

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
        // Opens the hospital picker; the chosen hospital comes back through the
        // WorkTabEvent.SelectHospitalInfo subscriber.
        mHospitalRl.setOnClickListener(v -> {
            PracticeExperienceSelectHospitalFragment selectHospitalFragment = new PracticeExperienceSelectHospitalFragment();
            start(selectHospitalFragment);
        });

        mProfessionalRl.setOnClickListener(v -> {
            start(mHosCityListService.getActionBarDepartmentFragment());
        });

        // As on the add screen, the callback keeps the part before the first space, for example
        // "2021-06-15 00:00" becomes "2021-06-15", and it overwrites the prefilled start date.
        mStartTimeRl.setOnClickListener(v -> {
            CustomDatePicker customDatePickerStart = new CustomDatePicker(mContext,
                    mContext.getResources().getString(R.string.please_select_date_tips),
                    (time) -> {
                        mStartTimeStr = time.split(" ")[0];
                        mStartTimeTv.setText(mStartTimeStr.substring(0, 7));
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
            customDatePickerStart.show(stampToDate(System.currentTimeMillis()));
        });

        // Same handling as the start picker, but writes the end date and its label.
        mEndTimeRl.setOnClickListener(v -> {
            CustomDatePicker customDatePickerEnd = new CustomDatePicker(mContext,
                    mContext.getResources().getString(R.string.please_select_date_tips),
                    (time) -> {
                        mEndTimeStr = time.split(" ")[0];
                        mEndTimeTv.setText(mEndTimeStr.substring(0, 7));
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

        // The checks match the add screen. Because the fields are prefilled, the empty checks only
        // fail when the entry itself had empty values.
        vRightTextView.setOnClickListener(v -> {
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
            // Whole-day comparison: a start of "2020-03-01" with an end of "2019-05-01" is
            // rejected, and so are two equal days.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dateStart = sf.parse(mStartTimeStr);
                Date dateEnd = sf.parse(mEndTimeStr);
                if (dateStart.getTime() > dateEnd.getTime()) {
                    showShortToast("起始日期不能大于截止日期");
                    return;
                } else if (dateStart.getTime() == dateEnd.getTime()) {
                    showShortToast("起始日期与截止日期不能相同");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SavePracticeExperiencelEntity entity = new SavePracticeExperiencelEntity();
            entity.setHospitalHeadImage("");
            entity.setHospitalName(mHospitalName);
            entity.setStdSecondDeptName(mDepartmentName);
            entity.setStdSecondDeptId(mStdFirstDepId);
            entity.setStartTime(mStartTimeStr);
            entity.setEndTime(mEndTimeStr);
            // Carries the existing entry's id, which the add screen never sets on its entity.
            entity.setId(mPracticeExperienceInfoEntity.getId());
            mSavePracticeExperiencePresenter.savePracticeExperience(entity, true);
        });

        // Sends only the entry's id, with no confirmation step, and the result comes back in
        // deletePracticeExperienceInfoSuccess.
        mDeleteBtn.setOnClickListener(v -> {
            mDeletePracticeExperiencePresenter.deleteGetPracticeExperience(mPracticeExperienceInfoEntity.getId(), true);
        });

    }


    /**
     * Formats epoch milliseconds with the default locale and time zone; the date pickers use it as
     * their opening value.
     */
    public String stampToDate(long times) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(times);
        String format = simpleDateFormat.format(date);
        return format;
    }

    /**
     * Gives the current time to the minute and serves as the date pickers' upper bound.
     */
    public String getCurTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Runs on the main thread and replaces the prefilled hospital name shown and sent on save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectHospitalName(WorkTabEvent.SelectHospitalInfo info) {
        mHospitalId = info.getmHospitalId();
        mHospitalName = info.getHospitalName();
        mHospitalTv.setText(mHospitalName);
        mHospitalTv.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Shares the name of the hospital handler, but EventBus dispatches by parameter type, so only
     * department events land here. It replaces the prefilled department name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectHospitalName(ByhCommEvent.HosDeptDataEvent info) {
        mDepartmentName = info.getStdSecondDeptName();
        // An empty value leaves the previous id; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        String stdFirstDeptCode = info.getStdSecondDeptCode();
        if (!TextUtils.isEmpty(stdFirstDeptCode)) {
            mStdFirstDepId = Integer.parseInt(stdFirstDeptCode);
        }
        mDepartmentTv.setText(mDepartmentName);
        mDepartmentTv.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public void savePracticeExperienceInfoSuccess(ResponseBody info) {
        // Only code 200 counts as success. Then the update event lets subscribers refresh before
        // the screen closes; any other code keeps the screen open and shows the server message.
        if (info.getCode() == 200) {
            EventBus.getDefault().post(new WorkTabEvent.updatePracticeExperience());
            pop();
        } else {
            showShortToast(info.getMsg());
        }
    }

    @Override
    public void deletePracticeExperienceInfoSuccess(ResponseBody info) {
        // Posts a separate delete event rather than the update event, so subscribers can tell a
        // removal from an edit, and any code other than 200 leaves the screen open.
        if (info.getCode() == 200) {
            EventBus.getDefault().post(new WorkTabEvent.deletePracticeExperience());
            pop();
        } else {
            showShortToast(info.getMsg());
        }
    }
}
