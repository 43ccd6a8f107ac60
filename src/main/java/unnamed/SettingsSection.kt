/*
 * Lists the settings sections and gives each one a storage key, a display label and a settings
 * page built for a fragment. createPage puts four things into a SettingsItem: the section's
 * ItemLabel from itemInfo, its compact flag, an icon string from the fragment's resources and a
 * source of items specific to the section. It then wraps that SettingsItem in a
 * FragmentContextHolder with the fragment and the reduced flag. itemInfo takes its id from key()
 * and its text from StringResources, except for DEBUG, whose label is fixed. The when blocks in
 * key, itemInfo and createPage have no else branch, so a new constant needs a branch in each of
 * them or the code will not compile.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.ug.eon.android.R

enum class SettingsSection {
    CONTACT,
    ACCOUNT,
    APPEARANCE,
    REMINDER,
    LANGUAGE,
    PIN,
    DEBUG,
    SUMMARY,
    PROFILE,
    VIDEO_QUALITY,
    DOWNLOADS,
    LEGAL;

    /**
     * Six sections are compact: ACCOUNT, DOWNLOADS, APPEARANCE, SUMMARY, CONTACT and DEBUG. Any
     * other section, including one added later, falls through to false.
     */
    fun isCompact(): Boolean = when (this) {
        ACCOUNT, DOWNLOADS, APPEARANCE, SUMMARY, CONTACT, DEBUG -> true
        else -> false
    }

    /**
     * Every call builds a new holder, a new SettingsItem and a new item source. Each branch calls
     * itemInfo() twice, so the SettingsItem and its item source get two separate ItemLabel
     * instances, each with its own StringResources lookup.
     */
    fun createPage(fragment: Fragment, isReduced: Boolean): FragmentContextHolder {

        return when (this) {

            ACCOUNT -> FragmentContextHolder(
                fragment, isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconAccount), AccountMetadataFragmentItem(this.itemInfo()))
            )

            APPEARANCE -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconAppearance), AppearanceSettingsItems(this.itemInfo()))
            )

            REMINDER -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconReminder), ReminderOptionsItems(this.itemInfo()))
            )

            LANGUAGE -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconLanguage), LanguageSettingsItems(this.itemInfo()))
            )

            PIN -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconChangePin), PinSettingsItems(this.itemInfo()))
            )

            // Unlike the other branches, this one sets up its adapter in place. Each switch change
            // writes isChecked to the default store under the item's id. Nothing is written if the
            // holder's item reference has already been cleared.
            DEBUG -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconStbSystem), SettingsListAdapter(this.itemInfo()).apply {
                    // A debug switch stores its flag where FeatureConfig reads it.
                    setOnCheckedChangeListener { holder, isChecked ->
                        holder.itemRef.get()?.let { EonDataController.getDefaultStore().putBoolean(it.id, isChecked) }
                    }
                })
            )

            PROFILE -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconMyProfile), ProfileSettingsItems(this.itemInfo()))
            )

            VIDEO_QUALITY -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconVideoQuality), VideoQualitySettingsItems(this.itemInfo()))
            )

            DOWNLOADS -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconDownloadAvailableAlt), DownloadSettingsAdapter(this.itemInfo()))
            )

            CONTACT -> {
                FragmentContextHolder(
                    fragment,
                    isReduced,
                    SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconContact), SupportContactsPresenter(this.itemInfo()))
                )
            }

            SUMMARY -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconSummary), SettingsSummaryItems(this.itemInfo()))
            )

            LEGAL   -> FragmentContextHolder(
                fragment,
                isReduced,
                SettingsItem(this.itemInfo(), this.isCompact(), fragment.resources.getString(R.string.iconLegal), LegalSettingsItems(this.itemInfo()))
            )


        }
    }

    /**
     * A key need not match the text key used in itemInfo. PIN uses "settings_changepin" for both,
     * but CONTACT's key is "settings_help" while its text comes from "settings_contact".
     */
    fun key(): String = when (this) {
        ACCOUNT -> "settings_account"
        APPEARANCE -> "settings_appearance"
        REMINDER -> "settings_reminder"
        LANGUAGE -> "settings_language"
        PIN -> "settings_changepin"
        DEBUG -> "settings_summary_debug"
        PROFILE -> "settings_my_profile"
        VIDEO_QUALITY -> "settings_summary_videoquality"
        DOWNLOADS -> "settings_downloads"
        CONTACT -> "settings_help"
        SUMMARY -> "settings_summary"
        LEGAL -> "settings_legal"
    }

    /**
     * Each label's id is key(), and its text is fetched from StringResources on every call rather
     * than cached. DEBUG always gets the fixed text "Debug".
     */
    fun itemInfo(): ItemLabel {
        return when (this) {
            ACCOUNT -> ItemLabel(key(), StringResources.getText("settings_account"))
            APPEARANCE -> ItemLabel(key(), StringResources.getText("settings_appearance_title"))
            REMINDER -> ItemLabel(key(), StringResources.getText("stb_guide_nowtv_details_reminder"))
            LANGUAGE -> ItemLabel(key(), StringResources.getText("settings_language"))
            PIN -> ItemLabel(key(), StringResources.getText("settings_changepin"))
            DEBUG -> ItemLabel(key(), "Debug")
            PROFILE -> ItemLabel(key(), StringResources.getText("settings_profile_my_profile_title"))
            VIDEO_QUALITY -> ItemLabel(key(), StringResources.getText("settings_summary_videoquality"))
            DOWNLOADS -> ItemLabel(key(), StringResources.getText("settings_downloads"))
            CONTACT -> ItemLabel(key(), StringResources.getText("settings_contact"))
            SUMMARY -> ItemLabel(key(), StringResources.getText("stb_settings_personal_summary"))
            LEGAL -> ItemLabel(key(), StringResources.getText("settings_legal_title"))
        }
    }

    /**
     * Compares against the constant directly, so only PROFILE returns true.
     */
    fun isProfile(): Boolean = this == PROFILE

    companion object
}
