/*
 * Lets the user pick a department from a two-column RelationMoveLayout, whose left column holds
 * groups and whose right column holds their departments. A hospital id of 0 shows standard
 * departments, with or without hot departments; any other id shows that hospital's departments for
 * the given openCode. Tapping a left item only records its index. Tapping a right item sets a
 * fragment result, posts a HosDeptDataEvent built from the recorded group and the tapped entry,
 * and then pops the fragment. All settings come from the arguments that the newInstance overloads
 * write and init reads.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.entity.v2.OneDepEntityV2;
import com.soldenia.common.byh.entity.v2.TwoDepEntityV2;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.widget.RelationMoveLayout;
import com.soldenia.doctor.worktable.adapter.v2.BHHospitalDepAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * @Description ：选择科室
 */
public class DepartmentFilterFragment extends BaseFragment implements IToolView {
    private static final String TAG = "DepartmentFilterFragmen";
    /**
     * Passed as the result code of setFragmentResult when a department is picked.
     */
    private static final int REQUEST_DEPARTMENT_CODE = 2;

    @BindView(R.id.vRelationShipLayout)
    RelationMoveLayout vRelationShipLayout;
    BHHospitalDepAdapter mDepAdapter;
    @BindView(R.id.linearLayout)
    View vActionBarView;
    /**
     * Picks the mode both in init and in the click handler: 0 means standard departments.
     */
    private long mHospitalId;

    /**
     * This flag is static, so it outlives any one instance. init sets it from the arguments
     * before reading it, so each instance uses the value its own factory stored.
     */
    private static boolean isHideActionBar = false;

    /**
     * Index of the last tapped left item. It starts at 0, so a right tap before any left tap
     * resolves against the first group.
     */
    private int mLeftPosition;


    /**
     * Overwritten in init from the arguments, where a missing key reads as false.
     */
    private boolean isShowHotDepartment = true;
    private String openCode;
    /**
     * An id of 0 gives standard-department mode with hot departments off and no openCode stored.
     */
    public static DepartmentFilterFragment newInstance(long hosiptalId) {
        DepartmentFilterFragment departmentFilterFragment = new DepartmentFilterFragment();
        Bundle args = new Bundle();
        args.putLong("mHospitalId", hosiptalId);
        args.putBoolean("isShowHotDepartment", false);
        departmentFilterFragment.setArguments(args);
        return departmentFilterFragment;
    }
    public static DepartmentFilterFragment newInstance(long hosiptalId, String openCode) {
        DepartmentFilterFragment departmentFilterFragment = new DepartmentFilterFragment();
        Bundle args = new Bundle();
        args.putLong("mHospitalId", hosiptalId);
        args.putBoolean("isShowHotDepartment", false);
        args.putString("openCode", openCode);
        departmentFilterFragment.setArguments(args);

        return departmentFilterFragment;
    }
    /**
     * Takes the id as an int and widens it to long for the argument; only this overload and the
     * next let the caller turn hot departments on.
     */
    public static DepartmentFilterFragment newInstance(int hosiptalId, boolean mIsShowHotDepartment) {
        DepartmentFilterFragment departmentFilterFragment = new DepartmentFilterFragment();
        Bundle args = new Bundle();
        args.putLong("mHospitalId", hosiptalId);
        args.putBoolean("isShowHotDepartment", mIsShowHotDepartment);
        departmentFilterFragment.setArguments(args);

        return departmentFilterFragment;
    }

    public static DepartmentFilterFragment newInstance(int hosiptalId,String appCode, boolean mIsShowHotDepartment,boolean isHideActionBar) {
        DepartmentFilterFragment.isHideActionBar = isHideActionBar;
        DepartmentFilterFragment departmentFilterFragment = new DepartmentFilterFragment();
        Bundle args = new Bundle();
        args.putLong("mHospitalId", hosiptalId);
        args.putString("openCode", appCode);
        args.putBoolean("isHideActionBar", isHideActionBar);
        args.putBoolean("isShowHotDepartment", mIsShowHotDepartment);
        departmentFilterFragment.setArguments(args);

        return departmentFilterFragment;
    }


    @Override
    public void init() {

        // The bar is hidden from the flag carried in the arguments.
        isHideActionBar = getArguments().getBoolean("isHideActionBar", false);
        if (isHideActionBar) {
            vActionBarView.setVisibility(View.GONE);
        }
        openCode = getArguments().getString("openCode");
        mHospitalId = getArguments().getLong("mHospitalId");
        isShowHotDepartment = getArguments().getBoolean("isShowHotDepartment");


        vToolTitleTextView.setText(getContext().getResources().getString(R.string.select_department_title));

        Log.i(TAG, "BHHospitalDepAdapter: mHosId:" + mHospitalId+", openCode:"+openCode);
        // The adapter constructor differs by mode: standard lists take the hot-department flag,
        // while hospital lists take the hospital id and openCode.
        if (mHospitalId == 0) {
            mDepAdapter = new BHHospitalDepAdapter(mContext, isShowHotDepartment);
        } else {
            mDepAdapter = new BHHospitalDepAdapter(mContext, mHospitalId, openCode);
        }
        vRelationShipLayout.setAdapter(mDepAdapter);
        vRelationShipLayout.setRightOnItemClickListener((view, position, code, name) -> {
            Bundle bundle = new Bundle();
            // The result name is read from the tapped row's vText view, not from the name passed
            // to the callback.
            TextView textview = (TextView) view.findViewById(R.id.vText);
            bundle.putString("departmentName", textview.getText().toString());
            // code must be a decimal int string; anything else throws NumberFormatException before
            // the result or the event is sent.
            bundle.putInt("departmentId", Integer.parseInt(code));
            // The result is recorded before the pop, so it is in place when this fragment closes.
            setFragmentResult(REQUEST_DEPARTMENT_CODE, bundle);
            //判断是否是标准科室
            if (mHospitalId == 0) {
                sendStandardDeptDataEvent(position);
            } else {
                sendSelDeptDataEvent(position);
            }
            finishCurrentView();
        });

        vRelationShipLayout.setLeftOnItemClickListener((view, leftPosition, s, s1) -> mLeftPosition = leftPosition);
    }

    /**
     * Builds the event for standard mode. For example, with mLeftPosition 2 and rightPosition 1 it
     * reads first-level group 2 and that group's second-level entry 1. The first-level name and id
     * are copied even when the group has no second-level entries, and nothing is posted when the
     * adapter has no groups.
     */
    private void sendStandardDeptDataEvent(int rightPosition) {
        if (mDepAdapter != null) {
            List<OneDepEntityV2> oneDepEntityV2s = mDepAdapter.getHopitalList();
            if (oneDepEntityV2s != null && oneDepEntityV2s.size() > 0) {
                OneDepEntityV2 oneDepEntityV2 = oneDepEntityV2s.get(mLeftPosition);
                ByhCommEvent.HosDeptDataEvent hosDeptDataEvent = new ByhCommEvent.HosDeptDataEvent();
                if (oneDepEntityV2 != null) {
                    hosDeptDataEvent.setStdFirstDeptName(oneDepEntityV2.getStdFirstDeptName());
                    // Converts the numeric id to its decimal text for the event.
                    hosDeptDataEvent.setStdFirstDeptCode(oneDepEntityV2.getStdFirstDeptId() + "");
                }
                List<TwoDepEntityV2> twoDepEntityV2List = oneDepEntityV2.getStdSecondDeptVOS();
                if (twoDepEntityV2List != null && twoDepEntityV2List.size() > 0) {
                    TwoDepEntityV2 twoDepEntity = twoDepEntityV2List.get(rightPosition);
                    hosDeptDataEvent.setStdSecondDeptName(twoDepEntity.getStdSecondDeptName());
                    hosDeptDataEvent.setStdSecondDeptCode(twoDepEntity.getStdSecondDeptId() + "");
                }
                EventBus.getDefault().post(hosDeptDataEvent);
            }
        }
    }

    /**
     * Builds the event for hospital mode from the group at mLeftPosition and its department at
     * rightPosition. The group's standDeptId becomes the hospital department code. The
     * department's id and name, plus its first- and second-level ids and names, fill the standard
     * fields, and its name is also set as the hospital department name. The event is posted
     * whenever the adapter has groups, even when the group's department list is empty.
     */
    private void sendSelDeptDataEvent(int rightPosition) {
        if (mDepAdapter != null) {
            List<HospitalDepEntityV2> hospitalDepEntitys = mDepAdapter.getHospitalListDep();
            if (hospitalDepEntitys != null && hospitalDepEntitys.size() > 0) {
                HospitalDepEntityV2 hospitalDepEntity = hospitalDepEntitys.get(mLeftPosition);
                ByhCommEvent.HosDeptDataEvent hosDeptDataEvent = new ByhCommEvent.HosDeptDataEvent();
                if (hospitalDepEntity != null) {
                    hosDeptDataEvent.setHosDeptCode(hospitalDepEntity.getStandDeptId());
                }
                List<HospitalDepsmallEntityV2> hospitalDepsmallList = hospitalDepEntity.getDeptList();
                if (hospitalDepsmallList != null && hospitalDepsmallList.size() > 0) {
                    HospitalDepsmallEntityV2 depsmallDeptEntity = hospitalDepsmallList.get(rightPosition);
                    if (depsmallDeptEntity != null) {
                        hosDeptDataEvent.setStdDeptId(depsmallDeptEntity.getDeptId());
                        hosDeptDataEvent.setStdDeptName(depsmallDeptEntity.getDeptName());
                        hosDeptDataEvent.setStdFirstDeptCode(depsmallDeptEntity.getFirstDeptId());
                        hosDeptDataEvent.setStdFirstDeptName(depsmallDeptEntity.getFirstDeptName());
                        hosDeptDataEvent.setStdSecondDeptCode(depsmallDeptEntity.getSecondDeptId());
                        hosDeptDataEvent.setStdSecondDeptName(depsmallDeptEntity.getSecondDeptName());
                        hosDeptDataEvent.setHosDeptName(depsmallDeptEntity.getDeptName());
                    }

                }
                EventBus.getDefault().post(hosDeptDataEvent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_department_filter;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Closing removes this fragment from the stack rather than finishing the activity.
        pop();
    }
}
