/*
 * Lets the user take or pick one signature photo for an order, shows it, and hands it to a
 * presenter for upload. newInstance puts the order id and any existing image URL into both the
 * fields and the arguments bundle, and init reads them back from the arguments. Choosing a photo
 * first needs the camera permission, and then a bottom dialog returns image paths. Commit sends
 * the current path to the presenter. The presenter's success callback passes the returned URL back
 * to the previous fragment as a result, then pops this one.
 */
package com.soldenia.doctor.worktable;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.widget.BottomSelectDialog;
import com.soldenia.doctor.worktable.presenter.IUploadpatientSignPresenter;
import com.soldenia.doctor.worktable.presenter.impl.UploadpatientSignPresenter;
import com.soldenia.doctor.worktable.view.IUploadPatientSignView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UploadPatientSignFragment extends BaseFragment implements IToolView,IUploadPatientSignView{
    /**
     * Request code given to setFragmentResult in success; the fragment that opened this one must
     * check for the same value.
     */
    private static final int REQUEST_IMAGE_SIGN = 1;
    @BindView(R2.id.vUploadImage)
    TextView vUploadImage;
    @BindView(R2.id.vCommit)
    TextView vCommit;
    @BindView(R2.id.vSignImage)
    ImageView vSignImage;
    private String mOrderId;
    private String mImagePath;

    /**
     * The presenter is built at field initialisation with this view, so callbacks such as success
     * reach this instance.
     */
    private IUploadpatientSignPresenter mUploadpatientSignPresenter= new UploadpatientSignPresenter(this);

    public static UploadPatientSignFragment newInstance(String orderId, String mSignUrl) {
        UploadPatientSignFragment uploadPatientSignFragment = new UploadPatientSignFragment();
        // A null URL becomes an empty string, so the arguments never hold null and init skips the
        // preview.
        mSignUrl =  mSignUrl == null? "":mSignUrl;
        uploadPatientSignFragment.mOrderId = orderId;
        uploadPatientSignFragment.mImagePath = mSignUrl;
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("mImagePath", mSignUrl);
        uploadPatientSignFragment.setArguments(bundle);
        return uploadPatientSignFragment;
    }


    @Override
    public void init() {
        // This reads the arguments, not the fields set in newInstance, so the fragment must be
        // created through newInstance or getArguments() returns null.
        mOrderId = getArguments().getString("orderId");
        mImagePath = getArguments().getString("mImagePath");
        vToolTitleTextView.setText("上传签署照片");
        // An existing signature URL is shown at once, and the button is relabelled "re-upload
        // photo".
        if (mImagePath !=null && !mImagePath.equals("")){
            Pretty.create().loadImage(mImagePath).into(vSignImage);
            vUploadImage.setText("重新上传照片");
        }
        dispatchEvent();
    }



    private void dispatchEvent() {
        // Each click asks for the camera permission again; the subscriber runs once for each
        // permission result, here only CAMERA.
        vUploadImage.setOnClickListener(v -> requestEachPermission(new String[]{Manifest.permission.CAMERA})
                .subscribe(p -> {
                    if (p.granted) {
                        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext,3);
                        bottomSelectDialog.setImageSelectListener(new BottomSelectDialog.ImageSelectListener() {
                            @Override
                            public void onImageList(List<String> result) {
                                // Only the first returned path is used, so the dialog must return
                                // at least one entry.
                                mImagePath = result.get(0);
                                Pretty.create().loadImage(mImagePath).into(vSignImage);
                                vUploadImage.setText("重新上传照片");
                                // The commit button turns the primary colour once a photo is
                                // picked, as a cue that it can be sent.
                                vCommit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            }
                        }).show();
                    } else {
                        ToastUtils.showShort("请给与权限-" + p.name);
                    }
                }));

        vCommit.setOnClickListener(v -> {
            // StringUtils.isEmpty is true for both null and "". With no photo, a toast asks the
            // user to choose one.
            if (StringUtils.isEmpty(mImagePath)){
                ToastUtils.showShort("请选择照片");
                return;
            }
            // If the user never re-picked, mImagePath is still the URL passed to newInstance, and
            // that URL is sent as is.
            mUploadpatientSignPresenter.uploadPatientSignImage(mOrderId,mImagePath);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_patient_sign_upload;
    }

    @Override
    public void finishCurrentView() {
        pop();
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    /**
     * The uploaded URL goes back under the key "url" with REQUEST_IMAGE_SIGN, and then the
     * fragment closes.
     */
    @Override
    public void success(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        setFragmentResult(REQUEST_IMAGE_SIGN,bundle);
        finishCurrentView();
    }
}
