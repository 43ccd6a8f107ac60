/*
 * Reads one calendar style from the context's theme and turns each of its entries into a
 * CalendarCellStyle, plus a Paint for dividers. The constructor fills every field once from a
 * single TypedArray and then recycles that array.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

public final class DatePickerStyles {
    public final CalendarCellStyle dayStyle;
    public final CalendarCellStyle selectedDayStyle;
    public final CalendarCellStyle yearStyle;
    public final CalendarCellStyle currentDayStyle;
    public final CalendarCellStyle rangeStartStyle;
    public final CalendarCellStyle rangeEndStyle;
    public final CalendarCellStyle todayStyle;
    public final Paint dividerPaint;

    public DatePickerStyles(Context context) {
        // ThemeAttributes resolves the style to read from the calendarStyle attribute.
        // ResourceIds.calendarStyleAttrs fixes which attributes the array indexes below refer to.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(
        ThemeAttributes.resolveAttribute(context, AttrIds.calendarStyle, com.google.android.material.datepicker.c.class.getCanonicalName()), ResourceIds.calendarStyleAttrs);
        // A missing attribute yields resource id 0, and CalendarCellStyle.create receives that 0
        // as is.
        this.dayStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(ResourceIds.calendarDayStyle, 0));
        this.selectedDayStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(ResourceIds.calendarSelectedDayStyle, 0));
        this.yearStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(ResourceIds.calendarYearStyle, 0));
        this.currentDayStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(ResourceIds.calendarCurrentDayStyle, 0));
        ColorStateList dividerColors = ColorResources.getColorStateList(context, obtainStyledAttributes, ResourceIds.calendarDividerColor);
        this.rangeStartStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(ResourceIds.calendarRangeStartStyle, 0));
        this.rangeEndStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(ResourceIds.calendarRangeEndStyle, 0));
        this.todayStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(ResourceIds.calendarTodayStyle, 0));
        Paint paint = new Paint();
        this.dividerPaint = paint;
        // Only the default color of the divider list is used, so any state-specific colors do not
        // affect the paint.
        paint.setColor(dividerColors.getDefaultColor());
        // This must stay after every read, because a TypedArray cannot be used once it has been
        // recycled.
        obtainStyledAttributes.recycle();
    }
}
