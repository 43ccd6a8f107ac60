// Stand-in for the app's copy of the Facebook SDK's settings (FacebookSdk), handing each switch on to the real
// com.facebook:facebook-core; the real SDK initializes only with the app's Facebook app id and client token, which this build lacks.
package unnamed;

import com.facebook.FacebookSdk;

/** Switching auto-logging on and activating need an initialized SDK; until then only switching off is handed on. */
public final class FacebookSettings {
    private FacebookSettings() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
        FacebookSdk.setAutoInitEnabled(enabled);
    }

    public static void setAutoLogEnabled(boolean enabled) {
        if (!enabled || FacebookSdk.isInitialized()) {
            FacebookSdk.setAutoLogAppEventsEnabled(enabled);
        }
    }

    public static void setIdCollectionEnabled(boolean enabled) {
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled);
    }

    public static void initialize() {
        FacebookSdk.fullyInitialize();
    }
}
