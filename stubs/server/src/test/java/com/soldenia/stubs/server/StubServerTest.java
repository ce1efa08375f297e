package com.soldenia.stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {

    private static final String TODAY_WORK = "consultation/api/v1/consultation/getApplyCoutAndTodayConsultation";
    private static final String TODAY_REGISTRATIONS = "registration/api/v1/registration_order/retrieve_doctor_current_day_registration_order";
    private static final String WORKBENCH = "cloud/doctoruser/cloudaccount/workbenchcount/app";
    private static final String ACCOUNT = "{\"accountId\":\"880001\",\"channelCode\":\"DOCTOR_ANDROID\"}";

    private StubServer server;
    private int lastStatus;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        request.method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json; charset=UTF-8");
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        lastStatus = response.statusCode();
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private int count(JsonObject answer, String name) {
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        assertEquals(answer.get("result"), answer.get("data"));
        return answer.getAsJsonObject("result").get(name).getAsInt();
    }

    @Test
    public void dashboardsCountTheSeed() throws Exception {
        JsonObject today = call("GET", TODAY_WORK + "?doctorId=1001", null);
        assertEquals(1, count(today, "applyCount"));             // 5001: new application made today
        assertEquals(2, count(today, "todayConsultionCount"));   // 5003 as doctor, 5007 as expert (5006 cancelled)
        assertEquals(2, call("GET", TODAY_REGISTRATIONS + "?doctorId=1001", null).get("result").getAsInt());

        JsonObject bench = call("POST", WORKBENCH, ACCOUNT);
        assertEquals(5, count(bench, "toDealCount"));   // 5001, 5002, 5004, 5007, 5009
        assertEquals(1, count(bench, "finishCount"));
        assertEquals(7, count(bench, "consultation"));  // all of 1001's but 5006 (cancelled) and 5008 (draft)
        assertEquals(2, count(bench, "netinquiry"));
        assertEquals(1, count(bench, "serverPkg"));
    }

    @Test
    public void countsFollowTheStore() throws Exception {
        DataStore store = server.store();
        JsonObject application = new JsonObject();
        application.addProperty("orderId", store.nextId("orders", "orderId"));
        application.addProperty("orderStatus", 6);
        application.addProperty("docId", 1001);
        application.addProperty("orderCreateTimeStr", LocalDate.now() + " 12:00:00");
        store.add("orders", application);
        store.first("orders", order -> Rows.is(order, "orderId", 5004)).addProperty("orderStatus", 40);
        store.remove("registrations", registration -> Rows.is(registration, "id", 7001));

        assertEquals(2, count(call("GET", TODAY_WORK + "?doctorId=1001", null), "applyCount"));
        assertEquals(1, call("GET", TODAY_REGISTRATIONS + "?doctorId=1001", null).get("result").getAsInt());
        JsonObject bench = call("POST", WORKBENCH, ACCOUNT);
        assertEquals(5, count(bench, "toDealCount"));   // +1 new application, -1 for 5004
        assertEquals(2, count(bench, "finishCount"));
        assertEquals(8, count(bench, "consultation"));
    }

    @Test
    public void refusalsAndUnknownPaths() throws Exception {
        call("GET", "no/such/endpoint", null);
        assertEquals(404, lastStatus);
        JsonObject noDoctor = call("GET", TODAY_WORK, null);
        assertEquals(200, lastStatus);
        assertEquals(400, noDoctor.get("code").getAsInt());
        assertEquals(404, call("POST", WORKBENCH, "{\"accountId\":\"999\"}").get("code").getAsInt());
        assertEquals(400, call("POST", WORKBENCH, "not json").get("code").getAsInt());
    }

    @Test
    public void signInAnswersTheDoctorsLogin() throws Exception {
        JsonObject login = call("POST", "stub/login", "{\"phone\":\"13800000001\"}").getAsJsonObject("result");
        assertEquals(1001, login.get("id").getAsLong());
        assertEquals("880001", login.get("accountId").getAsString());
        assertEquals("Riverside First People's Hospital", login.get("hospitalName").getAsString());
        assertEquals("1", login.getAsJsonObject("doctorLoginInfo").get("organId").getAsString());
        assertEquals(401, call("POST", "stub/login", "{\"phone\":\"13000000000\"}").get("code").getAsInt());
    }
}
