/*
 * Builds a full-screen, focusable popup whose only content is a list of the given items in the
 * page background colour, handed to FilterItemAdapter together with the preselected id. A pick
 * first dismisses the popup and then passes the item's id to onItemSelected, so the callback runs
 * with the popup already closed. show centres the popup in the anchor's window, and nothing
 * appears until show is called.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.filter.FilterItem
import com.ug.eon.android.R

/**
 * Full-screen popup listing filter/sort items over [anchorView]; picking one reports its id and
 * closes the popup.
 */
class FilterPopup(
    private val anchorView: View,
    context: Context,
    items: ArrayList<out FilterItem>,
    selectedId: Int,
    private val onItemSelected: (Int) -> Unit,
) {
    private val popupWindow: PopupWindow

    init {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setBackgroundColor(ThemeHelper.getColor(R.string.backgroundPage))
        popupWindow = PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(ThemeHelper.getColor(R.string.backgroundPage)))
        // The adapter's callback receives the picked item's id, which becomes the value passed to
        // onItemSelected.
        recyclerView.adapter = FilterItemAdapter(items, selectedId) { id ->
            popupWindow.dismiss()
            onItemSelected(id)
        }
    }

    fun show() {
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
    }
}
