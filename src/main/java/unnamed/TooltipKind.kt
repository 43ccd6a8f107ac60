/*
 * Lists the tooltips and tracks whether each was shown. Title and description come from string
 * resources, and the two sports kinds share one text pair. For BACK_TO_PREVIOUS, shown state is a
 * boolean stored under its sharedPrefsKey in the default store. The sports kinds delegate to a new
 * GuideViewModel on each call.
 */
package unnamed

enum class TooltipKind(val sharedPrefsKey: String) {
    BACK_TO_PREVIOUS("BACK_TO_PREVIOUS_TOOLTIP_SHOWN"),
    SPORTS_EVENT_DETAILS("EVENT_DETAILS_SPORTS_MODE_TOOLTIP_SHOWN"),
    SPORTS_PLAYER("PLAYER_SPORTS_MODE_TOOLTIP_SHOWN");

    val description: String
        get() = StringResources.getTextFor(
            if (this == BACK_TO_PREVIOUS) {
                "back_to_previous_tooltip"
            } else {
                "sports_mode_info_description"
            }
        )

    val title: String
        get() = StringResources.getTextFor(
            if (this == BACK_TO_PREVIOUS) {
                "back_to_previous_button"
            } else {
                "sports_mode_info_title"
            }
        )

    /**
     * Marking is one-way, since nothing here clears the flag.
     */
    fun markAsShown() {
        when (this) {
            BACK_TO_PREVIOUS -> EonDataController.getDefaultStore()
                .putBoolean(BACK_TO_PREVIOUS.sharedPrefsKey, true)

            SPORTS_EVENT_DETAILS -> GuideViewModel().setTooltipShown(SPORTS_EVENT_DETAILS)

            SPORTS_PLAYER -> GuideViewModel().setTooltipShown(SPORTS_PLAYER)
        }
    }

    /**
     * A back-to-previous tooltip that was never marked reads as not shown because the stored
     * boolean defaults to false.
     */
    fun isShown(): Boolean = when (this) {
        BACK_TO_PREVIOUS -> EonDataController.getDefaultStore()
            .getBoolean(BACK_TO_PREVIOUS.sharedPrefsKey, false)

        SPORTS_EVENT_DETAILS -> GuideViewModel().isTooltipShown(SPORTS_EVENT_DETAILS)

        SPORTS_PLAYER -> GuideViewModel().isTooltipShown(SPORTS_PLAYER)
    }
}
