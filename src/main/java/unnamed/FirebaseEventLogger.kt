/*
 * Forwards tracking events to Firebase Analytics under each event's eventName, fetching the
 * application's analytics instance on every call.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger : AnalyticsLogger {
    override fun logEvent(name: TrackingEvent, bundle: Bundle?) =
        getFirebaseAnalytics().logEvent(name.eventName , bundle)

    private fun getFirebaseAnalytics(): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(UcApplication.getInstance())
}
