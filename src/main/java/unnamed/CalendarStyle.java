/*
 * Reads the calendar's theme style once and turns its style entries into DayItemStyle objects plus
 * a Paint for drawing dividers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import app.main.res.R;

public final class CalendarStyle {
    public final DayItemStyle dayStyle;
    public final DayItemStyle selectedDayStyle;
    public final DayItemStyle yearStyle;
    public final DayItemStyle selectedYearStyle;
    public final DayItemStyle todayStyle;
    public final DayItemStyle rangeStyle;
    public final DayItemStyle dayRangeStyle;
    public final Paint dividerPaint;

    public CalendarStyle(Context context) {
        // Resolves the materialCalendarStyle theme attribute, and the data field of the result is
        // used as the style resource id.
        int resId = AttrResolver.resolveOrThrow(context, R.attr.materialCalendarStyle,
                com.google.android.material.datepicker.c.class.getCanonicalName()).data;
        TypedArray attributes = context.obtainStyledAttributes(resId, Styleable.CALENDAR_STYLE);
        // The indices are positions in Styleable.CALENDAR_STYLE and are read in no fixed order; an
        // entry the style lacks gives resource id 0.
        this.dayStyle = DayItemStyle.create(context, attributes.getResourceId(4, 0));
        this.selectedDayStyle = DayItemStyle.create(context, attributes.getResourceId(2, 0));
        this.yearStyle = DayItemStyle.create(context, attributes.getResourceId(3, 0));
        this.selectedYearStyle = DayItemStyle.create(context, attributes.getResourceId(5, 0));
        ColorStateList dividerColors = ColorResources.getColorStateList(context, attributes, 7);
        this.todayStyle = DayItemStyle.create(context, attributes.getResourceId(9, 0));
        this.rangeStyle = DayItemStyle.create(context, attributes.getResourceId(8, 0));
        this.dayRangeStyle = DayItemStyle.create(context, attributes.getResourceId(10, 0));
        Paint paint = new Paint();
        this.dividerPaint = paint;
        // Only the list's default color is kept, so state-dependent divider colors are not
        // applied.
        paint.setColor(dividerColors.getDefaultColor());
        // Comes last, after every read, because a recycled TypedArray must not be read again.
        attributes.recycle();
    }
}
