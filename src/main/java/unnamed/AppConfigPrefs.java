package unnamed;

import android.content.Context;

/**
 * A store for app configuration.
 */
public class AppConfigPrefs extends PreferenceStorage {
    public AppConfigPrefs(Context context) {
        // Every instance passes this same storage name to PreferenceStorage.
        super(context, "OT_SDK_APP_CONFIGURATION");
    }
}
