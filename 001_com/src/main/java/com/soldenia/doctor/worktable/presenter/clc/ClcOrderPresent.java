/*
 * Submits a new or edited order and first uploads any local images so that their file ids can be
 * attached. applyOrder sorts its inputs into three cases: no images, only existing ids, or local
 * paths that need upload. Each case ends in commitOrder. commitOrder calls updateOrder when the
 * entity has an order id and newApplyOrder otherwise. On success the view's toSign gets the
 * returned order fields. A failed upload shows a toast and stops before anything is committed.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.UpdateCaseEntity;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.byh.present.IOrderApplyPresenter;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.view.IOrderApplyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 申请订单
 */

public class ClcOrderPresent implements IOrderApplyPresenter {

    private static final String TAG = "ClcOrderPresent";
    private IOrderModule mOrderModule;
    private IFileModule mFileModule;
    private IOrderApplyView mOrderApplyView;

    public ClcOrderPresent(IOrderApplyView orderApplyView) {
        mOrderApplyView = orderApplyView;
        mOrderModule = new ClcOrderModule();
        mFileModule = new UpFileModule();
    }

    /**
     * True when at least one of the two lists has an element; null counts as empty.
     */
    private boolean checkHasSelImgs(List<String> data, List<Integer> ids) {
        if (isListEmpty(data) && isListEmpty(ids)) {
            return false;
        }
        return true;
    }

    private boolean isListEmpty(List list) {
        if (list == null) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void applyOrder(OrderApplyEntity orderApplyEntity, List<String> data, List<Integer> ids) {
        // For example, data null and ids empty commits at once without setting ossFileIds, so the
        // entity keeps whatever ids it already had.
        if (!checkHasSelImgs(data, ids)) {
            commitOrder(orderApplyEntity);
            Log.i(TAG, "applyOrder: no select imgs");
            return;
        } else {
            // No paths but some ids: the ids are attached as they are and nothing is uploaded.
            if (isListEmpty(data) && !isListEmpty(ids)) {
                orderApplyEntity.setOssFileIds(ids);
                commitOrder(orderApplyEntity);
                return;
            }
            ArrayList<String> nativeImages = new ArrayList<>();
            // data is non-null here, since a null data with empty ids returned above and a null
            // data with ids took the branch before. Empty strings and values starting with "http"
            // count as already remote and are skipped. A list with one local path and one http
            // entry uploads only the local one.
            for (String temp : data) {
                if (!temp.equals("") && !temp.startsWith("http")) {
                    nativeImages.add(temp);
                }
            }
            if (nativeImages.size() > 0) {
                Log.i(TAG, "applyOrder: has local imgs");
                //提交订单前需要上传图片
                upLoadImgs(nativeImages, ids).subscribe(new RxBaseObserver<List<Integer>>() {
                    @Override
                    public void onReqNext(List<Integer> integers) {
                        Log.i(TAG, "onReqNext: upload imgs:" + integers);
                        orderApplyEntity.setOssFileIds(integers);
                        commitOrder(orderApplyEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: upload imgs failed", e);
                        // On failure nothing is committed and the user is asked to try again.
                        ToastUtils.showShort("图片上传失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // All entries were remote or empty, so only the known ids are attached and nothing
                // is uploaded.
                Log.i(TAG, "applyOrder: net imgs:" + ids);
                orderApplyEntity.setOssFileIds(ids);
                commitOrder(orderApplyEntity);
            }
        }
    }

    private Observable<List<Integer>> upLoadImgs(List<String> imgs, List<Integer> ids) {
        return mFileModule.uploadFiles(imgs)
                .filter(imgListRes -> {
                    if (imgListRes.getCode() == 200) {
                        return true;
                    } else {
                        ToastUtils.showShort("图片上传失败，请稍后重试");
                        return false;
                    }
                })
                .map(imgListRes -> {
                    List<UpImgEntity> result = imgListRes.getResult();
                    List<Integer> integers = new ArrayList<>();
                    // Uploaded ids come first, then the existing ones: uploads returning 7 and 8
                    // with ids [3] give [7, 8, 3].
                    for (UpImgEntity x : result) {
                        integers.add(x.getId());
                    }
                    if (!isListEmpty(ids)) {
                        integers.addAll(ids);
                    }
                    return integers;
                });
    }

    private void commitOrder(OrderApplyEntity orderApplyEntity) {
        Observable<ResponseBody<OrderApplySuccessEntity>> responseBodyObservable;
        // A non-null order id means the order already exists and is edited; a null one creates a
        // new order.
        if (orderApplyEntity.getOrderId() != null) {
            responseBodyObservable = mOrderModule.updateOrder(orderApplyEntity);
        } else {
            responseBodyObservable = mOrderModule.newApplyOrder(orderApplyEntity);
        }
        responseBodyObservable
                .subscribe(new RxProgressObserver<ResponseBody<OrderApplySuccessEntity>>() {

                    @Override
                    public void onReqNext(ResponseBody<OrderApplySuccessEntity> orderApplySuccessEntityResponseBody) {
                        OrderApplySuccessEntity orderApplySuccessEntity = orderApplySuccessEntityResponseBody.getResult();
                        // A response without a result is only logged, and the view does not move
                        // on to signing.
                        if (orderApplySuccessEntity == null) {
                            Log.i(TAG, "onReqNext: orderApplySuccessEntity is null");
                            return;
                        }
                        mOrderApplyView.toSign(orderApplySuccessEntity.getId(),
                                orderApplySuccessEntity.getViewId(),
                                orderApplySuccessEntity.getDoctorHosName(),
                                orderApplySuccessEntity.getApplicationChannels(),
                                orderApplySuccessEntity.getInitiatorType());

                    }
                });
    }


    @Override
    public void updateOrderCase(UpdateCaseEntity caseEntity, List<String> imageDatas, List<Integer> ids) {
    }

    public void init(Context context) {
    }

}
