/*
 * Sizes and clears the app's internal and external cache directories. The size is summed
 * recursively and shown as a KB, MB or GB string.
 */
package com.zalvemex.cms_app.utils;

import android.content.Context;

import java.io.File;

/**
 * 类名：DataCleanManager
 * 描述：计算和清除应用缓存
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        FileUtils.delete(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and that
        // directory is then skipped.
        if (external != null) {
            FileUtils.delete(external);
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, so the file's own length is its size.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** 格式化为 KB / MB / GB，不足1KB显示0KB */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        // Anything under 1024 bytes shows "0KB"; 1536 bytes shows "1.50KB", and 5242880 bytes
        // shows "5.00MB".
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return String.format("%.2fKB", kb);
        }
        double mb = kb / 1024;
        return mb < 1024 ? String.format("%.2fMB", mb) : String.format("%.2fGB", mb / 1024);
    }
}
