/*
 * Builds the settings menu entries for a fragment, choosing a regular or an alternate list by the
 * shared fullMode flag. The regular list keeps sections whose feature checks pass, ordered by
 * ORDER. Each list is built lazily once per loader, turning every section into an entry through
 * its page's binding. fullMode lives in the companion object, so one setFullMode call affects
 * every loader, but lists a loader already built keep the mode they were built with.
 */
package unnamed

import android.content.pm.ApplicationInfo
import androidx.fragment.app.Fragment

/**
 * Builds the settings menu. Regular mode lists every available section; full (restricted) mode,
 * set while advanced settings are locked, lists only the alternate sections. Locked sections need
 * the server and are disabled in passive mode.
 */
class SettingsListLoader(private val fragment: Fragment) {

    /**
     * Lazy, so each list is computed on first access and then reused by this loader.
     */
    private val regularList: List<SettingsItem2> by lazy { toItems(regularSections()) }
    private val alternateList: List<SettingsItem2> by lazy { toItems(ALTERNATE_SECTIONS) }
    private val lockedList: List<SettingsItem2> by lazy { toItems(LOCKED_SECTIONS) }

    /**
     * Reads fullMode on each call, so the same loader switches lists after setFullMode.
     */
    fun loadItems(): List<SettingsItem2> = if (fullMode) alternateList else regularList

    fun getItems(): List<SettingsItem2> = loadItems()

    fun getRegularItems(): List<SettingsItem2> = regularList

    fun getAlternateItems(): List<SettingsItem2> = alternateList

    fun getLockedItems(): List<SettingsItem2> = lockedList

    private fun toItems(sections: List<SettingsSection>): List<SettingsItem2> =
        sections.map { it.createPage(fragment, fullMode).createBinding() }

    private fun regularSections(): List<SettingsSection> {
        val flags = SettingsFlags.instance
        val debuggable = fragment.requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // profiles needs its feature flag, downloads the download-to-go feature, and debug a
        // debuggable build; every other section is kept.
        return SettingsSection.values().filter {
            when (it) {
                SettingsSection.PROFILE -> flags.isFeatureEnabled("profiles")
                SettingsSection.DOWNLOADS -> DownloadToGoFeature().isDownloadToGoEnabled()
                SettingsSection.DEBUG -> debuggable
                else -> true
            }
        }.sortedBy { ORDER.indexOf(it) }
    }

    companion object {
        private var fullMode = false

        /**
         * Sort key for the regular list; a section absent from ORDER gets index -1 and would sort
         * first.
         */
        private val ORDER = listOf(
            SettingsSection.PROFILE, SettingsSection.APPEARANCE, SettingsSection.LANGUAGE,
            SettingsSection.VIDEO_QUALITY, SettingsSection.DOWNLOADS, SettingsSection.REMINDER,
            SettingsSection.PIN, SettingsSection.ACCOUNT, SettingsSection.SUMMARY,
            SettingsSection.CONTACT, SettingsSection.LEGAL, SettingsSection.DEBUG
        )
        private val ALTERNATE_SECTIONS = listOf(
            SettingsSection.PROFILE, SettingsSection.APPEARANCE, SettingsSection.SUMMARY,
            SettingsSection.CONTACT, SettingsSection.LEGAL
        )
        /**
         * Built only when getLockedItems is first called.
         */
        private val LOCKED_SECTIONS = listOf(
            SettingsSection.PROFILE, SettingsSection.LANGUAGE, SettingsSection.VIDEO_QUALITY,
            SettingsSection.REMINDER, SettingsSection.PIN, SettingsSection.ACCOUNT
        )

        @JvmStatic
        fun setFullMode(full: Boolean) {
            fullMode = full
        }

        @JvmStatic
        fun isFullMode(): Boolean = fullMode

        /** The unlock of the full settings is offered only in full (restricted) mode. */
        @JvmStatic
        fun isAccessAllowed(): Boolean = fullMode
    }
}
