/*
 * Runs a two-party Tencent TRTC video call screen. start() reads the route-injected room entity,
 * builds the entry parameters, enters the room, wires the buttons, starts a one-second call timer
 * and prepares a floating window. The room callbacks below (onEnterRoom, onUserEnter, onUserExit,
 * onUserVideoAvailable) switch between a waiting overlay and the remote stream in vSubView, with
 * local preview in vMainView. The remote user id in userId is shared by onResume, toSmallWindow
 * and openSmallWindow; it is null until someone enters and is cleared on exit. Leaving goes
 * through exitRoom, then onExitRoom or onQuitRoomSuccess finishes, and onDestroy releases the
 * timer, float window and shared SDK instance.
 */
package com.soldenia.doctor.live;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.LiveInfoEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.service.SendNotifyService;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.ILiveView;
import com.soldenia.doctor.live.entity.RoomUserEntity;
import com.soldenia.doctor.live.globa.Global;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;
import com.soldenia.doctor.live.view.IRoomView;
import com.soldenia.doctor.live2.TRTCCloudListenerImpl;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.Screen;
import com.yhao.floatwindow.ViewStateListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 多人音视频主界面
 */
@Route(path = "/live/ByLiveActivity")
public class ByLiveActivity extends BaseActivity implements IRoomView, ILiveView {
    /**
     * Log tag used with android.util.Log in start and onEnterRoom.
     */
    private static final String TAG = "ByLiveActivity";
    /**
     * Request code for the overlay-permission settings screen; onActivityResult matches it before
     * opening the small window.
     */
    private final int REQUEST_OVERYAL = 0x1;
    @BindView(R2.id.valume)
    ImageView valume; //扬声器/听筒切换
    @BindView(R2.id.switch_valume)
    ImageView switchValume;//音视频切换
    @BindView(R2.id.type)
    TextView type; //显示当前模式
    @BindView(R2.id.close)
    ImageView close; //退出房间
    @BindView(R2.id.switch_sam)
    ImageView switchSam; //切换摄像头前后
    @BindView(R2.id.look)
    ImageView look; //查看病例
    @BindView(2131427717)
    TextView vPatientName;
    @BindView(R2.id.v_doctor_name2)
    TextView vDoctorName2;
    @BindView(2131427700)
    TextView vExpertName;
    @BindView(R2.id.v_doctor_name)
    TextView vDoctorName;
    @BindView(2131427701)
    TextView vExpertName2;
    @BindView(R2.id.vTime)
    TextView vTime;//时间
    @BindView(R2.id.vSmall)
    ImageView vSmall;//小窗口
    @BindView(R2.id.v_expert_invitation)
    ConstraintLayout vExpertInvitation;
    @BindView(R2.id.v_patient_invitation)
    ConstraintLayout vPatientInvitation;
    @BindView(R2.id.v_doctor_invitation)
    ConstraintLayout vDoctorInvitation;

    @BindView(R2.id.v_expert_invitation_layout)
    ConstraintLayout vExpertInvitationLayout;
    @BindView(R2.id.v_patient_invitation_layout)
    ConstraintLayout vPatientInvitationLayout;
    @BindView(R2.id.v_doctor_invitation_layout)
    ConstraintLayout vDoctorInvitationLayout;

    @BindView(R2.id.v_wait_layout)
    ConstraintLayout vWaitLayout;

    /**
     * Starts as the local camera preview; swapVideoView exchanges its size and position with
     * vSubView.
     */
    @BindView(R2.id.v_main_view)
    TXCloudVideoView vMainView;
    /**
     * Receives the remote user's video once onUserEnter or onUserVideoAvailable binds it.
     */
    @BindView(R2.id.v_sub_view)
    TXCloudVideoView vSubView;
    /**
     * Built in code by initFloat rather than bound from the layout; openSmallWindow moves the
     * remote stream into it.
     */
    TXCloudVideoView vFloatView;

    @BindView(R2.id.v_wait_enter)
    TextView vWaitEnter;

    @BindView(R2.id.v_root_view)
    ConstraintLayout vRootView;


    /**
     * Replaced wholesale by onMemberStatusUpdate, which gives it and roomUserEntities the same
     * list object.
     */
    private ArrayList<RoomUserEntity> mMemberInfos = new ArrayList<>();//房间里的用户信息

    @Autowired
    LiveInfoEntity patientDoctorExpertEntity;
    @Autowired
    OrderDetailEntity orderDetailEntity;
    /**
     * Seconds counter advanced by the timer's map step and shown through formatTimeS.
     */
    private long mTime = 0; //计时器
    /**
     * While false, start hides the three invitation layouts and renderVideoView uses the two-party
     * name labels.
     */
    private boolean isHavePatientMode = false; //是否带病患者
    /**
     * True after local preview is stopped; the camera-switch handler refuses to act while it is
     * set.
     */
    private boolean isValumeMode = false;//是否切换为音频模式
    private int manNumber = 0; //用于解析当前进入房间的人数
    private ArrayList<RoomUserEntity> roomUserEntities = new ArrayList(); //房间内的人员
    private boolean isComplexStream = false; //是否开启云端混流，默认不开启
    /**
     * Asks for cloud stream mixing in onUserEnter and frees its timer thread in onDestroy.
     */
    private LivePresenter presenter = new LivePresenter(this);

    private TRTCCloudListener mTRTCCloudListener;
    private TRTCCloud mTRTCCloud;
    /**
     * Room entry parameters filled in start from the injected entity and passed to enterRoom.
     */
    TRTCCloudDef.TRTCParams mTRTCParams;


    /**
     * Remote party's id, set in onUserEnter and nulled in onUserExit; an empty or null value means
     * nobody else is in the room.
     */
    String userId;//进入用户腾讯云id

    /**
     * Flips on every swapVideoView call, so true means the two video views are currently
     * exchanged.
     */
    private boolean isSwitchViewPosition = false;

    /**
     * Entry point: the listener is attached before enterRoom so the room-entry callback reaches
     * this activity, and ARouter injection must run before patientDoctorExpertEntity is read.
     */
    @Override
    public void start() {
        LogUtils.e("ByliveActivity start()");

        mTRTCCloudListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        mTRTCCloud.setListener(mTRTCCloudListener);

        // Fills the @Autowired fields patientDoctorExpertEntity and orderDetailEntity from the
        // route extras.
        ARouter.getInstance().inject(this);

        //初始化进房bean
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        // The room id arrives as a string and must parse as a decimal int, or parseInt throws
        // NumberFormatException.
        mTRTCParams.roomId = Integer.parseInt(patientDoctorExpertEntity.getRoomId());
        mTRTCParams.sdkAppId = Global.SDKAPPID;
        mTRTCParams.userId = patientDoctorExpertEntity.getLoginUser();
        mTRTCParams.userSig = patientDoctorExpertEntity.getUserSign();

        Log.i(TAG, "roomId: " + mTRTCParams.roomId + ", sdkAppId: " + mTRTCParams.sdkAppId + ", userId:" + mTRTCParams.userId);

        if (this.patientDoctorExpertEntity != null && mTRTCParams != null) {
            //初始化入会成员
            if (this.isHavePatientMode == false) {
                vDoctorInvitationLayout.setVisibility(View.GONE);
                vExpertInvitationLayout.setVisibility(View.GONE);
                vPatientInvitationLayout.setVisibility(View.GONE);
            }

            //开始进房
            mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            // Installs the click handlers; it must run after the views are bound and before any
            // button is pressed, because the handlers cast the Boolean tags it sets.
            dispatchEvent();

            //开启通话计时
            Observable<Long> interval = Observable.interval(1, TimeUnit.SECONDS);
            // map post-increments mTime, so the first tick shows 0 and tick n shows n-1; for
            // example a value of 65 is displayed as "时长：01:05".
            interval.map((t) -> (mTime++))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can dispose the subscription and stop the ticks.
                            timer = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Runs on the main thread because of observeOn, which is required for
                            // setText on vTime.
                            String s = formatTimeS(aLong);
                            LogUtils.e("后台运行" + s);
                            vTime.setText("时长：" + s);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //初始化容器
            vMainView.setTag(true);
            // Both views stay unclickable until onUserEnter enables them, so swapping is
            // impossible with no remote video.
            vMainView.setClickable(false);
            vSubView.setClickable(false);
            vMainView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            vSubView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

            // Only configures the float window; it stays hidden until openSmallWindow calls show.
            initFloat();
        }
    }

    /**
     * 后台或者多音视频时间计时
     */
    private Disposable timer; //RxJava2计时器


    private void dispatchEvent() {
        // Each toggle keeps its state in a Boolean view tag; the handlers cast getTag to boolean,
        // so these tags must exist before the first click.
        valume.setTag(true);
        switchSam.setTag(true);
        switchValume.setTag(true);

        // toSmallWindow returns false when no remote user is present, having already called
        // finish; the back-press path then runs as well.
        vSmall.setOnClickListener(v -> {
                    if (!toSmallWindow())
                        //无法开启小窗口时按返回处理
                        super.onBackPressedSupport();
                }
        );
        //切换扬声器与听筒
        valume.setOnClickListener((v) -> {
                    // Negates the stored state; the first click turns true into false and takes
                    // the else branch, then the new state is written back.
                    boolean valumeTag = !(boolean) valume.getTag();
                    if (valumeTag) {
                        valume.setImageResource(R.mipmap.live_big_colume);
                        mTRTCCloud.setAudioRoute(1);
                    } else {
                        valume.setImageResource(R.mipmap.ic_video_ysq_no);
                        mTRTCCloud.setAudioRoute(0);
                    }
                    valume.setTag(valumeTag);
                }
        );

        //切换音视频模式
        switchValume.setOnClickListener((v) -> {
                    // First click: the tag becomes false, so local preview stops, isValumeMode
                    // becomes true and camera switching is blocked; a second click restarts
                    // preview in vMainView.
                    boolean valumeTag = !(boolean) switchValume.getTag();
                    if (valumeTag) {
                        switchValume.setImageResource(R.mipmap.ic_video_mode_yuyin);
                        isValumeMode = false;
                        type.setText("语音模式");
                        mTRTCCloud.startLocalPreview(true, vMainView);
                    } else {
                        switchValume.setImageResource(R.mipmap.ic_video_mode_video);
                        isValumeMode = true;
                        type.setText("视频模式");
                        mTRTCCloud.stopLocalPreview();
                    }
                    switchValume.setTag(valumeTag);
                }
        );


        //退出按钮，退出房间
        close.setOnClickListener((v) -> {
            // Only asks the SDK to leave; the screen closes later when onExitRoom or
            // onQuitRoomSuccess calls finish.
            mTRTCCloud.exitRoom();
        });

        //切换摄像头
        switchSam.setOnClickListener((v) -> {
                    if (isValumeMode == true) {
                        //语音模式不能切换摄像头
                        ToastUtils.showShort("语音模式下不能切换摄像头");
                        return;
                    }
                    boolean valumeTag = !(boolean) switchSam.getTag();
                    if (valumeTag) {
                        switchSam.setImageResource(R.mipmap.live_switch_camera);
                    } else {
                        switchSam.setImageResource(R.mipmap.live_switch_camera);
                    }
                    // The camera flips on every allowed click; the tag only alternates, and both
                    // branches set the same icon.
                    mTRTCCloud.switchCamera();
                    switchSam.setTag(valumeTag);
                }
        );

        // Case viewing needs orderDetailEntity; the routed fragment is cast to SupportFragment and
        // loaded into vRootFragment over the call.
        look.setOnClickListener((v) -> {
            if (orderDetailEntity == null) {
                ToastUtils.showShort("病例信息不存在，暂不支持查看");
                return;
            }
            SupportFragment navigation = (SupportFragment) ARouter.getInstance().build("/patient/patient_case")
                    .withString("IM_CHECK_CASE_KEY", "查看病历")
                    .withSerializable("orderDetailEntity", orderDetailEntity)
                    .navigation();
            loadRootFragment(R.id.vRootFragment, navigation);
        });

        vMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability acts as the "remote user present" flag set in onUserEnter and
                // cleared in onUserExit.
                if (vMainView.isClickable())
                    swapVideoView();
            }
        });

        vSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vSubView.isClickable())
                    swapVideoView();
            }
        });


        // Consumes taps so touches on the waiting overlay do not reach the video views underneath.
        vWaitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
            }
        });
    }

    /**
     * Exchanges the two views' layout params so each takes the other's size and place, raises the
     * one that should now be on top using vMainView's tag, and swaps the two name labels; two
     * calls restore the original layout.
     */
    private void swapVideoView() {
        isSwitchViewPosition = !isSwitchViewPosition;
        //布局参数交换
        ViewGroup.LayoutParams temp = vMainView.getLayoutParams();
        vMainView.setLayoutParams(vSubView.getLayoutParams());
        vSubView.setLayoutParams(temp);

        if ((boolean) vMainView.getTag()) {
            vMainView.setTag(false);
            vRootView.bringChildToFront(vMainView);
        } else {
            vMainView.setTag(true);
            vRootView.bringChildToFront(vSubView);
        }

        // The labels follow the views, so the name under each picture stays correct after the
        // swap.
        CharSequence text = vDoctorName2.getText();
        vDoctorName2.setText(vExpertName2.getText());
        vExpertName2.setText(text);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_live;
    }

    //进房成功
    @Override
    public void onEnterRoom() {
        // Local camera and microphone start only after a successful entry, and the label shows the
        // expert's name when the logged-in doctor id matches the expert id, otherwise the doctor's
        // name.
        ToastUtils.showShort("进入房间成功");

        mTRTCCloud.startLocalPreview(true, vMainView);
        mTRTCCloud.startLocalAudio();
        if (patientDoctorExpertEntity.getExpertId().equals(VertifyDataUtil.getInstance(mContext).getDoctorId())) {
            vExpertName2.setText(patientDoctorExpertEntity.getExpertName());
            vExpertName2.setVisibility(View.VISIBLE);
        } else {
            vExpertName2.setText(patientDoctorExpertEntity.getDoctorName());
            vExpertName2.setVisibility(View.VISIBLE);
        }
        ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getBaseContext()).getUserInfo();
        Log.i(TAG, "onEnterRoom: isGetinRoomOk:" + isGetinRoomOk);
        // isGetinRoomOk limits the invitation notification to the first successful entry of this
        // activity instance, even if the callback fires again.
        if (!isGetinRoomOk) {
            //发送邀请消息
            if (userInfoVOBean != null) {
                // The notifier is looked up by route path; a null result skips sending without
                // failing.
                SendNotifyService sendNotifyService = (SendNotifyService) ARouter.getInstance()
                        .build("/video/notify/room/SendVideoRoomNotifyProvider").navigation();
                if (sendNotifyService != null) {
                    sendNotifyService.sendNotifyMsg(userInfoVOBean.getName());
                }
                Log.i(TAG, "onEnterRoom: send video invite event" + "");
            } else {
                ToastUtils.showLong("未获取到用户信息");
            }
        }
        isGetinRoomOk = true;
    }

    private boolean isGetinRoomOk = false;

    //进房失败
    @Override
    public void onEnterRoomFailed(String module, int errCode, String errMsg) {
        // Only reports the error; the activity stays open and no retry is made.
        ToastUtils.showShort("进入房间失败");
        LogUtils.e(module + "" + errCode + "" + errMsg);
    }

    //离开房间成功后回调了
    @Override
    public void onQuitRoomSuccess() {
        ToastUtils.showShort("退出房间成功");
        // Closing the activity follows a confirmed exit.
        this.finish();
    }

    @Override
    public void onQuitRoomFailed(String module, int errCode, String errMsg) {
        ToastUtils.showShort("退出房间失败");
    }

    @Override
    public void onRoomDisconnect(String module, int errCode, String errMsg) {
        ToastUtils.showShort("房间断开连接");
    }


    @Override
    public void onMemberStatusUpdate(ArrayList<RoomUserEntity> tmpList) {
        mMemberInfos = tmpList;
        roomUserEntities = tmpList;
    }

    @Override
    public void renderVideoView(boolean on, String userName, int source, boolean isremote) {
        if (this.isHavePatientMode) {
            if (userName.equals(this.patientDoctorExpertEntity.getPatientId())) {
                vPatientInvitation.setVisibility(View.INVISIBLE);
                //显示病患名称，而不显示SDK 进来名称
                vPatientName.setText(this.patientDoctorExpertEntity.getPatientName());
                vPatientName.setVisibility(View.VISIBLE);
            } else if (userName.equals(this.patientDoctorExpertEntity.getDoctorId())) {
                vDoctorInvitation.setVisibility(View.INVISIBLE);
                vDoctorName.setText(this.patientDoctorExpertEntity.getDoctorName());
                vDoctorName.setVisibility(View.VISIBLE);
            } else if (userName.equals(this.patientDoctorExpertEntity.getExpertId())) {
                vExpertInvitation.setVisibility(View.INVISIBLE);
                vExpertName.setText(this.patientDoctorExpertEntity.getExpertName());
                vExpertName.setVisibility(View.VISIBLE);
            }


        } else {
            vExpertName2.setText(patientDoctorExpertEntity.getExpertName());
            vDoctorName2.setText(patientDoctorExpertEntity.getDoctorName());

            if (userName.equals(this.patientDoctorExpertEntity.getDoctorId())) {
                vDoctorInvitation.setVisibility(View.INVISIBLE);
                vDoctorName2.setText(this.patientDoctorExpertEntity.getDoctorName());
                vDoctorName2.setVisibility(View.VISIBLE);
            } else if (userName.equals(this.patientDoctorExpertEntity.getExpertId())) {
                vExpertInvitation.setVisibility(View.INVISIBLE);
                vExpertName2.setText(this.patientDoctorExpertEntity.getExpertName());
                vExpertName2.setVisibility(View.VISIBLE);
                vWaitLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化Float 视图大小和参数
     */
    private void initFloat() {
        // Collects one timestamp, in whole seconds, per position update during a drag;
        // onMoveAnimEnd uses the span to tell a tap from a real drag.
        ArrayList<Long> times = new ArrayList<>();
        vFloatView = new TXCloudVideoView(mContext);
        TextView textView = new TextView(mContext);
        // Configures the floating window at 200 by 400, x of 100 and y at 30% of screen height,
        // shown on the desktop too.
        FloatWindow
                .with(mContext.getApplicationContext())
                .setView(vFloatView)
                .setWidth(200)                               //设置控件宽高
                .setHeight(400)
                .setX(100)                                   //设置控件初始位置
                .setY(Screen.height, 0.3f)
                .setDesktopShow(true)                        //桌面显示
                .setFilter(false, ByLiveActivity.class)
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {
                        LogUtils.e("float live onPositionUpdate");
                        // Integer division truncates to whole seconds, so the span computed later
                        // is a whole number.
                        times.add(System.currentTimeMillis() / 1000);
                    }

                    @Override
                    public void onShow() {
                        LogUtils.e("float live onShow");
                    }

                    @Override
                    public void onHide() {
                        LogUtils.e("float live onHide");
                    }

                    @Override
                    public void onDismiss() {
                        LogUtils.e("float live onDismiss");
                    }

                    @Override
                    public void onMoveAnimStart() {
                        LogUtils.e("float live onMoveAnimStart");
                    }

                    @Override
                    public void onMoveAnimEnd() {
                        LogUtils.e("float live onMoveAnimEnd");
                        if (times == null || times.size() == 0) {
                            times.clear();
                            return;
                        }
                        // Updates at seconds 100 and 101 give 1, which is below 1.5 and counts as
                        // a tap; 100 and 102 give 2 and count as a drag.
                        long temp = times.get(times.size() - 1) - times.get(0);
                        LogUtils.e("float live onTap time : " + temp);
                        if (temp < 1.5) {
                            //点击小窗口时回到通话界面
                            Intent intent = new Intent(mContext, ByLiveActivity.class);
                            intent.putExtra("patientDoctorExpertEntity", patientDoctorExpertEntity);
                            intent.putExtra("orderDetailEntity", orderDetailEntity);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            getApplication().startActivity(intent);
                            LogUtils.e("float live onTap");
                        }
                        // Reset so the next gesture is measured on its own.
                        times.clear();
                    }

                    @Override
                    public void onBackToDesktop() {
                        LogUtils.e("float live onBackToDesktop");
                    }
                })
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        LogUtils.i("float live 权限获取成功");
                    }

                    @Override
                    public void onFail() {
                        // Reports that the float window library could not get the overlay
                        // permission.
                        ToastUtils.showShort("float live 开启悬浮窗权限失败");
                    }
                })
                .build();
    }

    /**
     * Needs a remote user: without one it finishes and returns false; otherwise the overlay
     * permission check decides whether the small window opens now or after the settings screen.
     */
    private boolean toSmallWindow() {


        if (userId == null || userId.equals("")) {
            finish();
            return false;
        }
        checkPermission();
        return true;


    }


    /**
     * 检测悬浮窗权限是否开启
     *
     * @return 是否已有悬浮窗权限
     */
    private boolean hasOverLayPermission() {
        // Below API 23 this reports true without checking Settings.canDrawOverlays.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    /**
     * 打开悬浮窗请求
     */
    @TargetApi(23)
    void checkPermission() {
        // Without overlay permission a dialog offers the settings screen; cancelling only
        // dismisses it and the call stays full-screen.
        if (!hasOverLayPermission()) {
            new AlertDialog.Builder(mContext)
                    .setMessage("小窗口功能需要打开悬浮窗权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("现在开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            // On return, onActivityResult opens the small window for this request
                            // code only if the permission is now granted.
                            startActivityForResult(intent, REQUEST_OVERYAL);
                        }
                    }).show();

        } else {
            openSmallWindow();
        }
    }

    /**
     * Requires a non-null userId; sends the app to the background, rebinds the remote stream from
     * vSubView to vFloatView, then shows the window.
     */
    void openSmallWindow() {
        moveTaskToBack(true);
        mTRTCCloud.stopRemoteView(userId);
        mTRTCCloud.startRemoteView(userId, vFloatView);
        FloatWindow.get().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not consulted; the permission is read again directly before opening the
        // small window.
        if (requestCode == REQUEST_OVERYAL && hasOverLayPermission()) {
            openSmallWindow();
        }
    }

    @Override
    protected void onResume() {
        // On every resume with a remote user present, the remote stream is rebound to vSubView,
        // taking it back from the float view after returning from the small window.
        super.onResume();

        if (userId == null || userId.equals("")) {
            return;
        }
        mTRTCCloud.stopRemoteView(userId);
        mTRTCCloud.startRemoteView(userId, vSubView);
    }

    /**
     * 格式化时间单位
     */
    private String formatTimeS(long seconds) {
        // Builds "MM:SS" below one hour and "HH:MM:SS" from one hour on; for example 3725 gives
        // "01:02:05", and 36000 gives "10:00:00" since hours of ten or more are not padded.
        long mTime = seconds;
        StringBuffer sb = new StringBuffer();
        int temp = 0;
        if (mTime >= 3600) {
            temp = (int) (mTime / 3600);
            sb.append(mTime / 3600 < 10 ? "0" + temp + ":" : temp + ":");

            //分
            temp = (int) (mTime % 3600 / 60);
            changeSeconds(mTime, temp, sb);
        } else {
            temp = (int) (mTime % 3600 / 60);
            changeSeconds(mTime, temp, sb);
        }

        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        // Removes every float window, stops the presenter's timer and the call timer, and detaches
        // the listener before destroying the shared TRTC instance so no callback reaches this
        // finished activity.
        super.onDestroy();
        LogUtils.e("ByliveActivity onDestroy()");
        FloatWindow.destroyAll();
        presenter.freeTimerThread();
        //将计时器回收销毁
        if (timer != null)
            this.timer.dispose();

        if (mTRTCCloud != null) {
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();


    }

    /**
     * 拼接分和秒
     */
    private void changeSeconds(long mTime, int temp, StringBuffer sb) {
        //分
        sb.append(
                (temp < 10) ? "0" + temp + ":" : "" + temp + ":"
        );
        ;
        //秒
        temp = (int) (mTime % 3600 % 60);
        // mTime % 3600 % 60 equals mTime % 60; for 125 that is 5, appended as "05".
        sb.append(
                (temp < 10) ? "0" + temp : "" + temp
        );
    }

    @Override
    public void onUserEnter(String userId) {
        // Stores the remote id for onResume and the small window, then binds the remote stream to
        // vSubView.
        this.userId = userId;

        // 显示Subview承载的远端用户画面
        mTRTCCloud.startRemoteView(userId, vSubView);
        mTRTCCloud.stopRemoteView(userId);
        mTRTCCloud.startRemoteView(userId, vSubView);

        // Hides the waiting overlay, shows the remote view and enables swapping by making both
        // views clickable.
        vWaitLayout.setVisibility(View.GONE);
        vSubView.setVisibility(View.VISIBLE);
        vMainView.setClickable(true);
        vSubView.setClickable(true);

        String docId = VertifyDataUtil.getInstance(mContext).getDoctorId();

        // vDoctorName2 labels the remote side, so it gets the other party's name: the doctor's
        // when the logged-in user is the expert, otherwise the expert's.
        if (patientDoctorExpertEntity.getExpertId().equals(docId)) {
            vDoctorName2.setText(patientDoctorExpertEntity.getDoctorName());
            vDoctorName2.setVisibility(View.VISIBLE);
        } else {
            vDoctorName2.setText(patientDoctorExpertEntity.getExpertName());
            vDoctorName2.setVisibility(View.VISIBLE);
        }


        // 指定混流后用户画面的呈现模式
        TRTCCloudDef.TRTCTranscodingConfig trtcTranscodingConfig = new TRTCCloudDef.TRTCTranscodingConfig();
        // Only appId and bizId are set; every other mixing field keeps its default.
        trtcTranscodingConfig.appId = Global.APPID;
        trtcTranscodingConfig.bizId = Global.BIZID;


        // FIT mode shows the whole remote frame, unlike the full-fill mode used on the two views.
        mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);

        mTRTCCloud.setMixTranscodingConfig(trtcTranscodingConfig);

        //当前登录用户为专家时开启云端混流
        if (orderDetailEntity != null && patientDoctorExpertEntity.getExpertId().equals(docId)) {
            // Cloud mixing is requested through the presenter only when an order exists and the
            // logged-in doctor is the expert.
            presenter.complexStream(orderDetailEntity.getOrderId(), orderDetailEntity.getOrderViewId());
        }

    }

    @Override
    public void onUserExit(String userId, int reason) {
        // Cleared first so onResume and toSmallWindow treat the room as empty from now on.
        this.userId = null;
        mTRTCCloud.stopRemoteView(userId);
        // Restores the waiting state, hides the remote label and disables swapping, the reverse of
        // onUserEnter.
        vWaitLayout.setVisibility(View.VISIBLE);
        vSubView.setVisibility(View.GONE);
        vDoctorName2.setVisibility(View.GONE);
        vMainView.setClickable(false);
        vSubView.setClickable(false);
        vWaitEnter.setText("等待对方接受邀请...");
        // In small-window mode the remote hang-up ends the call, since exitRoom leads to
        // onExitRoom and finish.
        if (FloatWindow.get().isShowing()) {
            mTRTCCloud.exitRoom();
            ToastUtils.showShort("对方已挂断");
        }
    }

    @Override
    public void onExitRoom() {
        // Finishes once the SDK confirms the room has been left.
        finish();
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {

        // Undoes any swap first so vSubView is back in its own place before remote video is shown
        // or hidden there.
        if (isSwitchViewPosition == true){
            swapVideoView();
        }

        if (available) {
            mTRTCCloud.startRemoteView(userId, vSubView);
            vWaitLayout.setVisibility(View.GONE);
        } else {
            // available is false in this branch, so true is passed and the frozen last frame is
            // cleared before the overlay appears.
            vSubView.clearLastFrame(!available);
            vWaitEnter.setText("用户关闭摄像头");
            vWaitLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void subscribeOutLogin(ByhCommEvent.ExitAppOk exitAppOk){
        // On the logout event the call is left; the screen then closes through onExitRoom.
        mTRTCCloud.exitRoom();
    }
}
