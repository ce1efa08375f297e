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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One call as Retrofit sends it: @Query values in the query string, @Path values in the path (named by the
 * route's {name} segments), @Body as JSON. Missing or malformed values are refused with code 400.
 */
public final class Request {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"[^\"]+\"|[^;]+)");
    private static final Pattern PART_NAME = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)content-disposition:[^\r\n]*?filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:([^\r\n]*)");

    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, String> pathParams;
    private final String contentType;
    private final byte[] body;
    private final String host;

    /** One part of a multipart/form-data body: its form name, file name (null for a plain field), type, bytes. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Request(String method, String path, String rawQuery, Map<String, String> pathParams, String contentType, byte[] body,
            String host) {
        this.method = method;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.pathParams = pathParams;
        this.contentType = contentType;
        this.body = body;
        this.host = host;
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

    /** http://HOST/ as the caller reached this server (its Host header), for URLs the answers name. */
    public String baseUrl() {
        return "http://" + host + "/";
    }

    /** The parts of a multipart/form-data body (as Retrofit's @Multipart sends it); another body: 400. */
    public List<Part> parts() {
        Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (boundary == null || !contentType.startsWith("multipart/form-data") || !boundary.find()) {
            throw new ApiError(400, "a multipart/form-data body is required");
        }
        byte[] delimiter = ("--" + boundary.group(1).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;   // the closing delimiter
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                throw new ApiError(400, "a malformed multipart body");
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(headers);
            Matcher fileName = PART_FILE.matcher(headers);
            Matcher type = PART_TYPE.matcher(headers);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);   // less the CRLF before the delimiter
            parts.add(new Part(name.find() ? name.group(1) : null, fileName.find() ? fileName.group(1) : null,
                    type.find() ? type.group(1).trim() : null, content));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
