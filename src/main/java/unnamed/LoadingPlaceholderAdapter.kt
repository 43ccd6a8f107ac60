/*
 * Fills a VOD grid with twenty placeholder cards. Each row inflates the normal grid item layout
 * with the theme and tablet flag, binds a LoadingPlaceholder, then hides the view, so the cells
 * take up space but show nothing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.uc.android.model.vod2.LoadingPlaceholder
import com.ug.eon.android.R
import unnamed.VodGridAdapter.PlaceholderViewHolder

class LoadingPlaceholderAdapter : VodGridAdapter<PlaceholderViewHolder>() {

    private var assets: ArrayList<LoadingPlaceholder> = ArrayList()

    init {
        // Twenty entries fix getItemCount at 20.
        repeat(20) {
            assets.add(LoadingPlaceholder())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        val itemVodGridBinding = DataBindingUtil.inflate<VodGridItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.grid_item_vod_title,
            parent, false)

        itemVodGridBinding.theme = ThemeHelper
        itemVodGridBinding.isTablet = parent.context.isTablet()

        return PlaceholderViewHolder(itemVodGridBinding.root, CardSizing.CardVariation.VOD_LP)
    }

    override fun getItemCount(): Int {
        return assets.size
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
        // The modulo keeps any position inside the list; with 20 entries, position 23 would bind
        // entry 3.
        val positionToUse = position.rem(assets.size)
        val loadingPlaceholder = assets[positionToUse]
        holder.bind(loadingPlaceholder)
        // INVISIBLE rather than GONE, so the cell keeps its layout space.
        holder.itemView.visibility = View.INVISIBLE
    }

}
