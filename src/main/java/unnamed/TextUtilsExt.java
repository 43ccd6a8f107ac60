/*
 * Turns epoch milliseconds and Date values into display strings: day.month dates, today, yesterday
 * and tomorrow labels, localized weekday and month names, and HH:mm times. Localized text comes
 * from StringResources, and the three relative labels are cached in static fields filled at class
 * load and refreshed by reloadLabels. Weekday and month codes are formatted with Locale.ENGLISH so
 * the resource keys stay the same whatever the device locale. Relative checks compare against
 * midnights computed by Calendar in the default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TextUtilsExt {

  /**
   * Cached label texts read by the relative-date methods; the static initializer and reloadLabels
   * fill them.
   */
  public static String todayLabel;
  public static String tomorrowLabel;
  public static String yesterdayLabel;

  static {
    tomorrowLabel = StringResources.get("event_relativedate_tomorrow");
    yesterdayLabel = StringResources.get("event_relativedate_yesterday");
    todayLabel = StringResources.get("event_relativedate_today");

  }

  /**
   * The third flag is passed on as alwaysLongFormat, which only decides whether today's label can
   * be used.
   */
  public static String formatRelative(long date, boolean isRelative, boolean isToday) {
    return formatRelativeDate(new Date(date), isRelative, isToday);
  }

  public static String formatRelativeDate(Date date, boolean isRelative, boolean alwaysLongFormat) {
    long dateMillis = date.getTime();

    // Both patterns use Locale.ENGLISH, so the fallback text is the two-digit day, a dot and the
    // two-digit month, such as 05.03 for day 5 of month 3.
    SimpleDateFormat tf = new SimpleDateFormat("MM", Locale.ENGLISH);
    SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.ENGLISH);

    String formatted = "";

    // With both flags false no Calendar work is done, and the date is always shown as day.month.
    if (!isRelative && !alwaysLongFormat) {
      // format receives a long, which DateFormat accepts as epoch milliseconds.
      formatted = sdf.format(dateMillis) + "." + tf.format(dateMillis);
    } else {
      // Midnight of the current day in the default time zone; the later adds move this same
      // Calendar, so their order matters.
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      Date todayMidnight = cal.getTime();

      // determine tomorrow midnight
      cal.add(Calendar.DATE, 1);
      Date tomorrowMidnight = cal.getTime();

      // tomorrow + 1
      cal.add(Calendar.DATE, 1);
      Date tomorrowMidnightOneDay = cal.getTime();

      // back to yesterday midnight
      cal.add(Calendar.DATE, -3);
      // The two forward steps and the three-day step back net one day before today's midnight.
      Date yesterdayMidnight = cal.getTime();

      // Yesterday and tomorrow need isRelative, but today needs alwaysLongFormat. With isRelative
      // true and alwaysLongFormat false, a time later today falls through to day.month, while a
      // time on the evening before gives yesterdayLabel. Each range includes its starting midnight
      // and excludes the next.
      if (isRelative && dateMillis < todayMidnight.getTime()
          && dateMillis >= yesterdayMidnight.getTime()) {
        formatted = yesterdayLabel;
      } else if (alwaysLongFormat && dateMillis >= todayMidnight.getTime()
          && dateMillis < tomorrowMidnight.getTime()) {
        formatted = todayLabel;
      } else if (isRelative && dateMillis >= tomorrowMidnight.getTime()
          && dateMillis < tomorrowMidnightOneDay.getTime()) {
        formatted = tomorrowLabel;
      } else {
        formatted = sdf.format(dateMillis) + "." + tf.format(dateMillis);
      }
    }
    return formatted;
  }

  /**
   * Builds the resource key by appending the lower-cased, then capitalized input to the dayname
   * prefix; the input must be non-null.
   */
  public static String getWeekdayName(String inDateStr) {
    return StringResources.get("guide_calendar_date_dayname_"
        + UcApplication.getInstance().capitalize(inDateStr.toLowerCase(Locale.getDefault())));
  }

  public static String getWeekdayNameOf(Date d) {
    // EEEE in English yields the English weekday name, which getWeekdayName turns into a resource
    // key.
    SimpleDateFormat inFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    String weekday = inFormat.format(d);

    return getWeekdayName(weekday);
  }

  /**
   * Unlike formatRelativeDate, all three relative labels depend only on isRelative; dates outside
   * yesterday through tomorrow, or any date when isRelative is false, get the localized weekday
   * name.
   */
  public static String getWeekdayLabel(long t, boolean isRelative) {
    Date d = new Date(t);

    SimpleDateFormat inFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    String output = "";

    if (isRelative) {
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      Date todayMidnight = cal.getTime();

      // determine tomorrow midnight
      cal.add(Calendar.DATE, 1);
      Date tomorrowMidnight = cal.getTime();

      // tomorrow + 1
      cal.add(Calendar.DATE, 1);
      Date tomorrowMidnightOneDay = cal.getTime();

      // back to yesterday midnight
      cal.add(Calendar.DATE, -3);
      Date yesterdayMidnight = cal.getTime();

      long dateMillis = d.getTime();

      if (dateMillis < todayMidnight.getTime() && dateMillis >= yesterdayMidnight.getTime()) {
        output = yesterdayLabel;
      } else if (dateMillis >= todayMidnight.getTime() && dateMillis < tomorrowMidnight.getTime()) {
        output = todayLabel;
      } else if (dateMillis >= tomorrowMidnight.getTime()
          && dateMillis < tomorrowMidnightOneDay.getTime()) {
        output = tomorrowLabel;
      } else {
        output = getWeekdayName(inFormat.format(d));
      }
    } else {
      output = getWeekdayName(inFormat.format(d));
    }

    return output;
  }

  /**
   * When unpadded is false a single leading zero is stripped, so day 7 gives 7; when it is true
   * the two-digit form 07 is kept.
   */
  public static String getDayOfMonth(long t, boolean unpadded) {
    Date d = new Date(t);

    SimpleDateFormat inFormat = new SimpleDateFormat("dd", Locale.getDefault());
    String output = inFormat.format(d);

    if (!unpadded) {
      if (output.startsWith("0")) {
        output = output.substring(1);
      }
    }

    return output;
  }

  /**
   * Same flag behaviour as getDayOfMonth, but for a Date.
   */
  public static String getDayOfMonthOf(Date d, boolean unpadded) {
    SimpleDateFormat inFormat = new SimpleDateFormat("dd", Locale.getDefault());
    String output = inFormat.format(d);

    if (!unpadded) {
      if (output.startsWith("0")) {
        output = output.substring(1);
      }
    }

    return output;
  }
  
  
  /**
   * The day is requested with true, so it stays two digits; the result is the weekday name, a
   * comma and space, then day and month each followed by a dot.
   */
  public static String formatFullDate(Date d) {
    return String.format("%s, %s.%s.", TextUtilsExt.getWeekdayNameOf(d), TextUtilsExt.getDayOfMonthOf(d, true), TextUtilsExt.getMonthNumber(d));  
  }

  public static String getMonthName(long t) {
    Date d = new Date(t);

    // The English MM code, 01 through 12, always matches one case of getMonthNameFromCode.
    SimpleDateFormat inFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
    String monthStr = inFormat.format(d);

    return getMonthNameFromCode(monthStr);
  }

  /**
   * Expects a two-digit code from 01 to 12; any other code returns an empty string, and a null
   * code throws NullPointerException from the switch.
   */
  public static String getMonthNameFromCode(String code) {
    String month = "";

    switch (code) {
      case "01":
        month = StringResources.get("guide_calendar_date_month_January");
        break;
      case "02":
        month = StringResources.get("guide_calendar_date_month_February");
        break;
      case "03":
        month = StringResources.get("guide_calendar_date_month_March");
        break;
      case "04":
        month = StringResources.get("guide_calendar_date_month_April");
        break;
      case "05":
        month = StringResources.get("guide_calendar_date_month_May");
        break;
      case "06":
        month = StringResources.get("guide_calendar_date_month_June");
        break;
      case "07":
        month = StringResources.get("guide_calendar_date_month_July");
        break;
      case "08":
        month = StringResources.get("guide_calendar_date_month_August");
        break;
      case "09":
        month = StringResources.get("guide_calendar_date_month_September");
        break;
      case "10":
        month = StringResources.get("guide_calendar_date_month_October");
        break;
      case "11":
        month = StringResources.get("guide_calendar_date_month_November");
        break;
      case "12":
        month = StringResources.get("guide_calendar_date_month_December");
        break;
    }

    return month;
  }

  public static String getMonthNumber(Date d) {
    SimpleDateFormat inFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
    return inFormat.format(d);
  }

  /**
   * Same key as getWeekdayName with a _short suffix.
   */
  public static String getShortWeekdayName(String inDateStr) {
    return StringResources.get("guide_calendar_date_dayname_"
        + UcApplication.getInstance().capitalize(inDateStr.toLowerCase(Locale.getDefault()))
        + "_short");
  }

  /**
   * Same mapping as getMonthNameFromCode using the _short keys, with the same empty-string result
   * for unknown codes.
   */
  public static String getShortMonthNameFromCode(String code) {
    String month = "";

    switch (code) {
      case "01":
        month = StringResources.get("guide_calendar_date_month_January_short");
        break;
      case "02":
        month = StringResources.get("guide_calendar_date_month_February_short");
        break;
      case "03":
        month = StringResources.get("guide_calendar_date_month_March_short");
        break;
      case "04":
        month = StringResources.get("guide_calendar_date_month_April_short");
        break;
      case "05":
        month = StringResources.get("guide_calendar_date_month_May_short");
        break;
      case "06":
        month = StringResources.get("guide_calendar_date_month_June_short");
        break;
      case "07":
        month = StringResources.get("guide_calendar_date_month_July_short");
        break;
      case "08":
        month = StringResources.get("guide_calendar_date_month_August_short");
        break;
      case "09":
        month = StringResources.get("guide_calendar_date_month_September_short");
        break;
      case "10":
        month = StringResources.get("guide_calendar_date_month_October_short");
        break;
      case "11":
        month = StringResources.get("guide_calendar_date_month_November_short");
        break;
      case "12":
        month = StringResources.get("guide_calendar_date_month_December_short");
        break;
    }

    return month;
  }

  /**
   * Formats the given date as HH:mm using the default locale.
   */
  public static String formatTime(long date) {
    Date d = new Date(date);
    // HH is the 24-hour field, so a quarter past two in the afternoon gives 14:15.
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    return sdf.format(d);
  }

  /**
   * Repeats the static initializer's lookups so the cached labels reflect what StringResources
   * returns now; until this is called they keep the values read at class load.
   */
  public static void reloadLabels() {
    tomorrowLabel = StringResources.get("event_relativedate_tomorrow");
    yesterdayLabel = StringResources.get("event_relativedate_yesterday");
    todayLabel = StringResources.get("event_relativedate_today");
  }

}
