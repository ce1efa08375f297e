/*
 * Runs a list page built on ByBaseStateFlushMoreFragment against an HTTP server on the loopback
 * address. The test-local interface, model and presenter turn each flushOrLoad call into a GET for
 * one page, then hand the answer to the base class's status filter and to fullData. The server
 * slices its first rows patients into pages and writes code into the JSON body. The test steers
 * each answer by setting rows and code between steps, and reads pagesAsked to see which pages were
 * requested. The server answers on its own thread, so waitFor and settle sleep and idle the main
 * looper until the page has caught up.
 */
package com.soldenia.common.byh.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldenia.common.R;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.common.util.SchedulesSwitch;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import me.yokeyword.fragmentation.SupportActivity;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** A list page pages through a local server: first page, more, no more; an empty or refused first page shows the state page. */
@RunWith(RobolectricTestRunner.class)
public class ByBaseStateFlushMoreFragmentTest {

    public interface PatientApi {
        @GET("/test/patients")
        Observable<ResponseBody<List<String>>> page(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    }

    static class PatientModule extends BaseModel {
        Observable<ResponseBody<List<String>>> page(int pageNum, int pageSize) {
            return createFitApi(PatientApi.class).page(pageNum, pageSize);
        }
    }

    /**
     * Page number and size come from ByBasePresenter; the server's log shows a first page of 10
     * rows, numbered 1.
     */
    static class PatientListPresenter extends ByBasePresenter {
        private final PatientModule mModule = new PatientModule();

        void load(IFlushMoreView<String> view, boolean isGetMore) {
            mModule.page(getPageIndex(isGetMore), getPageSize())
                    .compose(SchedulesSwitch.applySchedulers())
                    .filter(response -> filterResponseStatus(view, response))
                    .subscribe(response -> fullData(view, response.getResult(), isGetMore));
        }
    }

    public static class Host extends SupportActivity {
    }

    public static class PatientListFragment extends ByBaseStateFlushMoreFragment<String> {
        private final PatientListPresenter mPresenter = new PatientListPresenter();

        @Override
        protected int getLayoutId() {
            throw new AssertionError("the page makes its own view");
        }

        /**
         * Builds the refresh layout and the list in code, with the ids vRefreshLayout and
         * vRecyclerView that the test later reads as fields of the page, so getLayoutId is never
         * reached. setRootView hands the root to the base class.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mContext = getContext();
            FrameLayout root = new FrameLayout(mContext);
            SmartRefreshLayout refresh = new SmartRefreshLayout(mContext);
            refresh.setId(R.id.vRefreshLayout);
            RecyclerView list = new RecyclerView(mContext);
            list.setId(R.id.vRecyclerView);
            refresh.addView(list);
            root.addView(refresh, new FrameLayout.LayoutParams(-1, -1));
            setRootView(root);
            return root;
        }

        @Override
        protected void flushOrLoad(boolean isGetMore) {
            mPresenter.load(this, isGetMore);
        }

        @Override
        protected BaseQuickAdapter<String, ? extends BaseViewHolder> getBaseQuickAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    // Fixed 200 px rows make a ten-row page taller than the screen, so the end of
                    // the list comes into view only when the test scrolls there.
                    helper.itemView.getLayoutParams().height = 200;
                    helper.setText(android.R.id.text1, item);
                }
            };
        }
    }

    private HttpServer server;
    /**
     * Written on the server's handler thread and read by the test, hence a concurrent list. rows
     * and code are volatile because they are read the other way, by the server.
     */
    private final List<Integer> pagesAsked = new CopyOnWriteArrayList<>();
    private volatile int rows;
    private volatile int code = 200;

    @Before
    public void setUp() throws IOException {
        // ARouter needs openDebug before init; tearDown destroys it again after each test.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/test/patients", exchange -> {
            // Expects pageNum before pageSize, the order in which the interface declares them.
            String[] query = exchange.getRequestURI().getQuery().split("&");
            int pageNum = Integer.parseInt(query[0].substring("pageNum=".length()));
            int pageSize = Integer.parseInt(query[1].substring("pageSize=".length()));
            pagesAsked.add(pageNum);
            List<String> page = new ArrayList<>();
            // Rows are numbered from 0 and capped at rows. With rows 25 and size 10, page 3 gives
            // patient 20 to 24 and page 4 would give none.
            for (int i = (pageNum - 1) * pageSize; i < Math.min(rows, pageNum * pageSize); i++) {
                page.add("\"patient " + i + "\"");
            }
            // The HTTP status is always 200: a refusal is carried only by the code field, and msg
            // reads refused whatever the code.
            byte[] body = ("{\"code\":" + code + ",\"msg\":\"refused\",\"result\":[" + String.join(",", page) + "]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(RetrofitHelpr.API_BASE_PROPERTY, base);
        RetrofitHelpr.getInstance().createRetrofit(base);
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitHelpr.API_BASE_PROPERTY);
        server.stop(0);
        ARouter.getInstance().destroy();
    }

    /**
     * setup takes the host through create, start and resume. executePendingTransactions commits
     * the root fragment at once, so its view exists when this returns.
     */
    private static PatientListFragment open() {
        PatientListFragment page = new PatientListFragment();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.loadRootFragment(android.R.id.content, page);
        host.getSupportFragmentManager().executePendingTransactions();
        return page;
    }

    /**
     * Polls up to 300 times, each time sleeping 10 ms of real time for the server and idling the
     * main looper 20 ms of clock so posted work runs, then fails if done is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the main thread and the requests settle: what was to be asked has been asked. */
    private static void settle() throws InterruptedException {
        // A fixed wait with no condition, used before asserting that something did not happen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void scrollToEnd(PatientListFragment page) throws InterruptedException {
        // Bringing the last row into view is what lets the page ask for more; settle then gives
        // that request time to go out.
        page.vRecyclerView.scrollToPosition(page.mAdapter.getItemCount() - 1);
        settle();
    }

    @Test
    public void pagesThroughTheServerUntilAShortPageThenAsksNoMore() throws InterruptedException {
        // 25 rows at 10 a page: pages 1 and 2 come back full and page 3 holds only 5 rows.
        rows = 25;
        PatientListFragment page = open();

        waitFor(() -> page.mAdapter.getItemCount() == 10);
        // Settling after the wait means that a second page asked too early would show up in
        // pagesAsked.
        settle();
        // only the first page: its last row is not on screen yet
        assertEquals(Arrays.asList(1), pagesAsked);
        assertEquals("patient 0", page.mAdapter.getData().get(0));

        scrollToEnd(page);
        waitFor(() -> page.mAdapter.getItemCount() == 20);
        assertEquals("patient 10", page.mAdapter.getData().get(10));

        scrollToEnd(page);
        waitFor(() -> page.mAdapter.getItemCount() == 25);
        assertEquals(Arrays.asList(1, 2, 3), pagesAsked);

        // page 3 was short: the end of the list asks for nothing more
        scrollToEnd(page);
        assertEquals(Arrays.asList(1, 2, 3), pagesAsked);
        assertEquals(25, page.mAdapter.getItemCount());
    }

    @Test
    public void anEmptyOrRefusedFirstPageShowsTheStatePageWhoseTapLoadsAgain() throws InterruptedException {
        code = 500;
        PatientListFragment page = open();

        // Waits until the base class has put the state page, the view that holds vStateText, into
        // the root.
        waitFor(() -> page.getRootView().findViewById(R.id.vStateText) != null);
        TextView stateText = page.getRootView().findViewById(R.id.vStateText);
        assertEquals("加载失败，点击重试", stateText.getText().toString());
        assertEquals(View.GONE, page.vRefreshLayout.getVisibility());

        code = 200;
        rows = 0;
        ((View) stateText.getParent().getParent()).performClick();
        // Waits for the request and then settles, because the text changes only after the response
        // has been handled.
        waitFor(() -> pagesAsked.size() == 2);
        settle();
        assertEquals("暂无数据", stateText.getText().toString());

        rows = 3;
        ((View) stateText.getParent().getParent()).performClick();
        waitFor(() -> page.mAdapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, page.vRefreshLayout.getVisibility());
        assertEquals(View.GONE, ((View) stateText.getParent().getParent()).getVisibility());
        // Every load here, first and retries alike, asked for page 1.
        assertEquals(Arrays.asList(1, 1, 1), pagesAsked);
    }
}
