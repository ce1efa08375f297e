/*
 * Shows the doctor's bound bank card and lets them add or remove it, choosing the first screen and
 * the back action from an "index" argument. init reads the argument before initViews, because
 * initViews branches on it. Card data comes back from BankCardsInfoPresenter into setBankCardsOk
 * and then setViews, which sets isBindCard and switches between the bound and unbound layouts. The
 * toolbar's right button opens UnbundlingAlertDialog only when isBindCard is true. Confirming in
 * that dialog calls UnBundlingBankCardPresenter, and a 200 reply re-queries the card so setViews
 * redraws the page.
 */
package com.soldenia.doctor.worktable;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.entity.BoundBankCardsInfoEntity;
import com.soldenia.doctor.worktable.presenter.IUnBundlingBankCardPresenter;
import com.soldenia.doctor.worktable.presenter.impl.BankCardsInfoPresenter;
import com.soldenia.doctor.worktable.presenter.impl.UnBundlingBankCardPresenter;
import com.soldenia.doctor.worktable.view.IBankCardsInfoView;
import com.soldenia.doctor.worktable.view.IUnBundlingBankCardsView;
import com.soldenia.doctor.worktable.widget.UnbundlingAlertDialog;

import org.jetbrains.annotations.NotNull;

/**
 * 管理银行卡
 */
public class ManagerBankCardsFragment extends BaseFragment implements
        IToolView, IBankCardsInfoView, UnbundlingAlertDialog.ClickUnbundlingBankCard,
        IUnBundlingBankCardsView {

    /**
     * 银行名称
     */
    private TextView mBankNameTv;

    /**
     * 银行卡号
     */
    private TextView mBankNumberTv;

    /**
     * 是否绑定银行卡
     */
    private LinearLayout vIsBoundLayout;

    /**
     * 未绑定任何银行卡
     */
    private LinearLayout vNotBoundLayout;

    /**
     * 银行卡的类型
     */
    private TextView mBankTypeTv;

    /**
     * 添加银行卡
     */
    private RelativeLayout mAddBankCard;

    /**
     * Fetches the bound card. Results come back through setBankCardsOk, both on first load and
     * after a successful unbinding.
     */
    private BankCardsInfoPresenter mBankCardsInfoPresenter;

    /**
     * Sends the unbind request. Its reply arrives in unBundlingBankCardsOk.
     */
    private IUnBundlingBankCardPresenter mUnBundlingBankCardPresenter;

    /**
     * A new dialog is built on every menu click. This field keeps the latest one so
     * unBundlingBankCard can dismiss it.
     */
    private UnbundlingAlertDialog mDialog;

    /**
     * Entry mode from the "index" argument. Modes 1 and 3 query the server on open and mode 2 goes
     * straight to the unbound layout; finish also reads it. Any other value requests nothing and
     * leaves both layouts hidden.
     */
    private int mIndex = -1;

    private int mCode = -1;



    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_managing_bank_cards;
    }

    /**
     * The toolbar views come from BaseFragment through IToolView. mIndex must be set before
     * initViews runs, since initViews decides on it.
     */
    @Override
    public void init() {
        vToolTitleTextView.setText(getResources().getString(R.string.manager_bank_card_title));
        vToolRightView.setImageDrawable(getResources().getDrawable(R.drawable.commbyh_by_bank_card_more_icon));
        Bundle bundle = getArguments();
        if (bundle != null){
            // Bundle.getInt returns 0 when the key is absent, which matches none of the modes.
            mIndex = bundle.getInt("index");
        }
        initViews();
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        finish();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mBankCardsInfoPresenter = new BankCardsInfoPresenter(this);

        mUnBundlingBankCardPresenter = new UnBundlingBankCardPresenter(this);

        mBankNameTv = findViewById(rootView,R.id.bank_name_tv);

        mBankNumberTv = findViewById(rootView,R.id.tv_bank_number);

        mBankTypeTv = findViewById(rootView,R.id.bank_type_tv);

        mAddBankCard = findViewById(rootView,R.id.add_bankcard_rl);

        mAddBankCard.setOnClickListener(new ClickOnClickListener());

        // Both layouts start hidden, so nothing shows until a mode or a server reply picks one.
        vIsBoundLayout = findViewById(rootView,R.id.bankcards_isbound_layout);
        vIsBoundLayout.setVisibility(View.GONE);

        vNotBoundLayout = findViewById(rootView,R.id.bankcards_notbound_layout);
        vNotBoundLayout.setVisibility(View.GONE);

        if (mIndex == 1){
            mBankCardsInfoPresenter.sendBankCardDoctorId(getContext(), true);
        }else if (mIndex == 2){
            vIsBoundLayout.setVisibility(View.GONE);
            vNotBoundLayout.setVisibility(View.VISIBLE);
        }else if (mIndex == 3){
            mBankCardsInfoPresenter.sendBankCardDoctorId(getContext(), true);
        }

        // Unbinding is offered only when the last reply returned a card. Otherwise the user just
        // gets a toast.
        vToolRightView.setOnClickListener(view->{
            if (isBindCard){//是绑定过银行卡的，才能解绑
                mDialog = new UnbundlingAlertDialog(mContext);
                mDialog.show();
                mDialog.setOnUnbundlingBankCardListener(this);
            }else {
                showShortToast("未绑定银行卡");
            }
        });
    }

    /**
     * A null response changes nothing, so the page keeps its current layout.
     */
    @Override
    public void setBankCardsOk(ResponseBody response) {
        if (response == null)
            return;
        setViews(response.getCode(), response.getMsg(), (BoundBankCardsInfoEntity) response.getResult());

    }

    /**
     * Set true only by a 200 response that carries an entity. Any other reply, or unBindCard, sets
     * it false or leaves it false.
     */
    private boolean isBindCard = false;

    /**
     * Switches to the unbound state locally, without asking the server.
     */
    @Override
    public void unBindCard() {
        isBindCard = false;
        vIsBoundLayout.setVisibility(View.GONE);
        vNotBoundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置页面
     *
     * @param code                       接口返回状态
     * @param msg                        错误信息
     * @param boundBankCardsInfoEntities 绑定银行卡的信息
     */
    private void setViews(int code, String msg, BoundBankCardsInfoEntity boundBankCardsInfoEntities) {
        // Stored here and not read anywhere else in this class.
        mCode = code;
        if (code == 200) {
            // Code 200 with no entity means no card is bound, so the unbound state is shown.
            if (boundBankCardsInfoEntities == null) {
                isBindCard = false;
                vIsBoundLayout.setVisibility(View.GONE);
                vNotBoundLayout.setVisibility(View.VISIBLE);
            }else {

                isBindCard = true;

                mBankNameTv.setText(boundBankCardsInfoEntities.getIssuingBank());

                mBankTypeTv.setText(boundBankCardsInfoEntities.getCardType());

                String cardnumbers = boundBankCardsInfoEntities.getCardNo();

                // Only the last four characters are shown. For example, a 16-character card number
                // shows characters 13 to 16.
                mBankNumberTv.setText(cardnumbers.substring(cardnumbers.length() - 4, cardnumbers.length()));


                vIsBoundLayout.setVisibility(View.VISIBLE);
                vNotBoundLayout.setVisibility(View.GONE);
            }
        } else {
            // Any code other than 200 is shown as if no card were bound. isBindCard is left as it
            // was.
            vIsBoundLayout.setVisibility(View.GONE);
            vNotBoundLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the dialog's confirm action. The dialog is closed before the request is sent.
     */
    @Override
    public void unBundlingBankCard() {
        mDialog.dismiss();
        mUnBundlingBankCardPresenter.unBundlingBankCard(getContext(),true);
    }

    @Override
    public void unBundlingBankCardsOk(ResponseBody responseBody) {
        if (responseBody == null) {
            return;
        }
        // On success the card info is fetched again rather than cleared here, so the layout
        // follows whatever the server now reports. On failure the server's message is shown and
        // the page stays as it is.
        if (responseBody.getCode() == 200){
            mBankCardsInfoPresenter.sendBankCardDoctorId(getContext(), true);
        }else {
            showShortToast(responseBody.getMsg());
        }
    }


    /**
     * 添加银行卡
     */
    private class ClickOnClickListener implements View.OnClickListener{
        /**
         * Adding a card needs an ID number on the stored user info. If there is no user info at
         * all, the click does nothing.
         */
        @Override
        public void onClick(View v) {
            ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.
                    getInstance(getContext()).getUserInfo();
            if (userInfoVOBean != null) {
                String idcardNum = userInfoVOBean.getCredNo();
                //证件号码为空，提示进行实名认证
                if (TextUtils.isEmpty(idcardNum)) {
                    showVerNameDialog();
                } else {
                    //证件号码不为空，打开绑定银行卡界面
                    BoundBankCardsSaveInfoFragment boundBankCardsSaveInfoFragment =
                            new BoundBankCardsSaveInfoFragment();
                    start(boundBankCardsSaveInfoFragment);
                }
            }
        }
    }

    /**
     * 未实名认证提示
     */
    private void showVerNameDialog() {
        // The positive button only closes the dialog. The negative button opens real-name
        // verification through ARouter with a fixed jump type.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.worktab_vername_title)
                .setMessage(R.string.worktab_vername_desc)
                .setPositiveButton("暂不绑卡", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("进行实名认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build("/framcontrwk/FrameNotitleActivity").
                                withInt("MSG_JUMP_TYPE",86403).navigation();
                    }
                })
                .show();
    }

    /**
     * Returns true so the host does no default back handling of its own. The exit depends only on
     * finish.
     */
    @Override
    public boolean onBackPressedSupport() {
        finish();
        return true;
    }

    /**
     * 处理关闭的逻辑
     */
    private void finish(){
        // Modes 1 and 2 pop back. Mode 3 opens AccountIncomeFragment instead, and other values do
        // nothing. finishCurrentView leads here too.
        if (mIndex == 1){
            pop();
        }else if (mIndex == 2){
            pop();
        }else if (mIndex == 3){
            AccountIncomeFragment accountIncomeFragment = new AccountIncomeFragment();
            start(accountIncomeFragment);
        }
    }
}
