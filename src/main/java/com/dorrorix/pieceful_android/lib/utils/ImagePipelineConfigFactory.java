/*
 * Chooses the app's cache directory: the external one when the system provides it, otherwise
 * internal storage, creating the directory if it does not exist yet.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存配置：缓存目录（数据库、路书缓存与图片缓存都在这里）
 */
public class ImagePipelineConfigFactory {

    /**
     * 外部缓存目录，不可用时用内部缓存目录
     */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
