/*
 * Static helpers, exposed to Java through @JvmStatic, that gate UI work on lifecycle state:
 * activity and fragment liveness, intent resolution, conditional runners, launching, keyboard
 * hiding and a profile check. Most names are aliases that delegate to one of four core functions
 * (isActive, isFragmentAttached, canHandle, runIfActive), so each alias always gives the same
 * answer as its core function. The liveness and intent checks return false for null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Activity state checks.
 */
object ActivityUtils {
    /** True while the activity can show UI: not finishing and not destroyed. */
    @JvmStatic
    fun isActive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * All six aliases return exactly isActive's result.
     */
    @JvmStatic fun isActivityAlive(activity: Activity?) = isActive(activity)
    @JvmStatic fun isActivityAvailable(activity: Activity?) = isActive(activity)
    @JvmStatic fun isActivityReady(activity: Activity?) = isActive(activity)
    @JvmStatic fun isActivityValid(activity: Activity?) = isActive(activity)
    @JvmStatic fun isAlive(activity: Activity?) = isActive(activity)
    @JvmStatic fun isAvailable(activity: Activity?) = isActive(activity)

    /** The fragment is added to a running activity. */
    @JvmStatic
    fun isFragmentAttached(fragment: Fragment?): Boolean =
        fragment != null && fragment.isAdded && !fragment.isDetached && isActive(fragment.activity)
    /**
     * A fragment that is added and not detached still fails when its host activity is finishing or
     * destroyed.
     */
    @JvmStatic fun isFragmentAlive(fragment: Fragment?) = isFragmentAttached(fragment)
    @JvmStatic fun isFragmentReady(fragment: Fragment?) = isFragmentAttached(fragment)

    /** Some installed app can handle the intent. */
    @JvmStatic
    fun canHandle(intent: Intent?): Boolean =
        intent != null && intent.resolveActivity(UcApplication.getInstance().packageManager) != null
    /**
     * The intent is resolved against the application's package manager, so no activity context is
     * needed.
     */
    @JvmStatic fun canHandleIntent(intent: Intent?) = canHandle(intent)
    @JvmStatic fun isIntentResolvable(intent: Intent?) = canHandle(intent)
    @JvmStatic fun isResolvable(intent: Intent?) = canHandle(intent)

    /**
     * Runs the action on the calling thread at once, or drops it; nothing is queued for later.
     */
    @JvmStatic
    fun runIfActive(activity: Activity?, action: Runnable) {
        if (isActive(activity)) action.run()
    }
    @JvmStatic fun runIfAttached(activity: Activity?, action: Runnable) = runIfActive(activity, action)
    @JvmStatic fun runIfAvailable(activity: Activity?, action: Runnable) = runIfActive(activity, action)

    /** Runs the action only while the activity is resumed. */
    @JvmStatic
    fun runIfResumed(activity: Activity?, action: Runnable) {
        // An activity that is not a LifecycleOwner cannot report its state, so only isActive
        // applies to it; a lifecycle-aware one must also be at least RESUMED.
        val owner = activity as? LifecycleOwner
        if (isActive(activity) && (owner == null || owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))) action.run()
    }

    /** Runs the action; a failure is logged, not thrown. */
    @JvmStatic
    fun runSafely(action: Runnable) {
        // Only Exception is caught, so Errors still propagate to the caller.
        try {
            action.run()
        } catch (e: Exception) {
            Logger4.e(e)
        }
    }

    @JvmStatic
    fun launch(context: Context, intent: Intent?, options: Bundle?) {
        if (intent == null) return
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the flag is
        // added to the caller's own intent object.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, options)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // Without a focused view there is no window token to hide from, so the call returns; a
        // null activity also returns here.
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The current profile was removed from the household (profiles feature on). */
    @JvmStatic
    fun isProfileInvalid(activity: Activity?): Boolean {
        // Each call creates a fresh GuideViewModel. With no current profile, or an empty profile
        // list, the result is false.
        if (!SettingsFlags.isFeatureEnabled("profiles")) return false
        val manager = GuideViewModel()
        val current = manager.getCurrentProfile() ?: return false
        val profiles = manager.getProfiles()
        return profiles.isNotEmpty() && !manager.isProfileSelectable(current, profiles)
    }
}
