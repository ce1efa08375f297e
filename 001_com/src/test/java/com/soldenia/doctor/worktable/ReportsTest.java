/*
 * Drives the consultation report list end to end against the shared stub server. setUp signs a
 * doctor in and adds one reported order to the server's store before any screen loads it. The test
 * then clicks from the V2 work table's grid into the report list and compares each tab's rows with
 * order view ids queried from the same store, first unfiltered and then after a search. Every
 * activity started through launch is recorded so tearDown can destroy it. tearDown then removes
 * the added order and resets EventBus and ARouter, so later tests in the JVM start clean.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.doctor.worktable.activity.ConsulationReportListActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The consultation report list: a video and an image-text tab, searched together. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Static so all tests in the class reuse the one server from TestServer.get(), which is also
     * the base URL the HTTP layer is built for.
     */
    private static StubServer server;
    /**
     * Set anew on each sign-in. It feeds both the added order's docId and the reportsOf filter, so
     * expectations follow whichever id the stub assigns.
     */
    private long doctorId;
    /**
     * Kept so tearDown can remove exactly this object by identity and leave every seeded order in
     * place.
     */
    private JsonObject reported;
    /**
     * Filled by launch(); tearDown walks it in start order.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.openDebug();
        ARouter.init(app);
        // The phone picks the doctor account on the stub server; only the returned id is kept.
        doctorId = StubSignIn.signIn(app, server.baseUrl(), "13800000001").getId();
        // a finished video consultation whose report is written
        reported = new JsonObject();
        // Status 40 and type 4 make this order match reportsOf(store, 4), so it is expected in the
        // type-4 tab before and after the search.
        reported.addProperty("orderId", 5902);
        reported.addProperty("orderViewId", "BH5902");
        reported.addProperty("orderStatus", 40);
        reported.addProperty("orderType", 4);
        reported.addProperty("orderApplicationChannels", 20);
        // Making the signed-in doctor the order's docId is what puts the order among this doctor's
        // reports.
        reported.addProperty("docId", doctorId);
        reported.addProperty("expertId", 2001);
        reported.addProperty("patientId", 3002);
        reported.addProperty("orderCreateTimeStr", "2026-01-02 10:00:00");
        reported.addProperty("isReport", 1);
        reported.addProperty("reportUpdateTimeStr", "2026-01-03 18:00:00");
        // Added before any activity starts, so the list's first request already returns it.
        server.store().add("orders", reported);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            // Each controller is driven through pause, stop and destroy so the fragments detach
            // before the next test runs.
            controller.pause().stop().destroy();
        }
        // Runs whatever the teardown lifecycle posted to the main looper, before the store row
        // disappears.
        shadowOf(Looper.getMainLooper()).idle();
        // Identity comparison removes only the order this test added, even if another row has
        // equal content.
        server.store().remove("orders", order -> order == reported);
        // EventBus.getDefault() is process-wide, so sticky events would otherwise reach the next
        // test.
        EventBus.getDefault().removeAllStickyEvents();
        // Lets the next setUp call ARouter.init on a fresh instance.
        ARouter.getInstance().destroy();
    }

    @Test
    public void reportListShowsBothTabsAndSearches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity main = launch(new Intent(app, TestActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // TestActivity hosts the V2 work table in vRootView.
        WorktableFragmentV2 worktable = (WorktableFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        RecyclerView grid = worktable.getView().findViewById(R.id.vRecyclerView);
        // The click only records a start request; the shadow application does not launch it.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick(); // item 5, reports
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the recorded intent and removes it from the queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsulationReportListActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is started by hand, since Robolectric does not follow it.
        FragmentActivity reports = launch(next);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = reports.getSupportFragmentManager().findFragmentById(R.id.vRootFragment);
        assertTrue(list instanceof ConsulationReportListFragment);

        // Both tab pages are found by the "orderType" argument they were created with, not by
        // their position.
        RecyclerView video = tab(list, 4);
        RecyclerView graphic = tab(list, 5);
        DataStore store = server.store();
        // Expectations are computed from the store at call time, so they include the order added
        // in setUp along with any seeded reports.
        awaitRows(video, reportsOf(store, 4));
        awaitRows(graphic, reportsOf(store, 5));

        EditText search = list.getView().findViewById(R.id.search_report);
        // Setting the text alone does not search; the editor action with IME_ACTION_SEARCH does,
        // as the keyboard's search key would.
        search.setText("sun mei");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Afterwards only the added order (patient 3002) must remain in the type-4 tab, and the
        // type-5 tab must be empty.
        awaitRows(video, viewIds(List.of(reported)));
        awaitRows(graphic, new TreeSet<>());
        // A view holder exists at position 0 because awaitRows measured and laid the list out.
        TextView patient = video.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vPatientInfo);
        assertEquals("Sun Mei，43岁，女", patient.getText().toString());
    }

    /** The orders of this type the doctor takes part in that came to their consultation (running, finished). */
    private TreeSet<String> reportsOf(DataStore store, int type) {
        // Keeps orders where the doctor is either party, the type matches, and the status is 30 or
        // 40. The ids go into a sorted set, so row order on screen does not matter.
        return viewIds(store.where("orders", o -> (Rows.is(o, "docId", doctorId) || Rows.is(o, "expertId", doctorId))
                && Rows.is(o, "orderType", type) && (Rows.is(o, "orderStatus", 30) || Rows.is(o, "orderStatus", 40))));
    }

    private static RecyclerView tab(Fragment list, int orderType) {
        // Searches only the list's child fragments, where the tab pages live.
        for (Fragment page : list.getChildFragmentManager().getFragments()) {
            if (page instanceof ConsulationReportFragment && page.getArguments().getInt("orderType") == orderType) {
                return page.getView().findViewById(R.id.vRecyclerView);
            }
        }
        // An AssertionError naming the type fails with a clear message instead of a later null
        // dereference.
        throw new AssertionError("no tab of type " + orderType);
    }

    private FragmentActivity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component; asSubclass throws ClassCastException if it
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded before returning so tearDown destroys it even if the test fails afterwards.
        launched.add(controller);
        return (FragmentActivity) controller.get();
    }

    private static TreeSet<String> viewIds(List<JsonObject> orders) {
        // A TreeSet drops duplicate view ids and sorts them, so two lists compare equal whatever
        // their order.
        TreeSet<String> ids = new TreeSet<>();
        for (JsonObject order : orders) {
            ids.add(Rows.str(order, "orderViewId"));
        }
        return ids;
    }

    /**
     * Polls for up to 10 s. Each pass idles the main looper so answers from the stub server reach
     * the adapter, then rebuilds the set of shown view ids from the adapter's data. Sleeping 30 ms
     * between passes gives background work real time. On timeout the final assertEquals reports
     * the last set seen. The list is then laid out at 1080×1920 so callers can read view holders.
     */
    private static void awaitRows(RecyclerView rows, TreeSet<String> expected) throws InterruptedException {
        TreeSet<String> shown = new TreeSet<>();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            // getData() is the adapter's whole backing list, so rows scrolled out of view still
            // count.
            for (Object item : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                shown.add(((ConsulationReportItemEntity) item).getOrderViewId());
            }
            if (shown.equals(expected)) {
                break;
            }
            Thread.sleep(30);
        }
        assertEquals(expected, shown);
        // Layout runs only after the data matches, so bound children reflect the expected rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }
}
