/*
 * Binds a list of VOD items into grid cards, each with a poster, a title and, for some items, a
 * progress bar. setItems must be called before the adapter is queried, because items is lateinit
 * and getItemCount reads it. Positions are reduced modulo the list size, so a position at or past
 * the end wraps onto an existing item. Clicks report that wrapped index to the listener.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.ug.eon.android.R

class VodTitleAdapter(private val listener: OnItemClickListener) : VodGridAdapter<VodGridAdapter.VodViewHolder>() {

    private lateinit var items: List<Item>
    private var contentType = 0L


    override fun onBindViewHolder(holder: VodGridAdapter.VodViewHolder, allIndex: Int) {
        // For example, with 5 items, position 7 binds item 2.
        val index = allIndex % items.size;
        val vodAssetDataModel = items[index]
        ImageLoader.loadImage(ImageUrls.getImageUrl(vodAssetDataModel.getImages(), Picture.Type.VOD_POSTER_21_31), imageView = holder.vodPoster)
        holder.titleView.text = vodAssetDataModel.getTitle()

        // The bar shows only when the list's content type is not series and ctw is true. A null
        // ctw counts as false.
        if (contentType != VodInfoFormatter.ContentType.SERIES.value && vodAssetDataModel.ctw == true) {
            // A zero duration skips calculateProgress and shows 0.
            val progress = if (vodAssetDataModel.duration != 0) vodAssetDataModel.calculateProgress() else 0
            holder.progressBar.visibility = View.VISIBLE
            holder.progressBar.progress = progress
            holder.progressBar.contentDescription = "progress_$progress"
        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so every card keeps the same
            // layout.
            holder.progressBar.visibility = View.INVISIBLE
        }

        // The listener receives the wrapped index into items, not the adapter position.
        holder.itemView.setOnClickListener { listener.onItemClick(index) }
        holder.itemView.contentDescription = "vod_asset_" + vodAssetDataModel.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodGridAdapter.VodViewHolder {
        val gridItemBinding: VodGridItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.grid_item_vod_title, parent, false)

        gridItemBinding.setTheme(ThemeHelper)
        gridItemBinding.isTablet = DeviceUtils.isTablet(parent.context)
        return VodGridAdapter.VodViewHolder(gridItemBinding.root, CardSizing.CardVariation.VOD_LP)
    }

    /**
     * Keeps the list by reference and sends no change notification, so the caller must refresh the
     * adapter itself.
     */
    fun setItems(items: MutableList<Item>, contentType: Long) {
        this.items = items
        this.contentType = contentType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }
}
