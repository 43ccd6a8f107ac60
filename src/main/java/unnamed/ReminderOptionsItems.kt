/*
 * Shows four single-choice reminder rows in the settings list, for the values 0, 5, 10 and 15, and
 * saves the one picked. populateItems builds the rows and checks the one whose id equals the
 * stored reminder. onBindViewHolder wires each row's click to select. select stores the id
 * locally, leaves only the clicked row checked and refreshes the adapter. It then sends the value
 * to the server as the REMINDER preference.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.uc.android.model.user.Preference

class ReminderOptionsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {

    override fun populateItems(fragment: Fragment) {
        // The reset runs before adding only with caching on. Without caching, onItemsAdded runs after
        // the rows are added instead.
        if (UcApplication.getInstance().isCacheEnabled) {
            resetItems()
        }

        // Each row's id is the value that gets stored, so a stored value outside the four leaves
        // every row unchecked.
        items.add(CheckboxItem(REMIND_BEFORE_ZERO, StringResources.getTextFor(KEY_REMINDERS_BUTTON1_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_ZERO, showBottomSeparator = true))

        items.add(CheckboxItem(REMIND_BEFORE_FIVE, StringResources.getTextFor(KEY_REMINDERS_BUTTON2_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_FIVE, showBottomSeparator = true))

        items.add(CheckboxItem(REMIND_BEFORE_TEN, StringResources.getTextFor(KEY_REMINDERS_BUTTON3_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_TEN, showBottomSeparator = true))

        // The last row has no bottom separator.
        items.add(CheckboxItem(REMIND_BEFORE_FIFTEEN, StringResources.getTextFor(KEY_REMINDERS_BUTTON4_TEXT),
                DownloadPreferences().getReminder() == REMIND_BEFORE_FIFTEEN, showBottomSeparator = false))

        if (!UcApplication.getInstance().isCacheEnabled) {
            onItemsAdded()
        }
    }

    /**
     * Picking a row stores the lead time locally and as the REMINDER preference on the server.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rows that are not CheckboxItem get no click listener.
        val item = items[position] as? CheckboxItem ?: return
        holder.itemView.setOnClickListener { select(item) }
    }

    private fun select(option: CheckboxItem) {
        DownloadPreferences().setReminder(option.id)
        // Identity comparison, so picking the "10" row checks it and unchecks the other three.
        items.filterIsInstance<CheckboxItem>().forEach { it.isChecked = it === option }
        // A full refresh, because up to every row's checked state may have changed.
        adapter.notifyDataSetChanged()
        // The server outcome is only logged; the local choice stays in place even on error.
        UcApplication.getInstance().getEventBus().savePreference(Preference(Preference.PreferenceKey.REMINDER, option.id), object : ResultCallback<Int>() {
            override fun onSuccess(result: Int) {
                Logger4.debug("Reminder", "saved reminder ${option.id}")
            }

            override fun onError(error: ApiError) {
                Logger4.error("Reminder", "not saved reminder ${option.id}")
            }
        })
    }

    companion object {
        private val LISTITEM = "listItem"
        /**
         * These values are both the row ids and the stored reminder values.
         */
        private val REMIND_BEFORE_ZERO = "0"
        private val REMIND_BEFORE_FIVE = "5"
        private val REMIND_BEFORE_TEN = "10"
        private val REMIND_BEFORE_FIFTEEN = "15"
        /**
         * Text keys for the row labels, in the same order as the values above.
         */
        private val KEY_REMINDERS_BUTTON1_TEXT = "stb_settings_personal_reminders_onevent"
        private val KEY_REMINDERS_BUTTON2_TEXT = "settings_reminder_remindersection_timebefore_5"
        private val KEY_REMINDERS_BUTTON3_TEXT = "settings_reminder_remindersection_timebefore_10"
        private val KEY_REMINDERS_BUTTON4_TEXT = "settings_reminder_remindersection_timebefore_15"
    }
}
