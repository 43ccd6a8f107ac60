/*
 * Builds a settings list row by inflating a data-bound layout and attaching ThemeHelper to it. The
 * row's background depends on the application's cache flag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ug.eon.android.R

class SettingsTextItem(identifier: String, val title: String, val subtitle: String = "", val showSeparator: Boolean = true)
    : ListItem(identifier) {

    private val viewType = "SETTINGS_TEXT_HOLDER"

    override fun createView(parent: ViewGroup): View {
        // The layout from getLayoutRes must generate a TextPairBinding, otherwise this cast throws
        // ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutRes(), parent, false) as TextPairBinding
        val themeHelper = ThemeHelper
        binding.setTheme(themeHelper)
        binding.root.contentDescription = "listItem"
        // With the cache disabled, the color resolved for R.string.backgroundSection is used;
        // otherwise 0, a fully transparent ARGB color.
        binding.root.setBackgroundColor(if (!UcApplication.getInstance().isCacheEnabled) themeHelper.resolveColorRes(R.string.backgroundSection) else 0)
        return binding.root
    }


    /**
     * Every instance reports the same constant type string.
     */
    override fun getType(): String {
        return viewType
    }

    override fun getLayoutRes(): Int {
        return R.layout.holder_settings_text
    }
}
