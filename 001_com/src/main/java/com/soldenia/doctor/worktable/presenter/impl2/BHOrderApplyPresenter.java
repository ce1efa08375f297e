/*
 * Presenter behind the order application screen, registered with ARouter at /order_service/order.
 * It validates a consultation order, uploads any local case images, and then creates or updates
 * the order before handing the result to the view. applyOrder and updateOrderCase follow one
 * pattern: they separate local paths from remote URLs, check required fields with toasts, and
 * upload local files through the file module to get server ids. Those ids and the caller's
 * existing ids are then set on the entity before the order module call. The view supplies the
 * Context for stored user data and progress dialogs, and it receives success navigation and error
 * messages.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.worktable.BuildConfig;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl2.BHOrderModule;
import com.soldenia.doctor.worktable.view.IOrderApplyView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :订单申请presenter实现
 */

@Route(path = "/order_service/order")
public class BHOrderApplyPresenter implements IOrderApplyPresenter {
    /**
     * Receives the navigation and error callbacks, and is asked for the Context in every
     * stored-data lookup and progress dialog.
     */
    private IOrderApplyView mOrderApplyView;
    private IUserModule mUserModule;
    private IOrderModule mOrderModule;
    private IFileModule mFileModule;
    /**
     * Read from the build configuration when the presenter is created. When true, applyOrder and
     * updateOrderCase both stop unless at least one local file or one existing attachment id is
     * supplied.
     */
    private boolean isMustUploadCaseFile = BuildConfig.isMustUploadCaseFile;//是否需要上传病例附件，false表示不需要,true表示需要上传病例附件

    /**
     * Each presenter creates its own user, order and file module instances.
     */
    public BHOrderApplyPresenter(IOrderApplyView orderApplyView) {
        this.mOrderApplyView = orderApplyView;
        mUserModule = new UserModule();
        mOrderModule = new BHOrderModule();
        mFileModule = new UpFileModule();
    }

    /** For ARouter, which builds the provider (/order_service/order) with no arguments. */
    public BHOrderApplyPresenter() {
        this(null);
    }

    /**
     * Sets the doctor id on the entity before any validation. The stored doctor id must parse as a
     * decimal long, because Long.parseLong throws NumberFormatException otherwise and nothing in
     * this method catches it.
     */
    @Override
    public void applyOrder(OrderApplyEntity orderApplyEntity, List<String> data, List<Integer> ids) {
        boolean flag = false;
        orderApplyEntity.setDoctorId(Long.parseLong(VertifyDataUtil.getInstance(mOrderApplyView.injectContext()).getDoctorId()));
        if (flag) {
            mOrderModule.newApplyOrder(orderApplyEntity).filter(result -> {
                ResponseBody result1 = (ResponseBody) result;
                System.out.print(result1.toString());
                // A response counts as failed when its code is not 200 or its result is null. On
                // failure the view gets the server message and the emission is dropped, so onNext
                // is not reached.
                if (result1.getCode() != 200 || result1.getResult() == null) {//请求失败
                    mOrderApplyView.error(result1.getMsg());
                    return false;
                } else {
                    return true;
                }

            }).map(result -> ((ResponseBody<OrderApplySuccessEntity>) result).getData())
                    .subscribe(new SampleObserver<OrderApplySuccessEntity>() {
                        @Override
                        public void onNext(OrderApplySuccessEntity successEntity) {
                            System.out.println(successEntity.toString());
                            mOrderApplyView.toSign(successEntity.getId(), successEntity.getViewId(), successEntity.getDoctorHosName(), successEntity.getApplicationChannels(),successEntity.getInitiatorType());
                        }
                    });

        } else {
            // Keeps only local paths: empty strings and anything starting with http:/ or https:/
            // are not uploaded. For example, an empty string, a path starting with https:/ and
            // "/sdcard/a.jpg" leave temp holding only "/sdcard/a.jpg".
            ArrayList<String> temp = new ArrayList<>();//过滤出本地图片
            for (String s : data) {
                if (!s.equals("") && !s.startsWith("http:/") && !s.startsWith("https:/")) {
                    temp.add(s);
                }
            }
            // Channel 30 also requires a department, and other channels skip this check. Every
            // failed check shows a toast and returns before any network call is made.
            if (orderApplyEntity.getApplicationChannels() == 30) {
                Integer deptId = orderApplyEntity.getDeptId();
                if (deptId == null) {
                    ToastUtils.showShort("请选择科室");
                    return;
                }
            }
            // A type of 0 is rejected with a prompt to choose a consultation type.
            if (orderApplyEntity.getType() == 0) {
                ToastUtils.showShort("请选择会诊类型");
                return;
            }
            // With the build flag on, at least one new local file or one existing attachment id is
            // required. For example, an empty temp with empty ids stops here, while ids = [5]
            // alone passes.
            if (isMustUploadCaseFile && temp.size() == 0 && ids.size() == 0) {
                ToastUtils.showShort("病例附件需要上传");
                return;
            }

            // The chain below runs the upload, merges the ids, checks the stored login, then
            // creates or updates the order, each step feeding the next. An emission dropped at any
            // filter ends the flow without reaching the observer.
            if (temp.size() > 0) {//需要上传图片获取ossIds
                mFileModule.uploadFiles(temp)
                        .filter(result -> {
                            ResponseBody<List<UpImgEntity>> listResponseBody = (ResponseBody<List<UpImgEntity>>) result;
                            // Only code 200 continues. Any other code shows a toast and drops the
                            // item, so no order call is made.
                            if (listResponseBody.getCode() == 200) {
                                return true;
                            } else {
                                ToastUtils.showShort("图片上传失败，请稍后重试");
                                return false;
                            }
                        })
                        //将查找到的图片id加入到集合
                        .map(result -> {
                            ResponseBody<List<UpImgEntity>> listResponseBody = (ResponseBody<List<UpImgEntity>>) result;
                            List<UpImgEntity> result1 = listResponseBody.getResult();
                            // Uploaded ids come first, followed by the caller's existing ids.
                            // Uploads returning 7 and 8 with ids = [3] give [7, 8, 3]. Because a
                            // new list is built, the caller's ids list is not changed here.
                            List<Integer> files = new ArrayList<>();
                            for (UpImgEntity entity : result1) {
                                files.add(entity.getId());
                            }
                            files.addAll(ids);
                            return files;
                        })
                        //将文件ids加入到orderApplyEntity
                        .doOnNext(ids1 -> {
                            // Changes the captured entity as a side effect, so the later order
                            // call sends these ids.
                            orderApplyEntity.setOssFileIds(ids1);
                        })
                        //获取dcotorInfo,为orderApply获取docotor信息
                        .flatMap(ossFiles -> {
                            // The stored login info only acts as a gate: the map after the filter
                            // discards its value.
                            Context context1 = mOrderApplyView.injectContext();
                            Observable<LoginSuccess> loginSuccessObservable = mUserModule.getNativeUserInfo(context1);
                            return loginSuccessObservable;
                        })
                        .filter(loginSuccess -> {
                            // A null login record shows a toast and stops the flow before the
                            // order is submitted.
                            if (loginSuccess == null) {
                                ToastUtils.showShort("本地数据异常，退出登录重试");
                                return false;
                            } else {
                                return true;
                            }
                        })
                        .map(new Function() {
                            @Override
                            public Object apply(@NonNull Object loginSuccess) throws Exception {
                                // Replaces the login info with the captured entity, which now
                                // carries the doctor id and the file ids.
                                return orderApplyEntity;
                            }
                        })
                        //重新申请订单
                        .flatMap(orderApplyEntity1 -> {
                            OrderApplyEntity orderApplyEntity2 = (OrderApplyEntity) orderApplyEntity1;
                            // A non-null order id means the order already exists, so it is
                            // updated; otherwise a new order is created. Both calls are composed
                            // with SchedulesSwitch.applySchedulers.
                            if (orderApplyEntity2.getOrderId() != null) {
                                return mOrderModule.updateOrder(orderApplyEntity2).compose(SchedulesSwitch.applySchedulers());
                            } else {
                                return mOrderModule.newApplyOrder(orderApplyEntity2).compose(SchedulesSwitch.applySchedulers());
                            }
                        })
                        //重新申请成功，监听申请结果
                        .filter(result -> {
                            ResponseBody result2 = (ResponseBody) result;
                            // Success needs both code 200 and a non-null result. Anything else
                            // sends the server message to the view and drops the emission, so
                            // toSign is not called.
                            if (result2.getCode() == 200 && result2.getResult() != null) {
                                return true;
                            } else {
                                mOrderApplyView.error(result2.getMsg());
                                return false;
                            }
                        })
                        .map(result -> ((ResponseBody<OrderApplySuccessEntity>) result).getResult()).subscribe(new ProgressDialogObserver<OrderApplySuccessEntity>(){

                    @Override
                    public void onNext(OrderApplySuccessEntity applySuccessEntity) {
                        onComplete();
                        // toSign gets the order id, view id, hospital name, channel and initiator
                        // type from the server response, not from the submitted entity.
                        mOrderApplyView.toSign(applySuccessEntity.getId(), applySuccessEntity.getViewId(), applySuccessEntity.getDoctorHosName(), applySuccessEntity.getApplicationChannels(),applySuccessEntity.getInitiatorType());
                    }

                    @Override
                    protected Context attachContext() {
                        // Ties the progress dialog to the view's Context.
                        return mOrderApplyView.injectContext();
                    }
                });
            } else { // 不需要上传图片,直接更新或重新申请订单

                // Emits the existing ids exactly once so this branch runs the same steps without
                // an upload, then completes.
                Observable.create(new ObservableOnSubscribe<List<Integer>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Integer>> emitter) throws Exception {
                        emitter.onNext(ids);
                        emitter.onComplete();
                    }
                })
                        //将文件ids加入到orderApplyEntity
                        .doOnNext(ids1 -> {
                            // With nothing to upload, the caller's ids are set on the entity as
                            // given.
                            orderApplyEntity.setOssFileIds(ids1);
                        })
                        //获取dcotorInfo,为orderApply获取docotor信息
                        .flatMap(ossFiles -> {
                            Context context1 = mOrderApplyView.injectContext();
                            Observable<LoginSuccess> loginSuccessObservable = mUserModule.getNativeUserInfo(context1);
                            return loginSuccessObservable;
                        })
                        .filter(loginSuccess -> {
                            if (loginSuccess == null) {
                                ToastUtils.showShort("本地数据异常，退出登录重试");
                                return false;
                            } else {
                                return true;
                            }
                        })
                        .doOnNext(loginSuccess -> {

                        })
                        .map(new Function() {
                            @Override
                            public Object apply(@NonNull Object loginSuccess) throws Exception {
                                return orderApplyEntity;
                            }
                        })
                        //重新申请订单
                        .flatMap(orderApplyEntity1 -> {
                            OrderApplyEntity orderApplyEntity2 = (OrderApplyEntity) orderApplyEntity1;
                            // Uses the same create-or-update choice as the upload branch: update
                            // when an order id is present, otherwise create.
                            if (orderApplyEntity2.getOrderId() != null) {
                                return mOrderModule.updateOrder(orderApplyEntity2).compose(SchedulesSwitch.applySchedulers());
                            } else {
                                return mOrderModule.newApplyOrder(orderApplyEntity2).compose(SchedulesSwitch.applySchedulers());
                            }
                        })
                        //重新申请成功，监听申请结果
                        .filter(result -> {
                            ResponseBody result2 = (ResponseBody) result;
                            if (result2.getCode() == 200 && result2.getResult() != null) {
                                return true;
                            } else {
                                mOrderApplyView.error(result2.getMsg());
                                return false;
                            }
                        })
                        .map(result -> ((ResponseBody<OrderApplySuccessEntity>) result).getResult()).subscribe(new ProgressDialogObserver<OrderApplySuccessEntity>(){

                    @Override
                    public void onNext(OrderApplySuccessEntity applySuccessEntity) {
                        // Completion is also signalled explicitly here before moving on.
                        onComplete();
                        mOrderApplyView.toSign(applySuccessEntity.getId(), applySuccessEntity.getViewId(), applySuccessEntity.getDoctorHosName(), applySuccessEntity.getApplicationChannels(),applySuccessEntity.getInitiatorType());
                    }

                    @Override
                    protected Context attachContext() {
                        return mOrderApplyView.injectContext();
                    }
                });
            }
        }
    }

    /**
     * Uses the same local-file filter and attachment rule as applyOrder but has no department or
     * type checks. A non-200 upload response is reported before its result is read.
     */
    @Override
    public void updateOrderCase(UpdateCaseEntity updateCaseEntity, List<String> data, List<Integer> ids) {
        // Applies the same local-path filter as applyOrder before the attachment rule is checked.
        ArrayList<String> temp = new ArrayList<>();//过滤出本地图片
        for (String s : data) {
            if (!s.equals("") && !s.startsWith("http:/") && !s.startsWith("https:/")) {
                temp.add(s);
            }
        }


        if (isMustUploadCaseFile && temp.size() == 0 && ids.size() == 0) {
            ToastUtils.showShort("病例附件需要上传");
            return;
        }

        // When there are local files, they are uploaded first and the case update runs only after
        // their ids are merged. With no local files, the existing ids are sent directly.
        if (temp.size() > 0) {
            mFileModule.uploadFiles(temp)
                    .doOnNext(new Consumer() {
                        //将查找到的图片id加入到集合
                        @Override
                        public void accept(@NonNull Object result) throws Exception {
                            ResponseBody<List<UpImgEntity>> listResponseBody = (ResponseBody<List<UpImgEntity>>) result;
                            if (listResponseBody.getCode() != 200) {
                                // Throwing here ends the stream with an error that goes to the
                                // observer's onError, so updateCase is not called after a failed
                                // upload.
                                throw new Exception("图片上传失败，请稍后重试");
                            }
                            for (int i = 0; i < listResponseBody.getResult().size(); i++) {
                                // Appends the uploaded ids to the caller's ids list in place, so
                                // the caller sees them afterwards. For example, ids = [3] with
                                // uploads 7 and 8 becomes [3, 7, 8]. The list must be mutable,
                                // since add on an unmodifiable list throws
                                // UnsupportedOperationException.
                                ids.add(listResponseBody.getResult().get(i).getId());
                            }
                            updateCaseEntity.setOssFileIds(ids);

                        }
                    })
                    .flatMap(new Function() {
                        @NonNull
                        @Override
                        public Object apply(@NonNull Object o) throws Exception {
                            // Sends the captured entity, which already holds the merged ids, and
                            // ignores the upload response value.
                            return mOrderModule.updateCase(updateCaseEntity);
                        }
                    })
                    .subscribe(new ProgressDialogObserver<ResponseBody<OrderApplySuccessEntity>>() {
                        @Override
                        public void onNext(ResponseBody<OrderApplySuccessEntity> orderApplySuccessEntityResponseBody) {
                            // Code 200 sends the view to the refreshed patient case, and any other
                            // code shows the server message.
                            if (orderApplySuccessEntityResponseBody.getCode() == 200) {
                                OrderApplySuccessEntity successEntity = orderApplySuccessEntityResponseBody.getResult();
                                onComplete();
                                mOrderApplyView.toPatientCaseViewAndUpdate();
                            } else {
                                mOrderApplyView.error(orderApplySuccessEntityResponseBody.getMsg());
                            }
                        }

                        @Override
                        protected Context attachContext() {
                            return mOrderApplyView.injectContext();
                        }
                    });
        } else {

            // No uploads are needed, so the existing ids go straight onto the entity and the case
            // is updated in one call.
            updateCaseEntity.setOssFileIds(ids);
            mOrderModule.updateCase(updateCaseEntity).subscribe(new ProgressDialogObserver<ResponseBody<OrderApplySuccessEntity>>() {
                @Override
                public void onNext(ResponseBody<OrderApplySuccessEntity> orderApplySuccessEntityResponseBody) {
                    if (orderApplySuccessEntityResponseBody.getCode() == 200) {
                        OrderApplySuccessEntity successEntity = orderApplySuccessEntityResponseBody.getResult();
                        onComplete();
                        mOrderApplyView.toPatientCaseViewAndUpdate();
                    } else {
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

    /**
     * Nothing to prepare here, because the constructor already builds every module.
     */
    @Override
    public void init(Context context) {

    }

}
