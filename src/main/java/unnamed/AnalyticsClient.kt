/*
 * Thin facade over AnalyticsLoggerImpl. Instances pass flush and logEvent to their own logger,
 * which is built from the constructor arguments. Companion functions pass app-wide calls such as
 * activation, user id, anonymous id and flushAll to static members of AnalyticsLoggerImpl. The
 * only way to get an instance is createClient.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle

 class AnalyticsClient private constructor(context: Context?
                                          , applicationId: String?
                                          , accessToken: AuthToken?) {

    private val service: AnalyticsLoggerImpl = AnalyticsLoggerImpl(context, applicationId, accessToken)

    enum class FlushBehavior {
        AUTO, EXPLICIT_ONLY
    }

    fun flush() {
        service.flush()
    }

    fun logEvent(eventName: String?, params: Bundle?) {
        service.logEvent(eventName, params)
    }

    companion object {
        // Companion object field to store the TAG
        val TAG: String? = AnalyticsClient::class.java.canonicalName

        /**
         * Same as initializeWithId with a null application id.
         */
        fun initialize(application: Application) {
            AnalyticsLoggerImpl.activateApp(application, null)
        }

        fun initializeWithId(application: Application, applicationId: String?) {
            AnalyticsLoggerImpl.activateApp(application, applicationId)
        }

        fun getAnonymousId(context: Context): String {
            return AnalyticsLoggerImpl.getAnonymousId(context)
        }

        /** Returns the current flush behavior. */
        fun getFlushBehavior(): FlushBehavior = AnalyticsLoggerImpl.getFlushBehavior()

        fun setUserId(context: Context, userID: String?) {
            AnalyticsLoggerImpl.setUserId(context, userID)
        }

        /**
         * The application id and access token are always null here.
         */
        fun createClient(context: Context): AnalyticsClient = AnalyticsClient(context, null, null)

        fun getSdkVersion(): String {
            return AnalyticsSdkInfo.getVersion()
        }

        fun flushAll() {
            AnalyticsLoggerImpl.flushAll()
        }
    }

}
