/*
 * Supplies the live SDK's native libraries and points the Tencent live SDK at them. checkLibStatus
 * reports the libraries as present, so initTencentLive loads the SDK straight away and downloadSos
 * answers its callback at once. The download path fetches so_count files named in Global.libs into
 * libPath through downloadLiveSo. Each success counts down a CountDownLatch that also drives the
 * progress dialog. When the latch reaches zero, the UI thread reports completion, sets the library
 * path and closes the dialog. The confirmation dialog's button starts this download with the
 * callback stored by downloadSos.
 */
package com.soldenia.doctor.utils;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.byh.inter.ILive;
import com.soldenia.common.byh.service.ITencentLiveService;
import com.soldenia.doctor.Global;
import com.soldenia.doctor.libdata.http.callback.DownloadCallback;
import com.soldenia.doctor.libdata.http.utils.OkHttpUtils;
import com.tencent.rtmp.TXLiveBase;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

@Route(path = "/liveservice/lib_init")
public class LibUtil implements ILive, ITencentLiveService {
    AlertDialog alertDialog;
    ProgressDialog dialog;
    String libPath ;
    /**
     * Created once with so_count counts. Each successful file lowers it by one, and reaching zero
     * marks the whole set as downloaded.
     */
    CountDownLatch count ;
    final int so_count = 5;
    /**
     * Callback kept by downloadSos for the download that the confirmation dialog's button starts.
     */
    private DownloadCallback mCallback;

    public LibUtil(){
        count = new CountDownLatch(so_count);
    }
    @Override
    public void init(Context context) {

    }


    /**
     * Creates libPath and any missing parent directories when absent, and returns the directory
     * either way.
     */
    private File createLibDir(){
        File file = new File(libPath);
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    private void initAlertDialog(Context context){
        alertDialog = new AlertDialog.Builder(context).setMessage("检测到您首次使用该功能，需要联网下载大约10M的服务包")
                .setPositiveButton("立即下载", (dialog, which) -> {
                            // Shows the progress dialog before the downloads start, so initDialog
                            // must have run first or dialog is null.
                            LibUtil.this.dialog.show();
                            download(context,mCallback);
                        }
                ).create();
    }



    private void initDialog(Context context){
        dialog = new ProgressDialog(context);
        // The maximum equals the file count, so progress is measured in finished files, from 0 to
        // 5.
        dialog.setMax(so_count);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在加载组件...");
    }

    /**
     * The libraries are always treated as available.
     */
    @Override
    public boolean checkLibStatus(Context context) {
        return true;
    }

    @Override
    public void loadLiveSdk() {
        TXLiveBase.setLibraryPath(libPath);
    }

    /**
     * ITencentLiveService (asked for by the work table's Application): puts the live SDK's
     * libraries in use once they are in place.
     */
    @Override
    public void initTencentLive(Application application) {
        if (checkLibStatus(application)) {
            loadLiveSdk();
        }
    }

    @Override
    public void downloadSos(Context context,DownloadCallback callback) {
        // Since checkLibStatus returns true, the callback is answered immediately. The stored
        // callback is only used by the download started from the dialog.
        if(checkLibStatus(context)){
            callback.onSucc("成功");
        }else {
            mCallback = callback;
        }
    }

    private void download(Context context, DownloadCallback callback){
        for (int i = 0;i< so_count;i++){
            // Each URL is the base address followed by the matching Global.libs entry, so
            // Global.libs needs at least so_count entries.
            downloadLiveSo(context,"https://libs.example/" + Global.libs[i], new DownloadCallback() {
                @Override
                public void onSucc(String destFileDir) {
                    count.countDown();
                    // Progress is the number of finished files. After three successes the latch
                    // holds 2, which gives 5 - 2 = 3.
                    LibUtil.this.dialog.setProgress((int) (so_count - count.getCount()));
                    if(count.getCount()==0){
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSucc("下载完成");
                                loadLiveSdk();
                                LibUtil.this.dialog.cancel();
                            }
                        });
                    }
                }

                @Override
                public void onFail(IOException e, String destFileDir) {

                }
            });
        }
    }

    private void downloadLiveSo(Context context,String downloadUrl, DownloadCallback callback){
        OkHttpUtils.getInstance().downLoadFile(context, downloadUrl, libPath, new DownloadCallback() {
            @Override
            public void onSucc(String destFileDir) {
                callback.onSucc(destFileDir);
            }

            @Override
            public void onFail(IOException e, String destFileDir) {
                e.printStackTrace();
            }
        });
    }
}
