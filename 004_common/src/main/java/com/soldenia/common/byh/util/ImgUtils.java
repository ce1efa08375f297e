package com.soldenia.common.byh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving images for the doctor.
 */
public class ImgUtils {
    private static final String TAG = "ImgUtils";

    private ImgUtils() {
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures folder, has the media scanner add it to the
     * gallery and tells the doctor how it went. True when the file was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            ToastUtils.showShort("保存失败");
            return false;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("the bitmap could not be compressed");
            }
        } catch (IOException e) {
            Log.e(TAG, "saveImageToGallery", e);
            file.delete();
            ToastUtils.showShort("保存失败");
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        ToastUtils.showShort("图片已保存到相册");
        return true;
    }
}
