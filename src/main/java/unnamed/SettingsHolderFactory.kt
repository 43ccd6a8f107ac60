/*
 * Maps a settings list item's type string to the view holder class that renders it. Each holder is
 * built from the row's view and a weak reference to the item. A type string that is not listed
 * fails fast.
 */
package unnamed

import android.view.View
import java.lang.ref.WeakReference

object SettingsHolderFactory {

    fun createHolder(
        view: View,
        item: ListItem
    ): ItemViewHolder {
        // The same weak reference goes to whichever holder is built, so the holder does not keep
        // the item from being garbage collected.
        val wk = WeakReference(item)
        // Matching is exact and case-sensitive, and any other type throws IllegalArgumentException
        // naming that type.
        return when (item.type) {
            "SETTINGS_APPEARANCE_INFO_HOLDER" -> TitleViewHolder(
                view,
                wk
            )
            "SETTINGS_CHECKBOX_HOLDER" -> CheckboxHolder(view, wk)
            "SETTINGS_PROFILE_HOLDER" -> ProfileHolder(view, wk)
            "SETTINGS_CONTACT_HOLDER" -> ContactHolder(view, wk)
            "SETTINGS_HEADER_HOLDER" -> HeaderHolder(view, wk)
            "SETTINGS_PIN_HOLDER" -> PinHolder(view, wk)
            "SETTINGS_TEXT_HOLDER" -> TextHolder(view, wk)
            "SETTINGS_SWITCH_HEADER_HOLDER" -> SwitchHeaderHolder(
                view,
                wk
            )
            "SETTINGS_EMPTY_HOLDER" -> EmptyHolder(view, wk)
            "SETTINGS_ACCOUNT_HOLDER" -> SignOutViewHolder(view, wk)
            "SETTINGS_DESCRIBED_SWITCH_HOLDER" -> DescribedSwitchHolder(
                view,
                wk
            )
            "SETTINGS_SEPARATOR_HOLDER" -> SeparatorHolder(view, wk)
            "SETTINGS_BUTTON_HOLDER" -> TextButtonViewHolder(view, wk)
            "SETTINGS_ACTION_HOLDER" -> ActionViewHolder(view, wk)
            else -> throw IllegalArgumentException("${item.type} is Unknown")
        }
    }
}
