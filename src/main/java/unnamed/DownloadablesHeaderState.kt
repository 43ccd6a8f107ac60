/*
 * Immutable header state with two title keys and an edit-mode flag; both toggles return a changed
 * copy and leave the receiver untouched.
 */
package unnamed

data class DownloadablesHeaderState(
    val headerTitleKey: String = "",
    val actionButtonTitleKey: String = "",
    val isEditModeActive: Boolean = false,
) {
    fun enableEditMode(): DownloadablesHeaderState = copy(isEditModeActive = true)
    fun disableEditMode(): DownloadablesHeaderState = copy(isEditModeActive = false)
}
