/*
 * Lets a doctor choose an appointment date and time for one order and submit it. init reads the
 * order type from a routed provider: type 4 selects the clinic presenter and "门诊" wording, and
 * every other type selects the default presenter and "会诊" wording. It then fills the patient and
 * doctor text from the arguments and requests the expert's available dates. The choice is kept in
 * the date and time fields, which are set by the date list, by a time slot, or by the calendar
 * followed by the hour/minute picker. The commit button sends the order id, date and time only
 * when both values are non-empty. Presenter callbacks fill the lists and, on success, close the
 * activity.
 */
package com.soldenia.doctor.worktable;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.service.IOrderTypeProvider;
import com.soldenia.common.byh.widget.SubscribeTimeCandlerView;
import com.soldenia.common.byh.widget.SubscribeTimeView;
import com.soldenia.doctor.worktable.presenter.ISubscribeTimePresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcSubcribeTimePresent;
import com.soldenia.doctor.worktable.presenter.impl.SubscribeTimePresenter;
import com.soldenia.doctor.worktable.view.ISubscribeTimeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

@Route(path = "/immsginvite/SubscribeTimeFragment")
public class SubscribeTimeFragment extends BaseFragment implements IToolView,ISubscribeTimeView {
    @BindView(R2.id.vPatientCase)
    TextView vPatientCase;
    @BindView(R2.id.vPatientInfo)
    TextView vPatientInfo;
    @BindView(R2.id.vDoctorInfo)
    TextView vDoctorInfo;
    @BindView(R2.id.vSubscribeTimeView)
    SubscribeTimeView vSubscribeTimeView;
    @BindView(R2.id.vSubscribeTimeViewV2)
    SubscribeTimeCandlerView vSubscribeTimeViewV2;
    @BindView(R2.id.vCommitSubscribe)
    TextView vCommitSubscribe;
    @BindView(R2.id.patient)
    TextView vDiaPatiLabelView;//门诊患者 或 会诊患者
    @BindView(R2.id.select_time)
    TextView vSelDiaTimeLabeView;//请选择预约时间

    /**
     * The time picker's dialog, built in initTimeView; the calendar listener shows it on each day
     * click.
     */
    private Dialog mDateDialog;

    /**
     * Either a string from the served date list or "year-month-day" built from the calendar with
     * no zero padding (month 3, day 5 give "-3-5").
     */
    private String date = null;
    /**
     * Either "HH:mm" from the picker or a slot string. It is an empty string after a rejected past
     * time and null right after a new list date; both block commit.
     */
    private String time = null;

    private int mOrderId;

    private int expertId;

    private ISubscribeTimePresenter mSubscribeTimePresenter;

    /**
     * Stores every value under the key that init reads back; a fragment created without these
     * arguments fails in init.
     */
    public static SubscribeTimeFragment newInstance(int mOrderId, String suit, String patientName, String patientAge, String patientSex, String doctorHosName, String doctorName, int expertId) {
        SubscribeTimeFragment subscribeTimeFragment = new SubscribeTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mOrderId",mOrderId);
        bundle.putString("suit",suit);
        bundle.putString("patientName", patientName);
        bundle.putString("patientAge", patientAge);
        bundle.putString("patientSex", patientSex);
        bundle.putString("doctorHosName", doctorHosName);
        bundle.putString("doctorName", doctorName);
        bundle.putInt("expertId", expertId);
        subscribeTimeFragment.setArguments(bundle);
        return subscribeTimeFragment;
    }

    private String mDiaName = "";
    @Override
    public void init() {
        //根据订单类型选择文案和presenter
        IOrderTypeProvider orderTypeProvider = (IOrderTypeProvider) ARouter.getInstance().build("/ordercs/pro/OrderTypeProvider").navigation();
        // The provider is looked up by path at runtime; only order type 4 switches to the clinic
        // presenter and wording.
        if (4 == orderTypeProvider.getOrderType()) {
            mDiaName = "门诊";
            mSubscribeTimePresenter = new ClcSubcribeTimePresent(this);
        } else {
            mDiaName = "会诊";
            mSubscribeTimePresenter = new SubscribeTimePresenter(this);
        }
        vDiaPatiLabelView.setText(mDiaName+"患者");
        vSelDiaTimeLabeView.setText("请选择预约"+mDiaName+"时间");
        //获取数据
        Bundle bundle = new Bundle();
        // Requires arguments to be set, as newInstance does; a missing int key reads as 0.
        mOrderId = getArguments().getInt("mOrderId");
        expertId = getArguments().getInt("expertId");
        vPatientCase.setText(getArguments().getString("suit"));
        // Joins name, sex and age, e.g. "张三", "1", "18" become "张三,1 , 18岁".
        vPatientInfo.setText(getArguments().getString("patientName") + "," + getArguments().getString("patientSex") + " , " + getArguments().getString("patientAge") + "岁");
        vDoctorInfo.setText(getArguments().getString("doctorHosName") + " " + getArguments().getString("doctorName"));
        vToolTitleTextView.setText("预约" + mDiaName + "时间");

        // The result arrives later through bindDate, which preselects the first date.
        mSubscribeTimePresenter.getSubscribeDate(expertId);

        // Listeners are registered before the picker is built. The calendar listener reads
        // mDateDialog only when a day is clicked, which happens after init has finished.
        dispatchEvent();

        initTimeView();
    }

    /**
     * True for today's date; the calendar click updates it, and the picker uses it to reject times
     * already past.
     */
    private boolean isToday = true;

    private void initTimeView() {
        // The setType flags follow the picker's column order (year, month, day, hour, minute,
        // second), so only hour and minute are shown; isDialog(true) makes the picker build the
        // dialog that is read afterwards.
        TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Applies only when today is selected: a moment before now shows a toast and sets
                // time to empty, so commit asks for a time again.
                if (isToday && date.getTime() < (new Date()).getTime()) {
                    ToastUtils.showShort("您选择的时间小于当前时间");
                    time = "";
                } else {
                    // Formats the selection in 24-hour form, e.g. 2:05 pm becomes "14:05".
                    time = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("", "", "", "时", "分", "")
                .isDialog(true)
                .setLineSpacingMultiplier(2.0f)
                .build();

        mDateDialog = pickerView.getDialog();
        if (mDateDialog != null) {

            // Puts the picker container full width at the bottom with no side margins; the window
            // is then set to slide in from the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDateDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
            }

        }
    }

    private void dispatchEvent() {
        vSubscribeTimeView.setListener(new SubscribeTimeView.OnDateClickListener() {
            @Override
            public void onClickDate(String dateStr) {
                date = dateStr;
                // Picking a new date fetches its slots and clears a time chosen for the previous
                // date.
                time = null;
                // Loads the slots for the newly chosen date; they arrive through bindTime.
                mSubscribeTimePresenter.getSubscribeTime(date,expertId);
            }

            @Override
            public void onClickTime(String consultationTime) {
                time = consultationTime;
            }
        });

        vSubscribeTimeViewV2.setListener(new SubscribeTimeCandlerView.OnTimeClickListener() {
            @Override
            public void onClick(int year, int month, int day) {
                date = year + "-" + month + "-" + day;
                // Compares the clicked day with today's local date to set the past-time check used
                // by the picker.
                if (new LocalDateTime().toLocalDate().equals(new LocalDate(year, month, day))) {
                    isToday = true;
                } else {
                    isToday = false;
                }
                mDateDialog.show();
            }
        });

        // Commit checks the date first, then the time; StringUtils.isEmpty treats both null and ""
        // as missing.
        vCommitSubscribe.setOnClickListener(v -> {
            if (StringUtils.isEmpty(date)) {
                ToastUtils.showShort("请选择日期");
                return;
            }

            if (StringUtils.isEmpty(time)) {
                ToastUtils.showShort("请选择具体时间");
                return;
            }
            //直接提交
            mSubscribeTimePresenter.commitSubscribeTime(mOrderId,date,time);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_subscribe_time;
    }

    @NotNull
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Closes the whole host activity rather than popping this fragment.
        getActivity().finish();
    }

    @Override
    public void bindDate(List<String> listResponseBody) {
        vSubscribeTimeView.bindDate(listResponseBody);
        //默认选中第一个
        date = listResponseBody.get(0);
    }

    @Override
    public void bindTime(List<SubscribeTimeEntity> listResponseBody) {
        vSubscribeTimeView.bindTime(listResponseBody);
    }

    @Override
    public void subscribeSuccess() {
        ToastUtils.showShort("预约成功");
        // Posts the event before finishing, so subscribers can show the main bar again.
        EventBus.getDefault().post(new ByhCommEvent.ShowMainBarEvent());
        getActivity().finish();
    }
}
