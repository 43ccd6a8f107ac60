package unnamed

/**
 * One action row of a bottom sheet: its label, its icon glyph and the id handed to the callback.
 */
data class BottomSheetItem(val title: String, val icon: String, val id: String)
