/*
 * Hosts WorktableFragmentV2 as the root screen and prepares device permissions. start constructs a
 * range of fragments, some with sample arguments, but attaches only WorktableFragmentV2 to the
 * root container. It then gives the SubscribeTimeView in the activity layout today's date as its
 * initial value, runs the permission check, and calls RegisterStateUtil.register. checkPermission
 * asks in one batch for the permissions not yet granted; when nothing is missing, it asks for
 * storage access again through the base activity's observable.
 */
package com.soldenia.doctor.worktable;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import cn.finalteam.toolsfinal.DateUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.fragment.ExpertCardFragment;
import com.soldenia.common.byh.util.RegisterStateUtil;
import com.soldenia.doctor.worktable.fragment.v2.MineCenterFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.OrderFilterFragment;
import com.soldenia.doctor.worktable.fragment.v2.OrderListFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.SelectExpertFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.common.byh.widget.SubscribeTimeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class TestActivity extends BaseActivity {

    @Override
    public void start() {
        ExpertItemEntity expertInfo = new ExpertItemEntity();

        ExpertInfoEntity detail = new ExpertInfoEntity();

        expertInfo.setDoctorDetailInfoEntity(detail);

        WorkTableFragment workTableFragment = new WorkTableFragment();

        ExpertCardFragment expertCardFragment = ExpertCardFragment.newInstance(1239);

        PatientSignFragment patientSignFragment = PatientSignFragment.newInstance("123","");

        UploadPatientSignFragment uploadPatientSignFragment = UploadPatientSignFragment.newInstance("132","");

        OrderApplySignFragment orderApplySignFragment = OrderApplySignFragment.newInstance(37L,"123","脑瘫",1);

        FamousExpertFragment famousExpertFragment = new FamousExpertFragment();

        CityFragment cityFragment = new CityFragment();

        DepartmentFilterFragment departmentFilterFragment = new DepartmentFilterFragment();

        OrderApplySuccessFragment orderApplySuccessFragment = OrderApplySuccessFragment.newInstance("abae78b7426a4d8c8c2d7233719d980e", 1);

        ReportDetailFragment reportDetailFragment = new ReportDetailFragment();

        ConsulationReportListFragment consulationReportListFragment = new ConsulationReportListFragment();

        SubscribeTimeFragment subscribeTimeFragment = new SubscribeTimeFragment();

        // Uses the same keys that SubscribeTimeFragment.newInstance writes and init reads.
        Bundle bundle = new Bundle();
        bundle.putInt("mOrderId",Integer.parseInt("7"));
        bundle.putString("suit","赵六主诉");
        bundle.putString("patientName", "张三");
        bundle.putString("patientAge", "18");
        bundle.putString("patientSex", "1");
        bundle.putString("doctorHosName", "李四医院");
        bundle.putString("doctorName", "李四");
        bundle.putInt("expertId", Integer.parseInt("2001"));
        subscribeTimeFragment.setArguments(bundle);

        MineCenterFragment mineCenterFragment = new MineCenterFragment();

        OrderFilterFragment orderFilterFragment = new OrderFilterFragment();

        OrderListFragmentV2 orderListFragmentV2 = new OrderListFragmentV2();

        WorktableFragmentV2 worktableFragmentV2 = new WorktableFragmentV2();

        MineCenterFragmentV2 mineCenterFragmentV2 = new MineCenterFragmentV2();

        OrderApplyFragment orderApplyFragment = OrderApplyFragment.newInstance(20);

        SelectExpertFragmentV2 selectExpertFragmentV2 = SelectExpertFragmentV2.newInstance("1");

        OrderListFragmentV2 orderListFragmentV21 = new OrderListFragmentV2();

        String[] stringArrys = getResources().getStringArray(R.array.commbyh_native_cloud_router_table);
        List<String> stringList = Arrays.asList(stringArrys);

        OrderDetailFragmentV2 orderDetailFragmentV2 = OrderDetailFragmentV2.newInstance("1554278168903732");

        // Only this fragment is placed into the root container.
        loadRootFragment(R.id.vRootView, worktableFragmentV2);

        // The view is looked up in the activity's own layout, which must contain an element with
        // this id.
        SubscribeTimeView subscribeTimeView = (SubscribeTimeView) findViewById(R.id.vSubscribeTimeView);
        Date now = new Date();
        // Joins year, month and day with "-" and no zero padding, matching the "year-month-day"
        // form used elsewhere.
        String nowDay = DateUtils.getYear(now) + "-" + DateUtils.getMonth(now) + "-" + DateUtils.getDay(now) + "";
        subscribeTimeView.setInitializeDate(nowDay);

        //请求权限
        checkPermission();

        RegisterStateUtil.register();
    }

    /*检查并申请权限*/
    private boolean checkPermission() {
        // Runtime permission checks apply only from Android M upward; older devices go straight to
        // the observable request below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            // A result of 0 means the permission is granted, so each nonzero result adds that
            // permission to the request list.
            if (0 != ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (0 != ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (0 != ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (0 != ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            //外部存储读
            if (0 != ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Any missing permission triggers one combined system request with request code 0, and
            // the method returns false without reaching the observable request.
            if (permissionsList.size() != 0) {
                String[] strNeedPermissions = permissionsList.toArray(new String[]{});
                ActivityCompat.requestPermissions(this, strNeedPermissions, 0);
                return false;
            }
        }
        // Reached when every listed permission is already granted, or below M; it asks again for
        // the two storage permissions.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // A false result means the storage permissions were refused; the user sees a short
                // toast and nothing else changes.
                if (!aBoolean) {
                    ToastUtils.showShort("请求权限失败");
                }
            }
        });
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }


}
