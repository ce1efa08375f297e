/*
 * Test screen that starts a live session as one of three participants and can ask for camera,
 * audio, storage and phone-state runtime permissions. start builds one LiveInfoEntity with a fixed
 * room id, three participant ids and display names. Each of the three buttons marks a different
 * participant as the login user, then asks a new LivePresenter to log in and enter the room.
 * checkPermission and onRequestPermissionsResult share request code 0: the first sends the request
 * and the second reports each denial.
 */
package com.soldenia.doctor.live;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.LiveInfoEntity;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    /**
     * start reads these three buttons directly, so they must be bound before it runs.
     */
    @BindView(R2.id.button)
    Button button;
    @BindView(R2.id.login_2)
    Button login2;
    @BindView(R2.id.login_3)
    Button login3;

    @Override
    public void start() {

        // All three listeners capture this single entity, so each click overwrites its login user
        // and the latest click decides which id is sent.
        LiveInfoEntity patientDoctorExpertEntity = new LiveInfoEntity();
        patientDoctorExpertEntity.setRoomId("2008");

        patientDoctorExpertEntity.setDoctorId("Web_trtc_03");
        patientDoctorExpertEntity.setExpertId("Web_trtc_02");
        patientDoctorExpertEntity.setPatientId("Web_trtc_01");

        patientDoctorExpertEntity.setPatientName("患者:初一");
        patientDoctorExpertEntity.setExpertName("专家:万一");
        patientDoctorExpertEntity.setDoctorName("医生:我去");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePresenter livePresenter = new LivePresenter(null);
                patientDoctorExpertEntity.setLoginUser(patientDoctorExpertEntity.getPatientId());
                // The patient id goes with 1L here, the expert id with 2L and the doctor id with
                // 3L below.
                livePresenter.loginLiveAndEnterRoom(patientDoctorExpertEntity, 1L);
            }
        });
        login2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePresenter livePresenter = new LivePresenter(null);
                patientDoctorExpertEntity.setLoginUser(patientDoctorExpertEntity.getExpertId());

                livePresenter.loginLiveAndEnterRoom(patientDoctorExpertEntity, 2L);

            }
        });
        login3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePresenter livePresenter = new LivePresenter(null);
                patientDoctorExpertEntity.setLoginUser(patientDoctorExpertEntity.getDoctorId());

                livePresenter.loginLiveAndEnterRoom(patientDoctorExpertEntity, 3L);

            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_test;
    }

    /**
     * Returns true when nothing needs asking. Otherwise it sends one request covering every
     * missing permission and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<String>();
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                    "android.permission.CAMERA")) {
                permissions.add("android.permission.CAMERA");
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                    "android.permission.RECORD_AUDIO")) {
                permissions.add("android.permission.RECORD_AUDIO");
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                    "android.permission.READ_PHONE_STATE")) {
                permissions.add("android.permission.READ_PHONE_STATE");
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                    "android.permission.READ_EXTERNAL_STORAGE")) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            // Only the missing permissions are requested: if camera and audio are already granted,
            // the array holds the other three.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        (String[]) permissions.toArray(new String[0]),
                        0);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Shows one toast per denied entry: two denied permissions show the message twice,
                // and an empty result array shows none.
                for (int ret : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != ret) {
                        ToastUtils.showShort("没有权限");
                    }
                }
                break;

        }
    }
}
