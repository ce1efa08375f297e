/*
 * Drives the doctor's patient list end to end under Robolectric against the stub server. setUp
 * signs a doctor in by phone number and keeps the returned id. The test climbs from the host
 * activity through the V1 work table's patient-management entry into the list page, then compares
 * the adapter's names with the server's own rows for that doctor. mine derives the expected name
 * set from the store, and awaitRows polls the adapter until it matches and then lays the list out
 * so its rows can be read. launch records every activity controller it builds, and tearDown
 * destroys each one after the test.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soldenia.doctor.worktable.activity.PatientsManagerCountryActivity;
import com.soldenia.doctor.worktable.entity.DoctorManagerPatientsInfoDataEntity;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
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
import java.util.Locale;
import java.util.TreeSet;

import me.yokeyword.fragmentation.ISupportFragment;

/** My patients: the list of the signed-in doctor's patients and the search by name. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    /**
     * Set once per class in startServer, so every test of the class uses the same server and its
     * data store.
     */
    private static StubServer server;
    /**
     * Filled by setUp on each test. mine uses it to pick this doctor's rows from the patients
     * table.
     */
    private long doctorId;
    /**
     * Each controller built by launch, in launch order, so tearDown can pause, stop and destroy
     * all of them.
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
        // The signed-in doctor is the one whose id comes back for this phone number. The expected
        // list is computed from rows carrying the same doctorId.
        doctorId = StubSignIn.signIn(app, server.baseUrl(), "13800000001").getId();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            // Walks each activity down through pause, stop and destroy, so no activity of this
            // test stays resumed into the next.
            controller.pause().stop().destroy();
        }
        // Runs whatever the destroy calls posted to the main looper before the shared state below
        // is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears sticky EventBus events, so none posted during this test is delivered to a
        // subscriber in a later test.
        EventBus.getDefault().removeAllStickyEvents();
        // Paired with the ARouter.init in setUp, which runs again before the next test.
        ARouter.getInstance().destroy();
    }

    @Test
    public void myPatientsListAndSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity main = launch(new Intent(app, TestActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // the V1 work table, which other modules open by its route, and its "patient management"
        WorktableFragmentV2 worktable = (WorktableFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        // For a fragment route, navigation() answers the fragment instance. start pushes it over
        // the work table in the same container, so the lookup below finds it on top.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/navworktable/WorkTableFragment").navigation());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment v1 = main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        assertTrue(v1 instanceof WorkTableFragment);
        v1.getView().findViewById(R.id.vPatientManager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records activity starts. The intent is read here and the activity is
        // built by launch.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PatientsManagerCountryActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity patients = launch(next);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = patients.getSupportFragmentManager().findFragmentById(R.id.vRootFragment);
        assertTrue(list instanceof PatientsManagerFragment);
        RecyclerView rows = list.getView().findViewById(R.id.vRecyclerView);

        // An empty key matches every name in mine, so the unfiltered list must show all of this
        // doctor's patients.
        awaitRows(rows, mine(""));
        ((EditText) list.getView().findViewById(R.id.vSearchView)).setText("zhou");
        TreeSet<String> found = mine("zhou");
        // The seed must hold exactly one such patient, so position 0 below is that patient's row.
        assertEquals(1, found.size());
        awaitRows(rows, found);
        // The view holder exists only because awaitRows laid the list out after the data matched.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Zhou Qiang", ((TextView) row.findViewById(R.id.patients_name_tv)).getText().toString());
        assertEquals("男", ((TextView) row.findViewById(R.id.patients_gender_tv)).getText().toString());
        assertEquals("67", ((TextView) row.findViewById(R.id.patients_age_tv)).getText().toString());
    }

    /** The names of the doctor's patients in the stand-in server that contain key. */
    private TreeSet<String> mine(String key) {
        TreeSet<String> names = new TreeSet<>();
        // Filters the whole patients table to rows whose doctorId equals the signed-in doctor's.
        for (JsonObject patient : server.store().where("patients", p -> Rows.is(p, "doctorId", doctorId))) {
            String name = Rows.str(patient, "name");
            // Only the name is lowercased, so key must already be lowercase, as "zhou" and "" are.
            // A TreeSet collapses two patients with the same name into one entry, so the
            // comparison is by distinct names.
            if (name.toLowerCase(Locale.ROOT).contains(key)) {
                names.add(name);
            }
        }
        return names;
    }

    private FragmentActivity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class from the intent's component name, so one helper launches
        // both the host activity and the page a click started.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return (FragmentActivity) controller.get();
    }

    private static void awaitRows(RecyclerView rows, TreeSet<String> expected) throws InterruptedException {
        TreeSet<String> shown = new TreeSet<>();
        // Gives the list up to 10 s of wall-clock time, polling every 30 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each turn first runs pending main-looper work, such as a delivered server answer,
            // before the adapter is read.
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            for (Object item : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                shown.add(((DoctorManagerPatientsInfoDataEntity.PageDataBean) item).getName());
            }
            // Both sides are sorted sets, so the row order on screen does not matter here.
            if (shown.equals(expected)) {
                break;
            }
            Thread.sleep(30);
        }
        // Checked again after the loop, so a timeout fails with the last names shown against the
        // expected ones.
        assertEquals(expected, shown);
        // Measures and lays the list out at 1080 by 1920, which binds view holders so rows can be
        // read by adapter position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }
}
