/*
 * Converts between Date and text in UTC, using a fixed pattern with milliseconds and a numeric
 * zone offset. Each call creates its own SimpleDateFormat, which is not thread-safe to share.
 */
package com.codemybrainsout.captionitpro.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateParser {
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss.SSSZ";
    public static final TimeZone utc = TimeZone.getTimeZone("UTC");

    public static String dateToString(Date date) {
        if (date == null)
            return null;
        else {
            DateFormat df = new SimpleDateFormat(dateFormat);
            df.setTimeZone(utc);
            // With the zone set to UTC, the Z field always prints +0000.
            return df.format(date);
        }
    }

    public static Date stringToDate(String date) {
        try {
            DateFormat formatter = new SimpleDateFormat(dateFormat);
            formatter.setTimeZone(utc);
            return formatter.parse(date);
        }
        catch (ParseException | NullPointerException error){
            return null;
        }
    }
}
