/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The file store (common FileApi): uploaded files (case images, signatures, report photos, portraits) are kept
 * in the table files {id, name, contentType, size, content (base64), createTime} and served back at the URL
 * the upload answers, {base}stub/files/{id}/{name}, so the app's image views load them.
 */
final class Files {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Files() {
    }

    static void register(Router router, DataStore store) {
        // common FileApi#uploadFile → UpImgEntity {id, url}
        router.add("POST", "/cloud/oss/file/upload", request -> {
            List<Request.Part> parts = files(request, "file");
            if (parts.size() != 1) {
                throw new ApiError(400, "one part file is required");
            }
            return keep(store, request, parts.get(0));
        });
        // common FileApi#uploadFiles → List<UpImgEntity>, in part order
        router.add("POST", "/cloud/oss/file/uploads", request -> {
            List<JsonObject> kept = new ArrayList<>();
            for (Request.Part part : files(request, "files")) {
                kept.add(keep(store, request, part));
            }
            return kept;
        });
        router.add("GET", "/stub/files/{id}/{name}", request -> {
            long id = request.longParam("id");
            JsonObject file = store.first("files", row -> Rows.is(row, "id", id));
            if (file == null) {
                throw new ApiError(404, "no file " + id);
            }
            return new Raw(Rows.str(file, "contentType"), Base64.getDecoder().decode(Rows.str(file, "content")));
        });
    }

    /** The parts of that name, each a non-empty file; none: 400. */
    private static List<Request.Part> files(Request request, String name) {
        List<Request.Part> found = new ArrayList<>();
        for (Request.Part part : request.parts()) {
            if (name.equals(part.name)) {
                if (part.fileName == null || part.bytes.length == 0) {
                    throw new ApiError(400, "part " + name + " is not a file");
                }
                found.add(part);
            }
        }
        if (found.isEmpty()) {
            throw new ApiError(400, "no part " + name);
        }
        return found;
    }

    static JsonObject keep(DataStore store, Request request, Request.Part part) {
        JsonObject row = new JsonObject();
        synchronized (store) {
            long id = store.nextId("files", "id");
            row.addProperty("id", id);
            row.addProperty("name", part.fileName);
            row.addProperty("contentType", part.contentType == null ? "application/octet-stream" : part.contentType);
            row.addProperty("size", part.bytes.length);
            row.addProperty("content", Base64.getEncoder().encodeToString(part.bytes));
            row.addProperty("createTime", LocalDateTime.now().format(TIME));
            store.add("files", row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Rows.longOf(row, "id"));
        answer.addProperty("url", url(request, row));
        return answer;
    }

    /** The URL a stored file is served at, as the caller reached this server. */
    static String url(Request request, JsonObject file) {
        String safeName = Rows.str(file, "name").replaceAll("[^A-Za-z0-9._-]", "_");
        return request.baseUrl() + "stub/files/" + Rows.str(file, "id") + "/" + safeName;
    }
}
