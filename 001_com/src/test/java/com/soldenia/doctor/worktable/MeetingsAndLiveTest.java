/*
 * Exercises the meeting screens and the live call under Robolectric, after a sign-in that must
 * also leave the meeting service initialised. Tests reach their screens in two ways: by clicking
 * through the work table and a dialog, or by calling an ARouter route or presenter method
 * directly. Either way, they then launch the intent Robolectric recorded as started. Expected
 * values come from server-store rows (meeting rooms, patients), the clipboard or the meeting SDK's
 * own state.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chinamobile.ysx.YSXMeetingService;
import com.chinamobile.ysx.YSXSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.present.ILivePresenter;
import com.soldenia.common.byh.service.IMeetingService;
import com.soldenia.doctor.live.ByLiveActivity;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;
import com.soldenia.doctor.mobile_video.activity.HostMeetingActivity;
import com.soldenia.doctor.mobile_video.activity.MeetingMemberActivity;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.Rows;
import com.soldenia.stubs.signin.StubSignIn;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Meetings and the live call for a doctor signed in through the sign-in stand-in: the host screen from the work table, copying its share text, picking members after a search,
 * and the case page during a call.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingsAndLiveTest extends FlowTest {

    /**
     * The phone the sign-in uses; meeting rooms are matched to the doctor by this value.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void signIn() throws Exception {
        StubSignIn.signIn(app, server.baseUrl(), PHONE);
        // The meeting service is looked up from ARouter by its interface. The setup fails unless
        // the service reports itself initialised within the wait.
        IMeetingService meetings = ARouter.getInstance().navigation(IMeetingService.class);
        assertTrue("the sign-in sets the meeting room up", await(meetings::meetingIsInit));
    }

    private JsonObject myRoom() {
        // Read fresh on each call, so a room written after the screen opens is seen. Callers check
        // it for null before reading fields from it.
        return server.store().first("meetingRooms", row -> PHONE.equals(Rows.str(row, "phone")));
    }

    /** Work table → 远程会议 → 发起会议: the host screen, once it shows the room number. */
    private HostMeetingActivity openHostScreen() throws InterruptedException {
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        WorktableFragmentV2 worktable = (WorktableFragmentV2) top(main, R.id.vRootView);
        RecyclerView grid = worktable.getView().findViewById(R.id.vRecyclerView);
        // The grid item is found by its label rather than a fixed position. If the label is
        // missing, indexOf gives -1, no view holder is found and the click below fails.
        int meetingItem = texts(grid, R.id.content).indexOf("远程会议");
        grid.findViewHolderForAdapterPosition(meetingItem).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The meeting item opens a dialog; its vOption1 choice is the one that starts the host
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.vOption1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HostMeetingActivity.class.getName(), next.getComponent().getClassName());
        HostMeetingActivity host = launch(HostMeetingActivity.class, next);
        TextView number = host.findViewById(R.id.vMeetingNumber);
        // Waits until a room row exists and its roomNum equals the number on screen, which ties
        // the displayed room to the stored one.
        assertTrue("the room number is shown", await(() -> myRoom() != null
                && Rows.str(myRoom(), "roomNum").equals(number.getText().toString())));
        return host;
    }

    /** The host screen opens from the work table with the doctor's own room, stored with the avatar. */
    @Test
    public void hostScreenShowsTheDoctorsRoom() throws Exception {
        openHostScreen();
        assertEquals("Zhang Min", Rows.str(myRoom(), "presenterName"));
        assertEquals("", Rows.str(myRoom(), "presenterAvatar"));   // no head portrait in the profile
    }

    /** 复制链接 puts the room's share text on the clipboard. */
    @Test
    public void copyLinkPutsTheShareTextOnTheClipboard() throws Exception {
        HostMeetingActivity host = openHostScreen();
        ViewGroup shares = host.findViewById(R.id.iconLinearlayout);
        // The third child (index 2) of the share row is the copy-link icon.
        shares.getChildAt(2).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Expected text is the fixed invitation prefix followed by the stored room number, read as
        // the clipboard's first item.
        assertEquals("您的好友邀请您加入会议，会议ID为：" + Rows.str(myRoom(), "roomNum"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** After a search, the member tapped in the filtered list is the one invited (with the doctor). */
    @Test
    public void memberPickedAfterASearchIsInvited() throws Exception {
        // The route starts the member picker for group "g-cardio"; the recorded intent is launched
        // on the next line.
        ARouter.getInstance().build("/mobile/video/meeting/MeetingMembersProvider")
                .withString("GROUP_ID_KEY", "g-cardio").navigation();
        MeetingMemberActivity picker = launch(MeetingMemberActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView rows = picker.findViewById(R.id.vRecyclerViewAll);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 3));   // the group less the doctor

        // Setting the search text filters the list, so one name left shows the adapter applies the
        // search.
        picker.<EditText>findViewById(R.id.search).setText("Chen");
        assertShows("the search's result", rows, R.id.vName, List.of("Chen Li"));
        // After filtering, position 0 is the found member; vRightTextView then confirms the pick.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.vRightTextView).performClick();

        YSXMeetingService meeting = YSXSdk.getInstance().getMeetingService();
        assertTrue("the meeting starts", await(meeting::isInMeeting));   // after the meeting login's 2 s
        // The meeting is expected to hold exactly these two ids, in this order, as one
        // comma-joined string.
        assertEquals("uc-1001,uc-2002", meeting.getAttendeeIds());
    }

    /** During a call, "look" shows the order's patient as the server answers the order. */
    @Test
    public void lookDuringACallShowsTheOrdersPatient() throws Exception {
        // The order is built from JSON with only the fields this flow uses. Its patientId 3001 is
        // the id later looked up in the patients table.
        OrderDetailEntity order = new Gson().fromJson("{\"orderId\":5003,\"orderViewId\":\"BH5003\",\"docId\":1001,"
                + "\"expertId\":2001,\"patientId\":3001,\"roomId\":\"5003\"}", OrderDetailEntity.class);
        ((LivePresenter) ARouter.getInstance().navigation(ILivePresenter.class)).loginLiveAndEnterRoom(order, 3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ByLiveActivity.class.getName(), next.getComponent().getClassName());
        ByLiveActivity call = launch(ByLiveActivity.class, next);

        // The look button replaces the top of vRootFragment with the patient case page.
        call.findViewById(R.id.look).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PatientCaseFragment caseFragment = (PatientCaseFragment) top(call, R.id.vRootFragment);
        TextView name = caseFragment.getView().findViewById(R.id.vPatientName);
        String patient = Rows.str(server.store().first("patients", row -> Rows.is(row, "id", 3001)), "name");
        // The name appears only after the server answers the order request, so it is polled for
        // rather than asserted at once.
        assertTrue("the case shows " + patient, await(() -> patient.equals(name.getText().toString())));
    }
}
