/*
 * Lists bottom-sheet actions as rows built in code, each an icon glyph and a title side by side.
 * Tapping a row dismisses the dialog first and then passes the row's id to the callback, so the
 * callback runs once the sheet has been told to close.
 */
package unnamed

import android.app.Dialog
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcTextView

/**
 * The action rows of a bottom sheet; a tap closes the sheet and hands the row's id to the callback.
 */
class BottomSheetAdapter(
    private val dialog: Dialog,
    private val items: ArrayList<BottomSheetItem>,
    private val callback: (String) -> Unit
) : RecyclerView.Adapter<BottomSheetAdapter.RowHolder>() {

    class RowHolder(val row: LinearLayout, val icon: UCFontIconTextView, val title: UcTextView) : RecyclerView.ViewHolder(row)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        /**
         * Only fills in a vertical LinearLayoutManager when the list has none, so a manager set by
         * the caller is kept.
         */
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Padding values are raw pixels, so the row's spacing does not scale with screen
            // density.
            setPadding(32, 24, 32, 24)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val icon = UCFontIconTextView(parent.context)
        val title = UcTextView(parent.context).apply { setPadding(24, 0, 0, 0) }
        row.addView(icon)
        row.addView(title)
        return RowHolder(row, icon, title)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.icon.text = item.icon
        holder.title.text = item.title
        holder.row.contentDescription = "bottom_sheet_${item.id}"
        holder.row.setOnClickListener {
            dialog.dismiss()
            callback(item.id)
        }
    }

    override fun getItemCount(): Int = items.size
}
