package unnamed

/**
 * Title of the downloads edit toolbar: how many items are chosen, e.g. "3 selected".
 */
class ToolbarTitleFormatter {
    fun format(chosenCount: Int): String =
        "$chosenCount ${StringResources.getString("mylibrary_downloads_selected")}"
}
