package unnamed

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.ug.eon.android.R
import java.lang.ref.WeakReference

/** Holder of a DescribedSwitchItem, whose view is bound when the item creates it. */
class DescribedSwitchHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    val switchView: SwitchCompat = view.findViewById(R.id.toggle)
}
