package unnamed

import androidx.fragment.app.Fragment

class ReminderOptionsItems(metadata: SettingsItem.ItemLabel) : SettingsItemBase(metadata) {

    override fun addReminderOptions(fragment: Fragment) {
        // The reset runs before adding only with caching on. Without caching, loadItems runs after
        // the rows are added instead.
        if (UcApplication.getInstance().isCacheEnabled) {
            resetItems()
        }

        // A row is checked when the stored reminder equals its value string. Only the last row
        // passes false as the final flag.
        items.add(ListSettingsItem(LISTITEM, REMIND_BEFORE_ZERO, StringResources.getTextFor(KEY_REMINDERS_BUTTON1_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_ZERO, true, true))

        items.add(ListSettingsItem(LISTITEM, REMIND_BEFORE_FIVE, StringResources.getTextFor(KEY_REMINDERS_BUTTON2_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_FIVE, true, true))

        items.add(ListSettingsItem(LISTITEM, REMIND_BEFORE_TEN, StringResources.getTextFor(KEY_REMINDERS_BUTTON3_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_TEN, true, true))

        items.add(ListSettingsItem(LISTITEM, REMIND_BEFORE_FIFTEEN, StringResources.getTextFor(KEY_REMINDERS_BUTTON4_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_FIFTEEN, true, false))

        if (!UcApplication.getInstance().isCacheEnabled) {
            loadItems()
        }
    }

    companion object {
        private val LISTITEM = "listItem"
        /**
         * Matched as exact strings against the stored reminder, so a value such as "05" checks no
         * row.
         */
        private val REMIND_BEFORE_ZERO = "0"
        private val REMIND_BEFORE_FIVE = "5"
        private val REMIND_BEFORE_TEN = "10"
        private val REMIND_BEFORE_FIFTEEN = "15"
        private val KEY_REMINDERS_BUTTON1_TEXT = "stb_settings_personal_reminders_onevent"
        private val KEY_REMINDERS_BUTTON2_TEXT = "settings_reminder_remindersection_timebefore_5"
        private val KEY_REMINDERS_BUTTON3_TEXT = "settings_reminder_remindersection_timebefore_10"
        private val KEY_REMINDERS_BUTTON4_TEXT = "settings_reminder_remindersection_timebefore_15"
    }
}
