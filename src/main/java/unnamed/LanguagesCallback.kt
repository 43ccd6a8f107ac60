package unnamed

import com.uc.android.activity.NetTvMigrationActivity
import com.uc.android.model.user.Language

/** The languages: the old app's one (by its ISO 639-2/B code) is applied. */
class LanguagesCallback(private val activity: NetTvMigrationActivity, private val languageCode: String?) : ResultCallback<ArrayList<Language>>() {
    override fun onSuccess(languages: ArrayList<Language>) {
        val language = languages.firstOrNull { it.code6392B == languageCode }
        if (language == null) activity.showMigrationErrorDialog() else activity.applyLanguage(language)
    }

    override fun onError(apiError: ApiError) = activity.showMigrationErrorDialog()
}
