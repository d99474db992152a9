/*
 * Formats and parses dates through three static formatters pinned to Locale.CHINA, and compares
 * two date-time strings by their millisecond values.
 */
package com.tortanor.commissionagent.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

  private static DateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd",Locale.CHINA);
  private static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
  private static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss",Locale.CHINA);
  private static Calendar calendar = new GregorianCalendar();

  public static String formatDate(Date date) {
    return compactDateFormat.format(date);
  }

  public static String formatDateTime(Date date) {
    return dateTimeFormat.format(date);
  }

  /**
   * Expects dashes between date parts and colons between time parts; on a ParseException it prints
   * the trace and returns null, so callers must check for null.
   */
  public static Date parseDateTime(String dateTime) {
    try {
      return dateTimeFormat.parse(dateTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns 1 when the first string is later, -1 when it is earlier and 0 when they are equal; 0
   * also comes back if either string fails to parse. For two strings one second apart with the
   * first later, getTime differs by 1000 and the result is 1. This method uses a fresh formatter
   * with the default locale.
   */
  public static int compareDateTimes(String dateTime1, String dateTime2){
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      Date dt1 = df.parse(dateTime1);
      Date dt2 = df.parse(dateTime2);
      if (dt1.getTime() > dt2.getTime()) {
        System.out.println("dt1 在dt2前");
        return  1;
      } else if (dt1.getTime() < dt2.getTime()) {
        System.out.println("dt1在dt2后");
        return -1;
      } else {
        return 0;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return 0;
  }

}
