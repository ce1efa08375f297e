/*
 * Tests the doctor's order list and the detail and cancelling of one order under Robolectric,
 * against the shared test server. setUp signs a doctor in, initialises ARouter and adds an order
 * waiting for signature. Each test reaches the list through the launcher's work table and the V1
 * work table, then checks search, filter tags or cancellation. Expected list contents are computed
 * from the server's store with the rule each filter should apply, and awaitRows polls the adapter
 * until it matches. tearDown destroys each activity that was launched, removes the added order and
 * resets EventBus and ARouter.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.light.android.taggroup.TagGroup;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.doctor.worktable.activity.OrderListActivity;
import com.soldenia.doctor.worktable.fragment.v2.OrderListFragmentV2;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.ISupportFragment;

/** The doctor's order list (search, filters) and an order's detail and its cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private static StubServer server;
    /**
     * The doctor signed in by setUp. It is used as docId on the added order and in the
     * expected-row rules.
     */
    private long doctorId;
    private JsonObject waitingSign;
    /**
     * Controllers for every activity started through launch, so tearDown can take each one through
     * its lifecycle.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // before the Application is made, which builds the Retrofit base URL
        server = TestServer.get();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // openDebug is called before init, which ARouter requires for debug mode to take effect.
        ARouter.openDebug();
        ARouter.init(app);
        // Signs in through the server and keeps the returned doctor's id.
        doctorId = StubSignIn.signIn(app, server.baseUrl(), "13800000001").getId();
        // an order waiting for the patient's signature, applied for by the signed-in doctor
        waitingSign = new JsonObject();
        waitingSign.addProperty("orderId", 5901);
        waitingSign.addProperty("orderViewId", "BH5901");
        // At status 5 the detail shows the signature-waiting text and the cancel button.
        waitingSign.addProperty("orderStatus", 5);
        waitingSign.addProperty("orderType", 5);
        waitingSign.addProperty("orderApplicationChannels", 20);
        // Because docId is the signed-in doctor, takesPart counts this order as one the doctor
        // applied for.
        waitingSign.addProperty("docId", doctorId);
        waitingSign.addProperty("expertId", 2002);
        waitingSign.addProperty("patientId", 3001);
        waitingSign.addProperty("patCaseMainSuit", "Persistent cough");
        waitingSign.addProperty("orderCreateTimeStr", "2026-01-05 09:20:00");
        waitingSign.addProperty("orderPrice", "150.00");
        // Added to the shared store, so the server lists it alongside the seeded orders.
        server.store().add("orders", waitingSign);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            // Pause, stop and destroy each activity in turn; the idle that follows runs any
            // callbacks they posted.
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Removed by identity, so seeded rows are kept.
        server.store().remove("orders", order -> order == waitingSign);
        EventBus.getDefault().removeAllStickyEvents();
        // ARouter is destroyed here and initialised again by the next setUp.
        ARouter.getInstance().destroy();
    }

    @Test
    public void orderListSearchesAndFilters() throws Exception {
        DataStore store = server.store();
        OrderListFragmentV2 list = openOrderList();
        RecyclerView rows = list.getView().findViewById(R.id.vRecyclerView);
        // consultation orders (video / image-text) the doctor applied for or received
        TreeSet<String> mine = viewIds(store.where("orders", o -> !Rows.is(o, "orderType", 6) && takesPart(o)));
        // awaitRows compares sets of view ids, so the order of rows is not checked.
        awaitRows(rows, mine);

        // Upper-case text still finds the lower-case word in the main complaint, so the search
        // must be case-insensitive.
        setText(list, R.id.vSearchView, "COUGH");
        awaitRows(rows, viewIds(List.of(waitingSign)));
        // awaitRows has laid the list out, so position 0 has a view holder.
        TextView patient = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vPatientInfo);
        assertEquals("Zhao Hua 男 58", patient.getText().toString());
        // An empty search brings back the full list.
        setText(list, R.id.vSearchView, "");
        awaitRows(rows, mine);

        // "my received" only
        View filter = popup(list).getContentView();
        // Index 1 of the order-type group selects received orders; the expected rows are those
        // whose expertId is the doctor.
        tag(filter, R.id.vOrderTypes, 1);
        filter.findViewById(R.id.vCommit).performClick();
        awaitRows(rows, viewIds(store.where("orders", o -> !Rows.is(o, "orderType", 6) && Rows.is(o, "expertId", doctorId))));

        // image-text and finished, either direction
        filter.findViewById(R.id.vClear).performClick();
        // Clear restores the full list without a commit.
        awaitRows(rows, mine);
        // Index 1 of the mode group and index 3 of the status group are expected to select type 5
        // and status 40, as the query below shows.
        tag(filter, R.id.vOrderTypeMode, 1);
        tag(filter, R.id.vOrderStatus, 3);
        filter.findViewById(R.id.vCommit).performClick();
        // Without an order-type tag, both directions count, hence takesPart.
        awaitRows(rows, viewIds(store.where("orders", o -> takesPart(o)
                && Rows.is(o, "orderType", 5) && Rows.is(o, "orderStatus", 40))));
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelsIt() throws Exception {
        OrderListFragmentV2 list = openOrderList();
        RecyclerView rows = list.getView().findViewById(R.id.vRecyclerView);
        // Searching by view id leaves only the added order.
        setText(list, R.id.vSearchView, "BH5901");
        awaitRows(rows, viewIds(List.of(waitingSign)));
        // The detail opens in the same OrderListActivity's root container.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        FragmentActivity activity = list.requireActivity();
        // This file's await fails the test itself on timeout, so its result needs no assert. A
        // filled patient name shows the data has loaded.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.vRootFragment) instanceof OrderDetailFragmentV2
                && text(activity.getSupportFragmentManager().findFragmentById(R.id.vRootFragment), R.id.vPatientName).length() > 0);
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.vRootFragment);
        assertEquals("待患者签署", text(detail, R.id.vOrderStatus));
        assertEquals("BH5901", text(detail, R.id.vOrderNumber));
        assertEquals("Zhao Hua", text(detail, R.id.vPatientName));
        assertEquals("Persistent cough", text(detail, R.id.vPatientMainSuit));
        assertEquals("图文会诊", text(detail, R.id.vConType));
        assertEquals("Provincial Union Medical Centre Neurology Chen Li", text(detail, R.id.vConExpertName));

        View cancel = detail.getView().findViewById(R.id.vCancleOrder);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Idling creates the confirm dialog before ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming cancels the order and closes the activity; the server writes onto waitingSign
        // itself.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        // Status 50, closeId set to the doctor, and the fixed reason text asserted below, since no
        // reason was typed.
        assertEquals(50, (int) Rows.intOf(waitingSign, "orderStatus"));
        assertEquals(doctorId, (long) Rows.longOf(waitingSign, "closeId"));
        assertEquals("暂无原因", Rows.str(waitingSign, "cancelReason"));
    }

    /** The launcher's work table, the V1 work table other modules open by its route, then its "order list". */
    private OrderListFragmentV2 openOrderList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // TestActivity puts WorktableFragmentV2 in vRootView; idling completes that transaction.
        FragmentActivity main = launch(new Intent(app, TestActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        WorktableFragmentV2 worktable = (WorktableFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        // The V1 work table is built from its route and pushed over the V2 one with
        // Fragmentation's start.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/navworktable/WorkTableFragment").navigation());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment v1 = main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        assertTrue(v1 instanceof WorkTableFragment);
        v1.getView().findViewById(R.id.vOrderList).performClick();
        // Robolectric only records the started intent, so launch builds the activity from it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity orders = launch(next);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = orders.getSupportFragmentManager().findFragmentById(R.id.vRootFragment);
        assertTrue(list instanceof OrderListFragmentV2);
        return (OrderListFragmentV2) list;
    }

    private FragmentActivity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the target class from the intent's component; asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        // The cast throws for an activity that is not a FragmentActivity.
        return (FragmentActivity) controller.get();
    }

    /**
     * True when the doctor either applied for the order or is its expert; used wherever both
     * directions are listed.
     */
    private boolean takesPart(JsonObject order) {
        return Rows.is(order, "docId", doctorId) || Rows.is(order, "expertId", doctorId);
    }

    /**
     * TreeSet sorts and drops duplicates, so two lists compare equal when they hold the same view
     * ids in any order.
     */
    private static TreeSet<String> viewIds(List<JsonObject> orders) {
        TreeSet<String> ids = new TreeSet<>();
        for (JsonObject order : orders) {
            ids.add(Rows.str(order, "orderViewId"));
        }
        return ids;
    }

    /** Waits until the list shows exactly these orders. */
    private static void awaitRows(RecyclerView rows, TreeSet<String> expected) throws InterruptedException {
        TreeSet<String> shown = new TreeSet<>();
        // A ten-second limit; the loop stops early as soon as the adapter's data matches.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling each round lets posted network callbacks update the adapter.
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            // Reads the adapter's data list rather than its views, so rows that are off screen
            // still count.
            for (Object item : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                shown.add(((OrderItemEntityV2) item).getOrderViewId());
            }
            if (shown.equals(expected)) {
                break;
            }
            Thread.sleep(30);
        }
        // Asserted after the loop, so a timeout reports the last set that was seen.
        assertEquals(expected, shown);
        // Measures and lays out at a fixed 1080×1920, so row view holders exist for the lookups
        // and clicks that follow.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    /**
     * Unlike awaitRows, it fails inside the loop once ten seconds pass. A condition that is
     * already true returns at once, without idling.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static void setText(Fragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static PopupWindow popup(OrderListFragmentV2 list) throws Exception {
        // Tapping the filter label opens the popup.
        list.getView().findViewById(R.id.vFilterText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is read from the fragment's private popwindow field by reflection, so renaming
        // that field breaks this helper.
        Field field = OrderListFragmentV2.class.getDeclaredField("popwindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(list);
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Clicks the tag at that index in a TagGroup. getChildAt returns null for an index past the
     * last tag, which makes the click throw.
     */
    private static void tag(View filter, int group, int index) {
        ((TagGroup) filter.findViewById(group)).getChildAt(index).performClick();
    }
}
