/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The chat module's calls, which the app's files don't hold (stubs/chat stands in for its pages and its
 * GroupMembersProvider): the doctor's chat groups, one page of a group's members, a message sent to a group.
 *
 * <p>A group (table chatGroups: groupId, groupName, memberIds) lists doctors by id; a member's name, phone and
 * avatar come from the doctors table (id) or the experts table (doctorId), its meeting-service user id (yunUcId)
 * from meetingUsers (by phone).
 */
final class Chat {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Chat() {
    }

    static void register(Router router, DataStore store) {
        router.add("GET", "/stub/chat/groups", request -> groups(store, request.param("doctorId")));
        router.add("POST", "/stub/chat/group/members", request -> members(store, request.json()));
        router.add("POST", "/stub/chat/messages", request -> send(store, request.json()));
    }

    /** The groups the doctor is in (all groups when doctorId is absent): groupId, groupName, memberCount. */
    static JsonArray groups(DataStore store, String doctorId) {
        JsonArray answer = new JsonArray();
        for (JsonObject group : store.list("chatGroups")) {
            JsonArray ids = group.getAsJsonArray("memberIds");
            if (doctorId != null && !doctorId.trim().isEmpty() && !contains(ids, doctorId.trim())) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("groupId", Rows.str(group, "groupId"));
            row.addProperty("groupName", Rows.str(group, "groupName"));
            row.addProperty("memberCount", ids.size());
            answer.add(row);
        }
        return answer;
    }

    /**
     * Body {groupId, docId, pageIndex (from 1), pageSize, search}: the members whose name contains search
     * (any case; "" = all), in the group's order, one page of them under pageData, with total (all matches).
     * Only a member of the group may list it (403); an unknown group is 404.
     */
    static JsonObject members(DataStore store, JsonObject body) {
        String groupId = Request.requiredField(body, "groupId");
        String docId = Request.requiredField(body, "docId");
        int pageIndex = positive(body, "pageIndex");
        int pageSize = positive(body, "pageSize");
        String search = body.has("search") && !body.get("search").isJsonNull() ? body.get("search").getAsString().trim() : "";

        JsonObject group = store.first("chatGroups", row -> groupId.equals(Rows.str(row, "groupId")));
        if (group == null) {
            throw new ApiError(404, "no group " + groupId);
        }
        JsonArray ids = group.getAsJsonArray("memberIds");
        if (!contains(ids, docId)) {
            throw new ApiError(403, "doctor " + docId + " is not in group " + groupId);
        }
        List<JsonObject> matches = new ArrayList<>();
        String needle = search.toLowerCase(Locale.ROOT);
        for (JsonElement id : ids) {
            JsonObject member = member(store, id.getAsString());
            if (member != null && Rows.str(member, "displayName").toLowerCase(Locale.ROOT).contains(needle)) {
                matches.add(member);
            }
        }
        JsonArray page = new JsonArray();
        long from = (long) (pageIndex - 1) * pageSize;
        for (long i = from; i < matches.size() && i < from + pageSize; i++) {
            page.add(matches.get((int) i));
        }
        JsonObject answer = new JsonObject();
        answer.add("pageData", page);
        answer.addProperty("pageIndex", pageIndex);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("total", matches.size());
        return answer;
    }

    /** Body {groupId, fromDoctorId (may be absent), text}: stores the message in chatMessages and answers it. */
    static JsonObject send(DataStore store, JsonObject body) {
        String groupId = Request.requiredField(body, "groupId");
        String text = Request.requiredField(body, "text");
        if (store.first("chatGroups", row -> groupId.equals(Rows.str(row, "groupId"))) == null) {
            throw new ApiError(404, "no group " + groupId);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", store.nextId("chatMessages", "id"));
        message.addProperty("groupId", groupId);
        message.addProperty("fromDoctorId", body.has("fromDoctorId") && !body.get("fromDoctorId").isJsonNull()
                ? body.get("fromDoctorId").getAsString() : null);
        message.addProperty("text", text);
        message.addProperty("createTime", LocalDateTime.now().format(TIME));
        return store.add("chatMessages", message);
    }

    /** A doctor (or expert) as a group member: doctorId, displayName, headImageUrl, yunUcId; null if unknown. */
    private static JsonObject member(DataStore store, String doctorId) {
        JsonObject person = store.first("doctors", row -> doctorId.equals(Rows.str(row, "id")));
        if (person == null) {
            person = store.first("experts", row -> doctorId.equals(Rows.str(row, "doctorId")));
        }
        if (person == null) {
            return null;
        }
        String phone = Rows.str(person, "mobileNumber");
        JsonObject user = phone == null ? null : store.first("meetingUsers", row -> phone.equals(Rows.str(row, "phone")));
        JsonObject member = new JsonObject();
        member.addProperty("doctorId", doctorId);
        member.addProperty("displayName", Rows.str(person, "name"));
        member.addProperty("headImageUrl", Rows.str(person, "headImageUrl"));
        member.addProperty("yunUcId", user == null ? null : Rows.str(user, "ucId"));
        return member;
    }

    private static boolean contains(JsonArray ids, String doctorId) {
        for (JsonElement id : ids) {
            if (doctorId.equals(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static int positive(JsonObject body, String name) {
        String value = Request.requiredField(body, name);
        try {
            int number = Integer.parseInt(value);
            if (number < 1) {
                throw new ApiError(400, name + " must be at least 1: " + value);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number: " + value);
        }
    }
}
