package unnamed;

import android.app.Application;

/**
 * The app's base Application class; UcApplication builds on it.
 */
public class BaseApplication extends Application {
}
