/*
 * Stand-in for the app's backend, which can't be had here: every Retrofit call of the program (001's api/*,
 * 002's IMeetingApi, common's byh.api) is answered by this server, from in-memory data loaded from a seed
 * file (src/main/resources/seed.json or a given path). Plain Java: the JDK's HttpServer and Gson.
 * stubs/server/README.md has the endpoint table and the start command.
 */
package com.soldenia.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/**
 * The server: {@code start(port)} binds 127.0.0.1 (port 0 = a free port) and serves until {@code stop()}.
 * Answers are {"code":200,"msg":"success","result":payload,"data":payload} (the app's ResponseBody reads
 * either key); a refused call is {"code":c,"msg":why}; an unknown method and path is HTTP 404.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final DataStore store;
    private final Router router = new Router();

    private StubServer(HttpServer http, DataStore store) {
        this.http = http;
        this.store = store;
        // each group of the app's endpoints adds its routes here
        SignIn.register(router, store);
        Dashboards.register(router, store);
        Chat.register(router, store);
        Meetings.register(router, store);
        Orders.register(router, store);
        Reports.register(router, store);
        Patients.register(router, store);
        MineCenter.register(router, store);
        Account.register(router, store);
        Services.register(router, store);
        Hospitals.register(router, store);
        Experts.register(router, store);
        FamousExperts.register(router, store);
        PatientSaving.register(router, store);
        Applications.register(router, store);
        Files.register(router, store);
        OrderCases.register(router, store);
        ConsultationTimes.register(router, store);
        Registrations.register(router, store);
        ReportWriting.register(router, store);
        Qualifications.register(router, store);
        Applying.register(router, store);
        Signing.register(router, store);
        Payments.register(router, store);
        EducationAndPractice.register(router, store);
        CardFeedbackShare.register(router, store);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the shipped seed. */
    public static StubServer start(int port) throws IOException {
        return start(port, DataStore.fromClasspath());
    }

    public static StubServer start(int port, DataStore store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer server = new StubServer(http, store);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The data the server holds; changes show in later answers. */
    public DataStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Router.Match match = router.find(method, path);
            if (match == null) {
                send(exchange, 404, failure(404, "no endpoint " + method + " " + path));
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), match.pathParams,
                    exchange.getRequestHeaders().getFirst("Content-Type"), body, exchange.getRequestHeaders().getFirst("Host"));
            JsonObject answer;
            try {
                Object payload = match.handler.handle(request);
                if (payload instanceof Raw) {
                    Raw raw = (Raw) payload;
                    exchange.getResponseHeaders().set("Content-Type", raw.contentType);
                    exchange.sendResponseHeaders(200, raw.bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(raw.bytes);
                    }
                    return;
                }
                answer = success(payload);
            } catch (ApiError e) {
                answer = failure(e.getCode(), e.getMessage());
            } catch (RuntimeException e) {
                send(exchange, 500, failure(500, e.toString()));
                return;
            }
            send(exchange, 200, answer);
        }
    }

    private static JsonObject success(Object payload) {
        JsonElement tree = payload == null ? JsonNull.INSTANCE : GSON.toJsonTree(payload);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        answer.add("result", tree);
        answer.add("data", tree);
        return answer;
    }

    private static JsonObject failure(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {@code StubServer [port [seed.json]]}: port 0 takes a free one (8089 when none is given). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        DataStore store = args.length > 1 ? DataStore.fromFile(Paths.get(args[1])) : DataStore.fromClasspath();
        StubServer server = start(port, store);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }
}
