/*
 * Downloads a URL into a folder with one shared OkHttpClient. downLoadFile parses the URL, takes
 * the file name from its last path segment and queues the request. The OkHttp callback hands the
 * response to save, which copies the body to a .part file and renames it into place. Success ends
 * in onSucc with the final path; a parse, network or write failure ends in onFail.
 */
package com.soldenia.doctor.libdata.http.utils;

import android.content.Context;

import com.soldenia.doctor.libdata.http.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files in the background with one OkHttp client.
 */
public class OkHttpUtils {
    private static final OkHttpUtils sInstance = new OkHttpUtils();

    private final OkHttpClient mClient = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        return sInstance;
    }

    /**
     * Fetches url into destDir (made when missing) under the last segment of the URL's path; the
     * file appears whole or not at all. The callback runs on OkHttp's thread.
     */
    public void downLoadFile(Context context, String url, String destDir, DownloadCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // An unparsable URL fails at once on the caller's thread, before any request is made.
            callback.onFail(new IOException("not an http(s) URL: " + url), destDir);
            return;
        }
        String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
        File dir = new File(destDir);
        File target = new File(dir, name.isEmpty() ? "download" : name);
        mClient.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e, destDir);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, dir, target);
                } catch (IOException e) {
                    callback.onFail(e, destDir);
                    return;
                }
                // onSucc gets the full file path, not the folder that was passed in.
                callback.onSucc(target.getAbsolutePath());
            }
        });
    }

    private static void save(Response response, File dir, File target) throws IOException {
        try (ResponseBody body = response.body()) {
            // Any status outside 200–299 counts as a failure, so an error page is not saved as the
            // file.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + response.request().url());
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            // The body is written under a .part name first and renamed only when complete, so the
            // target name never holds a partial download.
            File part = new File(dir, target.getName() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!part.renameTo(target)) {
                part.delete();
                throw new IOException("cannot move the download to " + target);
            }
        }
    }
}
