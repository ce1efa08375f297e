/*
 * Covers an expert writing consultation reports: the work table opens the report list, a tab of a
 * given orderType is found, and a row of one order is opened for writing or for its images. Before
 * each test the expert signs in and every orders row is deep-copied; after the test all orders are
 * replaced by those copies, undoing both server-side writes and the edits photoReport makes. The
 * tests finish by checking the order rows in the stub server's store, and files fetched back from
 * their URLs, against what the pages submitted. waitFor stretches FlowTest.await over four tries,
 * and position, written and rowOf read the adapter's data by orderViewId.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.activity.MulitImageShowActivity;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.widget.LinePathView;
import com.soldenia.doctor.worktable.activity.ConsulationReportActivity;
import com.soldenia.doctor.worktable.activity.ConsulationReportListActivity;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.Rows;
import com.soldenia.stubs.signin.StubSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The expert's side of a consultation report: Wang Jun (2001), the
 * expert of the seed's running video consultation BH5003 and finished image-text one BH5005, signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportWritingTest extends FlowTest {

    /**
     * A fresh list for each test, since JUnit builds a new test instance per test method.
     */
    private final List<JsonObject> savedOrders = new ArrayList<>();

    @Before
    public void signInTheExpert() throws Exception {
        StubSignIn.signIn(app, server.baseUrl(), "13800000021");
        for (JsonObject order : server.store().list("orders")) {
            savedOrders.add(order.deepCopy());
        }
    }

    @After
    public void restoreOrders() {
        // Drops every order, including any row a test added, then re-adds the snapshots taken
        // before the test.
        server.store().remove("orders", order -> true);
        savedOrders.forEach(order -> server.store().add("orders", order));
    }

    @Test
    public void expertWritesAndSignsReport() throws Exception {
        FragmentActivity reports = openReportList();
        // The tab whose orderType argument is 4, which holds the running video consultation
        // BH5003.
        RecyclerView video = tab(reports, 4);
        ReportDetailFragment detail = openReport(reports, video, "BH5003");
        View page = detail.getView();
        assertTrue(waitFor(() -> "Wang Jun".equals(text(page, R.id.vConsulationDoc))));
        // A visible bottom bar marks the report as still open for writing.
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom_layout).getVisibility());

        ((EditText) page.findViewById(R.id.vTreatPlan)).setText("Sinus rhythm; review in 3 months");
        page.findViewById(R.id.vToSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping sign pushes the signature page over the detail page in the same container.
        ExperetSignFragment sign = (ExperetSignFragment) top(reports, R.id.vRootFragment);
        LinePathView pad = sign.getView().findViewById(R.id.vPatientSign);
        draw(pad);
        sign.getView().findViewById(R.id.vSaveSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving a drawn signature returns to the detail page with the notice hidden.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.vNotice).getVisibility());

        page.findViewById(R.id.vCommitImage).performClick();
        // The row is looked up once and then polled, so the wait sees the server's change only if
        // the store edits that object rather than replacing it.
        JsonObject order = server.store().first("orders", o -> "BH5003".equals(Rows.str(o, "orderViewId")));
        assertTrue(waitFor(() -> Rows.is(order, "isReport", 1)));
        assertEquals("Sinus rhythm; review in 3 months", Rows.str(order, "treatPlan"));
        // Downloads the stored signature file through the URL the order now carries.
        byte[] signature = new URL(Rows.str(order, "signature")).openStream().readAllBytes();
        assertEquals((byte) 0x89, signature[0]);   // the pad's PNG
        assertTrue(waitFor(reports::isFinishing));

        // the list has reloaded: the report is written
        assertTrue(waitFor(() -> written(video, "BH5003")));
        // Laid out only after the data has changed, so the row's view holder is bound for rowOf.
        layout(video);
        TextView label = rowOf(video, "BH5003").findViewById(R.id.vOrderStatus);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("报告已填写", label.getText().toString());
    }

    @Test
    public void savingAnUntouchedSignaturePadStoresNothing() throws Exception {
        FragmentActivity reports = openReportList();
        ReportDetailFragment detail = openReport(reports, tab(reports, 4), "BH5003");
        assertTrue(waitFor(() -> "Wang Jun".equals(text(detail.getView(), R.id.vConsulationDoc))));
        detail.getView().findViewById(R.id.vToSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExperetSignFragment sign = (ExperetSignFragment) top(reports, R.id.vRootFragment);
        // Counted before saving, to prove that an empty pad uploads no file.
        int files = server.store().list("files").size();

        sign.getView().findViewById(R.id.vSaveSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请签名后提交", latestToast());
        // The save is refused: the signature page stays on top and the order gains no isReport
        // field.
        assertSame(sign, top(reports, R.id.vRootFragment));
        assertEquals(files, server.store().list("files").size());
        assertNull(server.store().first("orders", o -> "BH5003".equals(Rows.str(o, "orderViewId"))).get("isReport"));
    }

    @Test
    public void expertUploadsPhotoOfHandwrittenReport() throws Exception {
        FragmentActivity reports = openReportList();
        // The tab with orderType 5, which holds the finished image-text consultation BH5005.
        ReportDetailFragment detail = openReport(reports, tab(reports, 5), "BH5005");
        assertTrue(waitFor(() -> "Wang Jun".equals(text(detail.getView(), R.id.vConsulationDoc))));
        detail.getView().findViewById(R.id.vUploadWrite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment upload = top(reports, R.id.vRootFragment);
        assertTrue(upload instanceof UploadReportWriteFragment);

        upload.getView().findViewById(R.id.vUploadImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // vOption2 of the upload dialog opens the album picker.
        ShadowDialog.getLatestDialog().findViewById(com.soldenia.common.R.id.vOption2).performClick();   // from the album
        shadowOf(Looper.getMainLooper()).idle();
        File photo = new File(app.getCacheDir(), "report.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x01, 0x02, 0x03};
        // These six bytes become the photo. The stored file must come back from its URL byte for
        // byte.
        Files.write(photo.toPath(), bytes);
        Intent picker = shadowOf(reports).getNextStartedActivityForResult().intent;
        // Answers the album request with a file Uri pointing at the written photo.
        shadowOf(reports).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();

        upload.getView().findViewById(R.id.vCommit).performClick();
        JsonObject order = server.store().first("orders", o -> "BH5005".equals(Rows.str(o, "orderViewId")));
        assertTrue(waitFor(() -> Rows.is(order, "isReport", 1)));
        assertArrayEquals(bytes, new URL(Rows.str(order, "photoReportUrl")).openStream().readAllBytes());
        // A photo report stores no typed treatment plan.
        assertNull(order.get("treatPlan"));
        assertTrue(waitFor(reports::isFinishing));
    }

    @Test
    public void writtenReportShowsItsImages() throws Exception {
        // Seeds BH5005 as written with two photos before the list loads, and keeps their URLs for
        // the viewer check.
        String photos = photoReport(server.store().first("orders", o -> "BH5005".equals(Rows.str(o, "orderViewId"))));
        FragmentActivity reports = openReportList();
        RecyclerView graphic = tab(reports, 5);
        assertTrue(waitFor(() -> written(graphic, "BH5005")));
        layout(graphic);
        // A written report's row opens the image page rather than the detail page.
        rowOf(graphic, "BH5005").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment images = top(reports, R.id.vRootFragment);
        assertTrue(images instanceof ConsulationReportImageFragment);
        // The count text reflects the two photos photoReport stored.
        assertEquals("共2张报告", text(images.getView(), R.id.vReportCount));

        images.getView().findViewById(R.id.vReportImage).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(MulitImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the stored URLs in order, split at the commas.
        assertEquals(List.of(photos.split(",")), viewer.getStringArrayListExtra("images"));
    }

    @Test
    public void reportOpensByOrderId() throws Exception {
        photoReport(server.store().first("orders", o -> "BH5005".equals(Rows.str(o, "orderViewId"))));
        ConsulationReportActivity withPhotos = openByRoute("BH5005");
        // Opened by order id, a written report shows its images.
        assertTrue(waitFor(() -> top(withPhotos, R.id.vRootFragment) instanceof ConsulationReportImageFragment));
        assertEquals("共2张报告", text(top(withPhotos, R.id.vRootFragment).getView(), R.id.vReportCount));
        // Back from the image page, the only page here, finishes the activity.
        withPhotos.onBackPressed();
        assertTrue(withPhotos.isFinishing());

        ConsulationReportActivity unwritten = openByRoute("BH5003");
        // The same route for the unwritten BH5003 shows the detail page, open for writing.
        assertTrue(waitFor(() -> top(unwritten, R.id.vRootFragment) instanceof ReportDetailFragment));
        View page = top(unwritten, R.id.vRootFragment).getView();
        assertEquals("Zhao Hua", text(page, R.id.vPatientInfo));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom_layout).getVisibility());
        assertFalse(unwritten.isFinishing());
    }

    /** On the work table, item 5 opens the report list. */
    private FragmentActivity openReportList() {
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        WorktableFragmentV2 worktable = (WorktableFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.vRootView);
        RecyclerView grid = worktable.getView().findViewById(R.id.vRecyclerView);
        // Taps the grid cell at adapter position 3. The test expects this cell to start the report
        // list.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsulationReportListActivity.class.getName(), next.getComponent().getClassName());
        return launch(ConsulationReportListActivity.class, next);
    }

    private ConsulationReportActivity openByRoute(String orderViewId) {
        // navigation is given the application as context. The recorded start is then launched with
        // its intent.
        ARouter.getInstance().build("/consulation/reportactivity").withString("orderViewId", orderViewId).navigation(app);
        return launch(ConsulationReportActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static RecyclerView tab(FragmentActivity reports, int orderType) {
        Fragment list = top(reports, R.id.vRootFragment);
        // Searches the list page's child fragments for the report tab whose "orderType" argument
        // matches.
        for (Fragment page : list.getChildFragmentManager().getFragments()) {
            if (page instanceof ConsulationReportFragment && page.getArguments().getInt("orderType") == orderType) {
                return page.getView().findViewById(R.id.vRecyclerView);
            }
        }
        // Fails the test when no such tab exists rather than answering null.
        throw new AssertionError("no tab of type " + orderType);
    }

    /** Taps the list's row of that order, which must open its report for writing. */
    private static ReportDetailFragment openReport(FragmentActivity reports, RecyclerView rows, String orderViewId)
            throws InterruptedException {
        // Waits until the order is in the adapter's data, since the list loads asynchronously.
        assertTrue(waitFor(() -> position(rows, orderViewId) >= 0));
        layout(rows);
        rowOf(rows, orderViewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ReportDetailFragment) top(reports, R.id.vRootFragment);
    }

    /** As FlowTest.await, for at most 20 s: the machine these tests run on may be busy. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            // Each try is a full FlowTest.await, so the total wait is up to four of them.
            if (await(done)) {
                return true;
            }
        }
        return false;
    }

    private static String latestToast() {
        // Reads the text from the message view inside the latest toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static int position(RecyclerView rows, String orderViewId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Linear scan by orderViewId. Answers -1 when the order is not listed.
            if (orderViewId.equals(((ConsulationReportItemEntity) data.get(i)).getOrderViewId())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean written(RecyclerView rows, String orderViewId) {
        int at = position(rows, orderViewId);
        // A row counts as written only when the order is listed and its isWrite flag is 1.
        return at >= 0 && ((ConsulationReportItemEntity) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(at)).getIsWrite() == 1;
    }

    private static View rowOf(RecyclerView rows, String orderViewId) {
        // Callers first wait for the order to be listed and lay the list out, since a view holder
        // exists only for a bound row.
        return rows.findViewHolderForAdapterPosition(position(rows, orderViewId)).itemView;
    }

    /** Lays the (possibly hidden) list out so that its rows are bound. */
    private static void layout(RecyclerView rows) {
        // An exact 1080 by 1920 pass binds the rows even while the list is hidden in a tab that is
        // not showing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A stroke across the pad. */
    private static void draw(View pad) {
        // One stroke: down at (10,10), a move to (60,40) 10 ms later and up at (120,20) at 20 ms,
        // all sharing the same down time.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 120, 20, 0));
    }

    /** Makes the order's report a written one of two stored photos; answers their URLs, comma-separated. */
    private String photoReport(JsonObject order) {
        StringBuilder urls = new StringBuilder();
        for (int i = 1; i <= 2; i++) {
            JsonObject file = new JsonObject();
            // Takes the files table's next id, so the new rows don't collide with existing ones.
            long id = server.store().nextId("files", "id");
            file.addProperty("id", id);
            file.addProperty("name", "page" + i + ".jpg");
            file.addProperty("contentType", "image/jpeg");
            // Each file's content is stored Base64-encoded in the row.
            file.addProperty("content", Base64.getEncoder().encodeToString(new byte[] {(byte) 0xFF, (byte) 0xD8}));
            server.store().add("files", file);
            // A comma goes before every URL but the first. With ids 40 and 41 the result is
            // baseUrl + stub/files/40/page1.jpg, a comma, then baseUrl + stub/files/41/page2.jpg.
            urls.append(i > 1 ? "," : "").append(server.baseUrl()).append("stub/files/").append(id).append("/page").append(i).append(".jpg");
        }
        // Edits the order row in place, as the report page is expected to read it. restoreOrders
        // undoes this after the test.
        order.addProperty("isReport", 1);
        order.addProperty("photoReportUrl", urls.toString());
        return urls.toString();
    }
}
