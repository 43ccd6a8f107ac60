/*
 * Settings section for choosing the app language. Binding a LanguageItem whose isSelected is false
 * starts selectLanguage, which saves the preference through the event bus, resets the ResumeGate,
 * shows a non-cancelable progress dialog and asks the event bus to change the language. Once that
 * completes, app data is preloaded, the dialog is dismissed and SettingsActivity is relaunched
 * with a language-change extra. PreferenceSaveCallback stores the code in DownloadPreferences only
 * on success.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.uc.android.model.user.Preference
import com.uc.android.settings.SettingsActivity
import com.ug.eon.android.R

class LanguageSelectionFragment : SectionFragment() {
    private var progressDialog: Dialog? = null
    /**
     * Obtained from ResumeGate.getInstance() in onCreate and reset on each language change.
     */
    private lateinit var dialogMessage: ResumeGate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSection(SectionFactory.create(SettingsSection.LANGUAGE))

        dialogMessage = ResumeGate.getInstance()
    }

    override fun onBindItem(holder: ItemViewHolder, item: ListItem, position: Int) {
        super.onBindItem(holder, item, position)

        when (item) {
            is LanguageItem -> {
                if (!item.isSelected) {
                    onLanguageSelected(item)
                }
            }
        }
    }

    private fun selectLanguage(selectedLanguageCode: String) {
        // Every language whose code6392B matches is handled, with no early exit, so duplicates
        // repeat the save and change; no match does nothing.
        for (language in LanguageCache.getLanguageList()) {
            if (language.code6392B == selectedLanguageCode) {
                savePreference(
                    Preference(
                        Preference.PreferenceKey.LANGUAGE,
                        language.code6392B
                    ), language.code6392B
                )
                dialogMessage.reset()

                showProgress()
                // restartApp runs from the lambda handed to changeLanguage.
                UcApplication.instance.eventBus.changeLanguage(language) {
                    restartApp()
                }
            }
        }
    }

    private fun buildSettingsIntent(): Intent? {
        // Returns null when there is no context-built intent; assigning flags replaces any flags
        // already set with FLAG_ACTIVITY_NO_ANIMATION alone.
        return SettingsActivity.createIntent(context)?.apply {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
    }

    private fun onLanguageSelected(listItem: LanguageItem) {
        selectLanguage(listItem.languageCode)
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    private fun savePreference(preference: Preference, languageCode: String) {
        UcApplication.instance.eventBus.savePreference(preference, PreferenceSaveCallback(languageCode, preference))
    }

    private fun restartApp() {
        AppDataPreloader().startLoading {
            dismissProgress()

            // The dialog is dismissed even when activity is null, but then no activity is started.
            activity?.runOnUiThread {
                buildSettingsIntent()?.apply {
                    putExtra("com.uc.activity.SettingsActivity.LanguageChange", true)
                }?.let {
                    context?.startActivity(it)
                }
            }
        }
    }

    private fun showProgress() {
        // Without a context no dialog is shown, though the language change still proceeds.
        val context = context ?: return

        val view = View.inflate(context, R.layout.loading_progress_circle, null)
        // Any earlier dialog is dismissed before the reference is replaced, so at most one stays
        // on screen.
        progressDialog?.let {
            it.dismiss()
        }
        progressDialog = Dialog(context, R.style.DialogWindow).apply {
            setContentView(view)
        }
        progressDialog?.let {
            it.setCancelable(false)
            it.show()
        }
    }

    class PreferenceSaveCallback(val languageCode: String, val preference: Preference) : ResultCallback2() {
        override fun onSuccess(response: Any?) {
            // The response is cast to Number; a null or non-numeric response makes the cast throw.
            onResult((response as Number).toInt())
        }

        override fun onError(error: ApiError) {
            // Failures are only logged, so DownloadPreferences keeps its previous language.
            Logger4.log("Preferences error " + preference.preferenceKey, preference.preferenceValue)
        }

        private fun onResult(res: Int) {
            DownloadPreferences().setLanguage(languageCode)
            Logger4.log("Preferences success" + preference.preferenceKey, preference.preferenceValue)
        }
    }
}
