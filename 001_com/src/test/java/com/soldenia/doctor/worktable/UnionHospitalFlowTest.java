package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.fragment.v2.SelectExpertFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.DataStore;
import com.soldenia.stubs.server.Rows;
import com.soldenia.stubs.server.StubServer;
import com.soldenia.stubs.signin.StubSignIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J4: from the work table's "remote consultation" item, pick a union hospital (searched by name). */
@RunWith(RobolectricTestRunner.class)
public class UnionHospitalFlowTest {

    private StubServer server;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.openDebug();
        ARouter.init(app);
        RetrofitHelpr.getInstance().createRetrofit(server.baseUrl());
        StubSignIn.signIn(app, server.baseUrl(), "13800000001");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
        ARouter.getInstance().destroy();
    }

    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.vHospitalName)).getText().toString());
        }
        return names;
    }

    @Test
    public void remoteConsultationItemListsAndSearchesTheUnionsHospitals() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        WorktableFragmentV2 worktable = (WorktableFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        RecyclerView grid = worktable.getView().findViewById(R.id.vRecyclerView);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();   // "remote consultation" (code 3)
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.vHospitalUnion).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UnionExpertActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity union = launch(UnionExpertActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        SelectHospitalFragment hospitals = (SelectHospitalFragment) union.getSupportFragmentManager()
                .findFragmentById(R.id.vRootFragment);
        RecyclerView list = hospitals.getView().findViewById(R.id.vRecyclerView);
        // the doctor's hospital (1) is in union 1 with hospitals 2 and 3; hospital 4 is in no union
        DataStore store = server.store();
        List<String> expected = new ArrayList<>();
        for (long id : new long[]{2, 3}) {
            expected.add(Rows.str(store.first("hospitals", h -> Rows.is(h, "hospitalId", id)), "hospitalName"));
        }
        assertTrue("union hospitals listed", await(() -> names(list).equals(expected)));
        TextView deps = list.getChildAt(0).findViewById(R.id.vHospitalDepCount);
        assertEquals(String.valueOf(store.count("departments", d -> Rows.is(d, "hospitalId", 2))), deps.getText().toString());

        ((EditText) hospitals.getView().findViewById(R.id.vSearchView)).setText("eastern");
        assertTrue("search narrows the list", await(() -> names(list).equals(List.of("Eastern District Hospital"))));

        list.getChildAt(0).performClick();
        assertTrue("the hospital's experts open", await(() -> {
            Fragment top = union.getSupportFragmentManager().findFragmentById(R.id.vRootFragment);
            return top instanceof SelectExpertFragmentV2;
        }));
    }
}
