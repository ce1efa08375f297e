/*
 * Covers the consent step that follows a submitted order, by a handwritten signature, a photo that
 * replaces it, and a link the patient opens and signs over HTTP, ending on the success page,
 * including an order held there until it is paid. Two helpers submit an order through
 * ApplicationSubmitTest's shared steps and return its signing page, signByHand and commit move
 * from that page to the success page, and orderOf finds the order row by the id in the page's
 * arguments. The tests compare that row's signature, signer relationship and status with what the
 * screens show. The row is the live object the stub server keeps: a server-side change shows on it
 * without fetching again, and the payment test changes it directly to drive the program.
 */
package com.soldenia.doctor.worktable;

import static com.soldenia.doctor.worktable.ApplicationSubmitTest.addCasePicture;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.addPatient;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.expertForm;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.fillCase;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.latestToast;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.startRemoteClinic;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.submit;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.takePhoto;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.text;
import static com.soldenia.doctor.worktable.ApplicationSubmitTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.service.IConsuNoticeReceiverProvider;
import com.soldenia.doctor.worktable.activity.FrameNotitleActivity;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.stubs.server.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The patient's consent, by each of its three methods, ending on the success page with the signature
 * stored; the success page of an order that waits for payment, until it is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentSignTest extends FlowTest {

    /** A remote-clinic quick distribution for Zhao Hua, submitted: its signing page. */
    private Fragment remoteClinicSignPage(FragmentActivity[] host) throws InterruptedException {
        // The admin-order entry opens a quick distribution set up as a remote clinic; only the
        // patient and chief complaint are filled in before submitting.
        QuickAllocationActivity quick = startRemoteClinic(this, R.id.vAdminOrder, QuickAllocationActivity.class);
        Fragment form = top(quick, R.id.vRootFragment);
        addPatient(quick, form);
        type(form, R.id.vMainSuit, "Dizziness");
        submit(server, quick, form);
        // The host array works as an out-parameter, because callers need both the activity and the
        // signing page.
        host[0] = quick;
        return top(quick, R.id.vRootFragment);
    }

    /** An application to Wang Jun (video, 300.00) for Zhao Hua, submitted: its signing page. */
    private Fragment expertSignPage(FragmentActivity[] host) throws InterruptedException {
        UnionExpertActivity union = startApplication(R.id.vHospitalUnion, UnionExpertActivity.class);
        Fragment form = expertForm(union);
        addPatient(union, form);
        fillCase(form);
        addCasePicture(union, form);
        submit(server, union, form);
        host[0] = union;
        return top(union, R.id.vRootFragment);
    }

    private JsonObject orderOf(Fragment signPage) {
        // Bundle.getLong returns 0 when the argument is missing, and then no order row matches.
        long orderId = signPage.getArguments().getLong("mOrderId");
        return server.store().first("orders", o -> Rows.is(o, "orderId", orderId));
    }

    /** Handwriting: the consent dialog, then the signature pad, signed by the relation at that spinner index. */
    private static void signByHand(FragmentActivity activity, Fragment signPage, int relation) throws InterruptedException {
        signPage.getView().findViewById(R.id.vPatientSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent dialog is taken as the signing page's first child fragment, so any other
        // child fragment added first would break the cast.
        DialogFragment consent = (DialogFragment) signPage.getChildFragmentManager().getFragments().get(0);
        consent.getDialog().findViewById(R.id.vCommit).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof PatientSignFragment));
        View pad = top(activity, R.id.vRootFragment).getView();
        Spinner relations = pad.findViewById(R.id.vRelationShip);
        // Five entries plus a selected view means the adapter is filled and the spinner is laid
        // out before a selection is made.
        assertTrue("the relationships", await(() -> relations.getCount() == 5 && relations.getSelectedView() != null));
        // A system property stays set for the rest of the JVM, so later tests in the same run also
        // get real spinner selection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");   // a device's selection: its row view
        relations.setSelection(relation);
        // With real selection, the spinner's only child is the selected row view, and the position
        // must match the requested index.
        assertTrue(await(() -> relations.getSelectedView() == relations.getChildAt(0)
                && relations.getSelectedItemPosition() == relation));
        // Down, move and up events share one downTime at 0, 10 and 20 ms, drawing a stroke from
        // (10,10) through (60,40) to (90,30) in the pad's coordinates, so the saved signature is
        // not blank.
        long now = SystemClock.uptimeMillis();
        View line = pad.findViewById(R.id.vPatientSign);
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 30, 0));
        // Idling lets the pad finish handling the touches before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pad.findViewById(R.id.vSavePatientSign).performClick();
        // The signing page must be back on top and its sign button must show the signed label,
        // both before commit.
        assertTrue("back on the signing page", await(() -> top(activity, R.id.vRootFragment) == signPage
                && text(signPage.getView(), R.id.vPatientSign).equals("已签署")));
    }

    /** The success page the commit leads to. */
    private static Fragment commit(FragmentActivity activity, Fragment signPage) throws InterruptedException {
        signPage.getView().findViewById(R.id.vCommit).performClick();
        assertTrue("the success page", await(() -> top(activity, R.id.vRootFragment) instanceof OrderApplySuccessFragment));
        Fragment success = top(activity, R.id.vRootFragment);
        // Patient info is awaited because the success page fills it in from the order after it
        // opens.
        assertTrue("the stored order", await(() -> text(success.getView(), R.id.vPatientInfo).startsWith("Zhao Hua")));
        return success;
    }

    @Test
    public void aHandwrittenSignatureIsStoredWithTheSignersRelationship() throws Exception {
        FragmentActivity[] host = new FragmentActivity[1];
        Fragment signPage = remoteClinicSignPage(host);
        // Index 1 is stored as 2 and index 0 as 1 in the payment test, so the stored relationship
        // is the spinner index plus one.
        signByHand(host[0], signPage, 1);   // Spouse
        Fragment success = commit(host[0], signPage);

        JsonObject order = orderOf(signPage);
        // The handwriting is uploaded, and the order keeps a URL in the stub server's file store.
        assertTrue(Rows.str(order, "patientSignature").startsWith(server.baseUrl() + "stub/files/"));
        assertEquals(Integer.valueOf(2), Rows.intOf(order, "patientSignerRelationship"));
        assertEquals("signed, waiting for an expert", Integer.valueOf(8), Rows.intOf(order, "orderStatus"));
        assertEquals("门诊申请成功", text(success.getView(), R.id.vContentTitle));
    }

    @Test
    public void aPhotoOfTheSignatureReplacesAHandwrittenOne() throws Exception {
        FragmentActivity[] host = new FragmentActivity[1];
        Fragment signPage = remoteClinicSignPage(host);
        FragmentActivity activity = host[0];
        // Signing by hand first lets the test show that the later photo clears the handwriting's
        // relationship.
        signByHand(activity, signPage, 3);   // Parent, then the doctor takes a photo of a signed sheet instead
        // With camera permission granted, the photo option goes ahead without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        signPage.getView().findViewById(R.id.vUploadSign).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof UploadPatientSignFragment));
        View upload = top(activity, R.id.vRootFragment).getView();
        upload.findViewById(R.id.vUploadImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // vOption1 is the first option of the picture-source dialog; takePhoto then supplies the
        // camera's result.
        ShadowDialog.getLatestDialog().findViewById(R.id.vOption1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(activity);
        upload.findViewById(R.id.vCommit).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) == signPage));
        commit(activity, signPage);

        JsonObject order = orderOf(signPage);
        String photo = Rows.str(order, "patientSignature");
        // The stored signature URL has the form base plus "stub/files/" plus the file id plus "/",
        // which is how the file row is matched.
        JsonObject file = server.store().first("files", f -> photo.startsWith(server.baseUrl() + "stub/files/" + Rows.str(f, "id") + "/"));
        assertTrue("the photo is stored", Rows.str(file, "name").startsWith("pick_"));
        assertNull("the handwriting's relationship went with it", Rows.str(order, "patientSignerRelationship"));
        assertEquals(Integer.valueOf(8), Rows.intOf(order, "orderStatus"));
    }

    @Test
    public void aSharedLinkIsSignedByThePatientAndTheNoticeOpensTheSuccessPage() throws Exception {
        FragmentActivity[] host = new FragmentActivity[1];
        Fragment signPage = expertSignPage(host);
        signPage.getView().findViewById(R.id.vShare).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.vCopyPath) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.vCopyPath).performClick();
        JsonObject order = orderOf(signPage);
        String link = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        // Expected form: base URL plus "stub/sign/OPEN-HOS-1?orderId=" plus the order's id.
        assertEquals(server.baseUrl() + "stub/sign/OPEN-HOS-1?orderId=" + Rows.str(order, "orderId"), link);

        // the patient opens the link and signs there
        assertTrue(read(new URL(link).openConnection().getInputStream()).contains(Rows.str(order, "orderViewId")));
        // Turning on output makes HttpURLConnection send a POST; the multipart body uses the
        // boundary SIGN named in the header and carries the relationship "1" and a PNG file part.
        HttpURLConnection sign = (HttpURLConnection) new URL(link).openConnection();
        sign.setDoOutput(true);
        sign.setRequestProperty("Content-Type", "multipart/form-data; boundary=SIGN");
        try (OutputStream out = sign.getOutputStream()) {
            out.write(("--SIGN\r\nContent-Disposition: form-data; name=\"relationship\"\r\n\r\n1\r\n"
                    + "--SIGN\r\nContent-Disposition: form-data; name=\"signature\"; filename=\"sign.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\nPNG-BYTES\r\n--SIGN--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer.
        assertEquals(200, sign.getResponseCode());
        // The same order object is read again without fetching, since the server updated the row
        // it keeps.
        assertNotNull(Rows.str(order, "patientSignature"));
        assertEquals(Integer.valueOf(1), Rows.intOf(order, "patientSignerRelationship"));

        // the push of the signature reaches the program through the notice provider its start registered
        IConsuNoticeReceiverProvider notice = ARouter.getInstance().navigation(IConsuNoticeReceiverProvider.class);
        // Clearing earlier starts means the intent awaited next can only come from the notice.
        shadowOf(app).clearNextStartedActivities();
        notice.sendNoticeReceiver("4", Rows.str(order, "orderViewId"));
        Intent[] opened = new Intent[1];
        // Assigning inside the lambda keeps the intent that ended the wait, because
        // getNextStartedActivity removes it from the queue.
        assertTrue(await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(FrameNotitleActivity.class.getName(), opened[0].getComponent().getClassName());
        FrameNotitleActivity frame = launch(FrameNotitleActivity.class, opened[0]);
        assertTrue(await(() -> top(frame, R.id.frame_content) instanceof OrderApplySuccessFragment
                && text(top(frame, R.id.frame_content).getView(), R.id.vExpertInfo).endsWith("Wang Jun")));
    }

    @Test
    public void anOrderWaitingForPaymentShowsItsPayCodeUntilPaid() throws Exception {
        FragmentActivity[] host = new FragmentActivity[1];
        Fragment signPage = expertSignPage(host);
        signByHand(host[0], signPage, 0);   // Self
        View success = commit(host[0], signPage).getView();

        JsonObject order = orderOf(signPage);
        // Unlike the remote-clinic orders, which reach status 8, this priced expert order stops at
        // 10.
        assertEquals("waiting for payment", Integer.valueOf(10), Rows.intOf(order, "orderStatus"));
        assertEquals(Integer.valueOf(1), Rows.intOf(order, "patientSignerRelationship"));
        assertEquals("Provincial Union Medical Centre Wang Jun", text(success, R.id.vExpertInfo));
        assertEquals("Riverside First People's Hospital Zhang Min", text(success, R.id.vDoctorInfo));
        assertEquals(app.getString(R.string.video), text(success, R.id.vOrderType));
        // The 300 fee is shown with two decimals followed by the currency unit.
        assertEquals("300.00元", text(success, R.id.vAmount));
        assertEquals("会诊申请待患者支付", text(success, R.id.vContentTitle));
        ImageView payCode = success.findViewById(R.id.vPayQrcode);
        assertEquals(View.VISIBLE, payCode.getVisibility());
        assertNotNull(payCode.getDrawable());

        Thread.sleep(2500);   // a poll or two: the billing stand-in never pays by itself
        // Idling after the sleep runs whatever poll results the looper holds, so the toast check
        // below covers them.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("订单支付成功", latestToast());
        // Setting status 20 on the live row is what the next poll reads; the host activity then
        // finishes and the paid toast appears.
        order.addProperty("orderStatus", 20);   // the patient pays
        assertTrue("paid", await(() -> host[0].isFinishing()));
        assertEquals("订单支付成功", latestToast());
    }

    /**
     * try-with-resources closes both the given stream and the buffer; the bytes are decoded as
     * UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
