/*
 * Small static helpers for blank-string checks and stripping, a pass-through to DateUtils for
 * relative times, and turning a Uri into a readable file path. The path helper tries three routes
 * in order. A file Uri returns its own path. Otherwise the DATA column from a content query is
 * used. As a last resort the content is copied byte by byte into the app cache directory.
 */
package com.briravio.hanshan.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通用工具
 */
public class Utils {

    public static boolean isEmpty(String str) {
        // A string of only whitespace also counts as empty; trim is reached only after TextUtils
        // has ruled out null.
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
    }

    /**
     * 去掉字符串中的空格、回车、换行符、制表符
     */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
    }

    /**
     * 时间戳(毫秒)转为"刚刚"、"n分钟前"等
     */
    public static String getInterval1(long createtime) {
        return DateUtils.getInterval(createtime);
    }

    /**
     * Uri 转为文件路径；没有文件路径的内容先复制到缓存目录
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // If the query fails or the provider has no DATA column, path stays null and the copy
        // route below is tried.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                path = index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        // The millisecond prefix gives each copy a name that differs from earlier picks of the
        // same Uri.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
