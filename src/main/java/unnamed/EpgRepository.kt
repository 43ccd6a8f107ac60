/*
 * Builds hour-long placeholder guide events for one channel. getEventsForChannel gets an
 * hour-aligned window as two strings from getTimeRangeAround. createPlaceholderEvents parses them
 * back, uses the getDateRange window when either string is null or unparseable, and emits one
 * event per hour. All methods share one SimpleDateFormat, which is not thread-safe, so calls must
 * not run concurrently on one instance.
 */
package unnamed

import com.uc.android.model.guide.BasicTvChannelEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class EpgRepository {

    /**
     * The same pattern both formats and parses, so strings from getTimeRangeAround read back
     * exactly; Z writes a numeric offset such as +0100.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)

    /**
     * Get hours based events for one channel: 1h program time intervals in a time range -12/+12h (default)
     */
    fun getEventsForChannel(
        channelId: Long,
        hoursBefore: Int = 12,
        hoursAfter: Int = 12
    ): ArrayList<BasicTvChannelEvent> {
        val timeRange = getTimeRangeAround(hoursBefore, hoursAfter)
        val fromTime = timeRange.first
        val toTime = timeRange.second
        return createPlaceholderEvents(channelId, fromTime, toTime)
    }

    /**
     * Time range around the current hour, or around the start hour of [event] if given.
     * Returns the start and end times formatted with [dateFormat].
     */
    fun getTimeRangeAround(
        hoursBefore: Int,
        hoursAfter: Int,
        event: BasicTvChannelEvent? = null
    ): Pair<String, String> {
        val c = Calendar.getInstance()
        c.timeInMillis = event?.startTimeLong ?: System.currentTimeMillis()
        // Truncates to the start of the hour: at 14:37 with 12 hours each way, the window runs
        // from 02:00 to 02:00 the next day.
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        c.add(Calendar.HOUR_OF_DAY, -hoursBefore)
        val startDateTime = Date(c.timeInMillis)
        c.add(Calendar.HOUR_OF_DAY, hoursBefore + hoursAfter)
        val endDateTime = Date(c.timeInMillis)

        val fromTime = dateFormat.format(startDateTime)
        val toTime = dateFormat.format(endDateTime)

        return Pair(fromTime, toTime)
    }

    fun getDateRange(daysInPast: Int = 7, daysInFuture: Int = 3): Pair<Date, Date> {
        val calendar = Calendar.getInstance()
        // Start time at midnight today
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // With the defaults 7 and 3, the start is midnight seven days back, and the later add of 7
        // + 1 + 3 = 11 days reaches midnight after the third future day.
        calendar.add(Calendar.DAY_OF_YEAR, -daysInPast)
        val fromTimestamp = calendar.timeInMillis

        // End time 23:59:59 on the last day of the range
        calendar.add(Calendar.DAY_OF_YEAR, daysInPast+1+daysInFuture)
        calendar.add(Calendar.SECOND, -1)
        val toTimestamp = calendar.timeInMillis

        return Pair(Date(fromTimestamp), Date(toTimestamp))
    }

    fun parseTimeRange(fromTime: String?, toTime: String?): Pair<Date, Date> {
        return if (fromTime != null && toTime != null) {
            try {
                val startDateTime = dateFormat.parse(fromTime)!!
                val endDateTime = dateFormat.parse(toTime)!!
                Pair(startDateTime, endDateTime)
            } catch (e: ParseException) {
                getDateRange()
            }
        } else {
            getDateRange()
        }
    }

    /**
     * Create placeholder events for hours based time range
     */
    fun createPlaceholderEvents(
        channelId: Long,
        fromTime: String? = null,
        toTime: String? = null
    ): ArrayList<BasicTvChannelEvent> {

        val (startDateTime, endDateTime) = parseTimeRange(fromTime, toTime)
        // Counts whole hours between the bounds, rounded down. The inclusive loop then makes
        // deltaHour + 1 events, so a 24-hour window gives 25.
        val deltaHour = ((endDateTime.time - startDateTime.time).toInt() / TimeUnit.HOURS.toMillis(1L).toInt())
        val c = Calendar.getInstance()
        // Fields are read in UTC, so the year, month, day and hour below are the UTC values of the
        // start time.
        c.timeZone = TimeZone.getTimeZone("UTC")
        c.time = startDateTime

        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DATE)
        var startHour = c.get(Calendar.HOUR_OF_DAY)
        var endHour = startHour + 1

        var id = System.currentTimeMillis()
        val events = ArrayList<BasicTvChannelEvent>()

        // Calendar is lenient by default, so an hour past 23 rolls into the next day: startHour 25
        // on day d becomes 01:00 on day d + 1.
        for (i in 0..deltaHour) {
            c.set(year, month, day, startHour, 0)
            val eventStart = c.time
            val sStart = dateFormat.format(eventStart)
            c.set(year, month, day, endHour, 0)
            val eventEnd = c.time
            val sEnd = dateFormat.format(eventEnd)

            val event = BasicTvChannelEvent().also {
                it.channelId = channelId
                // Ids start from the current time in milliseconds, are negated and step by one per
                // event, so placeholders in one call get distinct negative ids.
                it.id = -id
                it.setHasReminder(false)
                it.setInFavorites(false)
                it.title = StringResources.getString("general_noinformation_title")
                it.startTime = sStart
                it.endTime = sEnd
            }
            events.add(event)

            startHour++
            endHour++
            id++
        }

        return events
    }
}
