/*
 * Binds a switch header row: for a SwitchHeaderItem it sets the title text and the checked state;
 * any other item leaves the views as they are.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class SwitchHeaderHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    private val titleView: UcTextView = view.findViewById(R.id.switchHeaderTitle)
    /**
     * Public, unlike the title view; setting isChecked in bind triggers any checked-change
     * listener already attached when the state changes.
     */
    val switchView: SwitchCompat = view.findViewById(R.id.switchHeaderToggle)

    override fun bind(item: ListItem) {
        if (item is SwitchHeaderItem) {
            titleView.text = item.title
            switchView.isChecked = item.isChecked
        }
    }
}
