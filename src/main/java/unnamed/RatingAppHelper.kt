/*
 * Counts successful startups in the default key-value store and raises an in-memory flag once the
 * count reaches LAUNCHES_BEFORE_RATING while no shown marker is stored. The host checks
 * shouldShowRatingDialog and then calls onDialogShown, which stores the marker, so the flag is not
 * raised again. The count survives restarts; the pending flag does not.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import androidx.fragment.app.Fragment

/**
 * Decides when to ask the user to rate the app: after a number of successful startups, once.
 * Counts are kept in the default store.
 */
class RatingAppHelper {
    /**
     * Fetched from EonDataController on each access rather than kept.
     */
    private val store: KeyValueStore get() = EonDataController.getDefaultStore()
    private var pendingDialog = false

    fun onActivityCreated(activity: Activity) {
        Logger4.debug(TAG, "activity created: " + activity.localClassName)
    }

    fun onStartupSuccess(activity: Activity) {
        val launches = store.getInt(KEY_LAUNCHES, 0) + 1
        store.putInt(KEY_LAUNCHES, launches)
        // E.g. the fifth startup gives launches 5, which meets the threshold of 5; the count keeps
        // rising after the dialog was shown.
        pendingDialog = !store.getBoolean(KEY_SHOWN, false) && launches >= LAUNCHES_BEFORE_RATING
    }

    /**
     * A finishing activity gets false, but the flag stays set for the next one.
     */
    fun shouldShowRatingDialog(activity: Activity): Boolean = pendingDialog && !activity.isFinishing

    fun onDialogShown() {
        pendingDialog = false
        store.putBoolean(KEY_SHOWN, true)
    }

    fun openStore(fragment: Fragment, type: AppStore.Type) {
        val context = fragment.context ?: return
        try {
            context.startActivity(AppStore.createIntent(context, type))
        } catch (e: ActivityNotFoundException) {
            Logger4.error(TAG, "no store app", e)
        }
    }

    /** Leaving the player or the radio drops a pending request. */
    fun clear() {
        pendingDialog = false
    }

    fun reset() = clear()

    fun handleBack() = clear()

    fun stop() = clear()

    companion object {
        private const val TAG = "RatingAppHelper"
        private const val KEY_LAUNCHES = "rating_launch_count"
        private const val KEY_SHOWN = "rating_dialog_shown"
        private const val LAUNCHES_BEFORE_RATING = 5
        // One shared instance, created with the companion.
        private val instance = RatingAppHelper()

        @JvmStatic
        fun getInstance(): RatingAppHelper = instance
    }
}
