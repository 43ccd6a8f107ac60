/*
 * Shows a SettingsTextItem in a settings row: its title, a subtitle hidden when empty and a
 * separator shown only on request.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class TextHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    private val titleView: TextView = view.findViewById(R.id.textTitle)
    private val subtitleView: TextView = view.findViewById(R.id.textSubtitle)
    private val separator: View = view.findViewById(R.id.textSeparator)

    override fun bind(item: ListItem) {
        // Items of any other type change nothing, so a recycled row keeps its earlier text.
        if (item is SettingsTextItem) {
            titleView.text = item.title
            subtitleView.text = item.subtitle
            // GONE rather than INVISIBLE, so no blank space is left.
            subtitleView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
            separator.visibility = if (item.showSeparator) View.VISIBLE else View.GONE
        }
    }
}
