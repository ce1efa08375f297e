/*
 * Walks a path recursively, summing the lengths of every file beneath it, then formats the total
 * in the largest binary unit it reaches.
 */
package com.soldenia.common.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File size helpers.
 */
public class FileUtils {

    /** The size of the file, or of all files under the folder, as text such as "1.25MB"; "0B" when missing. */
    public static String getAutoFileOrFilesSize(String path) {
        return formatSize(sizeOf(new File(path)));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder it cannot read; that folder then counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // "#.00" keeps two decimals: 1536 bytes becomes 1.50KB, while anything under 1024 stays
        // whole, such as 512B.
        DecimalFormat format = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
