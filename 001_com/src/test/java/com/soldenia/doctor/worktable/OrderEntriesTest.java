/*
 * Drives the work table's order pages end to end under Robolectric. Each test seeds or changes a
 * JSON order row in the test server's store and reaches a page the way another module would:
 * through an ARouter route, a provider built by path, the notice receiver, or the work table's
 * order list. It then asserts what the page shows or what the app wrote back onto the row. The row
 * built in addOrder is shared with the store, so tests change its status to steer the app and read
 * server writes from it directly. The helpers launch, top, await, server and app come from
 * FlowTest.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.present.IOrderApplyPresenter;
import com.soldenia.common.byh.present.IOrderDetailPresenter;
import com.soldenia.common.byh.service.HosCityListService;
import com.soldenia.common.byh.service.IConsuNoticeReceiverProvider;
import com.soldenia.common.byh.service.OrderOpralProvider;
import com.soldenia.doctor.worktable.activity.DicomActivity;
import com.soldenia.doctor.worktable.activity.FrameNotitleActivity;
import com.soldenia.doctor.worktable.activity.OrderListActivity;
import com.soldenia.doctor.worktable.activity.ParentEmptyActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;
import com.soldenia.doctor.worktable.fragment.v2.VerNameFragment;
import com.soldenia.stubs.server.Rows;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The order pages other modules and the detail's buttons open: by their routes, providers and the order list, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderEntriesTest extends FlowTest {

    /**
     * Two study UIDs held as a JSON string, not a JSON array, for the dcmFileUrl field. The DICOM
     * test expects both UIDs on the share page, each labelled with the order's view id.
     */
    private static final String STUDIES = "[{\"stuuid\":\"1.2.840.5951.1\"},{\"stuuid\":\"1.2.840.5951.2\"}]";
    /** An image-text consultation of the signed-in doctor (1001), waiting for expert 2002, with two DICOM studies. */
    private JsonObject order;

    /**
     * The row is rebuilt before each test, so status or case changes made by one test do not carry
     * into the next.
     */
    @Before
    public void addOrder() {
        // caseAttachmentList starts empty, so the case-edit test can expect exactly one attachment
        // after adding a photo.
        order = JsonParser.parseString("{\"orderId\":5951,\"orderViewId\":\"BH5951\",\"orderStatus\":20,\"orderType\":5,"
                + "\"orderApplicationChannels\":10,\"docId\":1001,\"expertId\":2002,\"patientId\":3001,"
                + "\"patCaseMainSuit\":\"Night sweats\",\"pastHistory\":\"None\",\"orderCreateTimeStr\":\"2026-01-06 10:00:00\","
                + "\"orderPrice\":\"150.00\",\"caseAttachmentList\":[]}").getAsJsonObject();
        // Set after parsing so the studies stay one escaped constant; the field holds a string
        // that contains JSON.
        order.addProperty("dcmFileUrl", STUDIES);
        // The tests rely on the store keeping this very object: removeOrder matches it by
        // identity, and later reads of order see what the server wrote.
        server.store().add("orders", order);
    }

    @After
    public void removeOrder() {
        // Identity comparison removes only this test's row and leaves seeded orders with similar
        // content in place.
        server.store().remove("orders", row -> row == order);
    }

    /** The route /activity_empty/parent_empty with routerPath and orderViewId shows the order's detail. */
    @Test
    public void parentEmptyRouteShowsTheOrderDetail() throws Exception {
        // openDetail returns only once the patient name is filled, so every text below is read
        // after the order has loaded.
        Fragment detail = openDetail();
        assertEquals("BH5951", text(detail, R.id.vOrderNumber));
        // Status 20 from addOrder is shown as this status text.
        assertEquals("待专家接诊", text(detail, R.id.vOrderStatus));
        assertEquals("Zhao Hua", text(detail, R.id.vPatientName));
        assertEquals("Night sweats", text(detail, R.id.vPatientMainSuit));
    }

    /**
     * An order the patient signed and has to pay, opened from the order list: "pay" shows its price and
     * pay code and polls its status, which the billing stand-in never changes; once paid, the detail reloads.
     */
    @Test
    public void payShowsThePriceAndPayCodeAndPollsUntilPaid() throws Exception {
        // the patient's signature on the order waiting for it (5), as the sign page sends it
        order.addProperty("orderStatus", 5);
        // Calls the signature endpoint directly over HTTP instead of driving the sign page. The
        // signature value is a file URL on the same server.
        HttpURLConnection sign = (HttpURLConnection) new URL(server.baseUrl() + "cloud/consultation/api/v1/consultation/"
                + "update_patient_signature?orderId=5951&patientSignature=" + server.baseUrl() + "stub/files/1/sign.png")
                .openConnection();
        sign.setRequestMethod("POST");
        assertEquals(200, sign.getResponseCode());
        // The server updates the shared row in place, so the new status 10 can be read from order
        // as soon as the request returns.
        assertEquals("waiting for payment", Integer.valueOf(10), Rows.intOf(order, "orderStatus"));

        // TestActivity hosts the launcher's work table in vRootView, and the V1 work table is then
        // pushed over it by its route.
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        // the V1 work table, as other modules open it by its route, then its "order list"
        ((SupportFragment) top(main, R.id.vRootView))
                .start((SupportFragment) ARouter.getInstance().build("/navworktable/WorkTableFragment").navigation());
        // Idling runs the start transaction before the V1 page's order-list button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        top(main, R.id.vRootView).getView().findViewById(R.id.vOrderList).performClick();
        // Under Robolectric the click only records the intent; launch builds OrderListActivity
        // from it.
        FragmentActivity orders = launch(OrderListActivity.class, shadowOf(app).getNextStartedActivity());
        Fragment list = top(orders, R.id.vRootFragment);
        ((EditText) list.getView().findViewById(R.id.vSearchView)).setText("BH5951");
        // Searching by view id narrows the list to this order. The wait below also needs a bound
        // view holder at position 0, which exists only once the row has been laid out.
        RecyclerView rows = list.getView().findViewById(R.id.vRecyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail replaces the list in the same container. Checking the status text waits for
        // the loaded data, not just for the fragment to be created.
        assertTrue(await(() -> top(orders, R.id.vRootFragment) instanceof OrderDetailFragmentV2
                && text(top(orders, R.id.vRootFragment), R.id.vOrderStatus).equals("待支付")));
        Fragment detail = top(orders, R.id.vRootFragment);
        detail.getView().findViewById(R.id.vPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The pay page is a child fragment of the detail, found by its tag.
        Fragment pay = detail.getChildFragmentManager().findFragmentByTag("支付");
        assertEquals("150.00", text(pay, R.id.vOrderPrice));
        // The ARGB pixels of the shown QR bitmap are decoded with ZXing. The check compares the
        // encoded text with the payQrcode value the server set on the row, not merely that an
        // image exists.
        Bitmap code = ((BitmapDrawable) ((ImageView) pay.getView().findViewById(R.id.vPayQrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(Rows.str(order, "payQrcode"), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        Thread.sleep(2500);   // a poll or two: the billing stand-in never pays by itself
        shadowOf(Looper.getMainLooper()).idle();
        // With the status still 10, the pay button stays visible, so polling alone has not moved
        // the detail on.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.vPay).getVisibility());
        order.addProperty("orderStatus", 20);   // the patient pays
        // A later poll sees status 20, and the detail reloads with the new status text.
        assertTrue("paid", await(() -> text(detail, R.id.vOrderStatus).equals("待专家接诊")));
        // The success toast is read through ApplicationSubmitTest's helper.
        assertEquals("订单支付成功", ApplicationSubmitTest.latestToast());
        // Once the order is paid, the pay button is hidden.
        assertEquals(View.GONE, detail.getView().findViewById(R.id.vPay).getVisibility());
    }

    /** "edit the case" prefills the form; commit uploads the new photo and stores the case on the order. */
    @Test
    public void editCaseUploadsTheNewPhotoAndStoresTheCase() throws Exception {
        Fragment detail = openDetail();
        FragmentActivity activity = detail.requireActivity();
        // The edit form replaces the detail in the same activity's root container.
        detail.getView().findViewById(R.id.vEditCase).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof BHOrderApplyFragment));
        Fragment form = top(activity, R.id.vRootFragment);
        // The form is prefilled from the row's main complaint and past history fields.
        assertEquals("Night sweats", text(form, R.id.vMainSuit));
        assertEquals("None", text(form, R.id.vPerHistory));
        ((EditText) form.getView().findViewById(R.id.vMainSuit)).setText("Night sweats and fever");
        ((EditText) form.getView().findViewById(R.id.vResult)).setText("Suspected tuberculosis");

        // the add cell, "take a photo", and the camera's answer
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Position 0 of the image grid is the add cell, because caseAttachmentList starts empty.
        RecyclerView images = form.getView().findViewById(R.id.vRecyclerView);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vAddImage).performClick();
        // Idling lets the chooser dialog appear before ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.vOption1).performClick();
        // The camera is not run; the shadow only records the intent sent for a result.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Answers with a 32×32 bitmap in the data extra. That is how ACTION_IMAGE_CAPTURE returns
        // a thumbnail when no output URI is given.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        // Commit both uploads the photo and saves the case; the checks below test each effect on
        // the server side.
        form.getView().findViewById(R.id.vCommit).performClick();

        // The detail is the same fragment instance as before, so the form is popped back to it
        // rather than a new detail being opened.
        assertTrue("the detail shows the new case", await(() -> top(activity, R.id.vRootFragment) == detail
                && text(detail, R.id.vPatientMainSuit).equals("Night sweats and fever")));
        // The form's result field is stored as patPrimaryDiagno. Past history stays as it was
        // prefilled, because it was not edited.
        assertEquals("Suspected tuberculosis", Rows.str(order, "patPrimaryDiagno"));
        assertEquals("None", Rows.str(order, "pastHistory"));
        JsonArray attachments = order.getAsJsonArray("caseAttachmentList");
        // Exactly one attachment: the list started empty, and the add cell must not be saved as
        // one.
        assertEquals(1, attachments.size());
        long fileId = attachments.get(0).getAsJsonObject().get("id").getAsLong();
        // The attachment's id must match a row in the server's files table, which shows the bitmap
        // was actually uploaded.
        assertNotNull("the photo is uploaded", server.store().first("files", file -> Rows.is(file, "id", fileId)));
        // After reloading, the detail's own attachment list shows the single photo.
        assertEquals(1, ((RecyclerView) detail.getView().findViewById(R.id.vRecyclerView)).getAdapter().getItemCount());
    }

    /** "look at DICOM" asks a share of the order's studies and opens it in DicomActivity's web view. */
    @Test
    public void lookDicomOpensTheShareOfTheOrdersStudies() throws Exception {
        Fragment detail = openDetail();
        detail.getView().findViewById(R.id.vLookDicom).performClick();
        // A one-element array lets the polling lambda hand the found intent back to the test.
        Intent[] next = new Intent[1];
        // Polled rather than read once, because the share is requested from the server before
        // DicomActivity is started.
        assertTrue(await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(DicomActivity.class.getName(), next[0].getComponent().getClassName());
        DicomActivity dicom = launch(DicomActivity.class, next[0]);
        // Robolectric's WebView loads nothing; the shadow only records the last URL passed to it.
        String url = shadowOf((WebView) dicom.findViewById(R.id.activity_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "stub/dicom/share/"));
        // Fetches the share page straight from the server to check that both studies from STUDIES
        // are listed, each tagged with the order's view id.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("1.2.840.5951.1 (order BH5951)") && page.contains("1.2.840.5951.2 (order BH5951)"));
        }
    }

    /** /patient/patient_case, opened as the live call opens it, shows the case and its attachments. */
    @Test
    public void patientCaseRouteShowsTheCase() throws Exception {
        // Two attachments with URLs on the test server; the page's list should show one row for
        // each.
        JsonArray attachments = JsonParser.parseString("[{\"id\":1,\"url\":\"" + server.baseUrl() + "stub/files/1/a.jpg\"},"
                + "{\"id\":2,\"url\":\"" + server.baseUrl() + "stub/files/2/b.jpg\"}]").getAsJsonArray();
        order.add("caseAttachmentList", attachments);
        // Gson converts the row into the entity that is passed as a Serializable extra, as the
        // live call passes it.
        OrderDetailEntity entity = new Gson().fromJson(order, OrderDetailEntity.class);
        // Launched without a routerPath, ParentEmptyActivity only hosts the page fragment loaded
        // below.
        ParentEmptyActivity host = launch(ParentEmptyActivity.class, new Intent(app, ParentEmptyActivity.class));
        // The title passed under IM_CHECK_CASE_KEY is expected back in vTitle.
        SupportFragment page = (SupportFragment) ARouter.getInstance().build("/patient/patient_case")
                .withString("IM_CHECK_CASE_KEY", "查看病历")
                .withSerializable("orderDetailEntity", entity)
                .navigation();
        host.loadRootFragment(R.id.vRootFragment, page);
        // Waits until the view exists and the patient name is filled before reading any field.
        assertTrue(await(() -> page.getView() != null && text(page, R.id.vPatientName).length() > 0));
        assertEquals("查看病历", text(page, R.id.vTitle));
        // The card number appears with its middle digits masked.
        assertEquals("310101******0011", text(page, R.id.vPatientCard));
        assertEquals("Night sweats", text(page, R.id.vMainSuit));
        assertEquals("会诊目的", text(page, R.id.huizhenmudi));
        // Two rows, one per attachment added above.
        assertEquals(2, ((RecyclerView) page.getView().findViewById(R.id.vRecyclerView)).getAdapter().getItemCount());
    }

    /** A notice for an order opens its page: the sign page (5), the success page (8), the chat (40). */
    @Test
    public void noticeReceiverOpensThePageOfTheOrdersStatus() throws Exception {
        // The provider is built from its ARouter path. It must be initialised and registered
        // before any notice is sent.
        IConsuNoticeReceiverProvider notices = (IConsuNoticeReceiverProvider) ARouter.getInstance()
                .build("/consu/notice/ConsuNoticeReceiverProvider").navigation();
        notices.init(app);
        notices.registerNoticeReceiver();

        // The sign page is expected only while the row is at status 5 when the receiver loads it.
        order.addProperty("orderStatus", 5);
        // The first argument is the order type (5, as on the row) and the second is the order's
        // view id.
        FrameNotitleActivity sign = notified(notices, "5", "BH5951");
        assertTrue(await(() -> top(sign, R.id.frame_content) instanceof OrderApplySignFragment));

        // a remote-clinic order (seed CLC5009, status 8) goes through the remote-clinic stack
        FrameNotitleActivity success = notified(notices, "6", "CLC5009");
        assertTrue(await(() -> top(success, R.id.frame_content) instanceof OrderApplySuccessFragment
                && text(top(success, R.id.frame_content), R.id.vPatientInfo).startsWith("Zhou Qiang")));
        // The header text shows that the success page uses its remote-clinic layout.
        assertEquals("门诊基本信息", text(top(success, R.id.frame_content), R.id.consulation_info));

        // a finished order (seed BH5005) goes to its consultation chat, and the notice page closes
        FrameNotitleActivity finished = notified(notices, "5", "BH5005");
        // Checked straight after launch, because for this order the activity finishes itself
        // during setup.
        assertTrue(finished.isFinishing());
        Intent[] chat = new Intent[1];
        assertTrue(await(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("com.soldenia.stubs.chat.ImGroupChatActivity", chat[0].getComponent().getClassName());
        // The order entity reaches the chat as a Serializable extra.
        assertEquals("BH5005", ((OrderDetailEntity) chat[0].getSerializableExtra("ORDER_DETAIL_ENTITY")).getOrderViewId());
        // Unregistering stops the receiver from answering notices sent by later tests.
        notices.unRegisterNoticeReceiver();
    }

    /** /framcontrwk/FrameNotitleActivity with MSG_JUMP_TYPE 86403 opens the real-name page. */
    @Test
    public void frameRouteOpensTheRealNamePage() throws Exception {
        // navigation(app) records a start from the application context; the recorded intent is
        // then launched by hand.
        ARouter.getInstance().build("/framcontrwk/FrameNotitleActivity").withInt("MSG_JUMP_TYPE", 86403).navigation(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        FrameNotitleActivity frame = launch(FrameNotitleActivity.class, next);
        // With no order involved, the jump type alone decides which fragment FrameNotitleActivity
        // shows.
        assertTrue(top(frame, R.id.frame_content) instanceof VerNameFragment);
    }

    /** The providers the work table registers for other modules, built by ARouter from their paths. */
    @Test
    public void providersForOtherModulesAreBuiltByPathAndAnswer() throws Exception {
        // The remote-clinic provider loads the order by view id asynchronously. Its callback
        // stores the result in a one-element array that the wait polls.
        OrderOpralProvider clc = (OrderOpralProvider) ARouter.getInstance().build("/clc/orderdetail/OrderImplProvider").navigation();
        OrderDetailEntity[] answered = new OrderDetailEntity[1];
        clc.getClcOrderDetail("CLC5009", detail -> answered[0] = detail);
        assertTrue(await(() -> answered[0] != null));
        assertEquals("Dizziness on standing", answered[0].getPatCaseMainSuit());

        // For these two paths, only the type of the built object is checked.
        assertTrue(ARouter.getInstance().build("/order_service/order").navigation() instanceof IOrderApplyPresenter);
        HosCityListService hospitals = (HosCityListService) ARouter.getInstance().build("/hosservice/SampleHospitalListFragment").navigation();
        assertTrue(hospitals.getActionBarDepartmentFragment() instanceof DepartmentFilterFragment);
        // a detail presenter without a view posts the order it loads on EventBus
        Details details = new Details();
        // Registered before either presenter is called, so no posted detail can be missed.
        EventBus.getDefault().register(details);
        ((IOrderDetailPresenter) ARouter.getInstance().build("/order_service/order_detail").navigation()).getOrderDetail("BH5951");
        ((IOrderDetailPresenter) ARouter.getInstance().build("/remote_order_service/ClcOrderDetailPresent").navigation())
                .getOrderDetail("CLC5009");
        // One detail is expected from each presenter. Both load asynchronously, so they may arrive
        // in either order.
        assertTrue(await(() -> details.viewIds.size() == 2));
        EventBus.getDefault().unregister(details);
        // The message lists the ids that were seen, to help when the check fails.
        assertTrue(details.viewIds.toString(), details.viewIds.contains("BH5951") && details.viewIds.contains("CLC5009"));
    }

    /** Collects the order details posted on EventBus. */
    public static class Details {
        /**
         * View ids in posting order. Duplicates are kept, so a presenter that posts twice also
         * raises the count.
         */
        final List<String> viewIds = new ArrayList<>();

        @Subscribe
        public void onDetail(OrderDetailEntity detail) {
            viewIds.add(detail.getOrderViewId());
        }
    }

    /** Sends the notice as a calling module would; the receiver loads the order and opens FrameNotitleActivity. */
    private FrameNotitleActivity notified(IConsuNoticeReceiverProvider notices, String orderType, String orderId)
            throws InterruptedException {
        notices.sendNoticeReceiver(orderType, orderId);
        Intent[] next = new Intent[1];
        // Polled because the receiver starts the activity only after the order has loaded.
        assertTrue(await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(FrameNotitleActivity.class.getName(), next[0].getComponent().getClassName());
        // Each notice sent through here must open the frame activity with jump type 86400; which
        // fragment it shows depends on the order.
        assertEquals(86400, next[0].getIntExtra("MSG_JUMP_TYPE", 0));
        return launch(FrameNotitleActivity.class, next[0]);
    }

    /** The route other modules open an order with: ParentEmptyActivity → OrderDetailFragmentV2. */
    private Fragment openDetail() throws InterruptedException {
        // routerPath names the fragment ParentEmptyActivity should host, and orderViewId names the
        // order that fragment loads.
        ARouter.getInstance().build("/activity_empty/parent_empty")
                .withString("routerPath", "/orders/detail/OrderDetailFragmentV2")
                .withString("orderViewId", "BH5951")
                .navigation(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentEmptyActivity.class.getName(), next.getComponent().getClassName());
        ParentEmptyActivity activity = launch(ParentEmptyActivity.class, next);
        // A non-empty patient name shows the order has loaded, not only that the fragment exists.
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof OrderDetailFragmentV2
                && text(top(activity, R.id.vRootFragment), R.id.vPatientName).length() > 0));
        return top(activity, R.id.vRootFragment);
    }

    /**
     * Expects the id to be a TextView in the fragment's created view; a missing view or id throws
     * a NullPointerException.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
