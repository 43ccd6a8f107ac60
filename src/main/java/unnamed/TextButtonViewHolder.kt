/*
 * Shows a button row's title and its top and bottom separators, looking the views up once at
 * construction and filling them on each bind.
 */
package unnamed

import android.view.View
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class TextButtonViewHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {

  lateinit var buttonTitleTextView: UcTextView
  private lateinit var separatorTop: View
  private lateinit var separatorBottom: View

  init {
    bindViews()
  }

  override fun bind(item: ListItem) {
    // Items of any other type leave the views unchanged, so a reused holder keeps its previous
    // content.
    if (item is ButtonItem) {
      buttonTitleTextView.text = item.title
      // Both separators follow the one showSeparator flag; GONE also removes them from layout.
      separatorTop.visibility = if (item.showSeparator) View.VISIBLE else View.GONE
      separatorBottom.visibility = if (item.showSeparator) View.VISIBLE else View.GONE
    }
  }

  fun bindViews() {
    buttonTitleTextView = itemView.findViewById(R.id.buttonTitleTextView)
    separatorTop = itemView.findViewById(R.id.buttonTopSeparator)
    separatorBottom = itemView.findViewById(R.id.buttonBottomSeparator)
  }
}
