package unnamed

/** A download quality option of the settings list; qualityId is the VideoQuality id. */
class QualityItem(
    identifier: String,
    val qualityId: String,
    title: String,
    isChecked: Boolean,
    showTopSeparator: Boolean,
    showBottomSeparator: Boolean,
    summary: String?,
) : CheckboxItem(identifier, title, isChecked, showTopSeparator, showBottomSeparator, summary)
