package com.briravio.hanshan.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件目录与删除
 */
public class FileUtils {

    /**
     * 图片压缩后的存放目录
     */
    public static String getLubanPath(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "luban");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 录音文件的存放目录
     */
    public static String getRecordPath(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "record");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
