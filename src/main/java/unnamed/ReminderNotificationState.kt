package unnamed

import android.content.Context

/**
 * Whether a reminder notification is currently shown: set when one is posted, cleared when it
 * is dismissed or opened.
 */
object ReminderNotificationState {

    private const val PREFS = "com.uc.android.reminder"
    private const val KEY_SHOWN = "notification_shown"

    fun setNotificationShown(context: Context, shown: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, shown).apply()
    }
}
