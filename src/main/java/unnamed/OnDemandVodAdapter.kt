package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.uc.android.model.api.Item
import com.ug.eon.android.R
import unnamed.VodAdapterBase.VodViewHolder

/**
 * Class responsible for displaying the VOD Asset items inside of the
 * recycler view list.
 */
class OnDemandVodAdapter(
  private val searchFragment: GlobalSearchOnDemandFragment,
  private val items: List<Item>
) : VodAdapterBase() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodViewHolder {

    val vodGridBinding: VodGridItemBinding = DataBindingUtil.inflate(
      LayoutInflater.from(parent.context),
      R.layout.grid_item_vod_title, parent, false
    )
    vodGridBinding.setTheme(ThemeHelper.instance)

    /* enable cache indicator inside deafult asset card */
    vodGridBinding.setCacheEnabled(UcApplication.getInstance().isCacheEnabled)



    val vodViewHolder = VodViewHolder(vodGridBinding.getRoot(), CardSizing.CardVariation.SIDE_SCREEN)

    // Handle VOD clicks
    vodViewHolder.itemView.setOnClickListener { openDetail(vodViewHolder.adapterPosition) }

    return vodViewHolder
  }

  override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
    // The base class binds first, then the item fields are set.
    super.onBindViewHolder(holder, position)
    holder.bind(items[position])
  }

  override fun getItemCount(): Int { return items.size }

  /** Open the detail page for a given position  */
  fun openDetail(position: Int) {
    // The full item list is passed along with the chosen id.
    searchFragment.openVodDetail(items[position].getId(), items)
  }
}
