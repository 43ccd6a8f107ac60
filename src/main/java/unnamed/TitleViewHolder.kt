/*
 * View holder that shows a title item's text in its title view.
 */
package unnamed

import android.view.View
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class TitleViewHolder(
        view: View, item: WeakReference<ListItem>
) : ItemViewHolder(view, item) {
    private val titleView: UcTextView = view.findViewById(R.id.titleTextView)

    override fun bind(item: ListItem) {
        // An item of any other type leaves the view unchanged, so it keeps whatever text it last
        // showed.
        if (item is TitleItem) {
            titleView.setText(item.title)
        }
    }
}
