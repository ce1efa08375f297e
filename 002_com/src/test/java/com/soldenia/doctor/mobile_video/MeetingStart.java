package com.soldenia.doctor.mobile_video;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.doctor.mobile_video.activity.EmptyActivity;
import com.soldenia.stubs.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The meeting module's start (run with -Dtest=MeetingStart): App boots from the module's manifest,
 * its launcher EmptyActivity opens with its root page (the chat module's friends list, a stand-in),
 * the main looper runs until the page has loaded, then a screenshot goes to
 * target/meeting-start.png and the texts on screen are printed. It talks to the stand-in server
 * named by -Dsoldenia.api.base, else to one it starts itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingStart {
    private static StubServer sServer;

    @BeforeClass
    public static void server() throws Exception {
        String base = System.getProperty(RetrofitHelpr.API_BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            sServer = StubServer.start(0);
            System.setProperty(RetrofitHelpr.API_BASE_PROPERTY, sServer.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        if (sServer != null) {
            sServer.stop();
            System.clearProperty(RetrofitHelpr.API_BASE_PROPERTY);
        }
    }

    @Test
    public void start() throws Exception {
        ActivityController<EmptyActivity> controller = Robolectric.buildActivity(EmptyActivity.class).setup();
        try {
            View screen = controller.get().getWindow().getDecorView();
            // the page loads over the network: run the main looper until it no longer says it is loading
            long end = System.currentTimeMillis() + 10_000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } while (texts(screen).toString().contains("Loading") && System.currentTimeMillis() < end);
            // and a few frames, so the new content is laid out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            File png = new File("target/meeting-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            System.out.println("on screen (" + controller.get().getClass().getSimpleName() + "):");
            for (String text : texts(screen)) {
                System.out.println("  " + text);
            }
        } finally {
            controller.pause().stop().destroy();
            ARouter.openDebug();
            ARouter.getInstance().destroy();
            Glide.tearDown();
        }
    }

    /** The texts of the shown TextViews, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
