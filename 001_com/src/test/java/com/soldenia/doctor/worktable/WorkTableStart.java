/*
 * Starts the whole program the way the system would and reports what appears on screen. start()
 * optionally signs in from two system properties, launches the manifest's launcher activity and
 * polls the main looper until the five work table counters have text. It then saves a PNG of the
 * window and prints every visible text. The static helpers carry no state between calls. tearDown
 * clears EventBus sticky events and destroys ARouter so later classes in the same JVM start fresh.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.stubs.signin.StubSignIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (001): boots WorkTableApplication from the manifest, signs a doctor in when
 * given the server and a phone (-Dsoldenia.api.base=http://127.0.0.1:PORT/ -Dstub.signin.phone=...),
 * launches the manifest's launcher activity, lets the main looper run until the work table's
 * counters are filled (or 10 s pass), saves a screenshot to target/worktable-start.png and prints
 * the texts on screen (and the latest toast).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkTableStart {

    /**
     * Read together with the API base property; sign-in runs only when both are set.
     */
    static final String PHONE_PROPERTY = "stub.signin.phone";
    /**
     * waitForCounters is satisfied only when all five of these views exist and show text.
     */
    static final int[] COUNTERS = {R.id.vWaitCount, R.id.vCount, R.id.vOnlineOrderCount,
            R.id.vRemoteOrderCount, R.id.vServiceOrderCount};

    @After
    public void tearDown() {
        // EventBus.getDefault() outlives the test, so sticky events would otherwise carry into the
        // next class.
        EventBus.getDefault().removeAllStickyEvents();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest; this checks that class.
        assertTrue(app instanceof WorkTableApplication);
        String server = System.getProperty(RetrofitHelpr.API_BASE_PROPERTY);
        String phone = System.getProperty(PHONE_PROPERTY);
        if (server != null && phone != null) {
            // A trailing slash is appended when missing, because a Retrofit base URL must end in
            // "/".
            StubSignIn.signIn(app, server.endsWith("/") ? server : server + "/", phone);
            System.out.println("001 start: signed in " + phone + " at " + server);
        }
        try (ActivityController<? extends Activity> controller = launch(app)) {
            // The result is ignored: after at most 10 s, the screenshot and texts show whatever
            // state was reached.
            waitForCounters(controller.get(), 10_000);
            View root = controller.get().getWindow().getDecorView();
            // The path is relative to the working directory of the test JVM.
            File png = new File("target/worktable-start.png");
            screenshot(root, png);
            System.out.println("001 start: " + controller.get().getClass().getSimpleName()
                    + ", screenshot " + png.getAbsolutePath());
            for (String text : texts(root)) {
                System.out.println("  " + text);
            }
            // No toast may have been shown, in which case the latest toast text is null and
            // nothing is printed.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Launches the manifest's launcher activity, as the system would. */
    static ActivityController<? extends Activity> launch(Application app) throws ClassNotFoundException {
        // The package manager's launch intent names the activity the manifest marks as the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    /** Runs the main looper (and lets background Rx work finish) until the five counters show text. */
    static boolean waitForCounters(Activity activity, long timeoutMillis) throws InterruptedException {
        // Each loop idles the main looper, then checks the counters, then checks the deadline. So
        // the counters are always checked at least once, even with a timeout of 0.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (countersFilled(activity)) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The real sleep gives background threads time to finish requests.
            Thread.sleep(50);
            // SystemClock.sleep advances Robolectric's simulated clock, so delayed main-looper
            // posts come due on the next idle.
            SystemClock.sleep(50);
        }
    }

    private static boolean countersFilled(Activity activity) {
        for (int id : COUNTERS) {
            TextView counter = activity.findViewById(id);
            // A counter absent from the layout counts as not filled, as does one with empty text.
            if (counter == null || counter.getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    static void screenshot(View root, File png) throws Exception {
        // The bitmap takes the decor view's laid-out size. With w360dp-h640dp at xhdpi (2×
        // density) that is about 720×1280 pixels, and NATIVE graphics mode makes draw() produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality argument of 100 has no effect.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        // isShown() is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped at its root.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their non-empty text is included; empty
        // texts are dropped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order after their parent, giving a depth-first,
            // pre-order list.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
