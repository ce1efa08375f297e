/*
 * Writes a bitmap into the shared image collection through the content resolver, toasts the
 * outcome and returns whether it worked.
 */
package com.soldenia.common.byh.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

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
     * Saves the bitmap as a JPEG into the gallery (MediaStore's images, the Pictures folder) and
     * tells the doctor how it went. True when the picture was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.showShort("保存失败");
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The name comes from the current time in milliseconds, as "IMG_<millis>.jpg", so two
        // saves in the same millisecond would get the same name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10 (Q); on earlier versions the row is inserted
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = null;
        try {
            // The insert creates the gallery entry first, and the bytes are written into it
            // afterwards through openOutputStream.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("the gallery took no picture");
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Quality 100 is the highest JPEG quality; a null stream and a failed compress
                // both count as a failure.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("the bitmap could not be written");
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "saveImageToGallery", e);
            // An entry that was inserted but never filled is deleted, so no empty picture stays in
            // the gallery.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            ToastUtils.showShort("保存失败");
            return false;
        }
        ToastUtils.showShort("图片已保存到相册");
        return true;
    }
}
