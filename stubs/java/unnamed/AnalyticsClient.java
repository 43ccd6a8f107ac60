// Stand-in for the Facebook SDK's app-events logger (AppEventsLogger), which the build does not get from a registry here.
package unnamed;

import android.app.Application;
import android.util.Log;

/** Activating app events only notes it in the log: there is no Facebook backend. */
public final class AnalyticsClient {
    private AnalyticsClient() {
    }

    public static void initialize(Application application) {
        Log.d("AnalyticsClient", "app events activated for " + application.getPackageName());
    }
}
