/*
 * Builds and shows a full-screen dialog from the bottom-sheet layout. It fills in a title, a size
 * label and a list whose adapter gets the dialog, the items and the selection callback. A tap on
 * the close button or on the root container dismisses the dialog. The overlay fades in, and the
 * shown dialog is returned so the caller can dismiss it later.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ug.eon.android.R

object BottomSheetDialogs {
    private fun onCloseClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onRootClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    fun showBottomSheet(context: Context, title: String, size: String, callback: (String) -> Unit, vararg items: BottomSheetItem): Dialog {
        val dialog = Dialog(context, R.style.FullScreenDialogWindow)
        val binding = DataBindingUtil.inflate<BaseCardBinding>(LayoutInflater.from(dialog.context), R.layout.dialog_bottom_sheet, null, false)
        binding.theme = ThemeHelper
        dialog.setContentView(binding.container)
        val window = dialog.window
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window?.setLayout(-1, -1)
        binding.titleText.text = title
        binding.sizeText.text = size
        // The vararg items are copied into an ArrayList for the adapter.
        binding.itemList.adapter = BottomSheetAdapter(dialog, items.toCollection(ArrayList()), callback)
        binding.closeButton.setOnClickListener { onCloseClicked(dialog, it) }
        // INVISIBLE hides the close button but keeps its space in the layout, so the rest of the
        // sheet does not shift.
        binding.closeButton.visibility = if(UcApplication.getInstance().isCacheEnabled) View.INVISIBLE else View.VISIBLE
        binding.container.setOnClickListener { onRootClicked(dialog, it) }
        val overlay = binding.overlay
        // The overlay starts fully transparent so the animation below fades it to opaque over 500
        // ms.
        overlay.alpha = 0.0f
        overlay.animate().alpha(1.0f).setDuration(500)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }
}
