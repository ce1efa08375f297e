/*
 * Shows the doctor's income screen: the account balance, the amount of consultation money
 * currently being withdrawn, and a paged list of bill entries for one chosen month. init reads the
 * user info, builds the month picker, then initViews creates the four presenters, wires the
 * toolbar, refresh, load-more and date listeners, and sends the first requests. The presenters
 * report back through the view callbacks in this class, which fill the text views and the adapter.
 * mLoadIndex is shared by the paging listeners and the callbacks: page 1 replaces the list, higher
 * pages are added to it, and a failure steps the page back. The withdraw button gets its click
 * listener only once a bill page has arrived, and a click asks for the bound bank card before
 * opening either the withdrawal screen or the card manager.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.adapter.AccountBillinfoAdapter;
import com.soldenia.doctor.worktable.entity.AccountBillInfoEntity;
import com.soldenia.doctor.worktable.entity.AccountBillinfoDataEntity;
import com.soldenia.doctor.worktable.entity.BoundBankCardsInfoEntity;
import com.soldenia.doctor.worktable.entity.v2.DocDetailEntity;
import com.soldenia.doctor.worktable.presenter.IGetWithdrawalAmountPresenter;
import com.soldenia.doctor.worktable.presenter.impl.AccountBalancePersenter;
import com.soldenia.doctor.worktable.presenter.impl.AccountBillInfoPersenter;
import com.soldenia.doctor.worktable.presenter.impl.BankCardsInfoPresenter;
import com.soldenia.doctor.worktable.presenter.impl.GetWithdrawalAmountPresenter;
import com.soldenia.doctor.worktable.util.TimeUtil;
import com.soldenia.doctor.worktable.view.IAccountBalanceView;
import com.soldenia.doctor.worktable.view.IAccountBillinfoView;
import com.soldenia.doctor.worktable.view.IBankCardsInfoView;
import com.soldenia.doctor.worktable.view.IGetWithdrawalAmountView;
import com.soldenia.doctor.worktable.widget.CustomDatePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 我的收入
 */

public class AccountIncomeFragment extends BaseFragment implements IToolView, IAccountBalanceView, IAccountBillinfoView, IBankCardsInfoView, IGetWithdrawalAmountView {
    private static final String TAG = "AccountIncomeFragment";
    private AccountBalancePersenter mAccountBalancePersenter;
    private TextView mAccountBanlanceTv;
    private AccountBillInfoPersenter mAccountBillInfoPersenter;
    private BankCardsInfoPresenter mBankCardsInfoPresenter;
    @BindView(R.id.vBudgetList)
    RecyclerView vBudgetList;
    @BindView(R.id.vRefreshLayout)
    SmartRefreshLayout vRefreshLayout;
    /**
     * Replaced by the content of each bill response before it is handed to the adapter, so it
     * holds only the latest page, not the whole list.
     */
    private List<AccountBillinfoDataEntity.ContentBean> mDatas = new ArrayList<>();
    private AccountBillinfoAdapter mAccountBillinfoAdapter;
    private LinearLayout mDateSelecter;
    private TextView mBudgetTv;
    private ImageView mBudgetImg;
    private ExpertInfoEntity.UserInfoVOBean mUserInfo;
    private CustomDatePicker mCustomDatePicker;

    /**
     * Page number of the last bill request: 1 means the next response replaces the list, and above
     * 1 means it is added to the existing rows.
     */
    private int mLoadIndex = 1;
    /**
     * The month being queried; it starts as the "yyyy-MM-dd" date part and is cut to "yyyy-MM" on
     * the first bill request.
     */
    private String mSelectTime;

    private TextView mQequestWithdrawCashTv;

    private IGetWithdrawalAmountPresenter mGetWithdrawalAmountPresenter;

    private TextView mWithdrawalAccountTv;

    /**
     * The date picker is built before initViews, but its callback reads mBudgetTv, which initViews
     * sets, so a date can only be picked after both have run.
     */
    @Override
    public void init() {
        mUserInfo = VertifyDataUtil.getInstance(getContext()).getUserInfo();
        initDatePicker();
        initViews();
    }



    /**
     * 获取账单列表
     *
     * @param index
     */
    private void reqAcountBillInfo(int index, int pageSize) {
        // Sends one bill page for the single month in mSelectTime; the response arrives in
        // receiceAccountBillinfoOk or error.
        AccountBillInfoEntity accountBillInfoEntity = new AccountBillInfoEntity();
        accountBillInfoEntity.setPageNum(index);
        accountBillInfoEntity.setPageSize(pageSize);
        AccountBillInfoEntity.QueryBean queryBean = new AccountBillInfoEntity.QueryBean();
        // mSelectTime must contain at least one "-", or times[1] throws; "yyyy-MM-dd" becomes
        // "yyyy-MM", and an existing "yyyy-MM" splits into two parts and stays unchanged, so later
        // paging calls keep the same month.
        String[] times = mSelectTime.split("-");
        mSelectTime = times[0] + "-" + times[1];
        // The start and end dates are both set to the same month, so the query covers just that
        // month.
        queryBean.setEndDate(mSelectTime);
        String doctorId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        queryBean.setObjectId(doctorId);
        queryBean.setStartDate(mSelectTime);
        accountBillInfoEntity.setQuery(queryBean);
        mAccountBillInfoPersenter.sendAccountBillinfo(accountBillInfoEntity, false);
    }

    /**
     * 获取账单列表
     *
     * @param index
     */
    private void initAcountBillInfo(int index, int pageSize) {
        // Same page request as reqAcountBillInfo, but the query carries only the doctor id and no
        // start or end date, so no month filter is sent.
        AccountBillInfoEntity accountBillInfoEntity = new AccountBillInfoEntity();
        accountBillInfoEntity.setPageNum(index);
        accountBillInfoEntity.setPageSize(pageSize);
        AccountBillInfoEntity.QueryBean queryBean = new AccountBillInfoEntity.QueryBean();
        String doctorId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        queryBean.setObjectId(doctorId);
        accountBillInfoEntity.setQuery(queryBean);
        mAccountBillInfoPersenter.sendAccountBillinfo(accountBillInfoEntity, false);
    }


    /**
     * The order matters: the bill presenter is created and mSelectTime is set before the first
     * bill request, because that request splits mSelectTime.
     */
    private void initViews() {
        mAccountBalancePersenter = new AccountBalancePersenter(this);
        mBankCardsInfoPresenter = new BankCardsInfoPresenter(this); //查询是否绑定了银行卡
        mAccountBillInfoPersenter = new AccountBillInfoPersenter(this); //查询账户出入账详情
        mGetWithdrawalAmountPresenter = new GetWithdrawalAmountPresenter(this);
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.my_account_income_title));
        vToolRightView.setImageDrawable(getResources().getDrawable(R.drawable.commbyh_by_bank_card_icon));
        // The toolbar icon opens the card manager with index 1; the 201 branch of setBankCardsOk
        // opens the same screen with index 2.
        vToolRightView.setOnClickListener(v -> { //我的银行卡
            ManagerBankCardsFragment managerBankCardsFragment = new ManagerBankCardsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            managerBankCardsFragment.setArguments(bundle);
            start(managerBankCardsFragment);
        });

        // getCurTime gives "yyyy-MM-dd HH:mm", so splitting on the space keeps today's date part.
        mSelectTime = getCurTime().split(" ")[0];

        mAccountBanlanceTv = (TextView) findViewById(rootView, R.id.account_balance_tv);
        mBudgetTv = (TextView) findViewById(rootView, R.id.budget_tv);
        mBudgetImg = (ImageView) findViewById(rootView, R.id.budget_img);
        mQequestWithdrawCashTv = (TextView) findViewById(rootView, R.id.request_withdraw_cashtv);


        // Pull-to-refresh resets to page 1 so the response replaces the list.
        vRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mLoadIndex = 1;
            reqAcountBillInfo(mLoadIndex, 10);
        });

        // The page number is raised before the request; if the request fails, error lowers it
        // again so the next load-more asks for the same page.
        vRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            mLoadIndex++;
            reqAcountBillInfo(mLoadIndex, 10);//默认10个item

        });

        mDateSelecter = (LinearLayout) findViewById(rootView, R.id.month_budget_layout);
        mDateSelecter.setOnClickListener(new SelectDateOnClickListener());

        // First load: page 1 of the current month, ten rows.
        reqAcountBillInfo(1, 10); //默认10个item
        mAccountBillinfoAdapter = new AccountBillinfoAdapter(mDatas, getMContext());

        vBudgetList.setLayoutManager(new LinearLayoutManager(mContext));
        vBudgetList.setAdapter(mAccountBillinfoAdapter);

        mAccountBalancePersenter.reqGetAccountBalance(getContext(), false); //获取账户金额

        /**
         * 获取会诊提现中金额
         */
        mGetWithdrawalAmountPresenter.getWithdrawalAmount(getContext(),true);

        mWithdrawalAccountTv = (TextView) findViewById(rootView, R.id.withdrawal_account_tv);

    }


    /**
     * 初始化DatePicker
     */
    private void initDatePicker() {
        mCustomDatePicker = new CustomDatePicker(
                getMContext(),
                getContext().getResources().getString(R.string.please_select_date_tips),
                time -> {
                    // Keeps only the date part of the picked time; reqAcountBillInfo later trims
                    // it to the month.
                    mSelectTime = time.split(" ")[0];
                    String currentTime = TimeUtil.timeStamp2Date(System.currentTimeMillis());
                    // If the picked date part equals the date part of the current time from
                    // TimeUtil, the label shows the current-month text; otherwise it shows the
                    // first seven characters, the "yyyy-MM" part.
                    if (mSelectTime.equals(currentTime.split(" ")[0])) {
                        mBudgetTv.setText("本月收支");
                    } else {
                        mBudgetTv.setText(mSelectTime.substring(0, 7));
                    }
                    // A new month always restarts at page 1, so the response replaces the list.
                    mLoadIndex = 1;
                    reqAcountBillInfo(1, 10); //默认10个item

                }, "2008-01-01 00:00", getCurTime(), new CustomDatePicker.DialogShowOrDismiss() {
            // While the picker is open the label turns blue and the arrow points up; dismiss
            // restores the grey text and the down arrow.
            @Override
            public void show() {
                mBudgetTv.setTextColor(getMContext().getResources().getColor(R.color.color_3576E0));
                mBudgetImg.setImageResource(R.drawable.commbyh_up_normal);
            }

            @Override
            public void dismiss() {
                mBudgetTv.setTextColor(getMContext().getResources().getColor(R.color.text2));
                mBudgetImg.setImageResource(R.drawable.commbyh_down_normal);
            }
        });


        // The picker offers only a date, no time, and its wheels stop at the ends of the range
        // instead of wrapping.
        mCustomDatePicker.showSpecificTime(false);
        mCustomDatePicker.setIsLoop(false);

    }


    /**
     * Formats the current time as "yyyy-MM-dd HH:mm"; it gives the first month to load and the
     * latest date the picker allows.
     */
    public String getCurTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        String time = sdf.format(date);
        return time;
    }

    /**
     * Formats a millisecond timestamp as "yyyy-MM-dd HH:mm:ss" in the default locale; used to open
     * the picker at the current time.
     */
    public String stampToDate(long time) { //stamp to time
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式到秒
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_account_income;
    }

    @Override
    @NotNull
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        finish();
    }

    //账户金额
    @Override
    public void getAccountSuccess(DocDetailEntity responseBody) {
        // The balance is shown with two decimals; for example, 3.5 becomes "3.50".
        if (responseBody == null) return;
        float bal = responseBody.getBalance();
        String result = decimalNum(bal);
        Log.i(TAG, "getAccountSuccess: result:" + result);
        mAccountBanlanceTv.setText(result);

    }

    private String decimalNum(float bal) {
        // String.format uses the default locale, so the decimal separator follows the device; this
        // same text is later passed on as the withdrawal amount.
        String result = String.format("%1.2f", bal);
        return result;
    }


    @Override
    public void error(String msg) {
        // When a load-more fails, the load-more spinner is stopped and the page is stepped back
        // (for example, a failed page 3 returns the index to 2); when page 1 fails, the refresh
        // spinner is stopped.
        if (mLoadIndex > 1) {
            vRefreshLayout.finishLoadmore();
            mLoadIndex--;
        } else if (mLoadIndex == 1) {
            vRefreshLayout.finishRefresh();
        }

        showShortToast(getContext().getResources().getString(R.string.my_account_error));
        // Load-more on the adapter is switched off after any failure.
        if (mAccountBillinfoAdapter != null) {
            mAccountBillinfoAdapter.setEnableLoadMore(false);
        }
        Log.i("==================mag", msg);

    }

    @Override
    public void receiceAccountBillinfoOk(AccountBillinfoDataEntity accountBillinfoDataEntity) {

        // The withdraw listener is set again on every successful bill response, so the button does
        // nothing until the first page has arrived.
        mQequestWithdrawCashTv.setOnClickListener(new RequestWithdrawCashOnClickListener()); //申请提现
        mDatas = accountBillinfoDataEntity.getContent();
        // A page above 1 is inserted at position getItemCount() - 1 and stops the load-more
        // spinner; page 1 replaces all rows and stops the refresh spinner.
        if (mLoadIndex > 1) {
            mAccountBillinfoAdapter.addData(mAccountBillinfoAdapter.getItemCount() - 1, mDatas);
            vRefreshLayout.finishLoadmore();
        } else if (mLoadIndex == 1) {
            mAccountBillinfoAdapter.setNewData(mDatas);
            mAccountBillinfoAdapter.notifyDataSetChanged();
            vRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setBankCardsOk(ResponseBody responseBody) {
        if (responseBody == null) return;
        if (responseBody.getCode() == 200) {    //已绑卡,且持卡人与申请提现人一致

            // Code 200 with a null result, and any code other than 200 or 201, leave the screen
            // unchanged.
            if (responseBody.getResult() == null) return;

            BoundBankCardsInfoEntity boundBankCardsInfoEntity = (BoundBankCardsInfoEntity) responseBody.getResult();
            RequestWithRawCashFragment requestWithRawCashFragment = new RequestWithRawCashFragment();
            Bundle bundle = new Bundle();
            // The amount is the text already shown in the balance view, formatted by decimalNum,
            // not a fresh number.
            bundle.putString("amount", mAccountBanlanceTv.getText().toString());
            bundle.putString("cardholder", boundBankCardsInfoEntity.getCardholder());
            requestWithRawCashFragment.setArguments(bundle);
            start(requestWithRawCashFragment);
        } else if (responseBody.getCode() == 201) { //已绑卡,持卡人与申请提现人不一致
            ManagerBankCardsFragment managerBankCardsFragment = new ManagerBankCardsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 2);
            managerBankCardsFragment.setArguments(bundle);
            start(managerBankCardsFragment);
        }
    }

    @Override
    public void unBindCard() {

    }

    @Override
    public void getWithdrawalAmountSuccess(ResponseBody responseBody) {
        if(responseBody == null) return;
        if(responseBody.getCode()==200){
            Object result = responseBody.getResult();
            if(result != null){
                float bal = 0.0f;
                // The result type depends on how the response was parsed: a Double goes through
                // its string form, a Float or an Integer is widened directly, and any other type
                // keeps 0.0f, so the label shows "0.00".
                if(result instanceof Double){
                    bal = Float.valueOf(result+"");
                }else if(result instanceof Float){
                    bal = Float.valueOf((Float)result);
                }else if(result instanceof Integer){
                    bal = Float.valueOf((Integer)result);
                }

                String res = decimalNum(bal);
                Log.i(TAG, "getWithdrawalAmountSuccess: result:"+res);
                mWithdrawalAccountTv.setText("会诊提现中金额："+res+"元");
            }
        }else {
            // When the code is not 200, the server message is shown as a toast and the label keeps
            // its previous text.
            showShortToast(responseBody.getMsg());
        }
    }


    /**
     * A click starts a bound-card check; the outcome arrives in setBankCardsOk, which picks the
     * next screen.
     */
    private class RequestWithdrawCashOnClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            //需要判断用户是否绑定了银行卡
            mBankCardsInfoPresenter.sendBankCardDoctorId(getContext(), true);
        }
    }


    private class SelectDateOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the picker preset to the current time; the chosen date comes back through the
            // callback built in initDatePicker.
            long timeStamp = System.currentTimeMillis();
            mCustomDatePicker.show(stampToDate(timeStamp));//传入当前时间
        }
    }


    /**
     * Back closes the whole hosting activity instead of popping this fragment, and returning true
     * consumes the event.
     */
    @Override
    public boolean onBackPressedSupport() {
        finish();
        return true;
    }

    /**
     * requireNonNull throws a NullPointerException if the fragment is no longer attached to an
     * activity.
     */
    private void finish() {
        Objects.requireNonNull(getActivity()).finish();
    }
}
