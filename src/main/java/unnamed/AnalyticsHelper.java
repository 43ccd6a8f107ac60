/*
 * Static facade that forwards analytics calls. init starts the runtime, setupReporting builds and
 * applies one configuration from its arguments, and the track, log and endSession methods pass
 * their arguments straight to the agent without checking them.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public class AnalyticsHelper {

    public static void init() {
        AnalyticsRuntime.init();
    }

    public static boolean isEnabled() {
        return AnalyticsAgent.isEnabled();
    }

    public static void setupReporting(Context context, boolean debug, boolean crashReporting, boolean sessionTracking,
                               String yandexMetricaKey, String channel) {
        // The same key is registered at slot 0 and at slot 1. build() is called only for its
        // effect, and its return value is discarded.
        new AnalyticsConfigBuilder(context)
                .setDebug(debug)
                .setCrashReporting(crashReporting)
                .setSessionTracking(sessionTracking)
                .setKey(0, yandexMetricaKey)
                .setKey(1, yandexMetricaKey)
                .setChannel(channel)
                .build();
    }

    public static void trackEvent(Context context, String metricaKey, String event) {
        AnalyticsAgent.trackEvent(context, metricaKey, event);
    }

    public static void logEventWithParams(int metricsType, String eventName, LinkedHashMap<String, String> eventParamsLinkedHashMap) {
        AnalyticsAgent.logEvent(metricsType, eventName, eventParamsLinkedHashMap);
    }

    public static void endSession() {
        AnalyticsAgent.endSession();
    }
}
