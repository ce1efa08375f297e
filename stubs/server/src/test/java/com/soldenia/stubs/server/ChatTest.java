package com.soldenia.stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ChatTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject members(String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "stub/chat/group/members"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build();
        String answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(answer).getAsJsonObject();
    }

    private static String names(JsonObject answer) {
        StringBuilder names = new StringBuilder();
        for (var member : answer.getAsJsonObject("data").getAsJsonArray("pageData")) {
            names.append(member.getAsJsonObject().get("displayName").getAsString()).append(';');
        }
        return names.toString();
    }

    @Test
    public void membersArePagedAndFilteredByName() throws Exception {
        JsonObject second = members("{\"groupId\":\"g-cardio\",\"docId\":\"1001\",\"pageIndex\":2,\"pageSize\":3,\"search\":\"\"}");
        assertEquals("Liu Yang;", names(second));
        assertEquals(4, second.getAsJsonObject("data").get("total").getAsInt());

        JsonObject found = members("{\"groupId\":\"g-cardio\",\"docId\":\"1001\",\"pageIndex\":1,\"pageSize\":10,\"search\":\"CHEN\"}");
        assertEquals("Chen Li;", names(found));
        JsonArray page = found.getAsJsonObject("data").getAsJsonArray("pageData");
        assertEquals("uc-2002", page.get(0).getAsJsonObject().get("yunUcId").getAsString());
    }

    @Test
    public void onlyAMemberMayListAGroup() throws Exception {
        assertEquals(403, members("{\"groupId\":\"g-neuro\",\"docId\":\"1001\",\"pageIndex\":1,\"pageSize\":10}").get("code").getAsInt());
        assertEquals(404, members("{\"groupId\":\"nope\",\"docId\":\"1001\",\"pageIndex\":1,\"pageSize\":10}").get("code").getAsInt());
        assertEquals(400, members("{\"groupId\":\"g-cardio\",\"docId\":\"1001\",\"pageIndex\":0,\"pageSize\":10}").get("code").getAsInt());
    }
}
