package com.soldenia.doctor.libdata.http.callback;

import java.io.IOException;

/**
 * The end of a download, told on the download's own thread: onSucc with the saved file's path,
 * onFail with the error and the folder it was to go to.
 */
public interface DownloadCallback {
    void onSucc(String destFileDir);

    void onFail(IOException e, String destFileDir);
}
