/*
 * Single-choice list of filter items. The adapter stores the selected item's id, not its position.
 * Each row shows its name in a heavier style when its id matches. A tap calls selectItem, which
 * refreshes the old and new rows and then passes the new id to the callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.filter.FilterItem
import com.ug.eon.android.R

class FilterItemAdapter(
  private val filterItemList: ArrayList<out FilterItem>,
  private var selectedFilterItemId: Int,
  private val filterItemSelectionListener: (filterItemId: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    val binding = FilterItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return FilterItemViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is FilterItemViewHolder) {
      holder.bind(filterItemList[position])
      holder.itemView.setOnClickListener {
        // The position is read when the click happens, so it follows the row even if it moved
        // after binding.
        selectItem(holder.bindingAdapterPosition)
      }
    }
  }

  /**
   * Returns -1 when no item has the id, because find yields null and indexOf finds no null
   * element.
   */
  private fun findPositionById(seasonNumber: Int): Int =
    filterItemList.indexOf(filterItemList.find { item ->
      item.id == seasonNumber
    })

  fun selectItem(position: Int) {
    // Runs before the id changes so the old row rebinds in the plain style. Moving from position 1
    // to 4 refreshes rows 1 and 4.
    notifyItemChanged(findPositionById(selectedFilterItemId))
    // position must lie within the list, or the lookup throws.
    selectedFilterItemId = filterItemList[position].id

    notifyItemChanged(findPositionById(selectedFilterItemId))
    filterItemSelectionListener(selectedFilterItemId)
  }

  override fun getItemCount(): Int = filterItemList.size

  inner class FilterItemViewHolder(
    private val binding: FilterItemBinding,
  ) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(filterItem: FilterItem) {
      binding.also {
        it.filterName.text = filterItem.name

        if (selectedFilterItemId == filterItem.id) {
          it.filterName.setTextStyle(R.string.bodyXLW3)
        } else {
          it.filterName.setTextStyle(R.string.bodyXLW1)
        }
      }
    }
  }
}
