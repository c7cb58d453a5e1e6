/*
 * Parses strings into Date with a given pattern, and turns a Date into whole seconds since the
 * epoch.
 */
package com.rc.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按格式解析日期，解析失败返回 null
     */
    public static Date stringToDate(String date, String pattern) {
        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe; a null
            // date or pattern is caught as NullPointerException and also yields null.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 秒级时间戳
     */
    public static int getSecondTimestamp(Date date) {
        // Integer division drops the milliseconds, so 1500 ms gives 1.
        return (int) (date.getTime() / 1000);
    }
}
