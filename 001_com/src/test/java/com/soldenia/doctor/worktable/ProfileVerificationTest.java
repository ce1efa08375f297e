/*
 * Exercises the V1 personal centre, the profile page and the real-name and qualification forms by
 * clicking through them, then checks both the stub server's doctors and doctorProfiles rows and
 * the text the pages show. keepDoctor snapshots the signed-in doctor's two rows and restoreDoctor
 * puts the copies back, so edits made by one test do not reach the next. until is the common wait:
 * it advances the main looper's clock and polls a condition. takePhoto and awaitUpload cover the
 * shared camera-upload path, and pick and indexOf drive the login module's list picker for
 * hospitals, departments and titles.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.StringUtil;
import com.soldenia.doctor.worktable.activity.FeedbackInfoActivity;
import com.soldenia.doctor.worktable.activity.FrameNotitleActivity;
import com.soldenia.doctor.worktable.activity.PersonalInformationActivity;
import com.soldenia.doctor.worktable.activity.ServiceSettingCountryActivity;
import com.soldenia.doctor.worktable.fragment.v2.VerNameFragment;
import com.soldenia.stubs.login.FragmePerInfoControActivity;
import com.soldenia.stubs.server.DataStore;
import com.soldenia.stubs.server.Rows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The V1 personal centre and the doctor's verification: walked from the centre's route, the profile's rows and the real-name route, against the stand-in
 * server, with the login module's picker page stood in for by stubs/login.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileVerificationTest extends FlowTest {

    /** An identity of the seed's identities table: the signed-in doctor's. */
    private static final String DOCTOR_ID_CARD = "310101198001010018";

    /**
     * Read from the app's stored login, so it is the doctor the FlowTest base signed in.
     */
    private long doctorId;
    /**
     * Deep copies, so later changes to the stored objects don't reach the snapshot that
     * restoreDoctor adds back.
     */
    private JsonObject doctorBefore;
    private JsonObject profileBefore;

    @Before
    public void keepDoctor() {
        doctorId = VertifyDataUtil.getInstance(app).getLoginUserId();
        doctorBefore = doctor().deepCopy();
        profileBefore = profile().deepCopy();
    }

    @After
    public void restoreDoctor() {
        DataStore store = server.store();
        // Removes the row by id before adding the snapshot back, so the table never holds two rows
        // for this doctor.
        store.remove("doctors", row -> Rows.is(row, "id", doctorId));
        store.add("doctors", doctorBefore);
        store.remove("doctorProfiles", row -> Rows.is(row, "doctorId", doctorId));
        store.add("doctorProfiles", profileBefore);
    }

    /** Runs the main looper, its clock going on 20 ms a turn (the pages post delayed reloads), until done (at most 5 s). */
    private static boolean until(BooleanSupplier done) throws InterruptedException {
        // 250 turns of 20 ms of looper time make the 5 s. A false return is turned into a failure
        // by the caller's assertTrue and message.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            // The real sleep between turns gives work off the main thread, such as a server
            // answer, time to arrive before the next poll.
            Thread.sleep(20);
        }
        return false;
    }

    private JsonObject doctor() {
        return server.store().first("doctors", row -> Rows.is(row, "id", doctorId));
    }

    private JsonObject profile() {
        return server.store().first("doctorProfiles", row -> Rows.is(row, "doctorId", doctorId));
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The activity the last navigation started, of the given type, launched with its intent. */
    private <T extends Activity> T next(Class<T> type) {
        // Idles first so that a start posted by the click has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        // Checks the type by class name before launching, so a different page started by the click
        // fails here and not at a cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The V1 personal centre, pushed over the work table by its route as the host loads it. */
    private MineCenterFragment openCentre(TestActivity main) {
        SupportFragment worktable = (SupportFragment) top(main, R.id.vRootView);
        // The centre is obtained by route and pushed into the work table's container. top then
        // answers it as the container's upper fragment.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/minecenter/MineCenterFragment").navigation());
        shadowOf(Looper.getMainLooper()).idle();
        return (MineCenterFragment) top(main, R.id.vRootView);
    }

    /** The centre's header row opens the profile page, which loads and stores the doctor's profile. */
    private PersonalInformationActivity openProfile(MineCenterFragment centre) throws InterruptedException {
        centre.getView().findViewById(R.id.constraint_layout).performClick();
        PersonalInformationActivity info = next(PersonalInformationActivity.class);
        // Waits for the stored user info because later steps, such as the centre's reload and the
        // portrait check, read it.
        assertTrue("the profile loads", until(() -> VertifyDataUtil.getInstance(app).getUserInfo() != null));
        return info;
    }

    private PersonalInformationActivity openProfile() throws InterruptedException {
        return openProfile(openCentre(launch(TestActivity.class, new Intent(app, TestActivity.class))));
    }

    private static Fragment shown(FragmentActivity activity, int containerId) {
        shadowOf(Looper.getMainLooper()).idle();
        return top(activity, containerId);
    }

    private static PersonalInformationFragment profilePage(FragmentActivity info) {
        return (PersonalInformationFragment) shown(info, R.id.vRootFragment);
    }

    /**
     * Through the upload dialog's "take photo": the camera's answer is a small picture. A second past the last
     * start, as the activities drop a start to the same target within 600 ms.
     */
    private void takePhoto(FragmentActivity activity, View slot) {
        // Moves the looper clock on 1 s before the tap, past the 600 ms window, so a start
        // repeated from an earlier call is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // vOption1 of the latest dialog is the "take photo" entry the doc comment names.
        ShadowDialog.getLatestDialog().findViewById(com.soldenia.common.R.id.vOption1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the camera was asked", camera);
        // The camera's answer is shaped as a thumbnail result: a 48 by 48 bitmap under the "data"
        // extra of a RESULT_OK intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
    }

    /** The URL of the newest file the server keeps, once there are more than before and the page has the answer. */
    private String awaitUpload(int filesBefore) throws InterruptedException {
        // Requires both a new file row and a closed dialog, so the page has handled the upload's
        // answer before the URL is read.
        assertTrue("a file is uploaded", until(() -> server.store().count("files", row -> true) > filesBefore
                && !ShadowDialog.getLatestDialog().isShowing()));
        List<JsonObject> files = server.store().list("files");
        // Takes the last row of the files table as the newest, which holds only while rows are
        // appended in upload order.
        JsonObject file = files.get(files.size() - 1);
        // Rebuilt as baseUrl + "stub/files/" + id + "/" + name. For file 12 named p.jpg that is
        // baseUrl followed by stub/files/12/p.jpg, so baseUrl must end with a slash.
        return server.baseUrl() + "stub/files/" + Rows.str(file, "id") + "/" + Rows.str(file, "name");
    }

    /**
     * Depth-first pre-order search: the view itself is tested first, then each child subtree in
     * index order. Answers null when nothing in the tree is of that type.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the login module's picker page (stand-in), the row with that text is tapped once it has loaded. */
    private static void pick(Activity picker, String label) throws InterruptedException {
        ListView list = first(picker.getWindow().getDecorView(), ListView.class);
        // The picker fills its list asynchronously, so the label is waited for before its row is
        // looked up.
        assertTrue(label + " is listed", until(() -> indexOf(list, label) >= 0));
        int row = indexOf(list, label);
        // Passes the row index as both position and id, with no row view.
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // A pick must close the picker page. The chosen value reaches the form through the
        // activity result.
        assertTrue(picker.isFinishing());
    }

    private static int indexOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares each adapter item's String.valueOf with the label, so an item matches by
            // its toString. Answers -1 when no row matches.
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** With the profile stored, the header turns signed-in, the eye shows the served balance and hides it. */
    @Test
    public void v1CentreShowsTheServedBalanceBehindTheEye() throws Exception {
        MineCenterFragment centre = openCentre(launch(TestActivity.class, new Intent(app, TestActivity.class)));
        View eye = centre.getView().findViewById(R.id.is_show_img);
        // Before the profile is loaded the header shows the signed-out text and the eye cannot be
        // tapped.
        assertEquals("未登录", text(centre, R.id.textView));
        assertFalse(eye.isEnabled());

        centre.getView().findViewById(R.id.constraintLayout2).performClick();
        // The service-setting and feedback rows only start their activities. The recorded intents
        // are checked, not launched.
        assertEquals(ServiceSettingCountryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        centre.getView().findViewById(R.id.constraintLayout3).performClick();
        assertEquals(FeedbackInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        PersonalInformationActivity info = openProfile(centre);
        // The profile page's back button closes its activity, which is what sends the centre back
        // to reload as signed in.
        profilePage(info).getView().findViewById(com.soldenia.common.R.id.vLeftImage).performClick();
        assertTrue(info.isFinishing());
        assertTrue("the centre reloads signed in", until(() -> eye.isEnabled()
                && centre.getView().findViewById(R.id.pofessional_ll).getVisibility() == View.VISIBLE));
        assertEquals(Rows.str(doctor(), "name"), text(centre, R.id.textView));
        assertEquals(Rows.str(profile(), "profession"), text(centre, R.id.textView2));
        // After the reload the balance is masked by default.
        assertEquals("******", text(centre, R.id.textView6));

        // Parsed as a float and printed back so it matches the page's float formatting: a stored
        // "100" becomes "100.0", and "12.5" stays "12.5".
        String balance = String.valueOf(Float.parseFloat(Rows.str(
                server.store().first("wallets", row -> Rows.is(row, "doctorId", doctorId)), "balance")));
        eye.performClick();
        // The first tap reveals the served balance and the second masks it again.
        assertTrue("the balance is shown", until(() -> balance.equals(text(centre, R.id.textView6))));
        eye.performClick();
        assertEquals("******", text(centre, R.id.textView6));
    }

    /** A photo is compressed, uploaded and stored as the portrait, which the reloaded profile carries. */
    @Test
    public void headPortraitIsUploadedAndStored() throws Exception {
        PersonalInformationActivity info = openProfile();
        profilePage(info).getView().findViewById(R.id.doctor_avatar_rl).performClick();
        // The avatar row replaces the profile page in the same container with the head-icon page.
        PersonHeadIconFragment head = (PersonHeadIconFragment) shown(info, R.id.vRootFragment);
        // Counted before the photo, so awaitUpload can tell when a new file row has appeared.
        int files = server.store().count("files", row -> true);

        takePhoto(info, head.getView().findViewById(R.id.vUploadImage));
        String url = awaitUpload(files);
        // The portrait URL must reach the server's profile row and also the locally stored user
        // info shown by the returned profile page.
        assertTrue("the portrait is stored", until(() -> url.equals(Rows.str(profile(), "headPortrait"))));
        assertTrue("the profile page is back with it", until(() -> top(info, R.id.vRootFragment) instanceof PersonalInformationFragment
                && url.equals(VertifyDataUtil.getInstance(app).getUserInfo().getHeadPortrait())));
    }

    /** The speciality typed on the login module's page is stored and shown on the profile. */
    @Test
    public void specialityIsEditedAndShown() throws Exception {
        PersonalInformationActivity info = openProfile();
        PersonalInformationFragment person = profilePage(info);
        person.getView().findViewById(R.id.doctor_adept_at_rl).performClick();
        FragmePerInfoControActivity page = next(FragmePerInfoControActivity.class);
        EditText edit = first(page.getWindow().getDecorView(), EditText.class);
        // The page opens prefilled with the stored speciality.
        assertEquals(Rows.str(profile(), "speciality"), edit.getText().toString());

        String speciality = "Heart failure, arrhythmia and cardiac rehabilitation";
        edit.setText(speciality);
        first(page.getWindow().getDecorView(), Button.class).performClick();
        assertTrue("the speciality is stored", until(() -> speciality.equals(Rows.str(profile(), "speciality"))));
        // The expected text is the helper's output for 12, the same helper the profile row is
        // expected to use, so the test does not fix the shortening rule itself.
        assertTrue("the profile shows it", until(() ->
                StringUtil.changeSubText(speciality, 12).equals(text(person, R.id.doctor_adept_at_value_tv))));
    }

    /**
     * Three pictures, the checked name and ID number, a new hospital (whose department must be picked
     * anew), a department and a title are submitted; the account goes under review, as the profile shows.
     */
    @Test
    public void qualificationsAreSubmittedForReview() throws Exception {
        DataStore store = server.store();
        PersonalInformationActivity info = openProfile();
        PersonalInformationFragment person = profilePage(info);
        person.getView().findViewById(R.id.doctor_qualification_rl).performClick();
        UpdatingQualificationsFragment form = (UpdatingQualificationsFragment) shown(info, R.id.vRootFragment);
        String[] urls = new String[3];
        // Slot order fixes which URL lands where: front of the ID card, back of the ID card, then
        // the certificate.
        int[] slots = {R.id.add_cardid1, R.id.add_cardid2, R.id.add_certify};
        for (int i = 0; i < 3; i++) {
            // Counted afresh for each slot, so each awaitUpload waits for that slot's own file.
            int files = store.count("files", row -> true);
            takePhoto(info, form.getView().findViewById(slots[i]));
            urls[i] = awaitUpload(files);
        }
        form.getView().<EditText>findViewById(R.id.real_name_edt).setText("Zhang Min");
        form.getView().<EditText>findViewById(R.id.id_card_num_edt).setText(DOCTOR_ID_CARD);

        // Hospital 2 together with a department of the same hospital, so the department pick is
        // valid for the new hospital.
        JsonObject hospital = store.first("hospitals", row -> Rows.is(row, "hospitalId", 2));
        JsonObject dept = store.first("departments", row -> Rows.is(row, "hospitalId", 2));
        JsonObject title = store.list("titles").get(0);
        form.getView().findViewById(R.id.update_hospital_rl).performClick();
        pick(next(FragmePerInfoControActivity.class), Rows.str(hospital, "hospitalName"));
        assertEquals(Rows.str(hospital, "hospitalName"), text(form, R.id.update_hospital_value_tv));
        // Submitting right after changing the hospital must be refused with a toast asking for a
        // department.
        form.getView().findViewById(R.id.updating_qualifications_tv).performClick();
        assertEquals("a new hospital's department is picked anew", "请选择科室", ShadowToast.getTextOfLatestToast());

        form.getView().findViewById(R.id.update_department_rl).performClick();
        pick(next(FragmePerInfoControActivity.class), Rows.str(dept, "deptName"));
        form.getView().findViewById(R.id.titles_rl).performClick();
        pick(next(FragmePerInfoControActivity.class), Rows.str(title, "dicName"));
        form.getView().findViewById(R.id.updating_qualifications_tv).performClick();

        // accountStatus 3 is the value this test treats as under review.
        assertTrue("the account is under review", until(() -> Rows.is(doctor(), "accountStatus", 3)));
        assertEquals(Rows.longOf(dept, "deptId"), Rows.longOf(doctor(), "deptId"));
        assertEquals(2L, (long) Rows.longOf(doctor(), "hospitalId"));
        assertEquals(DOCTOR_ID_CARD, Rows.str(profile(), "credNo"));
        assertEquals(urls[0], Rows.str(profile(), "credFront"));
        assertEquals(urls[1], Rows.str(profile(), "credBack"));
        assertEquals(urls[2], Rows.str(profile(), "badgeUrl"));
        assertEquals(Rows.str(title, "dicCode"), Rows.str(profile(), "professionCode"));
        // top must be the same PersonalInformationFragment instance, so the form has closed back
        // to the original page, which now shows the new hospital.
        assertTrue("the profile shows it under review", until(() -> top(info, R.id.vRootFragment) == person
                && "认证中".equals(text(person, R.id.next_icon_no_certified_tv))
                && Rows.str(hospital, "hospitalName").equals(text(person, R.id.hospital_name_value_tv))));
        assertEquals(Rows.str(dept, "deptName"), text(person, R.id.department_name_value_tv));
        assertEquals(Rows.str(title, "dicName"), text(person, R.id.professional_titles_value_tv));
    }

    /** A malformed ID number is refused on the page; the checked name and ID number are stored. */
    @Test
    public void realNameIsVerifiedAndStored() throws Exception {
        // Opens the frame activity by route. The cast at the next lookup checks that this jump
        // type shows the real-name page.
        ARouter.getInstance().build("/framcontrwk/FrameNotitleActivity").withInt("MSG_JUMP_TYPE", 86403).navigation();
        FrameNotitleActivity frame = next(FrameNotitleActivity.class);
        VerNameFragment page = (VerNameFragment) shown(frame, R.id.frame_content);
        EditText name = page.getView().findViewById(R.id.real_name_edt);
        EditText idCard = page.getView().findViewById(R.id.idcardnum_edt);
        // Kept before submitting, to prove that the refused attempt stores nothing.
        String credNo = Rows.str(profile(), "credNo");

        name.setText("Zhang Min");
        // Keeps the first 17 characters of the valid number and changes only the last, which the
        // page's check must refuse.
        idCard.setText(DOCTOR_ID_CARD.substring(0, 17) + "6");
        page.getView().findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.worktab_ver_idcard_err), ShadowToast.getTextOfLatestToast());
        // The page stays open after the refusal.
        assertFalse(frame.isFinishing());
        assertEquals(credNo, Rows.str(profile(), "credNo"));

        idCard.setText(DOCTOR_ID_CARD);
        page.getView().findViewById(R.id.btn_commit).performClick();
        assertTrue("the ID number is stored", until(() -> DOCTOR_ID_CARD.equals(Rows.str(profile(), "credNo"))));
        assertEquals("Zhang Min", Rows.str(doctor(), "name"));
        // After a stored, valid submission the frame activity finishes.
        assertTrue(until(frame::isFinishing));
    }
}
