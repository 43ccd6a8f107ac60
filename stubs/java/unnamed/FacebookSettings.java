// Stand-in for the Facebook SDK's settings (FacebookSdk), which the build does not get from a registry here.
package unnamed;

/** The SDK's switches as the consent sets them; initialize starts nothing (no Facebook backend). */
public final class FacebookSettings {
    private static boolean autoInitEnabled;
    private static boolean autoLogEnabled;
    private static boolean idCollectionEnabled;
    private static boolean initialized;

    private FacebookSettings() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void setAutoLogEnabled(boolean enabled) {
        autoLogEnabled = enabled;
    }

    public static void setIdCollectionEnabled(boolean enabled) {
        idCollectionEnabled = enabled;
    }

    public static void initialize() {
        initialized = autoInitEnabled;
    }
}
