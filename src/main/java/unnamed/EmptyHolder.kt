package unnamed

import android.view.View
import java.lang.ref.WeakReference

/** Holder of a spacer row; it binds nothing. */
class EmptyHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item)
