package com.soldato.myapplication.utils;

import com.soldato.myapplication.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are strings "yyyy-MM-dd HH:mm:ss" (also read: without seconds, date only, or
 * epoch milliseconds).
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The user's setting for auto-playing videos on mobile data.
     */
    public static boolean isPlayVideo4G() {
        return SharedPrefUtil.getBoolean(App.applicationContext, "SAVE_PLAY_VIDEO_TIME", false);
    }

    public static Date strToDate(String str) {
        if (str == null) {
            return null;
        }
        String s = str.trim();
        if (s.matches("\\d{10,}")) {
            long value = Long.parseLong(s);
            return new Date(s.length() <= 10 ? value * 1000 : value);
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * An empty pattern means "yyyy-MM-dd HH:mm:ss".
     */
    public static String dateToStr(Date date, String pattern) {
        String p = pattern == null || pattern.isEmpty() ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.CHINA).format(date);
    }

    public static String getCurrentDateStr() {
        return dateToStr(new Date(), DEFAULT_PATTERN);
    }

    /**
     * Month of the year, 1 to 12.
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Milliseconds as {hours, minutes, seconds}.
     */
    public static long[] timeFormat(long millis) {
        long seconds = millis / 1000;
        return new long[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
    }

    /**
     * 刚刚, N分钟前, N小时前, N天前, N个月前, N年前.
     */
    public static String getFormatTimeUtilNow(String time) {
        Date date = strToDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        if (diff < 365 * DAY) {
            return diff / (30 * DAY) + "个月前";
        }
        return diff / (365 * DAY) + "年前";
    }

    /**
     * Feed and last-login times: 刚刚, N分钟前, N小时前 (today), 昨天 HH:mm, MM-dd this year,
     * yyyy-MM-dd before.
     */
    public static String getFormatTimeNewSomething(String time) {
        Date date = strToDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        int days = daysBeforeToday(date);
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (days <= 0) {
            return diff / HOUR + "小时前";
        }
        if (days == 1) {
            return "昨天 " + dateToStr(date, "HH:mm");
        }
        return dateToStr(date, isThisYear(date) ? "MM-dd" : "yyyy-MM-dd");
    }

    /**
     * Detail pages: 今天 HH:mm, 昨天 HH:mm, MM-dd HH:mm this year, yyyy-MM-dd HH:mm before.
     */
    public static String getFormatTimeDetails(String time) {
        Date date = strToDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        int days = daysBeforeToday(date);
        if (days <= 0) {
            return "今天 " + dateToStr(date, "HH:mm");
        }
        if (days == 1) {
            return "昨天 " + dateToStr(date, "HH:mm");
        }
        return dateToStr(date, isThisYear(date) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * Topic lists: 刚刚, N分钟前, HH:mm (today), 昨天, MM-dd this year, yyyy-MM-dd before.
     */
    public static String getFormatTimeTopic(String time) {
        Date date = strToDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        int days = daysBeforeToday(date);
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (days <= 0) {
            return dateToStr(date, "HH:mm");
        }
        if (days == 1) {
            return "昨天";
        }
        return dateToStr(date, isThisYear(date) ? "MM-dd" : "yyyy-MM-dd");
    }

    // Calendar days between the date and today: 0 today, 1 yesterday; negative for the future.
    private static int daysBeforeToday(Date date) {
        Calendar today = startOfDay(new Date());
        Calendar day = startOfDay(date);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static boolean isThisYear(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }
}
