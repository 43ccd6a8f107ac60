package unnamed

import android.view.View
import java.lang.ref.WeakReference

/** Holder of a divider row; it binds nothing. */
class SeparatorHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item)
