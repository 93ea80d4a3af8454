package be.pellatix.android.news.util;

import android.content.Context;
import android.text.format.DateFormat;

import be.pellatix.android.news.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the dates shown in the lists and articles.
 */
public final class DateUtil {

    private static final String LIVEBLOG_INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String LIVEBLOG_OUTPUT_FORMAT = "HH:mm";

    private DateUtil() {
    }

    /**
     * "today 14:05" for today, else the day and date with the time, such as "tuesday 12 may 14:05".
     */
    public static String getDateAsString(Date date, Context context) {
        return getDateAsString(date, context, true);
    }

    /**
     * As {@link #getDateAsString(Date, Context)}; without time, a date other than today is only
     * the day and date. Empty for no date.
     */
    public static String getDateAsString(Date date, Context context, boolean withTime) {
        if (date == null) {
            return "";
        }
        if (isSameDay(date, 0)) {
            return context.getString(R.string.today) + " " + getFormattedTime(context, date);
        }
        String day = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(date);
        return withTime ? day + " " + getFormattedTime(context, date) : day;
    }

    /**
     * The date as day/month/year.
     */
    public static String getFormattedDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    /**
     * The time in the device's 12 or 24 hour format.
     */
    public static String getFormattedTime(Context context, Date date) {
        return DateFormat.getTimeFormat(context).format(date);
    }

    public static boolean isTomorrow(Date date) {
        return isSameDay(date, 1);
    }

    public static boolean isTheDayAfterTomorrow(Date date) {
        return isSameDay(date, 2);
    }

    /**
     * The hour and minute of a live blog timestamp; a text that is no such timestamp is returned
     * as it is.
     */
    public static String getLiveblogTimestamp(String timestamp) {
        if (timestamp == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(LIVEBLOG_INPUT_FORMAT, Locale.US).parse(timestamp);
            return new SimpleDateFormat(LIVEBLOG_OUTPUT_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return timestamp;
        }
    }

    private static boolean isSameDay(Date date, int daysFromToday) {
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
