package unnamed

import android.os.Bundle

/** A tracking back end that [Analytics] hands each event on to. */
interface AnalyticsLogger {
    fun logEvent(name: TrackingEvent, bundle: Bundle?)
}
