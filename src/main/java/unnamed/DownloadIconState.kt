package unnamed

/**
 * Display state of a download icon: progress, icon and title.
 */
data class DownloadIconState(
    val progress: Float? = 0f,
    val icon: Int? = null,
    val title: String? = null,
)
