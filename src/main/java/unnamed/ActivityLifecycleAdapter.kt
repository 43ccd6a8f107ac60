package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Somewhat naive adapter for [Application.ActivityLifecycleCallbacks] so that override only
 * needs to be made for particular events.
 */
open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    /**
     * Every callback does nothing, so overrides need no super call and subclasses implement only
     * the events they use.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Default empty impl.
    }

    override fun onActivityStarted(activity: Activity) {
        // Default empty impl.
    }

    override fun onActivityResumed(activity: Activity) {
        // Default empty impl.
    }

    override fun onActivityPaused(activity: Activity) {
        // Default empty impl.
    }

    override fun onActivityStopped(activity: Activity) {
        // Default empty impl.
    }

    /**
     * Nothing is written to outState.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Default empty impl.
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Default empty impl.
    }
}
