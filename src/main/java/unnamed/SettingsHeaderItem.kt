/*
 * Builds a settings list header row by inflating the layout from getLayoutId through data binding.
 * It applies the shared theme colors and uses the identifier as the content description. It sets
 * offline when the application cache is disabled. getTag returns one fixed tag, which every
 * instance shares.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ug.eon.android.R

class SettingsHeaderItem(identifier: String, val title: String) : ListItem(identifier) {

    private val holderTag = "SETTINGS_HEADER_HOLDER"

    override fun createView(parent: ViewGroup): View {
        val binding: SettingsHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
        binding.themeColors = ThemeColors.instance
        binding.root.contentDescription = identifier
        binding.offline = !UcApplication.getInstance().isCacheEnabled
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.holder_settings_header
    }

    override fun getTag(): String {
        return holderTag
    }
}
