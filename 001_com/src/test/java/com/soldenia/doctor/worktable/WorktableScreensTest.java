/*
 * Robolectric tests that launch the work-table and personal-centre activities against the shared
 * StubServer. Each checks that the expected fragment holds its container and that its views are
 * inflated. setUp prepares the utility library, ARouter and Retrofit, then stores a login fetched
 * from the server so screens find a signed-in doctor. tearDown closes every launched activity,
 * drains the main looper, clears sticky events and destroys ARouter so the next test starts fresh.
 * One test seeds an inquiry and compares the work table's counters with counts computed from the
 * server's data store.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.chinamobile.ysx.YSXSdk;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.doctor.worktable.activity.AccountManagerCountryActivity;
import com.soldenia.doctor.worktable.activity.ParentEmptyActivity;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.activity.ServiceSettingCountryActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;
import com.soldenia.doctor.worktable.fragment.v2.MineCenterFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.doctor.mobile_video.activity.HostMeetingActivity;
import com.soldenia.doctor.mobile_video.activity.JoinMeetingActivity;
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

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/** The work table's and the personal centre's screens open in the program's activities with their views bound. */
@RunWith(RobolectricTestRunner.class)
public class WorktableScreensTest {

    private static StubServer server;
    /**
     * Holds every controller started by launch or added by a test, so tearDown can close them all.
     * JUnit builds a new instance for each test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what WorkTableApplication sets up for these screens
        Utils.init(app);
        // ARouter's debug mode must be switched on before init to take effect.
        ARouter.openDebug();
        ARouter.init(app);
        RetrofitHelpr.getInstance().createRetrofit("https://hospital.example/");
        // The login is saved before any activity starts, so screens that read it at creation find
        // a signed-in doctor.
        VertifyDataUtil.getInstance(app).saveLoginData(signIn("13800000001"));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            // Runs each activity through the rest of its lifecycle so none outlives the test that
            // launched it.
            controller.pause().stop().destroy();
        }
        // Runs work posted by the destroy callbacks before the shared state below is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Sticky events stay on the default bus across tests unless removed here.
        EventBus.getDefault().removeAllStickyEvents();
        ARouter.getInstance().destroy();
    }

    /** The sign-in stand-in's call; its answer is the login the app stores. */
    private static LoginSuccess signIn(String phone) throws Exception {
        // The phone is pasted into the JSON unescaped, so it must not contain quotes;
        // "13800000001" gives {"phone":"13800000001"}.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "stub/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"phone\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // On an error status, getInputStream throws an IOException, which fails setUp. Only the
        // reply's "result" member is mapped to LoginSuccess.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new Gson().fromJson(in, JsonObject.class);
            return new Gson().fromJson(answer.get("result"), LoginSuccess.class);
        }
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, int containerId, Class<T> type) {
        // Idling first lets pending fragment transactions commit before the container is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        // isInstance(null) is false, so an empty container fails here with a readable message
        // instead of a NullPointerException.
        assertTrue(type.getSimpleName() + " is shown", type.isInstance(fragment));
        assertNotNull(fragment.getView());
        return type.cast(fragment);
    }

    private static <T extends View> T view(Fragment fragment, int id, Class<T> type) {
        View view = fragment.getView().findViewById(id);
        // A missing id likewise fails here. The message prints the id as its integer value.
        assertTrue(fragment.getClass().getSimpleName() + " shows view " + id, type.isInstance(view));
        return type.cast(view);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible in one call.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** The program's start: the manifest's Application, the sign-in stand-in, then the launcher. */
    @Test
    public void programStartsWithTheSignedInDoctorsCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that the Application class declared in the manifest is the one running.
        assertTrue(app instanceof WorkTableApplication);
        // The returned login's id is the doctor whose counts the work table must show.
        long doctorId = StubSignIn.signIn(app, server.baseUrl(), "13800000001").getId();
        DataStore store = server.store();
        JsonObject inquiry = new JsonObject();
        // Seeds one inquiry for this doctor, so the inquiry counter is at least one.
        inquiry.addProperty("id", store.nextId("inquiries", "id"));
        inquiry.addProperty("doctorId", doctorId);
        store.add("inquiries", inquiry);
        try {
            ActivityController<? extends Activity> start = WorkTableStart.launch(app);
            launched.add(start);
            // Fails if the counters are not filled within the timeout passed here.
            assertTrue("counters filled", WorkTableStart.waitForCounters(start.get(), 10_000));
            WorktableFragmentV2 worktable = shown((FragmentActivity) start.get(), R.id.vRootView, WorktableFragmentV2.class);
            RecyclerView grid = view(worktable, R.id.vRecyclerView, RecyclerView.class);
            // The work table's grid holds seven items.
            assertEquals(7, grid.getAdapter().getItemCount());
            assertTrue(grid.getChildCount() > 0);

            // Order statuses counted as waiting.
            List<Integer> waiting = Arrays.asList(0, 5, 6, 8, 10, 20);
            // Same order as WorkTableStart.COUNTERS: waiting orders, orders with status 40, the
            // doctor's inquiries, orders not in status 50 or 56, and service packages. For
            // example, an order with docId equal to the doctor and orderStatus 5 adds one to both
            // the first and fourth counters.
            int[] expected = {
                    store.count("orders", o -> takesPart(o, doctorId) && waiting.contains(Rows.intOf(o, "orderStatus"))),
                    store.count("orders", o -> takesPart(o, doctorId) && Rows.is(o, "orderStatus", 40)),
                    store.count("inquiries", i -> Rows.is(i, "doctorId", doctorId)),
                    store.count("orders", o -> takesPart(o, doctorId)
                            && !Rows.is(o, "orderStatus", 50) && !Rows.is(o, "orderStatus", 56)),
                    store.count("servicePackages", p -> Rows.is(p, "doctorId", doctorId))};
            for (int i = 0; i < expected.length; i++) {
                TextView counter = view(worktable, WorkTableStart.COUNTERS[i], TextView.class);
                assertEquals(String.valueOf(expected[i]), counter.getText().toString());
            }
        } finally {
            // Runs in finally so the seeded inquiry is removed even when an assertion fails,
            // leaving the shared store as the other tests expect.
            store.remove("inquiries", i -> i == inquiry);
        }
    }

    /**
     * A doctor takes part in an order as either its docId or its expertId.
     */
    private static boolean takesPart(JsonObject order, long doctorId) {
        return Rows.is(order, "docId", doctorId) || Rows.is(order, "expertId", doctorId);
    }

    @Test
    public void workTableScreensOpenWithTheirViews() {
        Application app = RuntimeEnvironment.getApplication();
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        WorktableFragmentV2 worktable = shown(main, R.id.vRootView, WorktableFragmentV2.class);
        assertEquals(7, view(worktable, R.id.vRecyclerView, RecyclerView.class).getAdapter().getItemCount());
        view(worktable, R.id.vWaitCount, TextView.class);
        view(worktable, R.id.vServiceOrderCount, TextView.class);

        QuickAllocationActivity quick = launch(QuickAllocationActivity.class, new Intent(app, QuickAllocationActivity.class));
        BHOrderApplyFragment apply = shown(quick, R.id.vRootFragment, BHOrderApplyFragment.class);
        view(apply, R.id.vAddPatient, TextView.class);
        view(apply, R.id.vSelectPatient, TextView.class);

        // The test expects that these two extras make the activity show OrderDetailFragmentV2 in
        // its root container.
        Intent detail = new Intent(app, ParentEmptyActivity.class)
                .putExtra("routerPath", "/activity_empty/parent_empty")
                .putExtra("orderViewId", "OV-1");
        ParentEmptyActivity parent = launch(ParentEmptyActivity.class, detail);
        OrderDetailFragmentV2 order = shown(parent, R.id.vRootFragment, OrderDetailFragmentV2.class);
        view(order, R.id.vOrderStatus, TextView.class);
        view(order, R.id.vRecyclerView, RecyclerView.class);
    }

    @Test
    public void personalCentreScreensOpenWithTheirViews() {
        Application app = RuntimeEnvironment.getApplication();
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        SupportFragment worktable = shown(main, R.id.vRootView, WorktableFragmentV2.class);
        // ARouter builds the fragment from its path. start pushes it onto the same container, so
        // that container then holds MineCenterFragmentV2.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/mincenter/minecenter_fragment_v2").navigation());
        MineCenterFragmentV2 mine = shown(main, R.id.vRootView, MineCenterFragmentV2.class);
        view(mine, R.id.vHeadView, ImageView.class);
        view(mine, R.id.vDocName, TextView.class);
        // The flag view must be visible for the login stored in setUp.
        assertEquals(View.VISIBLE, view(mine, R.id.ic_ver_flag, View.class).getVisibility());

        AccountManagerCountryActivity account = launch(AccountManagerCountryActivity.class,
                new Intent(app, AccountManagerCountryActivity.class));
        AccountIncomeFragment income = shown(account, R.id.vRootFragment, AccountIncomeFragment.class);
        view(income, R.id.vBudgetList, RecyclerView.class);

        ServiceSettingCountryActivity service = launch(ServiceSettingCountryActivity.class,
                new Intent(app, ServiceSettingCountryActivity.class));
        ServiceSettingFragment setting = shown(service, R.id.vRootFragment, ServiceSettingFragment.class);
        view(setting, R.id.vRecyclerView1, RecyclerView.class);
        view(setting, R.id.vRecyclerView2, RecyclerView.class);
    }

    /** Work item 6 "meeting": once signed in for meetings, its dialog routes to 002's host and join screens. */
    @Test
    public void meetingItemRoutesToHostAndJoin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSignIn.signIn(app, server.baseUrl(), "13800000001");
        // Polls for at most 500 rounds, each advancing the looper 20 ms and sleeping 20 ms, and
        // carries on even if the SDK never reports itself initialised.
        for (int i = 0; i < 500 && !YSXSdk.getInstance().isInitialized(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        WorktableFragmentV2 worktable = shown(main, R.id.vRootView, WorktableFragmentV2.class);
        RecyclerView grid = view(worktable, R.id.vRecyclerView, RecyclerView.class);
        String[] targets = {HostMeetingActivity.class.getName(), JoinMeetingActivity.class.getName()};
        // The dialog's option ids come from the common module's R class. Option 1 is expected to
        // start the host screen and option 2 the join screen.
        int[] options = {com.soldenia.common.R.id.vOption1, com.soldenia.common.R.id.vOption2};
        for (int i = 0; i < 2; i++) {
            // Adapter position 4 is the meeting item. It is clicked again on each pass because
            // each dialog choice dismisses the flow.
            grid.findViewHolderForAdapterPosition(4).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(options[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the started intents in order, so each pass checks
            // only the activity its own click started.
            assertEquals(targets[i], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
