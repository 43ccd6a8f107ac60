// Stand-in for the app's copy of the Facebook SDK's app-events logger, handing on to the real
// com.facebook.appevents.AppEventsLogger (facebook-core) once the SDK is initialized (see FacebookSettings).
package unnamed;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public final class AnalyticsClient {
    private AnalyticsClient() {
    }

    public static void initialize(Application application) {
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.activateApp(application);
        }
    }
}
