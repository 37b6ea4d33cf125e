/*
 * Text helpers for the UI: formatting play durations and timestamps into display labels, checking
 * 11-digit numbers that start with 1, colouring keyword matches in a SpannableString, and TextView
 * setters guarded against null or empty input. Several public methods only forward to another; for
 * example, highlightKeywords calls highlight, which calls highlightKeyword.
 */
package unnamed;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtil {

    /**
     * Converts milliseconds to H:MM:SS when there is at least one hour, else to MM:SS; 3,725,000
     * ms gives 1:02:05 and 65,000 ms gives 01:05.
     */
    public static String formatDuration(long j) {
        StringBuilder sb;
        Formatter formatter;
        long j2 = j / 1000;
        long j3 = j2 % 60;
        long j4 = (j2 / 60) % 60;
        long j5 = j2 / 3600;
        Formatter formatter2 = null;
        sb = new StringBuilder();
        formatter = new Formatter(sb, Locale.getDefault());
        if (j5 > 0) {
            formatter2 = formatter.format("%d:%02d:%02d", Long.valueOf(j5), Long.valueOf(j4), Long.valueOf(j3));
        } else {
            formatter2 = formatter.format("%02d:%02d", Long.valueOf(j4), Long.valueOf(j3));
        }
        return formatter2.toString();
    }

    /**
     * Returns true only for exactly eleven digits starting with 1; null and empty input give
     * false.
     */
    public static boolean isPhoneNumber(String str) {
        if(TextUtils.isEmpty(str)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("^1\\d{10}$");
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        }
    }

    /**
     * str2 is used as a regex and matched against a lower-cased copy of the text, and each match's
     * start and end are applied to the original text; null or empty text gives an empty result.
     */
    public static SpannableString highlightKeyword(int i, String str, String str2) {
        Matcher matcher;
        SpannableString spannableString;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        spannableString = new SpannableString(str);
        Pattern pattern = Pattern.compile(str2);
        matcher = pattern.matcher(new SpannableString(str.toLowerCase()));
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a match is
            // not coloured.
            spannableString.setSpan(new ForegroundColorSpan(i), start, end, 33);
        }
        return spannableString;
    }



    /**
     * Null or empty text leaves the view's current text unchanged.
     */
    public static void setTextIfPresent(TextView textView, String str) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    /**
     * Labels a millisecond timestamp as today, yesterday or the day before (今天, 昨天, 前天); otherwise
     * it gives a weekday name when the time is in the current week, or else yyyy-MM-dd. The HH:mm
     * time always follows the label.
     */
    public static String formatDateLabel(long j) {
        Date date1, dateBySubDay, date2;
        dateBySubDay = new Date(j);
        date1 = new Date();
        Calendar calendar = Calendar.getInstance();
        // This truncates to local midnight today.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date2 = calendar.getTime();
        // Each boundary is 24 hours before the previous one, starting from local midnight today;
        // times at or after that midnight, including future ones, count as today.
        Date todayYesterDay = new Date(date2.getTime() - 86400000);
        Date dateBeforeYes = new Date(todayYesterDay.getTime() - 86400000);
        String dataText = "";
        if (!dateBySubDay.before(date2)) {
            dataText = "今天";
        } else if (!dateBySubDay.before(todayYesterDay)) {
            dataText = "昨天";
        } else if (!dateBySubDay.before(dateBeforeYes)) {
            dataText = "前天";
        } else {
            Calendar calendar2 = Calendar.getInstance();
            Calendar calendar3 = Calendar.getInstance();
            calendar2.setTime(dateBySubDay);
            calendar3.setTime(date1);
            int days = calendar2.get(Calendar.YEAR) - calendar3.get(Calendar.YEAR);
            boolean sameWeek = false;
            if (days == 0) {
                sameWeek = calendar2.get(Calendar.WEEK_OF_YEAR) == calendar3.get(Calendar.WEEK_OF_YEAR);
            } else if (1 == days && 11 == calendar3.get(Calendar.MONTH)) {
                sameWeek = calendar2.get(Calendar.WEEK_OF_YEAR) == calendar3.get(Calendar.WEEK_OF_YEAR);
            } else if (-1 == days && 11 == calendar2.get(Calendar.MONTH)) {
                sameWeek = calendar2.get(Calendar.WEEK_OF_YEAR) == calendar3.get(Calendar.WEEK_OF_YEAR);
            }
            // A week number repeats a year on, so only a date less than 7 days back is in this week.
            sameWeek = sameWeek && date1.getTime() - dateBySubDay.getTime() < 7 * 86400000L;
            if (sameWeek) {
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
                // this Sunday-first array.
                String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                Calendar calendar4 = Calendar.getInstance();
                calendar4.setTime(dateBySubDay);
                dataText = weekDays[calendar4.get(Calendar.DAY_OF_WEEK) - 1];
            } else {
                dataText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dateBySubDay);
            }
        }
        // EventTracker.concat3 receives the label, a space and the HH:mm time; for example, a time
        // of 09:05 yesterday gives 昨天, a space and 09:05.
        return EventTracker.concat3(dataText, " ", new SimpleDateFormat("HH:mm", Locale.getDefault()).format(dateBySubDay));
    }

    /** The time (ms) as a comment date label; "" when unknown (negative). */
    public static String formatTime(long time) {
        return time < 0 ? "" : formatDateLabel(time);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setTextSafely(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    public static void setTitle(TextView textView, CharSequence title) {
        setText(textView, title);
    }

    /** text with every (case-insensitive) occurrence of keyword in color. */
    public static SpannableString highlight(int color, String text, String keyword) {
        // An empty or null keyword skips highlighting, and null text then becomes an empty string.
        if (TextUtils.isEmpty(keyword)) {
            return new SpannableString(text == null ? "" : text);
        }
        // Quoting makes regex characters in the keyword literal, and lower-casing it lets it match
        // the lower-cased text that highlightKeyword searches.
        return highlightKeyword(color, text, Pattern.quote(keyword.toLowerCase()));
    }

    public static SpannableString highlightKeywords(int color, String text, String keyword) {
        return highlight(color, text, keyword);
    }
}
