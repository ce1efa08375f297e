/*
 * Runs the join flow end to end under Robolectric against a local server started for the class.
 * The test initialises the meeting service and waits for the SDK, then opens the activity through
 * the router. It types a too-short number and then a valid one to check the start button's state,
 * clicks the button and waits until the SDK reports a meeting. Finally it reads the recent-call
 * table and waits for the activity's list to show the new row. Router and image-loader state is
 * reset after each test.
 */
package com.soldenia.doctor.mobile_video.ui.joinmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chinamobile.ysx.YSXMeetingService;
import com.chinamobile.ysx.YSXSdk;
import com.google.gson.Gson;
import com.soldenia.common.byh.entity.MeetingRoomEntity;
import com.soldenia.common.byh.service.IMeetingService;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.doctor.mobile_video.R;
import com.soldenia.doctor.mobile_video.activity.JoinMeetingActivity;
import com.soldenia.doctor.mobile_video.db.VideoDB;
import com.soldenia.doctor.mobile_video.entity.ConstractEntity;
import com.soldenia.stubs.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/**
 * The doctor, set up for meetings (IMeetingService.init), opens "join meeting" by its route,
 * types a colleague's 9-digit room number and joins: the meeting SDK joins that room's meeting and
 * the room is kept as a recent call.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingTest {
    private static StubServer sServer;

    @BeforeClass
    public static void server() throws Exception {
        // Port 0 lets the server pick a free port. Its URL goes into the system property named by
        // RetrofitHelpr.API_BASE_PROPERTY.
        sServer = StubServer.start(0);
        System.setProperty(RetrofitHelpr.API_BASE_PROPERTY, sServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
        // Clearing the property keeps later test classes from using a stopped server.
        System.clearProperty(RetrofitHelpr.API_BASE_PROPERTY);
    }

    @After
    public void tearDown() {
        // ARouter's destroy only resets the router in debug mode, so debug is switched on first
        // and the next test starts with a fresh router.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        // Drops the image-loading singleton so the next test builds it again.
        Glide.tearDown();
    }

    /**
     * Runs the main looper in 20 ms steps and sleeps between them so background work can post its
     * results. The wait gives up after 10 s.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met on the last step still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void joinsAColleaguesRoomByItsNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gson fills MeetingRoomEntity, so fields not named in the JSON keep their defaults.
        MeetingRoomEntity mine = new Gson().fromJson(
                "{\"phone\":\"13800000001\",\"presenterName\":\"Zhang Min\",\"presenterAvatar\":\"\"}", MeetingRoomEntity.class);
        ARouter.getInstance().navigation(IMeetingService.class).init(app, mine);
        // The SDK reports readiness through a callback, so the test waits until it says it is
        // initialised.
        idleUntil(() -> YSXSdk.getInstance().isInitialized());

        ARouter.getInstance().build("/meeting_JOIN_activity/host").navigation();
        // Under Robolectric, navigation only records the start Intent, so the test builds the
        // activity from that Intent itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JoinMeetingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<JoinMeetingActivity> controller = Robolectric.buildActivity(JoinMeetingActivity.class, started).setup();
        JoinMeetingActivity activity = controller.get();
        // Lets the work the activity posted during setup run before its views are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TextView start = activity.findViewById(R.id.vStartMeeting);
        EditText number = activity.findViewById(R.id.vMeetingNumber);
        number.setText("80000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With 8 digits the button stays unclickable; the 9-digit number below makes it clickable.
        assertFalse("8 digits don't make a meeting number", start.isClickable());
        number.setText("800000021");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(start.isClickable());
        start.performClick();

        YSXMeetingService meeting = YSXSdk.getInstance().getMeetingService();
        // Joining completes later, so the test waits until the SDK says it is in a meeting.
        idleUntil(meeting::isInMeeting);
        assertEquals("912340021", meeting.getMeetingNumber());   // the room's meeting at the meeting service
        // The meeting number and id come from the server's record for the typed room, not from the
        // typed digits.
        assertEquals("ysx-room-2001", meeting.getMeetingId());

        // Reads the app's database singleton, the same one the activity wrote to.
        List<ConstractEntity> calls = VideoDB.Companion.getInstance().constractDao().getCallList()
                .subscribeOn(Schedulers.io()).blockingFirst();
        // One row is stored, with a contact name the test never typed, so it came with the room's
        // details.
        assertEquals(1, calls.size());
        assertEquals("800000021", calls.get(0).getRoomNumber());
        assertEquals("Wang Jun", calls.get(0).getConstractName());
        RecyclerView recent = activity.findViewById(R.id.vRecyclerView);
        // The list updates after the database write, so the test waits for its adapter to hold one
        // item.
        idleUntil(() -> recent.getAdapter().getItemCount() == 1);
        // Closes the activity so its views and observers are released before teardown.
        controller.pause().stop().destroy();
    }
}
