/*
 * Supplies the weekday header row of a calendar grid, one cell per day of the week, starting from
 * a chosen first day and wrapping past the end of the week. Each cell shows a narrow or short
 * localized name and carries the full name as its accessibility description.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.main.res.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayHeaderAdapter extends BaseAdapter {

    public static final int dayNameStyle;

    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    static {
        // Narrow names need API 26 or later, and older versions fall back to short names.
        dayNameStyle = Build.VERSION.SDK_INT >= 26 ? Calendar.NARROW_FORMAT : Calendar.SHORT_FORMAT;
    }

    public WeekdayHeaderAdapter() {
        this.calendar = CalendarUtils.getCalendar(null);
        // The largest DAY_OF_WEEK value, 7 for a Gregorian calendar, gives both the cell count and
        // the wrap point.
        this.daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        this.firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    public WeekdayHeaderAdapter(int dayOfWeek) {
        this.calendar = CalendarUtils.getCalendar(null);
        this.daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        // dayOfWeek is expected to be a Calendar day constant from 1 to 7, so the wrapping in
        // getItem and getView lands back inside that range.
        this.firstDayOfWeek = dayOfWeek;
    }

    @Override
    public final int getCount() {
        return daysInWeek;
    }

    @Override
    public final Object getItem(int position) {
        Integer result = null;
        if (position < daysInWeek) {
            // Example: with firstDayOfWeek 2 and 7 days, position 6 gives 8, which wraps to 1, and
            // positions at or past the count return null.
            int day = position + firstDayOfWeek;
            result = (day > daysInWeek) ? (day - daysInWeek) : day;
        }
        return result;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            Context context = parent.getContext();
            View inflated = LayoutInflater.from(context).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
            textView = (TextView) inflated;
        }

        int day = position + firstDayOfWeek;
        if (day > daysInWeek) {
            day -= daysInWeek;
        }

        // The one calendar instance serves every cell, so its DAY_OF_WEEK is reset to this cell's
        // day before any name is read.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        Locale locale = textView.getResources().getConfiguration().locale;
        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameStyle, locale);
        textView.setText(dayName);

        Context context = parent.getContext();
        String headerFormat = context.getString(R.string.mtrl_picker_day_of_week_column_header);
        // The visible name uses the view's configured locale, while the description puts the long
        // name in the default locale into the column header format.
        String fullDayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG_FORMAT, Locale.getDefault());
        textView.setContentDescription(String.format(headerFormat, fullDayName));

        return textView;
    }
}
