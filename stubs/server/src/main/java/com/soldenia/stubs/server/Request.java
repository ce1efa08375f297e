/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call as Retrofit sends it: @Query values in the query string, @Path values in the path (named by the
 * route's {name} segments), @Body as JSON. Missing or malformed values are refused with code 400.
 */
public final class Request {

    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, String> pathParams;
    private final String contentType;
    private final byte[] body;

    Request(String method, String path, String rawQuery, Map<String, String> pathParams, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.pathParams = pathParams;
        this.contentType = contentType;
        this.body = body;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> values = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return values;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // the first value wins, as a single @Query parameter sends only one
            values.putIfAbsent(name, value);
        }
        return values;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public Map<String, String> query() {
        return Collections.unmodifiableMap(query);
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }

    /** A @Query value, else a @Path value; null when the call has neither. */
    public String param(String name) {
        String value = query.get(name);
        return value != null ? value : pathParams.get(name);
    }

    /** A parameter that must be present and not blank. */
    public String required(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, name + " is required");
        }
        return value.trim();
    }

    public long longParam(String name) {
        String value = required(name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number: " + value);
        }
    }

    public int intParam(String name) {
        long value = longParam(name);
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new ApiError(400, name + " is out of range: " + value);
        }
        return (int) value;
    }

    /** The @Body, which Retrofit's Gson converter sends as a JSON object. */
    public JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            throw new ApiError(400, "a JSON body is required");
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new ApiError(400, "the body is not a JSON object");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, "the body is not JSON: " + e.getMessage());
        }
    }

    /** A member of the JSON body that must be present and not blank, as a string. */
    public static String requiredField(JsonObject json, String name) {
        JsonElement value = json.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive() || value.getAsString().trim().isEmpty()) {
            throw new ApiError(400, name + " is required");
        }
        return value.getAsString().trim();
    }
}
