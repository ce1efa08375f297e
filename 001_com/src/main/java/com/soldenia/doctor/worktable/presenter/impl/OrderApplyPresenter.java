/*
 * Submits a consultation order application, or updates an order's case attachments, uploading any
 * local image files first. Both public methods split the given paths into local files, which are
 * non-empty and start with neither http:/ nor https:/, and check the attachment rule. They then
 * either upload the local files and combine the returned file ids with the caller's ids, or
 * continue straight away with the caller's ids. applyOrder then checks the stored login, sends
 * updateOrder or newApplyOrder depending on whether the entity has an order id, and calls the
 * view's toSign. updateOrderCase sends updateCase and calls toPatientCaseViewAndUpdate.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.UpdateCaseEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.present.IOrderApplyPresenter;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.worktable.BuildConfig;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.IOrderApplyView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单申请
 */
public class OrderApplyPresenter implements IOrderApplyPresenter {

    /**
     * The modules are created in the constructor, and the view reference is held for the
     * presenter's whole life.
     */
    private IUserModule mUserModule;

    private IOrderModule mOrderModule;
    private IOrderApplyView mOrderApplyView;
    private IFileModule mFileModule;
    /**
     * Copied from the build config when the presenter is created. When it is true, both methods
     * refuse to continue unless there is at least one local image or one existing id.
     */
    private boolean isMustUploadCaseFile = BuildConfig.isMustUploadCaseFile;
    public OrderApplyPresenter(IOrderApplyView orderApplyView) {
        mOrderApplyView = orderApplyView;
        mUserModule = new UserModule();
        mOrderModule = new OrderModule();
        mFileModule = new UpFileModule();
    }

    @Override
    public void applyOrder(OrderApplyEntity orderApplyEntity, List<String> data,List<Integer> ids) {

        ArrayList<String> nativeImages = new ArrayList<>();
        for (String temp:data){
            if (!temp.equals("") && !temp.startsWith("http:/") && !temp.startsWith("https:/")){
                   nativeImages.add(temp);
            }
        }
        // Only channel 30 requires a department. Other channels skip this check.
        if (orderApplyEntity.getApplicationChannels() == 30){
            if(orderApplyEntity.getDeptId() == null){
                ToastUtils.showShort("请选择科室");
                return;
            }
        }
        // A type of 0 is treated as not chosen.
        if(orderApplyEntity.getType() == 0){
            ToastUtils.showShort("请选择会诊类型");
            return;
        }
        // The checks run in a fixed order: department, then type, then attachments. The first
        // failing check decides which toast is shown.
        if (isMustUploadCaseFile){
            if (nativeImages.size() == 0 && ids.size()==0){
                ToastUtils.showShort("病例附件需要上传");
                return;
            }
        }
        // Only local files need uploading. Remote paths in data are dropped here, and the files
        // they point to are expected to be represented in ids.
        if (nativeImages.size()>0){
            mFileModule
                    .uploadFiles(nativeImages)
                    .filter(responseBody -> {
                        // A non-200 upload is dropped with a toast. The stream then completes
                        // without onNext, so no order is sent and toSign is never called.
                        if(responseBody.getCode() == 200){
                            return true;
                        }else{
                            ToastUtils.showShort("图片上传失败，请稍后重试");
                            return false;
                        }
                    })
                    .map(responseBody -> {
                        // Newly uploaded ids come first and the caller's ids follow. For example,
                        // an upload returning ids 7 and 8 with ids [3] gives [7, 8, 3]. This
                        // filter checks only the code, so a 200 upload with a null result throws
                        // when it is iterated.
                        List<UpImgEntity> result = responseBody.getResult();
                        List<Integer> integers=new ArrayList<>();
                        for (UpImgEntity x:result){
                            integers.add(x.getId());
                        }
                        integers.addAll(ids);
                        return integers;
                    })
                    .doOnNext(integers-> {
                        // The caller's entity object is changed in place. This has to happen
                        // before the flatMap below, because the id list is discarded there.
                        orderApplyEntity.setOssFileIds(integers);

                    })
                    .flatMap(integers-> {
                        // The id list is swapped for the login info stored on the device. The
                        // result is only checked for presence and is never read.
                        Context context = mOrderApplyView.injectContext();
                        Observable<LoginSuccess> nativeUserInfo = mUserModule.getNativeUserInfo(context);
                        return nativeUserInfo;
                    })
                    .filter(loginSuccess -> {
                        if(loginSuccess!=null){
                            return true;
                        }
                        ToastUtils.showShort("本地数据异常，退出登录重试");
                        return false;
                    })
                    .doOnNext(loginSuccess -> {
                    })
                    .map(loginSuccess-> {
                        return orderApplyEntity;
                    })
                    .flatMap(orderApplyEntity1 -> {
                        //新建会诊，继续申请 orderId为null
                        if(orderApplyEntity1.getOrderId() != null){
                            // A non-null order id means an existing order is updated; otherwise a
                            // new application is created. Both requests get the same scheduler
                            // composition, so everything downstream behaves the same whichever
                            // branch is taken.
                            return mOrderModule
                                    .updateOrder(orderApplyEntity1)
                                    .compose(SchedulesSwitch.applySchedulers());
                        }
                        return mOrderModule
                                .newApplyOrder(orderApplyEntity1)
                                .compose(SchedulesSwitch.applySchedulers());
                    })
                    .filter(new Predicate<ResponseBody<OrderApplySuccessEntity>>() {
                        @Override
                        public boolean test(ResponseBody<OrderApplySuccessEntity> responseBody) throws Exception {
                            if(responseBody.getCode() == 200 && responseBody.getResult() != null){
                                return true;
                            }else{
                                mOrderApplyView.error(responseBody.getMsg());
                                return false;
                            }
                        }
                    }).map(new Function<ResponseBody<OrderApplySuccessEntity>, OrderApplySuccessEntity>() {
                        @Override
                        public OrderApplySuccessEntity apply(ResponseBody<OrderApplySuccessEntity> responseBody) throws Exception {
                            return responseBody.getResult();
                        }
                    }).subscribe(new ProgressDialogObserver<OrderApplySuccessEntity>() {

                        // onComplete is called by hand before navigating, so the observer's
                        // completion handling runs before toSign. The stream's own completion
                        // follows afterwards.
                        @Override
                        public void onNext(OrderApplySuccessEntity orderApplySuccessEntity) {
                            onComplete();
                            mOrderApplyView.toSign(orderApplySuccessEntity.getId(),
                                    orderApplySuccessEntity.getViewId(),
                                    orderApplySuccessEntity.getDoctorHosName(),
                                    orderApplySuccessEntity.getApplicationChannels(),
                                    orderApplySuccessEntity.getInitiatorType());
                        }

                        @Override
                        protected Context attachContext() {
                            return mOrderApplyView.injectContext();
                        }
                    });

        }
        else{
            // With no local files, this emits the caller's ids list once, itself rather than a
            // copy, and then runs the same login check, submission and success handling as the
            // upload branch. When the flag is false, ids may be empty here.
            Observable
                    .create(new ObservableOnSubscribe<List<Integer>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<Integer>> emitter) throws Exception {
                            emitter.onNext(ids);
                            emitter.onComplete();
                        }
                    })
                    .doOnNext(integers-> {
                        // As in the upload branch, the ids are set on the entity before the list
                        // is replaced by the login lookup.
                        orderApplyEntity.setOssFileIds(integers);
                    })
                    .flatMap(integers-> {
                        Context context = mOrderApplyView.injectContext();
                        Observable<LoginSuccess> nativeUserInfo = mUserModule.getNativeUserInfo(context);
                        return nativeUserInfo;
                    })
                    .filter(loginSuccess -> {
                        if(loginSuccess!=null){
                            return true;
                        }
                        ToastUtils.showShort("本地数据异常，退出登录重试");
                        return false;
                    })
                    .doOnNext(loginSuccess -> {
                    })
                    .map(loginSuccess-> {
                        return orderApplyEntity;
                    })
                    .flatMap(orderApplyEntity1 -> {
                        //新建会诊，继续申请 orderId为null
                        if(orderApplyEntity1.getOrderId() != null){
                            return mOrderModule
                                    .updateOrder(orderApplyEntity1)
                                    .compose(SchedulesSwitch.applySchedulers());
                        }
                        return mOrderModule
                                .newApplyOrder(orderApplyEntity1)
                                .compose(SchedulesSwitch.applySchedulers());
                    })
                    .filter(new Predicate<ResponseBody<OrderApplySuccessEntity>>() {
                        @Override
                        public boolean test(ResponseBody<OrderApplySuccessEntity> responseBody) throws Exception {
                            if(responseBody.getCode() == 200 && responseBody.getResult() != null){
                                return true;
                            }else{
                                mOrderApplyView.error(responseBody.getMsg());
                                return false;
                            }
                        }
                    }).map(new Function<ResponseBody<OrderApplySuccessEntity>, OrderApplySuccessEntity>() {
                @Override
                public OrderApplySuccessEntity apply(ResponseBody<OrderApplySuccessEntity> responseBody) throws Exception {
                    return responseBody.getResult();
                }
            }).subscribe(new ProgressDialogObserver<OrderApplySuccessEntity>() {

                @Override
                public void onNext(OrderApplySuccessEntity orderApplySuccessEntity) {
                    onComplete();
                    mOrderApplyView.toSign(orderApplySuccessEntity.getId(),
                            orderApplySuccessEntity.getViewId(),
                            orderApplySuccessEntity.getDoctorHosName(),
                            orderApplySuccessEntity.getApplicationChannels(),
                            orderApplySuccessEntity.getInitiatorType());
                }

                @Override
                protected Context attachContext() {
                    return mOrderApplyView.injectContext();
                }
            });
        }

    }


    @Override
    public void updateOrderCase(UpdateCaseEntity caseEntity,List<String> data,List<Integer> ids){


        ArrayList<String> nativeImages = new ArrayList<>();

        for (String temp:data){
            if (!temp.equals("") && !temp.startsWith("http:/") && !temp.startsWith("https:/")){
                nativeImages.add(temp);
            }
        }

        if (isMustUploadCaseFile){
            if (nativeImages.size() == 0 && ids.size()==0){
                ToastUtils.showShort("病例附件需要上传");
                return;
            }
        }

        if (nativeImages.size()>0){
            mFileModule
                    .uploadFiles(nativeImages)
                    .filter(responseBody -> {
                        // Unlike the upload filter in applyOrder, this one also rejects a null
                        // result, which keeps the loop below from dereferencing null.
                        if(responseBody.getCode() == 200 && responseBody.getResult() != null){
                            return true;
                        }else{
                            ToastUtils.showShort("图片上传失败，请稍后重试");
                            return false;
                        }
                    })
                    .doOnNext(responseBody -> {
                        // New ids are appended to the caller's own ids list, so the caller sees
                        // the change. Here existing ids come first: ids [3] plus uploaded 7 and 8
                        // gives [3, 7, 8]. An unmodifiable ids list makes add throw
                        // UnsupportedOperationException.
                        for (int i = 0; i < responseBody.getResult().size(); i++) {
                            ids.add(responseBody.getResult().get(i).getId());
                        }

                        caseEntity.setOssFileIds(ids);
                    })
                    .flatMap(responseBody -> {
                        // The upload response is replaced by the updateCase response. caseEntity
                        // already holds the merged ids at this point.
                        return mOrderModule.updateCase(caseEntity);
                    })
                    .subscribe(new ProgressDialogObserver<ResponseBody<OrderApplySuccessEntity>>() {
                        // The code is checked here rather than in a filter. 200 completes the
                        // observer and then refreshes the case view; any other code passes the
                        // server message to the view's error.
                        @Override
                        public void onNext(ResponseBody<OrderApplySuccessEntity> orderApplySuccessEntityResponseBody) {
                            int resultCode = orderApplySuccessEntityResponseBody.getCode();
                            if (resultCode == 200){
                                OrderApplySuccessEntity data = orderApplySuccessEntityResponseBody.getResult();
                                onComplete();
                                mOrderApplyView.toPatientCaseViewAndUpdate();

                            }else{
                                mOrderApplyView.error(orderApplySuccessEntityResponseBody.getMsg());
                            }
                        }

                        @Override
                        protected Context attachContext() {
                            return mOrderApplyView.injectContext();
                        }
                    });

        }else{
            // With no local files, the caller's ids are used as they are, and a single updateCase
            // request is sent.
            caseEntity.setOssFileIds(ids);
            mOrderModule
                    .updateCase(caseEntity)
                    .subscribe(new ProgressDialogObserver<ResponseBody<OrderApplySuccessEntity>>() {
                        @Override
                        public void onNext(ResponseBody<OrderApplySuccessEntity> orderApplySuccessEntityResponseBody) {
                            int resultCode = orderApplySuccessEntityResponseBody.getCode();
                            if (resultCode == 200){
                                OrderApplySuccessEntity data = orderApplySuccessEntityResponseBody.getResult();
                                onComplete();
                                mOrderApplyView.toPatientCaseViewAndUpdate();

                            }else{
                                mOrderApplyView.error(orderApplySuccessEntityResponseBody.getMsg());
                            }
                        }

                        @Override
                        protected Context attachContext() {
                            return mOrderApplyView.injectContext();
                        }
                    });
        }

    }

    public void init(Context context) {

    }
}
