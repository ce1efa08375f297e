/*
 * Points RetrofitHelpr at a loopback HTTP server through API_BASE_PROPERTY, then checks where and
 * how BaseModel's services send requests. The server answers any path with a JSON body whose data
 * is "doctor " plus the id query, and logs each request's URI with its X-Order header. One test
 * shows createFitApi and createApi2 reaching the server even though createRetrofit named another
 * host. The other shows that interceptors added after createRetrofit still apply, lowest order
 * first.
 */
package com.soldenia.common.http;

import static org.junit.Assert.assertEquals;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
public class RetrofitHelprTest {

    public interface DoctorApi {
        @GET("/cloud/doctor/name")
        Observable<ResponseBody<String>> name(@Query("id") String id);
    }

    static class DoctorModule extends BaseModel {
        String viaFit(String id) {
            // blockingFirst waits for the response, so the server has logged the request before
            // the test reads requests. The JSON calls the payload data, yet getResult returns it.
            return createFitApi(DoctorApi.class).name(id).blockingFirst().getResult();
        }

        String viaApi2(String id) {
            return createApi2(DoctorApi.class).name(id).blockingFirst().getResult();
        }
    }

    private HttpServer server;
    /**
     * Filled on the server's handler thread and read on the test thread.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // When no interceptor sets X-Order, the header part reads null, which is why the first
            // test keeps only the URI.
            requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Order"));
            String id = exchange.getRequestURI().getQuery().replace("id=", "");
            byte[] body = ("{\"code\":200,\"msg\":\"ok\",\"data\":\"doctor " + id + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(RetrofitHelpr.API_BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(RetrofitHelpr.API_BASE_PROPERTY);
        server.stop(0);
    }

    @Test
    public void theSettingSendsTheApplicationsRequestsToTheLocalServer() {
        RetrofitHelpr.getInstance().createRetrofit("https://hospital.example/");
        DoctorModule module = new DoctorModule();

        assertEquals("doctor 7", module.viaFit("7"));
        assertEquals("doctor 8", module.viaApi2("8"));
        assertEquals("/cloud/doctor/name?id=7", requests.get(0).split(" ")[0]);
        assertEquals("/cloud/doctor/name?id=8", requests.get(1).split(" ")[0]);
    }

    @Test
    public void interceptorsAddedAfterTheRetrofitRunOnItsRequestsLowestOrderFirst() {
        RetrofitHelpr helper = RetrofitHelpr.getInstance();
        helper.createRetrofit("https://meeting.example/");
        // The interceptors are added highest order first, so running them in the order they were
        // added would have sent url, not token.
        helper.addInterceptor(header("token"), 50);
        helper.addInterceptor(header("url"), 49);

        assertEquals("doctor 3", new DoctorModule().viaFit("3"));
        // the header a later interceptor writes wins: "token" (50) ran after "url" (49)
        assertEquals("/cloud/doctor/name?id=3 token", requests.get(0));
    }

    private static Interceptor header(String value) {
        // header replaces any X-Order value set earlier instead of adding a second one.
        return chain -> chain.proceed(chain.request().newBuilder().header("X-Order", value).build());
    }
}
