/*
 * Recursively adds up the byte lengths of all regular files under a path; a path that is missing
 * counts as 0.
 */
package com.dorrorix.pieceful_android.lib.utils;

import java.io.File;

public class FolderUtils {

    /**
     * 文件夹（含子文件夹）的大小，单位字节
     */
    public static long getFolderSize(String path) {
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be listed, and such a directory adds
        // nothing to the total.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }
}
