/*
 * Starts a live video call and repeatedly asks the server to merge its streams. The
 * loginLiveAndEnterRoom overloads form a chain: the order-detail form stores the order and spreads
 * its fields, the field form builds a LiveInfoEntity with the cached SDK account as login user,
 * and the entity form gets a user signature from LiveModule and opens /live/ByLiveActivity through
 * ARouter. complexStream polls the merge request until it gets a 200 code, keeping its Disposable
 * in mDisposable so freeTimerThread can stop it. The collaborators come from the one-argument
 * constructor or from init(Context), one of which must run before anything else.
 */
package com.soldenia.doctor.live.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.LiveInfoEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.ILiveModule;
import com.soldenia.common.byh.present.ILivePresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.ILiveView;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.live.BuildConfig;
import com.soldenia.doctor.live.module.impl.LiveModule;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/live/liveservice")
public class LivePresenter implements ILivePresenter {
/**
 * Supplies the context for dialogs and navigation and receives error messages; set by the
 * one-argument constructor or by init.
 */
private ILiveView mLiveView;


    ILiveModule mLiveModule ;
    /**
     * Set only by the order-detail overload; the entity overload reads its room id and sends it as
     * an extra, so it must be set before that overload runs.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * Disposable of the whole complexStream chain; with repeat and retry upstream of the observer,
     * onSubscribe fires once, so disposing it stops every later request.
     */
    Disposable mDisposable;

    /**
     * Leaves mLiveView and mLiveModule null; init(Context) must fill them before any other method
     * is called.
     */
    public LivePresenter(){
    }

    public LivePresenter(ILiveView liveView){
        mLiveView = liveView;
        mLiveModule = new LiveModule();
    }

    public void loginLiveAndEnterRoom(OrderDetailEntity orderDetailEntity, int userType) {
        // Stored before delegating, because the entity overload at the end of the chain reads it.
        this.orderDetailEntity = orderDetailEntity;
        loginLiveAndEnterRoom(orderDetailEntity.getPatientId(),
                orderDetailEntity.getPatientTel(),
                orderDetailEntity.getDocId(),
                orderDetailEntity.getDocTel(),
                orderDetailEntity.getExpertId(),
                orderDetailEntity.getExpertTel(),
                orderDetailEntity.getPatientName(),
                orderDetailEntity.getDocName(),
                orderDetailEntity.getExpertName(),
                orderDetailEntity.getOrderId(),userType);
    }

    /**
     * @param patientId 患者id
     * @param patientUser 患者电话 登录
     * @param doctorId 医生id
     * @param doctorUser 医生电话 登录
     * @param expertId 专家id
     * @param expertUser 专家电话 登录
     * @param patientName 患者name
     * @param doctorName 医生name
     * @param expertName 专家name
     * @param orderId 订单id
     * @param userType 1.患者 2.专家 3.医生
     */
    public void loginLiveAndEnterRoom(long patientId, String patientUser,
                                      int doctorId, String doctorUser,
                                      long expertId, String expertUser,
                                      String patientName,
                                      String doctorName,
                                      String expertName,

                                      long orderId,int userType){

        LiveInfoEntity patientDoctorExpertEntity = new LiveInfoEntity();
        // Ids and names become strings by concatenation, so a null name is stored as the text
        // "null".
        patientDoctorExpertEntity.setDoctorId(doctorId+"");
        patientDoctorExpertEntity.setExpertId(expertId+"");
        patientDoctorExpertEntity.setPatientId(patientId+"");

        patientDoctorExpertEntity.setPatientName(patientName+""); // 用户name

        patientDoctorExpertEntity.setExpertName(expertName+"");
        patientDoctorExpertEntity.setDoctorName(doctorName+"");

        // Picks the login id by role: 1 patient, 3 doctor, 2 expert; any other value leaves it
        // unset.
        if (userType == 1){
            patientDoctorExpertEntity.setLoginUser(patientId+""); //登录用户ID
        }else if(userType == 3){
            patientDoctorExpertEntity.setLoginUser(doctorId+"");
        }else if (userType == 2){
            patientDoctorExpertEntity.setLoginUser(expertId+"");
        }

        // The cached SDK account then overwrites whichever id was chosen above, so the same
        // account is passed on whether userType is 1 or 3.
        LoginSuccess.SdkLoginBean sdkLogin = VertifyDataUtil.getInstance(mLiveView.injectContext()).getLoginData().getSdkLogin();
        String thirdSdkAccount = sdkLogin.getThirdSdkAccount();
        patientDoctorExpertEntity.setLoginUser(thirdSdkAccount);

        loginLiveAndEnterRoom(patientDoctorExpertEntity, orderId);
    }


    /**
     * With isDebug on, the build's debug signature (BuildConfig) is chosen for order ids 1 to 3,
     * other ids get an empty one, and the call screen opens at once. Otherwise the signature comes
     * from the cached login data.
     */
    public void loginLiveAndEnterRoom(LiveInfoEntity patientDoctorExpertEntity, long orderId) {

        // isDebug is declared false at the end of the class, so the signature path further down is
        // the one normally taken.
        if(isDebug){
            String userSign = "";
            // For example, order id 2 picks DEBUG_SIGN2, while order id 7 keeps the empty string.
            if (orderId == 1) {
                userSign = BuildConfig.DEBUG_SIGN1;
            }
            if (orderId == 2) {
                userSign = BuildConfig.DEBUG_SIGN2;
            }
            if (orderId == 3) {
                userSign = BuildConfig.DEBUG_SIGN3;
            }

            patientDoctorExpertEntity.setRoomId(patientDoctorExpertEntity.getRoomId());
            patientDoctorExpertEntity.setUserSign(userSign);

            //发起通话
            ARouter.getInstance().build("/live/ByLiveActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withSerializable("patientDoctorExpertEntity", patientDoctorExpertEntity)
                    .withSerializable("orderDetailEntity", orderDetailEntity)
                    .navigation(mLiveView.injectContext());


            return;
        }

       // Asks the module for a signature for this room and login user; the module answers from the
       // cached login data.
       mLiveModule.getNativeUserSign(mLiveView.injectContext(),
               patientDoctorExpertEntity.getRoomId(),patientDoctorExpertEntity.getLoginUser())
               .filter(observable -> {
           // A non-200 response is reported to the view and dropped, so no call screen opens.
           if (observable.getCode() == 200) {
               return true;
           } else {
               mLiveView.error(observable.getMsg());
               return false;
           }
       })
       .map(ResponseBody::getResult)
       .map(stringResponseEntity -> {

           // The room id comes from the stored order detail and replaces any room id the entity
           // had.
           patientDoctorExpertEntity.setRoomId(orderDetailEntity.getRoomId());
           patientDoctorExpertEntity.setUserSign(stringResponseEntity.getUserSig());
           return patientDoctorExpertEntity;
       })
       .subscribe(new ProgressDialogObserver<LiveInfoEntity>() {
           @Override
           public void onNext(LiveInfoEntity liveInfoEntity) {
               // Called directly because the upstream from getNativeUserSign emits one item and
               // never completes on its own.
               onComplete();


               ToastUtils.showShort("信息成功===");
            //发起通话
           Context context = mLiveView.injectContext();
           boolean b= context instanceof Activity;

               // SINGLE_TOP reuses the call activity if it is already on top instead of stacking a
               // second one; both entities travel as Serializable extras.
               ARouter.getInstance().build("/live/ByLiveActivity")
               .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
               .withSerializable("patientDoctorExpertEntity", patientDoctorExpertEntity)
               .withSerializable("orderDetailEntity", orderDetailEntity)
               .navigation(mLiveView.injectContext());
           }

           // Gives ProgressDialogObserver the view's context.
           protected Context attachContext() {
               return mLiveView.injectContext();
           }
       });
    }

    public void complexStream(long busiCode ,String treatmentId) {


        // Each response and, since delayError is true, each error is held five seconds before
        // going on. repeat(5) subscribes the request at most five times in sequence, and retry()
        // resubscribes after any error with no limit, restarting the repeat count, so the loop
        // runs until it is disposed or the repeats finish.
        mLiveModule.complexStream(busiCode,treatmentId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LogUtils.i("订阅");
                    }
                })
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        LogUtils.i("响应体"+responseBody.toString());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.i("异常");
                    }
                })
                .delay(5,TimeUnit.SECONDS,true)
                .repeat(5) //重复次数
                .retry()
                .subscribe(new SampleObserver<ResponseBody>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody t) {
                        // A non-200 code is handed to this observer's own onError rather than sent
                        // upstream, so retry does not see it and the remaining repeats continue.
                        Integer code = t.getCode();
                        if (code != 200){
                            onError(new RuntimeException("错误"));
                        }else {
                            //关闭任务
                            LogUtils.i("混流成功-关闭任务");
                            // Disposing on the first 200 stops the remaining repeats and any
                            // pending delay.
                            mDisposable.dispose();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        LogUtils.i("网络异常");
                    }
                });
    }


    public  void freeTimerThread() {

        // Null until complexStream has subscribed, so a call before that does nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void init(Context context) {
        // A view whose error callbacks do nothing and whose context is the one given here, so
        // error messages are not shown when the presenter is set up this way.
        mLiveView = new ILiveView() {
            @Override
            public void error(String info) {

            }

            @Override
            public Context injectContext() {
                return context;
            }

            public void error() {

            }
        };
        mLiveModule = new LiveModule();
    }


    /**
     * Selects the debug branch of the entity overload; it is false here and no method changes it.
     */
    private boolean isDebug = false;

}
