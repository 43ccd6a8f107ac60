/*
 * Fills a settings checkbox row from a CheckboxItem: the title, the optional summary, the checked
 * state and the two separators.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class CheckboxHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    private val titleView: UcTextView = view.findViewById(R.id.checkboxTitle)
    private val summaryView: UcTextView = view.findViewById(R.id.checkboxSummary)
    private val checkBox: CheckBox = view.findViewById(R.id.checkboxToggle)
    private val topSeparator: View = view.findViewById(R.id.checkboxTopSeparator)
    private val bottomSeparator: View = view.findViewById(R.id.checkboxBottomSeparator)

    override fun bind(item: ListItem) {
        // Items of any other type are ignored, and the row's views keep whatever they showed when
        // last bound.
        if (item is CheckboxItem) {
            titleView.text = item.title
            summaryView.text = item.summary
            // A null or empty summary hides the summary line with GONE, so it also takes up no
            // space.
            summaryView.visibility = if (item.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
            checkBox.isChecked = item.isChecked
            topSeparator.visibility = if (item.showTopSeparator) View.VISIBLE else View.GONE
            bottomSeparator.visibility = if (item.showBottomSeparator) View.VISIBLE else View.GONE
        }
    }
}
