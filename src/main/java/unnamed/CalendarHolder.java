/*
 * Holds an optional instant and an optional time zone and turns them into a new Calendar on each
 * request. DEFAULT has both values null, so it yields the current time in the default zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHolder {
    public static final CalendarHolder DEFAULT = new CalendarHolder((Long)null, (TimeZone)null);
    public final Long timeInMillis;
    public final TimeZone timeZone;

    public CalendarHolder(Long timeInMillis, TimeZone timeZone) {
        this.timeInMillis = timeInMillis;
        this.timeZone = timeZone;
    }

    public static CalendarHolder getDefault() {
        return DEFAULT;
    }

    public Calendar getCalendar() {
        return this.createCalendar(this.timeZone);
    }

    public Calendar createCalendar(TimeZone timeZone) {
        // A null zone falls back to Calendar.getInstance(), the default zone. A null timeInMillis
        // leaves the calendar at the current time.
        Calendar calendar = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);
        if (this.timeInMillis != null) {
            calendar.setTimeInMillis(this.timeInMillis);
        }

        return calendar;
    }
}
