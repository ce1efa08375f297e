package com.soldenia.common.byh.inter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.doctor.libdata.http.callback.DownloadCallback;

/**
 * ARouter provider (/liveservice/lib_init) of the live-video libraries: whether they are in
 * place, loading them, and fetching them.
 */
public interface ILive extends IProvider {

    boolean checkLibStatus(Context context);

    void loadLiveSdk();

    void downloadSos(Context context, DownloadCallback callback);
}
