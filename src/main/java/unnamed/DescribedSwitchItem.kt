/*
 * Describes one settings row with a title, an optional description, a switch and an optional
 * separator, and builds its view by binding the holder layout produced by the superclass. The
 * fields are read only when the view is created.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.ug.eon.android.R

class DescribedSwitchItem(
    identifier: String,
    val title: String,
    val description: String?,
    var isToggleOn: Boolean,
    val isSeparatorVisible: Boolean
) : ListItem(identifier) {

    override fun getLayoutRes(): Int = R.layout.holder_settings_described_switch

    override fun createView(parent: ViewGroup): View {
        HolderSettingsDescribedSwitchBinding.bind(super.createView(parent)).apply {
            bindTheme(ThemeHelper)
            // The binding's landscape flag is taken from UcApplication's isCacheEnabled.
            landscape = UcApplication.getInstance().isCacheEnabled
            title.text = this@DescribedSwitchItem.title
            describedSwitchDescriptionTextView.text = this@DescribedSwitchItem.description
            // The description is collapsed with GONE when it is null or empty, so no blank line is
            // left in the row.
            describedSwitchDescriptionTextView.visibility = if (!this@DescribedSwitchItem.description.isNullOrEmpty()) View.VISIBLE else View.GONE
            toggle.isChecked = isToggleOn
            describedSwitchSeparator.visibility = if (isSeparatorVisible) View.VISIBLE else View.GONE
            return root
        }
    }

    /**
     * Type key that tags this row kind for the list.
     */
    override fun getType(): String = "SETTINGS_DESCRIBED_SWITCH_HOLDER"
}
