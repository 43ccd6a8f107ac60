/*
 * Settings screen for choosing one reminder option. Tapping an item tracks it, sends it to the
 * server, checks it and unchecks the rest. The server callback stores the reminder id locally only
 * on success.
 */
package unnamed

import android.os.Bundle
import com.uc.android.model.user.Preference

class ReminderFragment : SectionFragment() {

    /**
     * On error only a log entry is written, so local storage keeps the previous reminder.
     */
    class PreferenceSaveCallback(private val reminderId: String?, private val preference: Preference) : ResultCallback<Int>() {
        override fun onSuccess(num: Int) {
            onSaved(num.toInt())
        }

        override fun onError(apiError: ApiError) {
            Logger4.log("Preferences error " + preference.preferenceKey, preference.preferenceValue)
        }

        fun onSaved(i: Int) {
            DownloadPreferences().setReminder(this.reminderId)
            Logger4.log("Preferences success" + preference.preferenceKey, preference.preferenceValue)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setSections(SectionFactory.of(SettingsSection.REMINDER))
    }

    override fun onBindViewHolder(itemViewHolder: ItemViewHolder, item: ListItem, i: Int) {
        super.onBindViewHolder(itemViewHolder, item, i)
        if (item is ReminderItem) {
            itemViewHolder.itemView.setOnClickListener { toggleReminder(item) }
        }
    }

    fun toggleReminder(reminderItem: ReminderItem) {
        Analytics.tracker.track(reminderItem.getId())
        savePreference(Preference(Preference.PreferenceKey.REMINDER, reminderItem.getId()), reminderItem.getId())
        // Unchecks every checked reminder, the tapped one included, before the tapped item is
        // flipped below. Example: tapping an already checked item unchecks it here and checks it
        // again next, so the tapped item always ends checked and all others unchecked. The list
        // changes before the server answers.
        for (listItem in sectionAdapter.getItems()) {
            if (listItem is ReminderItem) {
                val other = listItem as ReminderItem
                if (other.isChecked) {
                    other.setChecked(!other.isChecked())
                }
            }
        }
        reminderItem.setChecked(!reminderItem.isChecked)
        sectionAdapter.refresh(this)
    }

    fun savePreference(preference: Preference, str: String?) {
        UcApplication.getInstance().getEventBus().saveToServer(preference, ReminderFragment.PreferenceSaveCallback(str, preference))
    }
}
