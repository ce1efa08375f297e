/*
 * Base of the Robolectric flow tests. Before each test it points the app's Retrofit client at the
 * stub server from TestServer, signs a doctor in through the server's login call and saves that
 * login in the app. After each test it destroys every launched activity and clears global state
 * kept in static fields, ARouter and the event bus. Subclasses drive the screens through launch
 * and startApplication and read them through top, texts and assertShows. They poll with await
 * because data comes back on background threads and is posted to the main looper, which runs only
 * when idled.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.util.VertifyDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Set-up of the application-flow tests: the signed-in doctor, the work table, and waiting for Rx work. */
@Config(qualifiers = "w400dp-h2000dp")   // tall enough for every row of the lists to be laid out
abstract class FlowTest {

    /**
     * Its store holds the rows the tests seed and check.
     */
    protected StubServer server;
    protected Application app;
    /**
     * Filled by launch, so tearDown can take each activity through pause, stop and destroy.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.openDebug();
        ARouter.init(app);
        // Sends the screens' requests to the stub server.
        RetrofitHelpr.getInstance().createRetrofit(server.baseUrl());
        // The signed-in doctor is whoever the server's login returns for this phone number.
        VertifyDataUtil.getInstance(app).saveLoginData(login("13800000001"));
    }

    /** The sign-in stand-in's call (POST /stub/login); its answer is the login the app stores. */
    private LoginSuccess login(String phone) throws Exception {
        // Uses a plain HttpURLConnection, apart from the app's client, to fetch the login before
        // the app holds one.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "stub/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // The phone is put into the JSON without escaping, so it must not contain quotes or
            // backslashes.
            out.write(("{\"phone\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The response is an envelope whose result member is the LoginSuccess; without that
            // member Gson returns null.
            return new Gson().fromJson(new Gson().fromJson(in, JsonObject.class).get("result"), LoginSuccess.class);
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            // Destroying the activities before the looper is drained lets work posted during
            // destruction run here.
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Sticky events would otherwise reach the subscribers of the next test.
        EventBus.getDefault().removeAllStickyEvents();
        // Destroyed so that the init in setUp starts from scratch.
        ARouter.getInstance().destroy();
        // APPLY_CHANNEL is static, so it is reset to keep one test's value from reaching the next.
        ByConstant.APPLY_CHANNEL = 0;
    }

    /** Runs the main looper, letting background Rx work finish, until done (at most 10 s). */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds with 25 ms sleeps give the 10 s. The condition is checked after each idle, so
        // a condition that is already true returns after one idle without sleeping.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * On the program's work table, taps grid item "remote consultation" (code 3), picks a mode card of its
     * dialog and commits; launches the activity the program starts, which must be of the given type.
     */
    protected <T extends FragmentActivity> T startApplication(int modeCardId, Class<T> expected) {
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        WorktableFragmentV2 worktable = (WorktableFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        RecyclerView grid = worktable.getView().findViewById(R.id.vRecyclerView);
        // Adapter position 1 is the remote-consultation item. findViewHolderForAdapterPosition
        // returns null when that item is not laid out, which the tall @Config screen prevents.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mode card is selected before the commit; both are looked up on the dialog that the
        // grid click opened.
        ShadowDialog.getLatestDialog().findViewById(modeCardId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If nothing was started, next is null and the next line fails with a
        // NullPointerException.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /**
     * Returns the fragment currently in the container, or null when it holds none.
     */
    static Fragment top(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The texts of view textId in the rows the list shows. */
    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only attached children, that is rows laid out on screen. Each must contain a TextView
        // with textId, or the cast or getText call throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Order-sensitive comparison, retried until it matches or await gives up; the message shows
     * the texts as read when it fails.
     */
    static void assertShows(String what, RecyclerView list, int textId, List<String> expected) throws InterruptedException {
        assertTrue(what + ": expected " + expected + ", shown " + texts(list, textId),
                await(() -> texts(list, textId).equals(expected)));
    }
}
