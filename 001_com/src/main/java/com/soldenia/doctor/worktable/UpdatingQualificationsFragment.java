/*
 * Lets a doctor revise and resubmit their qualification details: ID card number, displayed name,
 * the front and back ID card images, the certificate image, hospital, department and title. init
 * finds the views, installs the handlers and prefills every field from the cached user info held
 * by VertifyDataUtil. The hospital, department and title pickers open through ARouter, and their
 * choices return as EventBus events that overwrite the shared selection fields. A picked image
 * arrives as an UploadImg event, is compressed with Luban and uploaded by the presenter; the
 * returned URL goes to the field of the view that started the pick. On submit, an entered ID
 * number is first verified against the name before reqUpdatePersonInfo sends the request, whose
 * success posts an update event and closes the fragment.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.SelZhicEntity;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.present.IUserPresent;
import com.soldenia.common.byh.present.IVerifyPresenter;
import com.soldenia.common.byh.present.VerifyPresenter;
import com.soldenia.common.byh.present.impl.UserPresent;
import com.soldenia.common.byh.util.StringUtil;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.IPersonInfoView;
import com.soldenia.common.byh.view.IPersonalInfoVerifyView;
import com.soldenia.common.byh.view.IVerNameByIdcardView;
import com.soldenia.common.byh.widget.UpPicBottomDialog;
import com.soldenia.common.util.FileUtils;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.impl.UpdatingQualificationPresenter;
import com.soldenia.doctor.worktable.view.IUpDatingQualificationView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 更新资质
 */
public class UpdatingQualificationsFragment extends BaseFragment implements IToolView, IUpDatingQualificationView, IPersonalInfoVerifyView, IPersonInfoView, IVerNameByIdcardView {

    private static final String TAG = "UpdatingQualificationsF";
    private ImageView mUploadCardId1View;
    private ImageView mUploadCardId2View;
    private ImageView mUploadCertifyView;
    private RelativeLayout mHospitalRl;
    private TextView mHospitalTv;
    private RelativeLayout mDepartmentRl;
    private TextView mDepartmentTv;
    private RelativeLayout mTitlesRl;
    private TextView mTitlesTv;
    private UpdatingQualificationPresenter mUpdatingQualificationPresenter;
    private ByhCommEvent.UploadImg mUpImageEvent;
    private EditText mIdCardNumEdt;
    private EditText mUserNameEdtView;
    /**
     * -1 means no hospital is chosen yet. Department picking and submit both check for it, and it
     * is replaced from the cached info or from a hospital event.
     */
    private long mHospitalId = -1; //医院
    private String mHospitalName = "";
    private PersonInfoBody mPersonInfoBody;
    private IUserPresent mUserPresent;
    private IVerifyPresenter mVertifyPresent;
    /**
     * Holds the masked name put into the field at bind time, or null when the cached name was
     * empty. getDisplayName compares the field against it to tell whether the user edited the
     * name.
     */
    private String mDefaultUserName = null;
    private String mIdcardNum;//身份证编号
    private String mUserName;//用户名字
    /**
     * These start as the cached image URLs from bindUserInfoToViews and are replaced by upload
     * results in showQualificationInfo.
     */
    private String mIdcardFront;//身份证正面
    private String mIdcardBack;//身份证反面
    private String mBadgeUrl;//证书
    private SelZhicEntity mSelZhicEntity;//职称
    private HospitalEntityV2 mHospitalEntity;
    private String mAreaCode;
    /**
     * Set to null when a new hospital is chosen, so submit then demands a fresh department pick.
     */
    private ByhCommEvent.HosDeptDataEvent mHosDeptData;

    /**
     * One listener type serves all three picker rows and branches on the clicked view id. Each row
     * opens the same route with a different jump type.
     */
    private class ExecutiveTitleOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.update_hospital_rl) {
                //医院
                ARouter.getInstance().build("/login/fragmePerInfoControActivity")
                        .withInt("MSG_JUMP_TYPE", 5382)
                        .navigation();
            } else if (v.getId() == R.id.update_department_rl) {
                // The department list depends on the chosen hospital, so the department picker
                // stays blocked until a hospital is chosen. It then passes the hospital id and the
                // app code from mHospitalEntity.
                if (mHospitalId == -1) {
                    showShortToast("请选择医院");
                    return;
                }
                //科室
                ARouter.getInstance().build("/login/fragmePerInfoControActivity")
                        .withInt("MSG_JUMP_TYPE", 5383)
                        .withLong("HOSPITAL_ID", mHospitalId)
                        .withString("HOS_APP_CODE", mHospitalEntity.getAppCode())
                        .navigation();
            } else if (v.getId() == R.id.titles_rl) {
                //职称
                ARouter.getInstance().build("/login/fragmePerInfoControActivity")
                        .withInt("MSG_JUMP_TYPE", 5384)
                        .navigation();
            }
        }
    }

    /**
     * 获取展示的名字
     * 默认展示服务器提供的名字，用户修改后展示修改的名字
     *
     * @return
     */
    private String getDisplayName() {
        // If the field still holds the masked default, this returns the unmasked cached name, or
        // null when there is no cached info, so the stars are never submitted. Otherwise it
        // returns the trimmed typed text, which may be empty.
        String currName = mUserNameEdtView.getText().toString().trim();
        if (mDefaultUserName != null && mDefaultUserName.equals(currName)) {
            ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getContext()).getUserInfo();
            if (userInfoVOBean != null) {
                return userInfoVOBean.getName();
            }
            return null;
        }
        return currName;
    }

    @Override
    public void init() {
        // Presenters and views must exist before bindUserInfoToViews runs last, because that
        // method writes into the views.
        vToolTitleTextView.setText("更新资质");
        mUserPresent = new UserPresent(this);
        // The cast picks the constructor that takes IVerNameByIdcardView, since this fragment
        // implements several view interfaces.
        mVertifyPresent = new VerifyPresenter((IVerNameByIdcardView) this);
        mUpdatingQualificationPresenter = new UpdatingQualificationPresenter(this);
        mUploadCardId1View = (ImageView) findViewById(rootView,R.id.add_cardid1);
        mUploadCardId2View = (ImageView) findViewById(rootView,R.id.add_cardid2);
        mUploadCertifyView = (ImageView) findViewById(rootView,R.id.add_certify);
        mUserNameEdtView = (EditText) findViewById(rootView,R.id.real_name_edt);
        mHospitalRl = (RelativeLayout) findViewById(rootView,R.id.update_hospital_rl);
        mHospitalTv = (TextView) findViewById(rootView,R.id.update_hospital_value_tv);
        mDepartmentRl = (RelativeLayout) findViewById(rootView,R.id.update_department_rl);
        mDepartmentTv = (TextView) findViewById(rootView,R.id.update_department_value_tv);

        mTitlesRl = (RelativeLayout) findViewById(rootView,R.id.titles_rl);
        mTitlesTv = (TextView) findViewById(rootView,R.id.titles_value_tv);
        mHospitalRl.setOnClickListener(new ExecutiveTitleOnClickListener());
        mDepartmentRl.setOnClickListener(new ExecutiveTitleOnClickListener());
        mTitlesRl.setOnClickListener(new ExecutiveTitleOnClickListener());

        mIdCardNumEdt = (EditText) findViewById(rootView,R.id.id_card_num_edt);
        mIdCardNumEdt.setGravity(Gravity.CENTER_VERTICAL);
        // This call replaces the gravity set just above. End alignment with left-to-right
        // direction keeps a number right-aligned while its digits still read left to right.
        mIdCardNumEdt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);//一开始字符串到最后面，为空时，字符串在最前面
        mIdCardNumEdt.setTextDirection(View.TEXT_DIRECTION_LTR);//避免文字前置
        mIdCardNumEdt.setSelection(mIdCardNumEdt.getText().toString().trim().length());


        // The text watcher installed here is already active when bindUserInfoToViews calls
        // setText, so the prefilled number gets the same alignment handling as typed input.
        addOnClickListener();


        bindUserInfoToViews();
    }

    private void bindUserInfoToViews() {
        // With no cached info it returns at once. mHospitalId then stays -1 and the selection
        // objects stay null, so submit asks for a hospital.
        ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getContext()).getUserInfo();

        if (userInfoVOBean == null) return;
        mIdcardFront = userInfoVOBean.getCredFront();
        mIdcardBack = userInfoVOBean.getCredBack();
        mBadgeUrl = userInfoVOBean.getBadgeUrl();

        showUploadImg(mIdcardFront, mUploadCardId1View);
        showUploadImg(mIdcardBack, mUploadCardId2View);
        showUploadImg(mBadgeUrl, mUploadCertifyView);

        mHospitalName = userInfoVOBean.getHospitalName();
        mHospitalTv.setText(mHospitalName);
        mHospitalTv.setTextColor(getResources().getColor(R.color.color_333333));

        mDepartmentTv.setText(userInfoVOBean.getHospitalDeptName());
        mDepartmentTv.setTextColor(getResources().getColor(R.color.color_333333));

        mTitlesTv.setText(userInfoVOBean.getProfession());
        mTitlesTv.setTextColor(getResources().getColor(R.color.color_333333));

        mIdcardNum = userInfoVOBean.getCredNo();
        mIdCardNumEdt.setText(mIdcardNum);

        String name = userInfoVOBean.getName();

        //将默认名字显示成脱敏的
        //不同的名字，脱敏后可能展示同一个字符串
        if (!TextUtils.isEmpty(name)) {
            // Several different names can mask to the same string. That is why getDisplayName only
            // checks equality with this masked value and does not try to recover the name from it.
            String defaultName = StringUtil.subNameToStarName(name);
            mUserNameEdtView.setText(defaultName);
            mDefaultUserName = defaultName;
        } else {
            mUserNameEdtView.setHint("***");
        }

        String hosId = userInfoVOBean.getHospitalId();
        if (!TextUtils.isEmpty(hosId)) {
            this.mHospitalId = Long.parseLong(hosId);
        }
        mAreaCode = userInfoVOBean.getAreaCode();

        // Builds the hospital selection from cached values so the user can submit without
        // re-picking. The id string becomes "-1" when the cached id is empty.
        if (mHospitalEntity == null) {
            mHospitalEntity = new HospitalEntityV2();
        }
        mHospitalEntity.setHospitalId(mHospitalId + "");
        mHospitalEntity.setHospitalName(userInfoVOBean.getHospitalName());
        mHospitalEntity.setOrganCode(userInfoVOBean.getHospitalCode() + "");
        String appCode = VertifyDataUtil.getInstance(getContext()).getOpenCode();
        mHospitalEntity.setAppCode(appCode);

        if (mHosDeptData == null) {
            mHosDeptData = new ByhCommEvent.HosDeptDataEvent();
        }
        // The standard department id and the hospital department code both take the cached
        // department id; reqUpdatePersonInfo sends the standard id as the department code.
        mHosDeptData.setStdDeptId(userInfoVOBean.getHospitalDeptId() + "");
        mHosDeptData.setHosDeptCode(userInfoVOBean.getHospitalDeptId() + "");
        mHosDeptData.setHosDeptName(userInfoVOBean.getHospitalDeptName());
        // The first- and second-level codes made here later pass through fillFloatToInt before
        // they are sent.
        mHosDeptData.setStdFirstDeptCode(userInfoVOBean.getStdFirstDeptId() + "");
        mHosDeptData.setStdFirstDeptName(userInfoVOBean.getStdFirstDeptName());
        mHosDeptData.setStdSecondDeptCode(userInfoVOBean.getStdSecondDeptId() + "");
        mHosDeptData.setStdSecondDeptName(userInfoVOBean.getStdSecondDeptName());

        // The title selection reuses the cached profession code and name, so submit passes its
        // null check without a new pick.
        if (mSelZhicEntity == null) {
            mSelZhicEntity = new SelZhicEntity();
        }
        mSelZhicEntity.setDicCode(userInfoVOBean.getProfessionCode());
        mSelZhicEntity.setDicName(userInfoVOBean.getProfession());
    }

    private void addOnClickListener() {
        // The methods below install the ID number watcher, the three image pickers and the submit
        // handler.
        mIdCardNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is start-aligned with right-to-left direction; a non-empty one is
                // end-aligned with left-to-right. Both branches then move the cursor to the end of
                // the trimmed text.
                if (TextUtils.isEmpty(s.toString())) {
                    mIdCardNumEdt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);//一开始字符串到最后面，为空时，字符串在最前面
                    mIdCardNumEdt.setTextDirection(View.TEXT_DIRECTION_RTL);//避免文字前置
                    mIdCardNumEdt.setSelection(mIdCardNumEdt.getText().toString().trim().length());
                } else {
                    mIdCardNumEdt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);//一开始字符串到最后面，为空时，字符串在最前面
                    mIdCardNumEdt.setTextDirection(View.TEXT_DIRECTION_LTR);//避免文字前置
                    mIdCardNumEdt.setSelection(mIdCardNumEdt.getText().toString().trim().length());
                }
            }
        });
        // Each dialog carries its view id, which returns in the UploadImg event and decides which
        // URL field the upload fills.
        registerClickUploadImgDialog(R.id.add_cardid1);
        registerClickUploadImgDialog(R.id.add_cardid2);
        registerClickUploadImgDialog(R.id.add_certify);

        findViewById(rootView,R.id.updating_qualifications_tv).setOnClickListener(view -> {
            // This fresh, unfilled body is what showVerifyResult later posts in its
            // UpdatingQualifications event.
            mPersonInfoBody = new PersonInfoBody();
            //判断证书是否存在
            mIdcardNum = mIdCardNumEdt.getText().toString().trim();
            boolean idcardIsNull = TextUtils.isEmpty(mIdcardNum);
            // At least one of an ID number or a certificate image is required; both empty stops
            // the submit here.
            if (idcardIsNull && TextUtils.isEmpty(mBadgeUrl)) {
                ToastUtils.showLong("请上传执业证书或者填写身份证号");
                return;
            }

            // The checks then run in order: hospital, department, title. The first one that fails
            // shows its prompt and ends the submit.
            if (mHospitalId == -1) {
                showShortToast("请选择医院");
                return;
            }
            if (mHospitalEntity == null) {
                showShortToast("请选择医院");
                return;
            }
            if (mHosDeptData == null) {
                showShortToast("请选择科室");
                return;
            }
            if (mSelZhicEntity == null) {
                showShortToast("请选择职称");
                return;
            }

            mUserName = getDisplayName();

            // With an ID number, the number is normalized and verified against the name. The
            // result arrives in vertifySuccess, which calls reqUpdatePersonInfo. Without a number
            // the request goes out directly.
            if (!idcardIsNull) {
                //1.校验身份证
                mIdcardNum = VerifyUtil.changeIdcard(mIdcardNum);
                if (!TextUtils.isEmpty(mUserName)) {
                    mVertifyPresent.verNameByIdcard(getContext(), mUserName, mIdcardNum);
                } else {
                    // When the display name is empty, the cached real name is used instead. If it
                    // is also empty a toast asks for the doctor's name, and if there is no cached
                    // info at all nothing happens.
                    ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getContext()).getUserInfo();
                    if (userInfoVOBean != null) {
                        String userName = userInfoVOBean.getName();
                        if (!TextUtils.isEmpty(userName)) {
                            mVertifyPresent.verNameByIdcard(getContext(), userName, mIdcardNum);
                        } else {
                            ToastUtils.showLong("请填写医生姓名");
                        }
                    }
                }
            } else {
                //更新个人信息
                reqUpdatePersonInfo();
            }
        });
    }

    /**
     * 更新个人信息
     */
    private void reqUpdatePersonInfo() {
        // Builds a new body on each call. It relies on the hospital, department and title
        // selections being non-null, which the submit handler checked. The login mobile number
        // serves as both phone and account number.
        PersonInfoBody personInfoBody = new PersonInfoBody();
        LoginSuccess loginSuccess = VertifyDataUtil.getInstance(getContext()).getLoginData();

        if (!TextUtils.isEmpty(mUserName)) {
            personInfoBody.setDisplayName(mUserName);
        }
        personInfoBody.setPhone(loginSuccess.getMobileNumber());
        personInfoBody.setAccountNo(loginSuccess.getMobileNumber());
        personInfoBody.setAreaCode(mAreaCode);
        personInfoBody.setChannelCode("DOCTOR_ANDROID");
        personInfoBody.setAppCode(mHospitalEntity.getAppCode());
        personInfoBody.setHospitalId(mHospitalEntity.getHospitalId());
        personInfoBody.setHospitalCode(mHospitalEntity.getOrganCode());
        personInfoBody.setHospitalDeptCode(mHosDeptData.getStdDeptId());
        personInfoBody.setHospitalDeptName(mHosDeptData.getHosDeptName());
        // The number's format is checked only here, after verification. A bad format shows a toast
        // and no request is sent.
        if (!TextUtils.isEmpty(mIdcardNum)) {
            if (VerifyUtil.isIdNo(mIdcardNum)) {
                personInfoBody.setIdCardNo(mIdcardNum);
                personInfoBody.setCredTypeCode("01");
            } else {
                showShortToast("身份证号码格式不正确");
                return;
            }
        }

        personInfoBody.setBadgeUrl(mBadgeUrl);
        personInfoBody.setIdCardBack(mIdcardBack);
        personInfoBody.setIdCardFront(mIdcardFront);

        personInfoBody.setProfession(mSelZhicEntity.getDicName());
        personInfoBody.setProfessionCode(mSelZhicEntity.getDicCode());

        personInfoBody.setRegHospitalName(mHospitalEntity.getHospitalName());
        String firstDeptCode = mHosDeptData.getStdFirstDeptCode();
        String secondDeptCode = mHosDeptData.getStdSecondDeptCode();
        // Both standard department codes must be present, or the request is abandoned with a
        // toast.
        if (TextUtils.isEmpty(firstDeptCode)) {
            ToastUtils.showLong("firstDeptCode is null");
            return;
        }
        if (TextUtils.isEmpty(secondDeptCode)) {
            ToastUtils.showLong("secondDeptCode is null");
            return;
        }

        // For example, a code "12.0" is sent as "12", and "12" is sent unchanged.
        personInfoBody.setStdFristDeptCode(fillFloatToInt(firstDeptCode));
        personInfoBody.setStdSecondDeptCode(fillFloatToInt(secondDeptCode));

        personInfoBody.setStdFristDeptName(mHosDeptData.getStdFirstDeptName());
        personInfoBody.setStdSecondDeptName(mHosDeptData.getStdSecondDeptName());



        // On success the result comes back in showPersonInfo.
        mUserPresent.updatePersonInfo(personInfoBody);
    }

    /**
     * 将字符串的小数如果以“.0”结尾，去掉小数
     *
     * @param s
     * @return
     */
    private String fillFloatToInt(String s) {
        // Keeps the part before the first ".0": "12.0" gives "12" and "7" stays "7". Null or empty
        // input gives "".
        String str = "";
        if (TextUtils.isEmpty(s)) {
            return str;
        }
        if (s.contains(".0")) {
            String[] splits = s.split("\\.0");
            str = splits[0];
            return str;
        }
        return s;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_updating_qualifications;
    }

    @NotNull
    @Override
    public View getVToolView() {
        // Supplies the toolbar view for IToolView.
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // The keyboard is hidden before pop so it does not stay open over the previous screen.
        HideKeyboard(rootView);
        pop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setImgByQualificationsPath(ByhCommEvent.UploadImg eventUploadImg) {
        // The event is kept so showQualificationInfo can tell which view the upload belongs to.
        // Only the first path in the list is used.
        mUpImageEvent = eventUploadImg;
        List<String> photoInfoList = eventUploadImg.getPhotoInfoList();
        String path = photoInfoList.get(0);
        // If the fragment is detached there is no context for Luban, so nothing is compressed or
        // uploaded.
        if (getContext() == null) return;
        // ignoreBy(20) makes Luban skip compression for files below its 20 KB threshold.
        Luban.with(getContext()).load(path).ignoreBy(20).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                Log.i(TAG, "==onStart====");
            }

            @Override
            public void onSuccess(File file) {
                String path = file.getAbsolutePath();
                String autoFileOrFilesSize = FileUtils.getAutoFileOrFilesSize(path);
                Log.i(TAG, "==onSuccess====fileSize==" + autoFileOrFilesSize);
                // The compressed file is uploaded. The presenter reports back through
                // showQualificationInfo or onError.
                mUpdatingQualificationPresenter.upDatingQualification(path);
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "==onError==" + e.toString());
                // On failure nothing is uploaded and the image field keeps its previous URL.
                showShortToast("图片压缩失败，请重新选择");
            }
        }).launch();
    }


    private void showUploadImg(String url, ImageView imageView) {
        Log.i(TAG, "==showUploadImg==>" + url);
        // The add icon serves as both placeholder and error image, so an empty or failed URL shows
        // the add button again. Disk caching is off, so every display loads the image afresh.
        Pretty.create().loadImage(url).err(getResources().getDrawable(R.drawable.ic_byhim_add))
                .placeholder(getResources().getDrawable(R.drawable.ic_byhim_add))
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡
                .into(imageView);
    }

    private void registerClickUploadImgDialog(int resId) {
        findViewById(rootView,resId).setOnClickListener(view -> {
            UpPicBottomDialog upPicBottomDialog = new UpPicBottomDialog(getActivity(), resId);
            upPicBottomDialog.show();
        });
    }

    /**
     * 更新资质回调
     * 展示更新后资质
     *
     * @param upImgEntityResponseBody
     */
    @Override
    public void showQualificationInfo(ResponseBody<UpImgEntity> upImgEntityResponseBody) {
        Log.i(TAG, "upImgEntityResponseBody==>" + upImgEntityResponseBody.getResult());
        String url = upImgEntityResponseBody.getResult().getUrl();
        // mUpImageEvent holds the latest UploadImg event, so the URL goes to the field of the most
        // recently picked image.
        if (mUpImageEvent.getViewId() == R.id.add_cardid1) {
            mIdcardFront = url;
            showUploadImg(mIdcardFront,mUploadCardId1View);
        } else if (mUpImageEvent.getViewId() == R.id.add_cardid2) {
            mIdcardBack = url;
            showUploadImg(mIdcardBack,mUploadCardId2View);
        } else if (mUpImageEvent.getViewId() == R.id.add_certify) {
            mBadgeUrl = url;
            showUploadImg(mBadgeUrl,mUploadCertifyView);
        }
    }

    @Override
    public void onError(String errStr) {
        Log.i(TAG, "==onError==>" + errStr);
        showShortToast(errStr);
    }

    /**
     * 隐藏键盘
     *
     * @param editText
     */
    public static void HideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only while the input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void showErr(String str) {

    }

    @Override
    public void showPersonInfo(LoginSuccess responseBody) {
        // The returned account status is stored first. After 500 ms on a new Handler,
        // UpdatePersonInfo is posted so listeners refresh, and the fragment closes.
        VertifyDataUtil.getInstance(getContext()).setAccountStatus(responseBody.getAccountStatus());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new WorkTabEvent.UpdatePersonInfo());
                pop();
            }
        }, 500);
    }

    /**
     * 验证医生名字和身份证
     *
     * @param vertifyIDCardEntity
     */
    @Override
    public void vertifySuccess(VertifyIDCardEntity vertifyIDCardEntity) {
        // The verified name replaces mUserName, so the request carries the name returned by
        // verification and not the typed one.
        mUserName = vertifyIDCardEntity.getName();
        reqUpdatePersonInfo();
    }

    /**
     * 验证医生名字和身份证结果
     *
     * @param responseBody
     */
    @Override
    public void showVerifyResult(ResponseBody responseBody) {
        if (responseBody == null) return;
        // Success needs both the response code 200 and an entity code of 0. It then posts the body
        // created at the last submit and closes; any other outcome shows the matching message.
        if (responseBody.getCode() == 200) {
            VertifyIDCardEntity vertifyIDCardEntity = (VertifyIDCardEntity) responseBody.getResult();
            if (vertifyIDCardEntity.getCode() == 0) {
                EventBus.getDefault().post(new WorkTabEvent.UpdatingQualifications(mPersonInfoBody));
                pop();
            } else {
                showShortToast(vertifyIDCardEntity.getMsg());
            }
        } else {
            showShortToast(responseBody.getMsg());
        }
    }

    //接收职务数据,更新职称
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveExecutiveInfo(SelZhicEntity dictEntityListBean) {
        if (dictEntityListBean == null) {
            return;
        }
        // The new title replaces the cached one, and the dark text colour marks the value as
        // chosen.
        mSelZhicEntity = dictEntityListBean;
        mTitlesTv.setText(dictEntityListBean.getDicName());
        mTitlesTv.setTextColor(getResources().getColor(R.color.color_333333));
    }

    //接收医院数据
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHospitalData(ByhCommEvent.HosEntityEvent hosEntityEvent) {
        HospitalEntityV2 hospitalEntityV2 = hosEntityEvent.getmHosEntity();
        if (hospitalEntityV2 == null) {
            return;
        }
        // A new hospital also replaces the area code with its district code. The department is
        // cleared and its label reset to the grey "please select" text, because departments belong
        // to a hospital.
        mAreaCode = hospitalEntityV2.getDistrictCode();
        mHospitalEntity = hospitalEntityV2;
        this.mHospitalId = Long.parseLong(hospitalEntityV2.getHospitalId());
        mHospitalName = hospitalEntityV2.getHospitalName();
        mHospitalTv.setText(mHospitalName);
        mHospitalTv.setTextColor(getResources().getColor(R.color.color_333333));
        mHosDeptData = null;
        mDepartmentTv.setText("请选择");
        mDepartmentTv.setTextColor(getResources().getColor(R.color.color_999999));
    }

    //接收科室数据
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDepartmentData(ByhCommEvent.HosDeptDataEvent hosDeptData) {
        if (hosDeptData == null) {
            return;
        }
        // The label shows the standard department name, while bind time shows the hospital
        // department name.
        mHosDeptData = hosDeptData;
        if (hosDeptData != null) {
            mDepartmentTv.setText(mHosDeptData.getStdDeptName());
            mDepartmentTv.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }


}
