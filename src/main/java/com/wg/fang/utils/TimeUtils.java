/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone: formatting a date
 * or the current time, shifting by days or seconds, comparing date strings, and parsing. Each call
 * creates its own formatter, so no formatter is shared between threads. Parse failures are printed
 * and become null or false rather than exceptions.
 */
package com.wg.fang.utils;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String getStringByFormat(Date date, String format) {
        // Returns null when format throws, for example when date is null.
        String mDateTime=null;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            mDateTime=formatter.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mDateTime;
    }

    public static String getCurrentDate(String format) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getNewData(String format, int TimeAfter) {
        String mDateTime;
        Format formatter = new SimpleDateFormat(format);
        // Works in whole seconds: the current seconds plus TimeAfter*86400, then back to
        // milliseconds, so sub-second parts are dropped. TimeAfter 2 adds 172800 s, and negative
        // values go back. TimeAfter*86400 is int math and wraps beyond about 24855 days.
        long mLong_Time=(new Date().getTime()/1000+TimeAfter*86400);
        Date mDate_Time=new Date();
        mDate_Time.setTime(mLong_Time*1000);
        mDateTime=formatter.format(mDate_Time);
        return mDateTime;
    }

    public static String getNewDataSecond(String format, int TimeAfter) {
        String mDateTime;
        Format formatter = new SimpleDateFormat(format);
        // TimeAfter here is in seconds and is added without any multiplication.
        long mLong_Time=(new Date().getTime()/1000+TimeAfter);
        Date mDate_Time=new Date();
        mDate_Time.setTime(mLong_Time*1000);
        mDateTime=formatter.format(mDate_Time);
        return mDateTime;
    }

    public static String getNewData(Date date, String format, int TimeAfter) {
        String mDateTime;
        Format formatter = new SimpleDateFormat(format);
        // Starts from the given date instead of now, so date must not be null.
        long mLong_Time=(date.getTime()/1000+TimeAfter*86400);
        Date mDate_Time=new Date();
        mDate_Time.setTime(mLong_Time*1000);
        mDateTime=formatter.format(mDate_Time);
        return mDateTime;
    }


    /**
     * 比较时间：d1晚于当前时间返回true，否则返回false
     */
    public static boolean compare_date(String d1, String format) {
        DateFormat df = new SimpleDateFormat(format);
        try {
            Date dt1 = df.parse(d1);
            Date dt2 = new Date();
            // Strictly later than now returns true. Equal, earlier or unparsable input returns
            // false.
            if (dt1.getTime() > dt2.getTime()) {
                return true;
            } else if (dt1.getTime() > dt2.getTime()) {
                return false;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 比较时间：d1晚于d2返回true，否则返回false
     */
    public static boolean compare_date(String d1, String d2, String format) {
        DateFormat df = new SimpleDateFormat(format);
        try {
            Date dt1 = df.parse(d1);
            Date dt2 = df.parse(d2);
            // Both strings are parsed with the same pattern, and equal instants give false.
            if (dt1.getTime() > dt2.getTime()) {
                return true;
            } else if (dt1.getTime() > dt2.getTime()) {
                return false;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 将字符串转为时间格式
     */
    public static Date stringToDate(String dateString, String format) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. A parse failure leaves null.
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将string转为制定format格式日期
     */
    public static String strTimeToFormat(String dateString,String format) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parses and re-formats with the same pattern, which normalises rolled-over or unpadded
        // fields. Unparsable input yields null through getStringByFormat.
        return getStringByFormat(date, format);
    }
}
