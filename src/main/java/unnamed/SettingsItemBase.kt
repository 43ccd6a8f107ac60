package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Presenter of one settings section: it fills [items] in populateItems and shows them through
 * [adapter]. Each item builds its own view, and SettingsHolderFactory picks the holder by the
 * item's type.
 */
abstract class SettingsItemBase(val label: ItemLabel) {

    val items: MutableList<ListItem> = ArrayList()
    private var initialized = false

    val adapter: RecyclerView.Adapter<ItemViewHolder> = object : RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int = items.size

        // Every row has its own view type, since the item creates its own view.
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            this@SettingsItemBase.createViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
            this@SettingsItemBase.onBindViewHolder(holder, position)
    }

    abstract fun populateItems(fragment: Fragment)

    fun isInitialized(): Boolean = initialized

    /** Wide (tablet) layouts show the sections in their editing form. */
    fun isEditMode(): Boolean = UcApplication.getInstance().isCacheEnabled

    fun addSpacer() {
        items.add(SpacerItem())
    }

    fun addDivider() {
        items.add(SeparatorItem())
    }

    fun addHeader(title: String) {
        items.add(HeaderItem("header_" + items.size, title))
    }

    fun resetItems() {
        items.clear()
    }

    /** Marks the section as filled and redraws the list. */
    fun onItemsAdded() {
        initialized = true
        adapter.notifyDataSetChanged()
    }

    open fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val item = items[viewType]
        val view = item.createView(parent)
        if (view.contentDescription == null) {
            view.contentDescription = item.id
        }
        return SettingsHolderFactory.createHolder(view, item)
    }

    open fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
