/*
 * Robolectric tests that drive a live call from end to end. setUp starts ARouter and stores a
 * signed-in doctor, whose RTC account and signature must later appear in the room parameters.
 * openCall asks the routed presenter to enter the room for an order, checks the extras of the
 * intent that was started, and then builds and sets up the activity from that same intent. The
 * tests then check the RTC room state, the video-page flag and the live-service lookup. tearDown
 * closes any activity and destroys ARouter, so each test starts from a fresh router.
 */
package com.soldenia.doctor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soldenia.common.byh.entity.LiveInfoEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.inter.ILive;
import com.soldenia.common.byh.present.ILivePresenter;
import com.soldenia.common.byh.service.AuthIsVideoPageService;
import com.soldenia.common.byh.service.ITencentLiveService;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The presenter opens the call screen for an order; the video page is known in front. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest {
    private final Gson gson = new Gson();
    private Application app;
    private ActivityController<ByLiveActivity> call;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ARouter's debug mode must be switched on before init for it to take effect.
        ARouter.openDebug();
        ARouter.init(app);
        // the signed-in doctor, with the RTC account the sign-in stores
        VertifyDataUtil.getInstance(app).saveLoginData(gson.fromJson("{\"id\":1001,\"doctorId\":\"1001\","
                + "\"name\":\"Dr Li\",\"sdkLogin\":{\"thirdSdkAccount\":\"doctor_1001\",\"sig\":\"stub-sig-1001\"}}",
                LoginSuccess.class));
    }

    @After
    public void tearDown() {
        // Only tests that reached openCall have an activity to tear down.
        if (call != null) {
            call.pause().stop().destroy();   // unregisters EventBus, drops the RTC instance
        }
        // Runs the main-looper work posted during teardown before the router is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        ARouter.getInstance().destroy();
    }

    /** The presenter (provider /live/liveservice) signs the doctor in and starts /live/ByLiveActivity. */
    private ByLiveActivity openCall() {
        OrderDetailEntity order = gson.fromJson("{\"orderId\":5003,\"orderViewId\":\"BH5003\",\"docId\":1001,"
                + "\"docName\":\"Dr Li\",\"expertId\":2001,\"expertName\":\"Prof Wang\",\"patientId\":3001,"
                + "\"patientName\":\"Zhang San\",\"roomId\":\"2008\"}", OrderDetailEntity.class);
        // The cast holds only while ILivePresenter resolves to LivePresenter; any other provider
        // fails here with a ClassCastException.
        LivePresenter presenter = (LivePresenter) ARouter.getInstance().navigation(ILivePresenter.class);
        presenter.loginLiveAndEnterRoom(order, 3);
        // Idling runs the posted sign-in and navigation work, so the started activity is already
        // recorded when it is read back.
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is read back rather than launched, so its extras can be checked
        // first.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ByLiveActivity.class.getName(), started.getComponent().getClassName());
        LiveInfoEntity live = (LiveInfoEntity) started.getSerializableExtra("patientDoctorExpertEntity");
        // The room id travels as the order's string "2008", while the RTC parameters later hold it
        // as the int 2008.
        assertEquals("2008", live.getRoomId());
        assertEquals("doctor_1001", live.getLoginUser());
        assertEquals(5003, ((OrderDetailEntity) started.getSerializableExtra("orderDetailEntity")).getOrderId());

        // setup runs create, start, postCreate, resume and visible, and the test expects the room
        // to be entered by the time it returns.
        call = Robolectric.buildActivity(ByLiveActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return call.get();
    }

    @Test
    public void presenterOpensTheCallAndTheRoomIsEntered() {
        ByLiveActivity activity = openCall();

        assertNotNull(activity.vMainView);   // by_activity_live bound through ByLiveActivity_ViewBinding
        // Reads the room state through sharedInstance, which relies on it being the same instance
        // the activity used.
        TRTCCloud rtc = TRTCCloud.sharedInstance(app);
        assertTrue(rtc.isInRoom());
        TRTCCloudDef.TRTCParams room = rtc.getRoomParams();
        assertEquals(2008, room.roomId);
        assertEquals("doctor_1001", room.userId);
        assertEquals("stub-sig-1001", room.userSig);
        assertSame(activity.vMainView, rtc.getLocalPreviewView());
        // the doctor (not the expert of the order) sees their own name on their picture
        assertEquals("Dr Li", activity.vExpertName2.getText().toString());

        activity.close.performClick();           // hang up: the room is left and the screen closes
        // Idling lets the click's posted leave-room and finish work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rtc.isInRoom());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPageIsReportedOnlyWhileTheCallIsInFront() {
        AuthIsVideoPageService page = ARouter.getInstance().navigation(AuthIsVideoPageService.class);
        // No call screen exists yet, so the flag must be false; after openCall the activity is
        // resumed, so it must be true.
        assertFalse(page.isConsVideoPage());
        openCall();
        assertTrue(page.isConsVideoPage());
    }

    @Test
    public void workTableLiveServiceLookupFindsTheLiveLibraries() {
        // 001's WorkTableApplication asks for ITencentLiveService; the live module's LibUtil answers it
        ITencentLiveService live = ARouter.getInstance().navigation(ITencentLiveService.class);
        // ARouter keeps one instance per provider, so assertSame checks that both interfaces
        // resolve to the same object.
        assertSame(ARouter.getInstance().navigation(ILive.class), live);
        // Passes only if initialisation with the application does not throw.
        live.initTencentLive(app);
    }
}
