/*
 * Formats Unix timestamps and durations into display strings. The timeStampDate family takes
 * seconds as a decimal string, scales them to milliseconds and formats with a pattern in the
 * device's default time zone. getInterval works on milliseconds and turns elapsed time into
 * relative Chinese phrases for seconds, minutes, hours or days ago. formatTime and stringForTime
 * both render a millisecond duration as a clock-style string; they differ in how they pad and drop
 * the leading fields.
 */
package com.briravio.hanshan.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {


    /**
     * Input is seconds since the epoch, so "60" becomes 60000 ms; Long.parseLong throws
     * NumberFormatException on null or non-numeric text.
     */
    public static String timeStampDate(String timestamp) {

        Long millis = Long.parseLong(timestamp) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");//这个是你要转成后的时间的格式
        String times = sdf.format(new Date(millis));

        return times;
    }


    public static String timeStampDate_year(String timestamp) {
        Long millis = Long.parseLong(timestamp) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成后的时间的格式
        String times = sdf.format(new Date(millis));
        return times;
    }

    public static String timeStampDate_minute(String timestamp) {

        Long millis = Long.parseLong(timestamp) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");//这个是你要转成后的时间的格式
        String times = sdf.format(new Date(millis));

        return times;
    }

    public static String timeStampDate_year_minute(String timestamp) {

        Long millis = Long.parseLong(timestamp) * 1000L;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//这个是你要转成后的时间的格式
        String times = sdf.format(new Date(millis));

        return times;
    }

    public static String MonthDate(String timestamp) {

        Long millis = Long.parseLong(timestamp) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");//这个是你要转成后的时间的格式
        String times = sdf.format(new Date(millis));

        return times;
    }

    /**
     * Formats each field on its own and joins them as year.month.day hour:minute, with each part
     * zero-padded as its pattern requires.
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStampDate_point(String timestamp) {
        Long millis = Long.parseLong(timestamp) * 1000L;
        String yearTime = new SimpleDateFormat("yyyy").format(new java.util.Date(millis));
        String monthTime = new SimpleDateFormat("MM").format(new java.util.Date(millis));
        String dayTime = new SimpleDateFormat("dd").format(new java.util.Date(millis));
        String hourTime = new SimpleDateFormat("HH").format(new java.util.Date(millis));
        String minuteTime = new SimpleDateFormat("mm").format(new java.util.Date(millis));
        String times = yearTime + "." + monthTime + '.' + dayTime + " " + hourTime + ":" + minuteTime;
        return times;
    }



    /**
     * Returns seconds, not milliseconds, so the result can be fed back into the timeStampDate
     * methods.
     */
    public static String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * 根据时间戳运算出来时间
     *
     * @param createtime 时间戳(毫秒)
     */
    public static String getInterval(long createtime) {
        // Branches are checked in order on the gap in milliseconds; for example, a gap of 90000 ms
        // is 90 s, which misses the seconds branch, and 1 whole minute, giving "1分钟前".
        long nowtime = new Date().getTime();
        long interval = nowtime - createtime;
        String returnTime;
        // 相差10秒内返回刚刚
        if (interval / 1000 < 10 && interval / 1000 >= 0) {
            returnTime = "刚刚";

        }
        // 相差60秒内返回n秒前
        else if (interval / 1000 < 60 && interval / 1000 > 0) {
            // A gap of exactly 10 s skips the first branch and lands here as "10秒前".
            int i = (int) (interval % 60000 / 1000);
            returnTime = i + "秒前";
        }
        // 相差3600秒(1小时)内返回n分钟前
        else if (interval / 1000 / 60 < 60 && interval / 1000 / 60 > 0) {
            int i = (int) (interval % 3600000 / 60000);
            returnTime = i + "分钟前";
        }
        // 相差86400秒(24小时)内返回n小时前
        else if (interval / 1000 / 3600 < 24 && interval / 1000 / 3600 >= 0) {
            int i = (int) (interval / 3600000);
            returnTime = i + "小时前";
        }
        // 相差86400秒(24小时)外且3天内返回n天前
        else if (interval / 1000 / 3600 >= 0 && (int) (interval / (24 * 3600000)) < 3) {
            int i = (int) (interval / (24 * 3600000));
            returnTime = i + " 天前";
        }
        // 相差86400秒(24小时)外且3天以上返回标准时间
        else {
            // The date is formatted from the original createtime, not from the gap.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(createtime));
            returnTime = date + "";
        }
        return returnTime;
    }


    /**
     * Drops hours, and then minutes, when they are zero: 3725000 ms gives "01:02:05", 65000 gives
     * "01:05", and 5000 gives just "05".
     */
    public static String formatTime(long ms) {

        long longTime = ms / 1000;

        String strHour = longTime / 3600 + "";
        String strMinute = longTime % 3600 / 60 + "";
        String strSecond = longTime % 3600 % 60 + "";

        // Pads only up to two digits; 100 or more hours keep all their digits.
        strHour = strHour.length() < 2 ? "0" + strHour : strHour;
        strMinute = strMinute.length() < 2 ? "0" + strMinute : strMinute;
        strSecond = strSecond.length() < 2 ? "0" + strSecond : strSecond;


        String result = "";
        if (!strHour.equals("00")) {
            result += strHour + ":";
        }
        if (!strHour.equals("00") || !strMinute.equals("00")) {
            result += strMinute + ":";
        }
        result += strSecond;

        return result;

    }


    //进度条传入毫秒值返回00:00
    public static String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        // The Formatter writes into mFormatBuilder, which is created on each call, so every call
        // starts from an empty buffer.
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Hours stay unpadded and show only when nonzero: 3725000 ms gives "1:02:05" and 65000
        // gives "01:05"; sub-second remainders are truncated.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
