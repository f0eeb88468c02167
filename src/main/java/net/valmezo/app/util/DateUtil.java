/*
 * Date and time formatting for the course, live and history lists. The server sends times as Unix
 * seconds (ints); these helpers turn them into display text and compare the texts again.
 */
package net.valmezo.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    private static long seconds(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /** Study time in seconds as "M分钟S秒", e.g. 750 gives "12分钟30秒". */
    public static String formatStudyTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return (seconds / 60) + "分钟" + (seconds % 60) + "秒";
    }

    public static String formatStudyTime(String seconds) {
        return formatStudyTime(seconds(seconds));
    }

    /** Whole minutes in a number of seconds (rounded down). */
    public static int getMin(int seconds) {
        return seconds / 60;
    }

    /** A duration in seconds as minutes, any started minute counting (e.g. 61 s gives 2). */
    public static int changeMinute(int seconds) {
        if (seconds <= 0) {
            return 0;
        }
        return (seconds + 59) / 60;
    }

    /** A position in seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String toTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** Year and month of a time, "yyyy年MM月": the key the live and track lists group by. */
    public static String getYearMonth(long seconds) {
        return format(seconds, "yyyy年MM月");
    }

    public static String getYearMonth(String seconds) {
        return getYearMonth(seconds(seconds));
    }

    /** True when year is the current year. */
    public static boolean isCurrentYea(int year) {
        return Calendar.getInstance().get(Calendar.YEAR) == year;
    }

    /** True when a group key ("yyyy年MM月dd日" or "yyyy-MM-dd...") names today; a month key never does. */
    public static boolean isTodays(String time) {
        if (time == null) {
            return false;
        }
        Date now = new Date();
        String t = time.trim();
        return t.startsWith(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(now))
                || t.startsWith(new SimpleDateFormat(DAY, Locale.CHINA).format(now));
    }

    /**
     * Splits a "yyyy年MM月" group key for a two-line header: [0] the month ("5月", no leading
     * zero), [1] the year ("2023年").
     */
    public static String[] getDateTimesFormat(String time) throws ParseException {
        Date date = parse(time, "yyyy年MM月");
        return new String[]{
                new SimpleDateFormat("M月", Locale.CHINA).format(date),
                new SimpleDateFormat("yyyy年", Locale.CHINA).format(date)};
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getStringTime(long seconds) {
        return format(seconds, MINUTE);
    }

    public static String getStringTime(String seconds) {
        return getStringTime(seconds(seconds));
    }

    /** "yyyy-MM-dd HH:mm", the form getTime compares. */
    public static String getStringTimes(long seconds) {
        return format(seconds, MINUTE);
    }

    public static String getStringTimes(String seconds) {
        return getStringTimes(seconds(seconds));
    }

    /** "yyyy/MM/dd HH:mm". */
    public static String getSlashDateTime(long seconds) {
        return format(seconds, "yyyy/MM/dd HH:mm");
    }

    public static String getSlashDateTime(String seconds) {
        return getSlashDateTime(seconds(seconds));
    }

    /** The day, "yyyy-MM-dd", the form daysBetween and timeCompares compare. */
    public static String getDayString(long seconds) {
        return format(seconds, DAY);
    }

    public static String getDayString(String seconds) {
        return getDayString(seconds(seconds));
    }

    /** "yyyy.MM.dd HH:mm". */
    public static String getDottedDateTime(long seconds) {
        return format(seconds, "yyyy.MM.dd HH:mm");
    }

    public static String getDottedDateTime(String seconds) {
        return getDottedDateTime(seconds(seconds));
    }

    /** "MM-dd HH:mm", used for both ends of a lesson's time range. */
    public static String getStringEnd(long seconds) {
        return format(seconds, "MM-dd HH:mm");
    }

    public static String getStringEnd(String seconds) {
        return getStringEnd(seconds(seconds));
    }

    /** Minutes from start to end, both "yyyy-MM-dd HH:mm" (negative when end is earlier). */
    public static long getTime(String start, String end) throws ParseException {
        long diff = parse(end, MINUTE).getTime() - parse(start, MINUTE).getTime();
        return diff / (60 * 1000L);
    }

    /** Days from the first to the second day, both "yyyy-MM-dd". */
    public static int daysBetween(String first, String second) throws ParseException {
        long diff = parse(second, DAY).getTime() - parse(first, DAY).getTime();
        return (int) Math.round(diff / (24 * 3600 * 1000.0));
    }

    private static int compare(String a, String b, String pattern) {
        try {
            long x = parse(a, pattern).getTime();
            long y = parse(b, pattern).getTime();
            return x > y ? 1 : x == y ? 2 : 3;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Compares two days "yyyy-MM-dd": 1 first is later, 2 same day, 3 first is earlier, 0 unreadable. */
    public static int timeCompares(String first, String second) {
        return compare(first, second, DAY);
    }

    /** As timeCompares, for "yyyy-MM-dd HH:mm" texts compared by their day. */
    public static int timeComparesDay(String first, String second) {
        if (first == null || second == null || first.length() < 10 || second.length() < 10) {
            return 0;
        }
        return compare(first.substring(0, 10), second.substring(0, 10), DAY);
    }

    /** As timeCompares, for "yyyy-MM-dd HH:mm:ss" texts. */
    public static int timeCompare(String first, String second) {
        return compare(first, second, SECOND);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurDate() {
        return new SimpleDateFormat(SECOND, Locale.CHINA).format(new Date());
    }

    /** Seconds (as text) as "yyyy-MM-dd HH:mm:ss". */
    public static String timedate(String seconds) {
        return format(seconds(seconds), SECOND);
    }

    /** The day days from today (negative for the past) as "yyyy-MM-dd". */
    public static String getOldDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(c.getTime());
    }

    /** The start of the day days from today, in Unix seconds. */
    public static long getOldDateChuo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    /** True when the time (Unix seconds) falls on today. */
    public static boolean isToday(long seconds) {
        return getDayString(seconds).equals(new SimpleDateFormat(DAY, Locale.CHINA).format(new Date()));
    }

    /** Now in Unix seconds. */
    public static long getCurTimeLong() {
        return System.currentTimeMillis() / 1000L;
    }

    /** True when the time (Unix seconds), read at the pattern's precision, is later than now. */
    public static boolean compareNowTime(long seconds, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
            Date time = f.parse(f.format(new Date(seconds * 1000L)));
            Date now = f.parse(f.format(new Date()));
            return time.after(now);
        } catch (ParseException e) {
            return seconds * 1000L > System.currentTimeMillis();
        }
    }

    /** The span from start to end (Unix seconds) as "X天X小时X分钟"; leading zero parts are left out. */
    public static String getTimeDefence(long end, long start) {
        long diff = Math.max(0, end - start);
        long d = diff / 86400;
        long h = diff % 86400 / 3600;
        long m = diff % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (d > 0) {
            sb.append(d).append("天");
        }
        if (d > 0 || h > 0) {
            sb.append(h).append("小时");
        }
        sb.append(m).append("分钟");
        return sb.toString();
    }
}
