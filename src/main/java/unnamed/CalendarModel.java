/*
 * Builds the calendar's day list once, when the model is constructed, from the time Clock.now()
 * gives. The list holds eleven local-midnight dates, so positions run 0 to 10. The day picked
 * earlier and its time are read back from the default store under the SelectedPosition and
 * SelectedTime keys. getTimeMillis turns a position and a time-of-day slot into epoch milliseconds
 * by putting an hour on one of these midnights.
 */
package unnamed;

import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Days offered by the guide calendar: seven days back to three days ahead (the EPG range), with
 * today at position 7, plus the time-of-day slots that can be picked on a day.
 */
public class CalendarModel {

    /**
     * Used both as the loop's starting offset and as today's index, so the two always agree.
     */
    public static final int DAYS_BACK = 7;
    public static final int DAYS_AHEAD = 3;

    public enum TimeOfDay {
        /**
         * None has start hour -1 and zero view ids; forHour never returns it. It marks "no slot
         * chosen" for getInitialTimeOfDay and getTimeMillis.
         */
        None(-1, 0, 0, 0),
        Morning(6, R.id.iconMorning, R.id.textMorning, R.string.bodyMW2),
        Afternoon(12, R.id.iconAfternoon, R.id.textAfternoon, R.string.bodyMW2),
        Evening(18, R.id.iconEvening, R.id.textEvening, R.string.bodyMW2),
        LateNight(22, R.id.iconLateNight, R.id.textLateNight, R.string.bodyMW2);

        private final int startHour;
        private final int iconViewId;
        private final int textViewId;
        private final int textStyle;

        TimeOfDay(int startHour, int iconViewId, int textViewId, int textStyle) {
            this.startHour = startHour;
            this.iconViewId = iconViewId;
            this.textViewId = textViewId;
            this.textStyle = textStyle;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getIconViewId() {
            return iconViewId;
        }

        public int getTextViewId() {
            return textViewId;
        }

        public int getTextStyle() {
            return textStyle;
        }

        public boolean matchesViewId(int id) {
            return id == iconViewId || id == textViewId;
        }

        /**
         * The slot that contains the given hour of day.
         */
        public static TimeOfDay forHour(int hour) {
            // LateNight wraps midnight and covers 22–23 and 0–5. Hour 3 is below 6, so it gives
            // LateNight; hour 14 is not at least 18 but is at least 12, so it gives Afternoon.
            if (hour >= LateNight.startHour || hour < Morning.startHour) {
                return LateNight;
            } else if (hour >= Evening.startHour) {
                return Evening;
            } else if (hour >= Afternoon.startHour) {
                return Afternoon;
            }
            return Morning;
        }
    }

    private final List<Date> dates = new ArrayList<>();

    public CalendarModel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Clock.now());
        // Truncating to midnight makes every stored date the start of its day; getTimeMillis later
        // adds the hour to it.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Calendar.add rolls over month and year, so from the 3rd of a month this lands in the
        // previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -DAYS_BACK);
        // The bound is inclusive: 0 through 10 gives eleven dates.
        for (int i = 0; i <= DAYS_BACK + DAYS_AHEAD; i++) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public List<Date> getDates() {
        // Returns the internal list itself, so a caller that changes it shifts every position this
        // class hands out.
        return dates;
    }

    public int getTodayPosition() {
        // A fixed index, correct because the list starts exactly DAYS_BACK days before today.
        return DAYS_BACK;
    }

    public boolean isToday(int position) {
        return position == getTodayPosition();
    }

    public int getDayOfMonth(int position) {
        Calendar calendar = Calendar.getInstance();
        // position must lie in 0..10, or List.get throws IndexOutOfBoundsException.
        calendar.setTime(dates.get(position));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The position saved by the last OK/Reset, or today when nothing valid is saved.
     */
    public int getCachedPosition() {
        int position = EonDataController.getDefaultStore().getInt("com.android.uc.fragment.Calendar.SelectedPosition", -1);
        // -1 means nothing was saved; any stored value outside 0..10 also falls back to today.
        return position > -1 && position < dates.size() ? position : getTodayPosition();
    }

    /**
     * The slot of the saved time, or None when no date was picked.
     */
    public TimeOfDay getInitialTimeOfDay() {
        int position = EonDataController.getDefaultStore().getInt("com.android.uc.fragment.Calendar.SelectedPosition", -1);
        long time = EonDataController.getDefaultStore().getLong("com.android.uc.fragment.Calendar.SelectedTime", -1L);
        // Either value missing gives None; a stored time of 0 still counts as saved.
        if (position < 0 || time < 0) {
            return TimeOfDay.None;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The saved instant is read in the default time zone, so a saved time of 19:30 gives
        // Evening.
        return TimeOfDay.forHour(calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * The day at the position at the start of the slot; None keeps the current time of day.
     */
    public long getTimeMillis(int position, TimeOfDay timeOfDay) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(Clock.now());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dates.get(position));
        // Null is handled like None.
        if (timeOfDay == null || timeOfDay == TimeOfDay.None) {
            // Seconds and milliseconds stay 0 from the midnight date. With now at 14:25, position
            // 5 gives two days ago at 14:25:00.
            calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        } else {
            // The minute stays 0, so Evening on a day gives 18:00:00 of that day.
            calendar.set(Calendar.HOUR_OF_DAY, timeOfDay.getStartHour());
        }
        return calendar.getTimeInMillis();
    }
}
