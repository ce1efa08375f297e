/*
 * Tests the personal centre end to end under Robolectric with its own setup rather than a shared
 * base class. The server is started once for the class. Each test then initialises the utility
 * library, ARouter and Retrofit, signs the doctor in, and at the end takes every launched activity
 * down. Tests open the V2 or older centre over the work table, follow clicks into the profile,
 * account or service-setting activities by launching the intents Robolectric records, and poll the
 * main looper until views or store rows reach the expected state. Tests that change the bank-card
 * or doctor-name rows put them back in finally blocks.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.doctor.worktable.activity.AccountManagerCountryActivity;
import com.soldenia.doctor.worktable.activity.PersonalInformationActivity;
import com.soldenia.doctor.worktable.activity.ServiceSettingCountryActivity;
import com.soldenia.doctor.worktable.entity.v2.MineCenterItemV2;
import com.soldenia.doctor.worktable.fragment.v2.MineCenterFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.DataStore;
import com.soldenia.stubs.server.Rows;
import com.soldenia.stubs.server.StubServer;
import com.soldenia.stubs.signin.StubSignIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/** The personal centre, walked from its V2 page as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class MineCenterTest {

    /**
     * The sign-in phone; the withdrawal test also uses it to find SMS code rows sent to the
     * doctor.
     */
    private static final String PHONE = "13800000001";

    /**
     * Set once in startServer, so every test in the class talks to the same server.
     */
    private static StubServer server;
    private Application app;
    private long doctorId;
    /**
     * Every controller created by launch(), kept so tearDown can take each activity through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // before the Application starts, so that its Retrofit is built for the stand-in server
        server = TestServer.get();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // ARouter's debug mode has to be switched on before init for it to take effect.
        ARouter.openDebug();
        ARouter.init(app);
        RetrofitHelpr.getInstance().createRetrofit("https://hospital.example/");
        // Sign-in comes last, after the router and Retrofit are set up, and its doctor id is kept
        // for row lookups.
        doctorId = StubSignIn.signIn(app, server.baseUrl(), PHONE).getId();
    }

    @After
    public void tearDown() {
        // Activities are destroyed before the looper is idled, so their teardown callbacks run
        // within this test.
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Sticky events are cleared so that one test's posts do not reach the next test's
        // subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        // Destroying ARouter lets the next setUp initialise it from scratch.
        ARouter.getInstance().destroy();
    }

    /** Runs the main looper (and lets the background Rx calls answer) until the condition holds. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds: each advances the main looper's clock 20 ms, checks, then sleeps 20 ms
        // of real time so background threads can answer. That gives about 500 × 40 ms = 20 s
        // before the test fails, naming what it waited for.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the activity's views and fragments exist when
        // it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** The activity the last ARouter navigation asked for, launched with that intent. */
    private <T extends Activity> T launchNextStarted(Class<T> type) {
        // Idling first lets a navigation posted to the main looper start its activity before the
        // recorded intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private static <T extends Fragment> T top(FragmentActivity activity, int containerId, Class<T> type) {
        // Idling commits pending fragment transactions; the message names the fragment actually
        // found, or null if the container is empty.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        assertTrue(type.getSimpleName() + " is shown, not " + fragment, type.isInstance(fragment));
        return type.cast(fragment);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The personal centre as the program opens it: pushed over the work table by its route. */
    private MineCenterFragmentV2 openPersonalCentre() {
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        // The work table is typed as SupportFragment only because start(), which pushes a fragment
        // in the same container, is all that is used on it.
        SupportFragment worktable = top(main, R.id.vRootView, WorktableFragmentV2.class);
        worktable.start((ISupportFragment) ARouter.getInstance().build("/mincenter/minecenter_fragment_v2").navigation());
        return top(main, R.id.vRootView, MineCenterFragmentV2.class);
    }

    private JsonObject doctor() {
        // Read again on each call, so it reflects changes the app makes through the server during
        // the test.
        return server.store().first("doctors", row -> Rows.is(row, "id", doctorId));
    }

    private JsonObject profile() {
        return server.store().first("doctorProfiles", row -> Rows.is(row, "doctorId", doctorId));
    }

    /** The header card opens the profile, whose load fills the centre's header with the doctor's data. */
    @Test
    public void personalCentreShowsTheDoctorsData() throws Exception {
        DataStore store = server.store();
        MineCenterFragmentV2 mine = openPersonalCentre();
        // The header card starts PersonalInformationActivity, whose profile load is what fills the
        // centre's header.
        mine.getView().findViewById(R.id.card_view).performClick();
        PersonalInformationActivity info = launchNextStarted(PersonalInformationActivity.class);
        PersonalInformationFragment person = top(info, R.id.vRootFragment, PersonalInformationFragment.class);

        String name = Rows.str(doctor(), "name");
        // The name is awaited because it appears only after the load; the other header fields come
        // from the same load and are then asserted directly.
        await("the header shows the doctor", () -> name.equals(text(mine, R.id.vDocName)));
        // Hospital and department rows are found by the ids held on the doctor row.
        JsonObject hospital = store.first("hospitals", row -> Rows.is(row, "hospitalId", Rows.longOf(doctor(), "hospitalId")));
        JsonObject dept = store.first("departments", row -> Rows.is(row, "deptId", Rows.longOf(doctor(), "deptId")));
        assertEquals(Rows.str(profile(), "profession"), text(mine, R.id.vDocLevel));
        assertEquals(Rows.str(hospital, "hospitalName"), text(mine, R.id.vHospitalName));
        assertEquals(Rows.str(dept, "deptName"), text(mine, R.id.vHospitalDep));
        // The verified flag must be visible, matching the 已认证 text checked on the profile page.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ic_ver_flag).getVisibility());
        await("the profile page shows the doctor", () -> name.equals(text(person, R.id.doctor_name_value_tv)));
        assertEquals("已认证", text(person, R.id.next_icon_no_certified_tv));
    }

    /** The personal introduction typed in and saved is stored, and the reloaded profile carries it. */
    @Test
    public void personalIntroductionIsSaved() throws Exception {
        MineCenterFragmentV2 mine = openPersonalCentre();
        mine.getView().findViewById(R.id.card_view).performClick();
        PersonalInformationActivity info = launchNextStarted(PersonalInformationActivity.class);
        PersonalInformationFragment person = top(info, R.id.vRootFragment, PersonalInformationFragment.class);
        // Waits for the cached user info, so the introduction editor opened next has the stored
        // text to show.
        await("the profile loads", () -> VertifyDataUtil.getInstance(app).getUserInfo() != null);

        person.getView().findViewById(R.id.doctor_personal_profiles_rl).performClick();
        PersonalProfilesFragment profiles = top(info, R.id.vRootFragment, PersonalProfilesFragment.class);
        EditText edit = profiles.getView().findViewById(R.id.shanc_lingy_edt);
        assertEquals(Rows.str(profile(), "profile"), edit.getText().toString());
        // The nanoTime suffix makes the text differ from any earlier stored value, so the wait on
        // the store cannot pass on old data.
        String intro = "Interventional cardiology since 2004; " + System.nanoTime();
        // Leading and trailing spaces are typed, but the stored and reloaded values are expected
        // without them.
        edit.setText("  " + intro + " ");
        profiles.getView().findViewById(R.id.vRightTextView).performClick();

        await("the introduction is stored", () -> intro.equals(Rows.str(profile(), "profile")));
        // After saving, the editor is expected to pop back to the profile page, which reloads the
        // profile.
        await("the profile page is back", () -> info.getSupportFragmentManager()
                .findFragmentById(R.id.vRootFragment) instanceof PersonalInformationFragment);
        await("the reloaded profile carries it",
                () -> intro.equals(VertifyDataUtil.getInstance(app).getUserInfo().getProfile()));
    }

    /** The personal centre's bill row (type 4) opens the account activity. */
    private AccountManagerCountryActivity openAccount() {
        MineCenterFragmentV2 mine = openPersonalCentre();
        RecyclerView rows = mine.getView().findViewById(R.id.vRecyclerView);
        // Measuring and laying out the list at 1080 × 4000 creates view holders for its rows;
        // without a layout pass, findViewHolderForAdapterPosition can return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        int billRow = -1;
        // Scans every item, so billRow ends as the last row of type 4, or stays -1 when there is
        // none.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (((MineCenterItemV2) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(i))
                    .getItemType() == 4) {
                billRow = i;
            }
        }
        assertTrue("a bill row", billRow >= 0);
        rows.findViewHolderForAdapterPosition(billRow).itemView.performClick();
        return launchNextStarted(AccountManagerCountryActivity.class);
    }

    /** The bill row opens the account: balance, withdrawals in progress and this month's bills. */
    @Test
    public void accountShowsBalanceWithdrawalsAndThisMonthsBills() throws Exception {
        DataStore store = server.store();
        AccountManagerCountryActivity account = openAccount();
        AccountIncomeFragment income = top(account, R.id.vRootFragment, AccountIncomeFragment.class);

        // The stored balance is parsed as a float and formatted with two decimals, as the screen
        // does, e.g. "1234.5" becomes "1234.50".
        String balance = String.format("%1.2f", Float.parseFloat(Rows.str(
                store.first("wallets", row -> Rows.is(row, "doctorId", doctorId)), "balance")));
        await("the balance", () -> balance.equals(text(income, R.id.account_balance_tv)));
        // The in-progress amount is the sum of money over this doctor's status-0 withdrawals, e.g.
        // 100 and 50.25 give "150.25" inside the label.
        double withdrawing = store.where("withdrawals", row -> Rows.is(row, "doctorId", doctorId)
                && Rows.is(row, "status", 0)).stream().mapToDouble(row -> Double.parseDouble(Rows.str(row, "money"))).sum();
        await("the withdrawals in progress", () -> ("会诊提现中金额：" + String.format("%1.2f", withdrawing) + "元")
                .equals(text(income, R.id.withdrawal_account_tv)));
        // YearMonth.now().toString() has the form yyyy-MM, matched as a prefix of each bill's
        // createTime.
        String month = YearMonth.now().toString();
        int thisMonth = store.count("bills", row -> Rows.is(row, "doctorId", doctorId)
                && Rows.str(row, "createTime").startsWith(month));
        // Some bills must fall in this month and some outside it; otherwise the count below could
        // not tell a month filter from no filter.
        assertTrue(thisMonth > 0 && thisMonth < store.count("bills", row -> Rows.is(row, "doctorId", doctorId)));
        RecyclerView bills = income.getView().findViewById(R.id.vBudgetList);
        await("this month's bills", () -> bills.getAdapter().getItemCount() == thisMonth);
    }

    /** A withdrawal under 100 is refused; one confirmed by the SMS code takes the money off the balance onto a withdrawal in progress. */
    @Test
    public void withdrawalConfirmedBySmsCode() throws Exception {
        DataStore store = server.store();
        JsonObject wallet = store.first("wallets", row -> Rows.is(row, "doctorId", doctorId));
        // BigDecimal keeps the later subtraction and comparison exact; only the shown balance goes
        // through float formatting.
        BigDecimal before = new BigDecimal(Rows.str(wallet, "balance"));
        int withdrawalsBefore = store.count("withdrawals", row -> Rows.is(row, "doctorId", doctorId));
        AccountManagerCountryActivity account = openAccount();
        AccountIncomeFragment income = top(account, R.id.vRootFragment, AccountIncomeFragment.class);
        String shownBalance = String.format("%1.2f", before.floatValue());
        // Also waits for the bill list, so the page's loads are done before the withdrawal button
        // is used.
        await("the balance and the bills", () -> shownBalance.equals(text(income, R.id.account_balance_tv))
                && income.getView().<RecyclerView>findViewById(R.id.vBudgetList).getAdapter().getItemCount() > 0);

        income.getView().findViewById(R.id.request_withdraw_cashtv).performClick();
        await("the amount page", () -> account.getSupportFragmentManager()
                .findFragmentById(R.id.vRootFragment) instanceof RequestWithRawCashFragment);
        RequestWithRawCashFragment amount = top(account, R.id.vRootFragment, RequestWithRawCashFragment.class);
        // 50 is under the 100 minimum, so the toast is expected and the amount page must still be
        // on top afterwards.
        amount.getView().<EditText>findViewById(R.id.edt_amount).setText("50");
        amount.getView().findViewById(R.id.request_withdraw_cash_nextstep_tv).performClick();
        assertEquals("提现金额不能低于100元", ApplicationSubmitTest.latestToast());
        top(account, R.id.vRootFragment, RequestWithRawCashFragment.class);
        amount.getView().<EditText>findViewById(R.id.edt_amount).setText("150");
        amount.getView().findViewById(R.id.request_withdraw_cash_nextstep_tv).performClick();
        RequestWithRawCashVerifyFragment verify = top(account, R.id.vRootFragment, RequestWithRawCashVerifyFragment.class);

        // Requesting a code is expected to add an unused smsCodes row for the doctor's phone.
        verify.getView().findViewById(R.id.tv_vercode).performClick();
        await("a code sent to the doctor's phone", () -> store.first("smsCodes",
                row -> PHONE.equals(Rows.str(row, "phone")) && !row.get("used").getAsBoolean()) != null);
        // The private mAuthKey field is read by reflection, and the test waits until the code
        // request's answer has set it before submitting.
        java.lang.reflect.Field authKey = RequestWithRawCashVerifyFragment.class.getDeclaredField("mAuthKey");
        authKey.setAccessible(true);
        await("the code's key back in the page", () -> {
            try {
                return authKey.get(verify) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The code typed is taken from the same unused row the server created for this phone.
        String code = Rows.str(store.first("smsCodes",
                row -> PHONE.equals(Rows.str(row, "phone")) && !row.get("used").getAsBoolean()), "authCode");
        verify.getView().<EditText>findViewById(R.id.edt_vercode).setText(code);
        verify.getView().findViewById(R.id.bt_submit).performClick();

        await("the success page", () -> account.getSupportFragmentManager()
                .findFragmentById(R.id.vRootFragment) instanceof RequestWuthRawCashSuccessFragment);
        RequestWuthRawCashSuccessFragment success = top(account, R.id.vRootFragment, RequestWuthRawCashSuccessFragment.class);
        assertEquals("¥ 150", text(success, R.id.withdrawal_amounts_tv));
        // compareTo ignores scale, so "850.0" and "850.00" match. The balance is read from the
        // wallet row object fetched at the start.
        assertEquals(0, before.subtract(new BigDecimal("150")).compareTo(new BigDecimal(Rows.str(wallet, "balance"))));
        assertEquals(withdrawalsBefore + 1, store.count("withdrawals", row -> Rows.is(row, "doctorId", doctorId)));
        // The new withdrawal must be in progress (status 0) for exactly 150.
        assertTrue(store.first("withdrawals", row -> Rows.is(row, "doctorId", doctorId) && Rows.is(row, "status", 0)
                && new BigDecimal("150").compareTo(new BigDecimal(Rows.str(row, "money"))) == 0) != null);
    }

    /** From the centre's service row a personal service is switched on and its price set; both are stored. */
    @Test
    public void personalServiceSwitchedOnAndPriced() throws Exception {
        DataStore store = server.store();
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        SupportFragment worktable = top(main, R.id.vRootView, WorktableFragmentV2.class);
        // This route yields the older centre, whose constraintLayout2 row leads to service
        // settings.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/minecenter/MineCenterFragment").navigation());
        MineCenterFragment mine = top(main, R.id.vRootView, MineCenterFragment.class);
        mine.getView().findViewById(R.id.constraintLayout2).performClick();
        ServiceSettingCountryActivity service = launchNextStarted(ServiceSettingCountryActivity.class);
        ServiceSettingFragment setting = top(service, R.id.vRootFragment, ServiceSettingFragment.class);
        RecyclerView personal = setting.getView().findViewById(R.id.vRecyclerView1);
        // Personal services are the serviceGroups of type 1, and the list must show one row for
        // each.
        long personalGroups = store.count("serviceGroups", g -> Rows.is(g, "type", 1));
        await("the personal services", () -> personal.getAdapter().getItemCount() == personalGroups);
        // Laying out the list creates the view holder read at position 0 below.
        personal.measure(0, 0);
        personal.layout(0, 0, 1080, 2000);
        // The first type-1 group is expected at position 0 of the list, and its first item's
        // dicCode is the service whose price is set.
        String groupCode = Rows.str(store.first("serviceGroups", g -> Rows.is(g, "type", 1)), "groupCode");
        String serviceCode = Rows.str(store.first("serviceItems", i -> groupCode.equals(Rows.str(i, "groupCode"))), "dicCode");
        // Before switching on, the row reads 去设置; after saving the price it must read 已开通.
        assertEquals("去设置", ((TextView) personal.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.personal_service_next_icon_tv)).getText().toString());
        personal.findViewHolderForAdapterPosition(0).itemView.performClick();

        ServiceSettingPersonalSetFragment set = top(service, R.id.vRootFragment, ServiceSettingPersonalSetFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Checking the switch is what stores the service for this doctor with status 1.
        set.getView().<android.widget.CompoundButton>findViewById(R.id.switch_btn).setChecked(true);
        await("the service is on", () -> store.first("doctorServices", r -> Rows.is(r, "doctorId", doctorId)
                && groupCode.equals(Rows.str(r, "groupCode")) && Rows.is(r, "status", 1)) != null);

        set.getView().findViewById(R.id.personal_service_teletext_rl).performClick();
        ServiceSettingPriceFragment price = top(service, R.id.vRootFragment, ServiceSettingPriceFragment.class);
        price.getView().<EditText>findViewById(R.id.edt_amount).setText("88.5");
        price.getView().findViewById(R.id.setting_finish_ok).performClick();
        await("the price is stored", () -> {
            JsonObject row = store.first("doctorServicePrices", p -> Rows.is(p, "doctorId", doctorId)
                    && serviceCode.equals(Rows.str(p, "serviceCode")));
            // compareTo ignores scale, so a stored "88.50" also counts as the typed 88.5.
            return row != null && new BigDecimal("88.5").compareTo(new BigDecimal(Rows.str(row, "amount"))) == 0;
        });
        // The holder is null-checked because the list can be rebound while the settings page comes
        // back.
        await("the settings list shows it on", () -> service.getSupportFragmentManager()
                .findFragmentById(R.id.vRootFragment) instanceof ServiceSettingFragment
                && personal.findViewHolderForAdapterPosition(0) != null
                && "已开通".equals(((TextView) personal.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.personal_service_next_icon_tv)).getText().toString()));
    }

    /** The account's card icon shows the bound card; unbinding it removes it and shows the unbound view, which has nothing to unbind. */
    @Test
    public void boundCardShownAndUnbound() throws Exception {
        DataStore store = server.store();
        // The card row is kept so the finally block can restore it whatever happens in the test.
        JsonObject card = store.first("bankCards", row -> Rows.is(row, "doctorId", doctorId));
        assertNotNull(card);
        try {
            AccountManagerCountryActivity account = openAccount();
            AccountIncomeFragment income = top(account, R.id.vRootFragment, AccountIncomeFragment.class);
            // vRightImage is the right-hand icon from the common module's title bar, and it opens
            // the card manager.
            income.getView().findViewById(com.soldenia.common.R.id.vRightImage).performClick();
            ManagerBankCardsFragment cards = top(account, R.id.vRootFragment, ManagerBankCardsFragment.class);
            String cardNo = Rows.str(card, "cardNo");
            await("the bound card", () -> cards.getView().findViewById(R.id.bankcards_isbound_layout).getVisibility() == View.VISIBLE);
            assertEquals(Rows.str(card, "issuingBank"), text(cards, R.id.bank_name_tv));
            // Only the last four digits of the stored card number are expected on screen.
            assertEquals(cardNo.substring(cardNo.length() - 4), text(cards, R.id.tv_bank_number));

            cards.getView().findViewById(com.soldenia.common.R.id.vRightImage).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The icon opens a dialog whose unbundle_layout option removes the card on the server.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.unbundle_layout).performClick();
            await("the card is gone", () -> store.first("bankCards", row -> Rows.is(row, "doctorId", doctorId)) == null);
            await("the unbound view", () -> cards.getView().findViewById(R.id.bankcards_notbound_layout).getVisibility() == View.VISIBLE
                    && cards.getView().findViewById(R.id.bankcards_isbound_layout).getVisibility() == View.GONE);
            // With no card bound, the same icon only shows a toast.
            cards.getView().findViewById(com.soldenia.common.R.id.vRightImage).performClick();
            assertEquals("未绑定银行卡", ApplicationSubmitTest.latestToast());
        } finally {
            // Removes any card row for this doctor before adding the original back, so later tests
            // find exactly one bound card even if this one failed midway.
            store.remove("bankCards", row -> Rows.is(row, "doctorId", doctorId));
            store.add("bankCards", card);
        }
    }

    /** A new display name typed in and saved is stored, and the profile page shows it after its reload. */
    @Test
    public void displayNameIsChanged() throws Exception {
        String before = Rows.str(doctor(), "name");
        try {
            MineCenterFragmentV2 mine = openPersonalCentre();
            mine.getView().findViewById(R.id.card_view).performClick();
            PersonalInformationActivity info = launchNextStarted(PersonalInformationActivity.class);
            PersonalInformationFragment person = top(info, R.id.vRootFragment, PersonalInformationFragment.class);
            await("the profile shows the name", () -> before.equals(text(person, R.id.doctor_name_value_tv)));

            person.getView().findViewById(R.id.doctor_name_rl).performClick();
            PersonInfoAddFragment rename = top(info, R.id.vRootFragment, PersonInfoAddFragment.class);
            EditText name = rename.getView().findViewById(R.id.vName);
            assertEquals(before, name.getText().toString());
            // The spaces around the new name are expected to be trimmed before it is stored and
            // shown.
            name.setText(" Zhang Minhui ");
            rename.getView().findViewById(R.id.vSave).performClick();

            await("the name is stored", () -> "Zhang Minhui".equals(Rows.str(doctor(), "name")));
            await("the profile page shows it", () -> info.getSupportFragmentManager()
                    .findFragmentById(R.id.vRootFragment) instanceof PersonalInformationFragment
                    && "Zhang Minhui".equals(text(person, R.id.doctor_name_value_tv)));
        } finally {
            // Puts the old name back on the doctor row, so later tests compare against the
            // original name.
            doctor().addProperty("name", before);
        }
    }
}
