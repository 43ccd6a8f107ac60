/*
 * Produces placeholder now-on-TV events for an hour slot and hands them to the callback on the
 * main thread after a short delay. requestEvents builds the list through createMockEvents on the
 * calling thread, before posting it. createMockEvents makes one event per known channel, and every
 * event takes the same start and end strings from getEventTimes.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import com.uc.android.model.guide.BasicTvChannelEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Mock repository for now on tv source
 * Creates mock tv channel events
 */
class MockNowOnTvSource(val callback: ResultCallback<List<BasicTvChannelEvent>>) {

    fun createMockEvents(eventPosition: Int): ArrayList<BasicTvChannelEvent> {
        Logger4.log("Generating mock NowOnTv response, position: $eventPosition")
        val list = ArrayList<BasicTvChannelEvent>()
        val channels = UcApplication.getInstance().tvChannels
        // With no channels, an empty list is returned, which requestEvents still delivers as a
        // success.
        if (channels.isNullOrEmpty()) {
            return list
        }

        val eventTime = getEventTimes(eventPosition)
        val startTime = eventTime.first
        val endTime = eventTime.second

        for (i in 0 until channels.size) {
            val tvEvent = BasicTvChannelEvent()
            tvEvent.title = StringResources.getString("general_noinformation_title")
            tvEvent.channelId = channels[i].id
            tvEvent.isLive = false
            tvEvent.setHasReminder(false)
            tvEvent.setInFavorites(false)
            tvEvent.ageRating = ""
            // The channel id doubles as the event id and order, giving one event per channel.
            tvEvent.id = channels[i].id
            tvEvent.order = channels[i].id
            tvEvent.channelLogos = channels[i].images
            tvEvent.startTime = startTime
            tvEvent.endTime = endTime
            list.add(tvEvent)
        }

        return list
    }

    fun requestEvents(eventPosition: Int) {
        val responseTvEvents: List<BasicTvChannelEvent> = createMockEvents(eventPosition)
        val mainLooperHandler = Handler(Looper.getMainLooper())
        // The callback runs on the main looper 300 ms later, whatever thread called.
        mainLooperHandler.postDelayed({
            callback.onSuccess(responseTvEvents)
        }, 300)
    }

    fun getEventTimes(eventPosition: Int): Pair<String, String> {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Truncates to the hour, then shifts by eventPosition hours: at 14:37 with position 2 the
        // slot is 16:00 to 17:00 local time, formatted with the zone offset.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.HOUR, eventPosition)
        val startTime = calendar.time
        calendar.add(Calendar.HOUR, 1)
        val endTime = calendar.time
        return Pair(simpleDateFormat.format(startTime), simpleDateFormat.format(endTime))
    }
}
