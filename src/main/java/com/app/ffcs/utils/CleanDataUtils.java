/*
 * Measures and empties the app's cache folders. The size is summed recursively over the internal
 * cache and, when shared storage is mounted, the external cache, then formatted in binary units.
 * Clearing removes everything inside those folders but keeps the folders themselves; clearWebCache
 * touches only WebView's cache folders and databases, and cleaCache only the internal cache.
 */
package com.app.ffcs.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static void clearWebCache(Context context) {
        deleteContents(new File(context.getCacheDir(), "org.chromium.android_webview"));
        deleteContents(new File(context.getCacheDir(), "webviewCache"));
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    public static void cleaCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static String formatSize(long size) {
        if (size <= 0) {
            // Zero or negative totals give "0K", a unit that the other results do not use.
            return "0K";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        BigDecimal value = new BigDecimal(size);
        BigDecimal step = new BigDecimal(1024);
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB: 1536 bytes give
        // "1.50KB", 500 give "500.00B", and 2^40 bytes stop at "1024.00GB". Dividing by 1024
        // always ends in finitely many digits, so the exact BigDecimal divide never throws.
        while (unit < units.length - 1 && value.compareTo(step) >= 0) {
            value = value.divide(step);
            unit++;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    // Deletes everything inside dir (recursively) but keeps dir itself.
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // Runs after the recursive call because File.delete removes a directory only when it
            // is empty.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file or for a directory that cannot be read; the
            // latter counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
