package com.soldenia.doctor.worktable.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes pictures of the screens to files.
 */
public class ImageUtils {

    /**
     * Writes the bitmap as a JPEG named fileName into the folder dir (made if missing), replacing a
     * file of that name, and returns the file. Throws UncheckedIOException when it cannot be
     * written.
     */
    public static File saveImage(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new UncheckedIOException(new IOException("cannot make " + folder));
        }
        File file = new File(folder, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
