/*
 * Shows the signed-in doctor's business card with a QR code and lets the user save it to the
 * gallery or share it. init fills in the name, title, hospital and photo from cached user info and
 * asks the presenter for the share code. It also registers the WeChat helper, which onDestroyView
 * unregisters. The save and share buttons get listeners only once getBusinessAddressInfo receives
 * a non-empty code. Every save or share renders the QR card layout to a bitmap through the view's
 * drawing cache.
 */
package com.soldenia.doctor.worktable;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.util.ImgUtils;
import com.soldenia.common.byh.util.JSONEncodeUtil;
import com.soldenia.common.byh.util.QRCodeUtil;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.DisplayUtil;
import com.soldenia.doctor.worktable.entity.v2.CardCodeEntity;
import com.soldenia.doctor.worktable.presenter.IBusinessCardSharingPresenter;
import com.soldenia.doctor.worktable.presenter.impl.BusinessCardSharingPresenter;
import com.soldenia.doctor.worktable.util.ImageUtils;
import com.soldenia.doctor.worktable.view.IBusinessCardSharingView;
import com.soldenia.doctor.worktable.widget.ShareAlertDialog;
import com.soldenia.share.WeChatShare;

import java.io.File;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 名片分享
 */
public class BusinessCardSharingFragment extends BaseFragment implements IToolView, IBusinessCardSharingView, ShareAlertDialog.ClickShareCallBack {


    private final static String TAG = "BusinessCardSharingFrag";
    private ImageView vHeadShotImg, vQrCodeImg;
    private TextView vDoctorNameTv, vProfessionalTitlesTv, vHospitalDepTv;
    /**
     * Delivers the share code back through getBusinessAddressInfo.
     */
    private IBusinessCardSharingPresenter mCardPresenter = new BusinessCardSharingPresenter(this);

    private Button vSaveBtn, vShareBtn;
    /**
     * Created on each share tap. The share callbacks dismiss it, so they depend on a tap having
     * created it.
     */
    private ShareAlertDialog mDialog;
    private LinearLayout vQrCodeLayout;

    @Override
    public void init() {

        vToolTitleTextView.setText(getContext().getResources().getString(R.string.business_card_share_title));
        vToolTitleTextView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        vToolLeftImage.setImageResource(R.mipmap.ic_login_close);

        //获取二维码地址
        mCardPresenter.getBusinessAdressInfo(getContext(), true);

        vDoctorNameTv = (TextView) findViewById(rootView, R.id.doctor_name_tv);
        vProfessionalTitlesTv = (TextView) findViewById(rootView, R.id.professional_titles_tv);
        vHospitalDepTv = (TextView) findViewById(rootView, R.id.hospital_department_tv);

        vHeadShotImg = (ImageView) findViewById(rootView, R.id.head_shot_img);
        vQrCodeImg = (ImageView) findViewById(rootView, R.id.qr_code_img);

        vSaveBtn = (Button) findViewById(rootView, R.id.business_card_save_btn);
        vShareBtn = (Button) findViewById(rootView, R.id.business_card_share_btn);

        vQrCodeLayout = (LinearLayout) findViewById(rootView, R.id.qr_card_layout);

        ExpertInfoEntity.UserInfoVOBean expertInfoBean = VertifyDataUtil.getInstance(getContext()).getUserInfo();
        if (expertInfoBean != null) {
            String name = expertInfoBean.getName();
            if (!TextUtils.isEmpty(name)) {
                vDoctorNameTv.setText(name);
            }
            String proffesion = expertInfoBean.getProfession();
            if (!TextUtils.isEmpty(proffesion)) {
                vProfessionalTitlesTv.setText(proffesion);
            }
            String hospitalName = expertInfoBean.getHospitalName();
            String hospitalDepName = expertInfoBean.getHospitalDeptName();
            if (!TextUtils.isEmpty(hospitalName) && !TextUtils.isEmpty(hospitalDepName)) {
                // Hospital and department are shown only when both are non-empty, joined by two
                // tab characters.
                vHospitalDepTv.setText(hospitalName + "\t\t" + hospitalDepName);
            }
            String headPortraitUrl = expertInfoBean.getHeadPortrait();
            if (!TextUtils.isEmpty(headPortraitUrl)) {
                // The head photo is loaded without disk caching.
                Pretty.create().loadImage(headPortraitUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .bitmapTransform(2)
                        .into(vHeadShotImg);
            }
        }

        // Registered here and unregistered in onDestroyView; both WeChat share callbacks use this
        // instance.
        mWeChatShare = new WeChatShare(getContext());
        mWeChatShare.register();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_business_card_sharing;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Closes the whole host activity rather than popping the fragment.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void getBusinessAddressInfo(CardCodeEntity cardCodeEntity) {
        if (cardCodeEntity == null) {
            return;
        }
        String codeUrl = cardCodeEntity.getShareCode();

        if (TextUtils.isEmpty(codeUrl)) {
            return;
        }

        // The share code is decoded with JSONEncodeUtil before being drawn as a QR image sized to
        // 500 dp in pixels.
        codeUrl = JSONEncodeUtil.getDecodeJSONStr(codeUrl);
        QRCodeUtil.bindQrImage(getMContext(), null, codeUrl, DisplayUtil.dip2px(getMContext(), 500), vQrCodeImg);

        // Listeners are attached only here, so the buttons do nothing until a share code arrives.
        // A later reply replaces them with fresh listeners.
        vSaveBtn.setOnClickListener(new SaveAndSharedOnClickListener());
        vShareBtn.setOnClickListener(new SaveAndSharedOnClickListener());

    }

    public Bitmap convertViewToBitmap(View view) {
        // 打开图像缓存
        view.setDrawingCacheEnabled(true);

        // 调用此方法，将显示内容绘制到缓存中，即保存为一张图片
        view.buildDrawingCache();
        // Returns the view's own drawing cache bitmap; caching stays enabled on the view after
        // this call.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private class SaveAndSharedOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.business_card_save_btn) { //保存到本地
                // Saves whatever the QR card layout currently renders.
                ImgUtils.saveImageToGallery(_mActivity, getBitmap());
            } else if (v.getId() == R.id.business_card_share_btn) {// 分享
                mDialog = new ShareAlertDialog(mContext);
                mDialog.show();
                mDialog.setOnShareClickListener(BusinessCardSharingFragment.this);
            }
        }
    }

    @Override
    public void shareToByh() {
        // Writes the card as byh_share.jpg in an images folder on external storage, then passes
        // its absolute path through ARouter with jump type 5396.
        File file = ImageUtils.saveImage(getBitmap(), Environment.getExternalStorageDirectory() + "/images/", "byh_share.jpg");
        String filePath = file.getAbsolutePath();
        ARouter.getInstance().build("/framecontry/FrameContrActivity")
                .withInt("MSG_JUMP_TYPE", 5396)
                .withString("imgPath", filePath)
                .navigation();
        mDialog.dismiss();
    }

    private WeChatShare mWeChatShare;

    @Override
    public void shareToWx() {
        // Both WeChat targets get the same bitmap; only the second argument differs, 0 here and 1
        // in shareToWxFriends.
        mWeChatShare.sharePicture(getBitmap(), 0);
        mDialog.dismiss();
    }

    @Override
    public void shareToWxFriends() {
        mWeChatShare.sharePicture(getBitmap(), 1);
        mDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in init.
        mWeChatShare.unregister();
    }

    /**
     * 返回二维码区域的Bitmap
     *
     * @return Bitmap
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = convertViewToBitmap(vQrCodeLayout);
        return bitmap;
    }
}
