/*
 * Builds checkbox rows from the valid cached languages. A row is ticked when its ISO 639-2/B code
 * equals the stored download language, or the cached language code when none is stored. Tapping an
 * unticked row first saves the preference on the server. Only after the server accepts it is the
 * code stored locally and the language loaded, and only then does the settings restart run.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.uc.android.activity.BaseActivity
import com.uc.android.model.user.Preference
import com.uc.android.settings.SettingsActivity

/**
 * Language section: one option per language of the cached language list. Picking one saves the
 * LANGUAGE preference on the server, stores it for the profile, loads the language and restarts
 * the settings screen on the language section.
 */
class LanguageSettingsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {
    /**
     * Kept from populateItems so that the restart can reach the hosting activity. It stays null
     * before the first populate.
     */
    private var fragment: Fragment? = null

    override fun populateItems(fragment: Fragment) {
        this.fragment = fragment
        // Clears the rows of an earlier build, so a repeated call does not list the languages
        // twice.
        if (isInitialized()) {
            resetItems()
        }
        val current = DownloadPreferences().getLanguage() ?: LanguageCache.getLanguageCode()
        LanguageCache.getLanguageList().filter { it.isValid() }.forEach {
            // A null code becomes an empty id and a null name an empty label.
            items.add(CheckboxItem(it.code6392B ?: "", it.name ?: "", it.code6392B == current))
        }
        onItemsAdded()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rows that are not checkbox items get no click handler.
        val item = items[position] as? CheckboxItem ?: return
        holder.itemView.setOnClickListener { selectLanguage(item) }
    }

    private fun selectLanguage(item: CheckboxItem) {
        // Tapping the language that is already ticked does nothing.
        if (item.isChecked) return
        val code = item.id
        val repository = UcApplication.getInstance().getEventBus()
        repository.savePreference(Preference(Preference.PreferenceKey.LANGUAGE, code), object : ResultCallback<Int>() {
            override fun onSuccess(result: Int) {
                DownloadPreferences().setLanguage(code)
                repository.setLanguage(LanguageCache.findLanguage(code)) { restartSettings() }
            }

            // After a server failure nothing is stored locally; the error is only logged.
            override fun onError(error: ApiError) {
                Logger4.error("LanguageSettings", "language preference not saved: " + error.message)
            }
        })
    }

    private fun restartSettings() {
        // The restart is skipped when the fragment has no activity or its activity is not a
        // BaseActivity.
        val activity = fragment?.activity as? BaseActivity ?: return
        val intent = Intent(activity, SettingsActivity::class.java)
        intent.putExtra("com.uc.activity.SettingsActivity.LanguageChange", true)
        activity.restartWithIntent(intent)
    }
}
