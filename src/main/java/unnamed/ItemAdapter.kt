/*
 * Backs a RecyclerView with a list of ListItem entries. Each row's view and holder are built from
 * its own item, and clicks go to a listener that is held weakly. getItemViewType returns the
 * position, so onCreateViewHolder uses the view type as an index into items and every row gets its
 * own view type. The listener is captured when a holder is created, so holders created before
 * setListener has been called have no click handler.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

abstract class ItemAdapter(private val items: ArrayList<ListItem> = arrayListOf()) :
    RecyclerView.Adapter<ItemViewHolder>() {

    fun getItems(): ArrayList<ListItem> {
        return items
    }

    fun indexOfItem(item: ListItem): Int = items.indexOf(item)

    /**
     * Held weakly so the adapter does not keep the listener alive. Once the reference is cleared,
     * newly created rows get no click handler.
     */
    private var listenerRef: WeakReference<ItemEventListener>? = null
    fun setListener(listener: ItemEventListener) {
        this.listenerRef = WeakReference(listener)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val item = items[viewType]
        val view = item.createView(parent).apply {
            minimumHeight = 60
        }
        val holder = SettingsHolderFactory.createHolder(view, item)
        if (item.id == "support_phone_number") {
            view.setOnClickListener(null)
        } else {
            listenerRef?.get()?.let { listener ->

                view.setOnClickListener {
                    // The item is found from the holder's position at the moment of the click, not
                    // at creation time. A click is ignored while that position is NO_POSITION.
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemEvent(holder, items[position], position)
                    }
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    abstract fun attachTo(fragment: Fragment)

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type so onCreateViewHolder can look up the item by it.
        return position
    }
}
