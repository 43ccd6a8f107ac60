/*
 * Represents one calendar month by a calendar set to day 1, with the month, year, day counts and
 * start time read from it once at construction. Each static factory builds a calendar from a year
 * and month, from milliseconds or from the current time, and passes it to the constructor, which
 * sets day 1. Identity is the year and month alone, so equals, hashCode and the parcel form use
 * just those two numbers. Day-level helpers work on the calendar returned by CalendarUtils.copyOf
 * rather than on the stored one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A month, held as a calendar that is set to the first day of that month.
 */
public final class CalendarMonth implements Comparable<CalendarMonth>, Parcelable {

  /**
   * Highest DAY_OF_WEEK value the calendar allows, 7 for a Gregorian calendar; getDayColumn wraps
   * negative offsets by it.
   */
  public final int daysInWeek;
  public final int daysInMonth;

  public final Calendar calendar;
  public final int month;
  public final int year;
  public final long timeInMillis;

  public String label;

  public CalendarMonth(Calendar calendar) {
    // This also writes day 1 into the caller's calendar, before copyOf is called.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    this.calendar = CalendarUtils.copyOf(calendar);

    month = this.calendar.get(Calendar.MONTH);
    year = this.calendar.get(Calendar.YEAR);

    daysInWeek = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
    daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

    timeInMillis = this.calendar.getTimeInMillis();
  }

  public static CalendarMonth forYearMonth(int year, int month) {
    final Calendar calendar = CalendarUtils.newCalendar();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    return new CalendarMonth(calendar);
  }

  public static CalendarMonth forTimeInMillis(long millis) {
    final Calendar calendar = CalendarUtils.newCalendar();
    calendar.setTimeInMillis(millis);
    return new CalendarMonth(calendar);
  }

  public static CalendarMonth now() {
    return new CalendarMonth(CalendarUtils.currentCalendar());
  }

  public static final Parcelable.Creator<CalendarMonth> CREATOR = new Parcelable.Creator<CalendarMonth>() {
    @Override
    public CalendarMonth createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so year is read before month, the same order
      // writeToParcel writes them.
      return forYearMonth(in.readInt(), in.readInt());
    }

    @Override
    public CalendarMonth[] newArray(int size) {
      return new CalendarMonth[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int compareTo(CalendarMonth calendarMonth) {
    return calendar.compareTo(calendarMonth.calendar);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof CalendarMonth)) return false;

    final CalendarMonth other = (CalendarMonth) obj;
    return month == other.month && year == other.year;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields that equals compares, so equal months hash alike.
    return Arrays.hashCode(new Object[]{month, year});
  }

  /**
   * Returns how many days the month's first day lies after the given first day of the week;
   * a value of 0 or less uses the calendar's own first day of the week.
   */
  public int getDayColumn(int firstDayOfWeek) {
    firstDayOfWeek = (firstDayOfWeek > 0 ? firstDayOfWeek : calendar.getFirstDayOfWeek());
    // Example: firstDayOfWeek MONDAY (2) and a month starting on SUNDAY (1) give 1 - 2 = -1,
    // wrapped to 6, the last column.
    int position = calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
    if (position < 0) return position + daysInWeek;
    else return position;
  }

  /**
   * @param day The day of the month starting from 1 to {@link #daysInMonth}
   */
  public long getTimeInMillisForDay(int day) {
    final Calendar calendarCopy = CalendarUtils.copyOf(calendar);
    calendarCopy.set(Calendar.DAY_OF_MONTH, day);
    return calendarCopy.getTimeInMillis();
  }

  public int getDayOfMonth(long dateInMillis) {
    final Calendar cal = CalendarUtils.copyOf(calendar);
    cal.setTimeInMillis(dateInMillis);
    return cal.get(Calendar.DAY_OF_MONTH);
  }

  public String getLabel() {
    if (label == null) {
      // Computed on first use and kept in the public field; a label assigned from outside is
      // returned as is.
      label = DateLabels.monthLabel(calendar.getTimeInMillis());
    }
    return label;
  }

  public long getTimeInMillis() {
    return calendar.getTimeInMillis();
  }

  public CalendarMonth addMonths(int monthsToAdd) {
    Calendar calendarCopy = CalendarUtils.copyOf(calendar);
    // Calendar.add carries into the year, e.g. month index 11 plus 1 becomes index 0 of the next
    // year.
    calendarCopy.add(Calendar.MONTH, monthsToAdd);
    return new CalendarMonth(calendarCopy);
  }

  public int monthsUntil(CalendarMonth another) {
    // The sum below assumes twelve months per year, so other calendar types are rejected.
    if (!(calendar instanceof GregorianCalendar))
      throw new IllegalArgumentException("Only Gregorian calendars are supported.");
    int distanceYears = another.year - year;
    int distanceMonths = another.month - month;
    // Example: from month index 10 to month index 1 a year later gives 1 * 12 + (1 - 10) = 3; a
    // negative result means another is earlier.
    return distanceYears * 12 + distanceMonths;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(year);
    dest.writeInt(month);
  }
}
