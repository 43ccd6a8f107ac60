// Stand-in for Flurry's analytics agent (FlurryAgent), which the build does not get from a registry here.
package unnamed;

import android.content.Context;

/** Keeps the agent's settings and the user's opt-out and consent; nothing is sent (no Flurry backend). */
public final class FlurryTracker {
    private static boolean optOut;
    private static TrackingConsent consent;
    private static String apiKey;

    private FlurryTracker() {
    }

    public static void setOptOut(boolean value) {
        optOut = value;
    }

    public static void setConsent(TrackingConsent value) {
        consent = value;
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean crashReporting;
        private long sessionTimeout;
        private int logLevel;

        public Builder withLogEnabled(boolean value) {
            logEnabled = value;
            return this;
        }

        public Builder withCrashReporting(boolean value) {
            crashReporting = value;
            return this;
        }

        public Builder withSessionTimeout(long value) {
            sessionTimeout = value;
            return this;
        }

        public Builder withLogLevel(int value) {
            logLevel = value;
            return this;
        }

        /** Starts the agent for the key: the user is opted in again. */
        public void build(Context context, String key) {
            apiKey = key;
            optOut = false;
        }
    }
}
