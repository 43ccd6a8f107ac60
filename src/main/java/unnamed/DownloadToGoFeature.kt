package unnamed

class DownloadToGoFeature {

    /**
     * Used to denote whether the Download to Go feature is enabled or not
     */
    fun isDownloadToGoEnabled(): Boolean {
        // Either the local developer flag or the remote setting turns the feature on.
        return SettingsFlags.isFeatureEnabled("devDownloadToGo") || FeatureToggles().isEnabled("download_to_go")
    }
}
