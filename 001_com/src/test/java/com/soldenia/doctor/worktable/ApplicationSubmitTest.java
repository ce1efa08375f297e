/*
 * Robolectric flows that go from the work table into the consultation application form, fill it
 * and submit it, then read the order held in the server store. Static helpers each reach one
 * screen or do one step: the union hospital's expert list and the form its apply button opens, the
 * remote-clinic entry, adding a patient, the case texts, a camera picture, the region, hospital
 * and department pickers, the video type, and submit. Submit records the store's next order id
 * before clicking, so the new row can be found by that id. The tests chain these helpers in the
 * order the form needs, and each step awaits the expected top fragment before touching it.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldenia.common.byh.fragment.ExpertCardFragment;
import com.soldenia.common.widget.RelationMoveLayout;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;
import com.soldenia.doctor.worktable.fragment.v2.SelectExpertFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.Rows;
import com.soldenia.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The expert card, submitting the application form (an expert's, quick distribution, remote-clinic quick
 * distribution) and what the form refuses, taking up one of my new applications: each from the work table
 * to the signing page, with the order the stand-in server then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSubmitTest extends FlowTest {

    /** Work table → remote consultation → union hospitals → Provincial Union Medical Centre: its experts' list. */
    static RecyclerView unionExperts(UnionExpertActivity union) throws InterruptedException {
        // The union-hospital list fills asynchronously, so the test waits for exactly two rows
        // before opening the first.
        RecyclerView hospitals = top(union, R.id.vRootFragment).getView().findViewById(R.id.vRecyclerView);
        assertTrue(await(() -> hospitals.getChildCount() == 2));
        hospitals.getChildAt(0).performClick();
        assertTrue(await(() -> top(union, R.id.vRootFragment) instanceof SelectExpertFragmentV2));
        Fragment experts = top(union, R.id.vRootFragment);
        // A one-element array lets the await lambda hand the found list out, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("Wang Jun is listed", await(() -> {
            // The expert page keeps its lists in child fragments, so each one is searched; pages
            // whose view is not created yet are skipped.
            for (Fragment page : experts.getChildFragmentManager().getFragments()) {
                RecyclerView shown = page.getView() == null ? null : page.getView().findViewById(R.id.vExpertList);
                // Matching the first row's name keeps the test from taking a list that exists but
                // is not yet loaded with the expected expert.
                if (shown != null && shown.getChildCount() > 0 && text(shown.getChildAt(0), R.id.vExpertName).equals("Wang Jun")) {
                    list[0] = shown;
                    return true;
                }
            }
            return false;
        }));
        return list[0];
    }

    /** The form an expert's apply button opens, through the type dialog's first choice (video). */
    static Fragment expertForm(UnionExpertActivity union) throws InterruptedException {
        unionExperts(union).getChildAt(0).findViewById(R.id.vApply).performClick();   // Wang Jun
        // Idling shows the type dialog so that getLatestDialog returns it before its first option
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.vOption1).performClick();
        assertTrue(await(() -> top(union, R.id.vRootFragment) instanceof BHOrderApplyFragment));
        return top(union, R.id.vRootFragment);
    }

    /** On the work table, remote clinic (item 8), then a mode card of its dialog. */
    static <T extends FragmentActivity> T startRemoteClinic(FlowTest test, int modeCardId, Class<T> expected) {
        TestActivity main = test.launch(TestActivity.class, new Intent(test.app, TestActivity.class));
        WorktableFragmentV2 worktable = (WorktableFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        RecyclerView grid = worktable.getView().findViewById(R.id.vRecyclerView);
        // The remote-clinic item is the grid's last adapter position;
        // findViewHolderForAdapterPosition returns null if that item is not laid out, so the grid
        // must already show it.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mode card is picked first and the dialog's commit button confirms it; the looper is
        // then idled so the activity start is recorded.
        ShadowDialog.getLatestDialog().findViewById(modeCardId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not start the next activity by itself: the intent is read from the
        // application's shadow, its target class is checked against expected, and the intent is
        // handed to launch.
        Intent next = shadowOf(test.app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return test.launch(expected, next);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    /** Adds Zhao Hua (patient 3001, known to the real-name check) through the form's add-patient page. */
    static void addPatient(FragmentActivity activity, Fragment form) throws InterruptedException {
        form.getView().findViewById(R.id.vAddPatient).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof AddPatientFragment));
        Fragment add = top(activity, R.id.vRootFragment);
        type(add, R.id.vPatientName, "Zhao Hua");
        type(add, R.id.vPatientCard, "310101196601010011");
        type(add, R.id.vPatientPhone, "13900000001");
        add.getView().findViewById(R.id.vSexSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.vPopSelect1).performClick();   // male
        add.getView().findViewById(R.id.vRightTextView).performClick();
        // Waiting on the form's patient name as well as on the form being on top shows that the
        // saved patient was filled in, not just that the add page closed.
        assertTrue("back on the form with the patient", await(() -> top(activity, R.id.vRootFragment) == form
                && text(form.getView(), R.id.vPatientName).equals("Zhao Hua")));
    }

    /** The case texts the consultation form requires (complaint, aim, diagnosis) and a history. */
    static void fillCase(Fragment form) {
        // All four case fields are typed; the diagnosis typed here is checked later as
        // patPrimaryDiagno.
        type(form, R.id.vMainSuit, "Chest tightness on exertion");
        type(form, R.id.vPresentHistory, "Three weeks, worse on stairs");
        type(form, R.id.vMudi, "Second opinion on stenting");
        type(form, R.id.vResult, "Stable angina");
    }

    /** The camera's answer to the picture picking the app started: a small photo. */
    static void takePhoto(Activity activity) {
        // getNextStartedActivityForResult takes the capture intent the app started; receiveResult
        // answers it with RESULT_OK and a small bitmap in the data extra, the thumbnail form of an
        // ACTION_IMAGE_CAPTURE result.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Idling delivers the result to the app before the caller checks the picture list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form's add-picture cell, then "take a photo" in the bottom dialog, and the camera's photo. */
    static void addCasePicture(Activity activity, Fragment form) {
        // Granting CAMERA first keeps the add-picture path from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView images = form.getView().findViewById(R.id.vRecyclerView);
        // The add cell is the adapter's last item; one added picture raises the count by one, for
        // example from 1 to 2 when only the add cell was there.
        int count = images.getAdapter().getItemCount();
        images.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(R.id.vAddImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.vOption1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(activity);
        assertEquals("the picture is on the form", count + 1, images.getAdapter().getItemCount());
    }

    /** The text of the last toast (the app's toasts show their text in a view of their own). */
    static String latestToast() {
        // When the toast has no view of its own, its text comes from the text ShadowToast
        // recorded; otherwise its views are searched.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textIn(toast.getView());
    }

    private static String textIn(View view) {
        // Depth-first: the first TextView met in child order gives the text; a view that is
        // neither a TextView nor a group gives null, and so does a group that holds no TextView.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Because the instanceof test sits in the loop condition, the loop runs zero times for a
        // plain view and the cast is reached only for groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The rows of a two-column picker's right column (the left column's chosen group). */
    private static ViewGroup rightColumn(Fragment picker) {
        RelationMoveLayout layout = picker.getView().findViewById(R.id.vRelationShipLayout);
        // Child 1 of the layout holds the right column, and that column's first child holds the
        // rows; the helper relies on this nesting.
        return (ViewGroup) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
    }

    /** Quick distribution's region (Shanghai) and hospital (Provincial Union Medical Centre). */
    private static void pickRegionAndHospital(FragmentActivity activity, Fragment form) throws InterruptedException {
        form.getView().findViewById(R.id.vAreaSelect).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof CityFragment));
        Fragment cities = top(activity, R.id.vRootFragment);
        // The city picker is expected to show a single right-column row, which is clicked to pick
        // the region.
        assertTrue(await(() -> rightColumn(cities).getChildCount() == 1));
        rightColumn(cities).getChildAt(0).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) == form));
        form.getView().findViewById(R.id.vHospitalSelect).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof SampleHospitalListFragment));
        RecyclerView hospitals = top(activity, R.id.vRootFragment).getView().findViewById(R.id.vRecyclerView);
        // Three hospitals are expected and the one at index 1 is chosen; the quick-distribution
        // test later finds it stored as expertHosId 2.
        assertTrue(await(() -> hospitals.getChildCount() == 3));
        hospitals.getChildAt(1).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) == form));
    }

    /** Its department: Neurology (22). */
    private static void pickDepartment(FragmentActivity activity, Fragment form) throws InterruptedException {
        form.getView().findViewById(R.id.vDepartmentSelect).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof DepartmentFilterFragment));
        Fragment departments = top(activity, R.id.vRootFragment);
        // Two departments are expected, and the one at index 1 is the one the quick-distribution
        // test later finds stored as deptId 22.
        assertTrue(await(() -> rightColumn(departments).getChildCount() == 2));
        rightColumn(departments).getChildAt(1).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) == form));
    }

    /** The video type in the form's type dialog. */
    private static void pickVideo(Fragment form) {
        form.getView().findViewById(R.id.vOrderTypeSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.vPopSelect1).performClick();
    }

    /** Submits the form; the signing page follows. Answers the order the server stored. */
    static JsonObject submit(StubServer server, FragmentActivity activity, Fragment form) throws InterruptedException {
        // The next id is read before the click, so the row this submit creates can be picked out
        // by it afterwards.
        long next = server.store().nextId("orders", "orderId");
        form.getView().findViewById(R.id.vCommit).performClick();
        // The store is read only after the signing page appears, which shows that the submit went
        // through.
        assertTrue("the signing page", await(() -> top(activity, R.id.vRootFragment) instanceof OrderApplySignFragment));
        return server.store().first("orders", o -> Rows.is(o, "orderId", next));
    }

    /** A consultation order for the doctor and patient 3001 in status 6 (a new application), with one picture. */
    private static void assertNewApplication(JsonObject order, int type, int channel) {
        assertEquals(Long.valueOf(1001), Rows.longOf(order, "docId"));
        assertEquals(Long.valueOf(3001), Rows.longOf(order, "patientId"));
        assertEquals(Integer.valueOf(6), Rows.intOf(order, "orderStatus"));
        // Type and channel depend on the entry: the tests pass 4 with 10 for an expert's form, 4
        // with 30 for quick distribution, and 6 with 50 for a remote clinic.
        assertEquals(Integer.valueOf(type), Rows.intOf(order, "orderType"));
        assertEquals(Integer.valueOf(channel), Rows.intOf(order, "orderApplicationChannels"));
        assertEquals("Chest tightness on exertion", Rows.str(order, "patCaseMainSuit"));
    }

    @Test
    public void anExpertsCardShowsTheExpertAndItsApplyOpensTheForm() throws Exception {
        UnionExpertActivity union = startApplication(R.id.vHospitalUnion, UnionExpertActivity.class);
        unionExperts(union).getChildAt(0).performClick();   // Wang Jun's row
        assertTrue(await(() -> top(union, R.id.vRootFragment) instanceof ExpertCardFragment));
        View card = top(union, R.id.vRootFragment).getView();
        assertTrue("the expert's details", await(() -> text(card, R.id.vExpertName).equals("Wang Jun")));
        assertEquals("Chief physician", text(card, R.id.vExpertLevel));
        assertTrue(text(card, R.id.vExpertHospital).contains("Provincial Union Medical Centre"));
        // The card's video service text must contain 300, the price the submitted expert order
        // later carries as 300.00.
        assertTrue(text(card, R.id.vVideoService).contains("300"));

        card.findViewById(R.id.vApplyVideo).performClick();
        assertTrue(await(() -> top(union, R.id.vRootFragment) instanceof BHOrderApplyFragment));
        View form = top(union, R.id.vRootFragment).getView();
        assertEquals("Wang Jun", text(form, R.id.vExpertName));
        // The form takes the expert's name and department from the card, and the video type from
        // the apply button that was pressed.
        assertEquals("Cardiology", text(form, R.id.vExpertDepartment));
        assertEquals(app.getString(R.string.video), text(form, R.id.vOrderType));
    }

    @Test
    public void anExpertsApplicationIsSubmittedWithItsPicture() throws Exception {
        UnionExpertActivity union = startApplication(R.id.vHospitalUnion, UnionExpertActivity.class);
        Fragment form = expertForm(union);
        addPatient(union, form);
        fillCase(form);
        addCasePicture(union, form);
        JsonObject order = submit(server, union, form);

        assertNewApplication(order, 4, 10);
        assertEquals(Long.valueOf(2001), Rows.longOf(order, "expertId"));
        // The price is stored as a string with two decimals.
        assertEquals("300.00", Rows.str(order, "orderPrice"));
        assertEquals("Stable angina", Rows.str(order, "patPrimaryDiagno"));
        // The first attachment's id must match exactly one row in the files store, which ties the
        // order to the uploaded picture.
        JsonObject picture = order.getAsJsonArray("caseAttachmentList").get(0).getAsJsonObject();
        assertTrue("the picture is stored", server.store().count("files", f -> Rows.is(f, "id", Rows.longOf(picture, "id"))) == 1);
    }

    @Test
    public void aQuickDistributionIsSubmittedToTheChosenDepartment() throws Exception {
        QuickAllocationActivity quick = startApplication(R.id.vAdminOrder, QuickAllocationActivity.class);
        Fragment form = top(quick, R.id.vRootFragment);
        pickRegionAndHospital(quick, form);
        pickDepartment(quick, form);
        pickVideo(form);
        addPatient(quick, form);
        fillCase(form);
        addCasePicture(quick, form);
        JsonObject order = submit(server, quick, form);

        assertNewApplication(order, 4, 30);
        // The department and hospital picked earlier show up here as deptId 22 and expertHosId 2.
        assertEquals(Long.valueOf(22), Rows.longOf(order, "deptId"));
        assertEquals(Long.valueOf(2), Rows.longOf(order, "expertHosId"));
        // Quick distribution chooses a hospital and department but no expert, so expertId reads as
        // null.
        assertNull("no expert yet", Rows.str(order, "expertId"));
    }

    @Test
    public void aRemoteClinicQuickDistributionIsSubmitted() throws Exception {
        QuickAllocationActivity quick = startRemoteClinic(this, R.id.vAdminOrder, QuickAllocationActivity.class);
        Fragment form = top(quick, R.id.vRootFragment);
        // On the remote-clinic form, choosing an existing patient is hidden, so the patient is
        // added; only the complaint is typed before submit.
        assertEquals(View.GONE, form.getView().findViewById(R.id.vSelectPatient).getVisibility());
        addPatient(quick, form);
        type(form, R.id.vMainSuit, "Chest tightness on exertion");
        JsonObject order = submit(server, quick, form);

        assertNewApplication(order, 6, 50);
        // A remote-clinic order's view id starts with CLC, and its signing page hides the share
        // layout.
        assertTrue(Rows.str(order, "orderViewId").startsWith("CLC"));
        assertEquals("no share link for a remote clinic", View.GONE,
                top(quick, R.id.vRootFragment).getView().findViewById(R.id.sign_shared_layout).getVisibility());
    }

    @Test
    public void aFormWithoutDepartmentOrPictureIsRefusedByTheForm() throws Exception {
        // a remote-clinic quick distribution (channel 50) opened before leaves this form on channel 30
        startRemoteClinic(this, R.id.vAdminOrder, QuickAllocationActivity.class);
        QuickAllocationActivity quick = startApplication(R.id.vAdminOrder, QuickAllocationActivity.class);
        Fragment form = top(quick, R.id.vRootFragment);
        pickRegionAndHospital(quick, form);
        pickVideo(form);
        addPatient(quick, form);
        fillCase(form);
        // The order count taken before the clicks proves that neither refused submit stored
        // anything.
        int orders = server.store().list("orders").size();

        form.getView().findViewById(R.id.vCommit).performClick();
        // Idling lets each refusal toast post before latestToast reads it; with both missing, the
        // department message comes first and the picture message comes only after a department is
        // chosen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择科室", latestToast());
        pickDepartment(quick, form);
        form.getView().findViewById(R.id.vCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("病例附件需要上传", latestToast());
        // The refusals keep the form on top instead of moving on to the signing page.
        assertTrue(top(quick, R.id.vRootFragment) == form);
        assertEquals("nothing stored", orders, server.store().list("orders").size());
    }

    @Test
    public void aNewApplicationOfMineIsTakenUpAndImproved() throws Exception {
        UnionExpertActivity union = startApplication(R.id.vHospitalUnion, UnionExpertActivity.class);
        Fragment form = expertForm(union);
        // Picking from my new applications takes up an existing order instead of creating a
        // patient and a new one.
        form.getView().findViewById(R.id.vSelectPatient).performClick();
        assertTrue(await(() -> top(union, R.id.vRootFragment) instanceof NewApplyFragment));
        RecyclerView mine = top(union, R.id.vRootFragment).getView().findViewById(R.id.vRecyclerView);
        // List rows show the patient name with a leading @, while the form shows it without.
        assertTrue("my new applications", await(() -> texts(mine, R.id.vPatientName).contains("@Sun Mei")));
        // The row's select button is found by the name's position among the shown rows.
        mine.getChildAt(texts(mine, R.id.vPatientName).indexOf("@Sun Mei")).findViewById(R.id.vSelect).performClick();
        assertTrue("back on the form", await(() -> top(union, R.id.vRootFragment) == form
                && text(form.getView(), R.id.vPatientName).equals("Sun Mei")));
        // The order that was taken up brings its complaint into the form.
        assertEquals("Recurring headache", text(form.getView(), R.id.vMainSuit));

        type(form, R.id.vMudi, "Rule out migraine");
        type(form, R.id.vResult, "Tension headache");
        addCasePicture(union, form);
        int orders = server.store().list("orders").size();
        form.getView().findViewById(R.id.vCommit).performClick();
        assertTrue("the signing page", await(() -> top(union, R.id.vRootFragment) instanceof OrderApplySignFragment));

        // Submitting the taken-up application updates order 5002 in place: the count stays the
        // same, and that row now holds the typed diagnosis and one picture.
        assertEquals("no new order", orders, server.store().list("orders").size());
        JsonObject order = server.store().first("orders", o -> Rows.is(o, "orderId", 5002));
        assertEquals(Long.valueOf(3002), Rows.longOf(order, "patientId"));
        assertEquals(Long.valueOf(2001), Rows.longOf(order, "expertId"));
        assertEquals(Integer.valueOf(4), Rows.intOf(order, "orderType"));
        assertEquals("Tension headache", Rows.str(order, "patPrimaryDiagno"));
        assertEquals(1, order.getAsJsonArray("caseAttachmentList").size());
    }
}
