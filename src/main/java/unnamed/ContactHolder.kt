/*
 * Fills a support contact row from a ContactListItem: the title, the value and the separator's
 * visibility. Items of any other type are ignored and leave the views as last bound.
 */
package unnamed

import android.view.View
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class ContactHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    private val titleView: UcTextView = view.findViewById(R.id.contactTitle)
    private val valueView: UcTextView = view.findViewById(R.id.contactValue)
    private val separator: View = view.findViewById(R.id.contactSeparator)

    override fun bind(item: ListItem) {
        if (item is ContactListItem) {
            titleView.text = item.title
            valueView.text = item.value
            separator.visibility = if (item.showSeparator) View.VISIBLE else View.GONE
        }
    }
}
