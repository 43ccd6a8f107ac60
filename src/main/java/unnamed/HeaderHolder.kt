package unnamed

import android.view.View
import android.widget.TextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

/**
 * Section sub-header row; it shows the title of a HeaderItem.
 */
class HeaderHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    private val titleView: TextView = view.findViewById(R.id.headerTitle)

    override fun bind(item: ListItem) {
        if (item is HeaderItem) {
            titleView.text = item.title
        }
    }
}
