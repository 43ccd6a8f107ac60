/*
 * Every member sits in the companion object. INSTANCE, instance and getInstance all return that
 * same companion, so every caller shares one reporting flag and one logger list. logEvent is the
 * only path to the loggers: the track, report and alias helpers just build an event name and
 * string parameters and delegate to it. trackScreen only writes to the log.
 */
package unnamed

import android.os.Bundle

/**
 * The app's usage-tracking facade (screens, clicks, events, playback reports). While reporting is
 * enabled, each event is written to the log and, when it is one of the [TrackingEvent]s, handed on
 * to the tracking back ends ([FirebaseEventLogger]) with its parameters.
 */
class Analytics private constructor() {

    /** Whether tracking is on (the analytics consent sets it). */
    class ReportingProvider {
        @JvmField
        var enabled: Boolean = true
    }

    companion object {
        private const val TAG = "Analytics"

        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val reportingProvider = ReportingProvider()

        @JvmStatic
        fun getInstance(): Companion = this

        /**
         * The list is created on first use, which is the first event that passes the reporting
         * check and matches a TrackingEvent.
         */
        private val loggers: List<AnalyticsLogger> by lazy { listOf(FirebaseEventLogger()) }

        private fun name(event: Any?): String = (event as? TrackingEvent)?.eventName ?: event.toString()

        @JvmStatic
        fun logEvent(event: Any?, params: Map<String, String>?) {
            if (!reportingProvider.enabled) return
            Logger4.info(TAG, "event " + name(event) + (params ?: ""))
            // A string matches when it equals some constant's eventName; a non-matching value,
            // e.g. "click_x" with no such constant, stops here after being logged.
            val trackingEvent = event as? TrackingEvent ?: TrackingEvent.values().firstOrNull { it.eventName == event } ?: return
            // Each entry becomes a string extra; a null map gives a null bundle rather than an
            // empty one.
            val bundle = params?.let { Bundle().apply { it.forEach { (key, value) -> putString(key, value) } } }
            loggers.forEach { it.logEvent(trackingEvent, bundle) }
        }

        @JvmStatic fun logEvent(event: Any?) = logEvent(event, null)
        @JvmStatic fun track(event: Any?) = logEvent(event, null)
        @JvmStatic fun trackEvent(event: Any?) = logEvent(event, null)

        @JvmStatic
        fun trackScreen(screen: Any?) {
            // A PageType is logged by its value, anything else by toString; screens never reach
            // the loggers.
            if (reportingProvider.enabled) Logger4.info(TAG, "screen " + ((screen as? PageType)?.value ?: screen.toString()))
        }

        @JvmStatic fun logScreen(screen: Any?) = trackScreen(screen)
        /**
         * A null name yields "click_null", and a null package in trackAppOpen becomes the string
         * "null".
         */
        @JvmStatic fun trackClick(name: String?) = logEvent("click_$name", null)
        @JvmStatic fun trackLogin() = logEvent("login", null)
        @JvmStatic fun trackAppOpen(packageName: String?) = logEvent("app_open", mapOf("package" to packageName.toString()))
        @JvmStatic fun trackAppLaunch(packageName: String?) = trackAppOpen(packageName)
        @JvmStatic fun trackRatingResponse(response: Any?) = logEvent("rating_response", mapOf("response" to response.toString()))
        /**
         * The timestamp travels as a decimal string under "ts", e.g. 1700 becomes "1700", next to
         * the content id's toString.
         */
        @JvmStatic fun reportTv(contentId: Any?, timestampSec: Long) = logEvent("watch_tv", mapOf("content" to contentId.toString(), "ts" to timestampSec.toString()))
        @JvmStatic fun reportRadio(contentId: Any?, timestampSec: Long) = logEvent("listen_radio", mapOf("content" to contentId.toString(), "ts" to timestampSec.toString()))
    }
}
