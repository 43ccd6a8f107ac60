/*
 * Shows terms-of-service text in a popup window tied to an anchor view. The init block inflates
 * and binds the layout at once, setting the title and button labels from StringResources and the
 * body from content. createPopupWindow must then be called to build the PopupWindow and show it.
 * The close button dismisses popupWindow, which is lateinit, but the button is only on screen once
 * createPopupWindow has shown it. The size and placement depend on isWideLayout.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.ug.eon.android.R

class TermsOfServicePopup(private val context: Context, private val anchorView: View, private val content: String) {

    private lateinit var contentView: View
    /**
     * Read once at construction. It sets the binding's wide-layout flag and chooses between the
     * tablet and phone branches in createPopupWindow.
     */
    private val isWideLayout = UcApplication.getInstance().isCacheEnabled
    private lateinit var popupWindow: PopupWindow

    init {
        inflateContent()
    }

    private fun inflateContent() {
        val dataBindingProfile: TermsOfServicePopupBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.terms_of_service_popup, null, false)

        dataBindingProfile.isWideLayout = isWideLayout
        dataBindingProfile.theme = ThemeHelper.instance
        contentView = dataBindingProfile.root
        dataBindingProfile.title.text = StringResources.getTextFor("settings_legal_tos")
        dataBindingProfile.content.text = content
        dataBindingProfile.buttonTos.text = StringResources.getTextFor("message_cellular_notenabled_button_close")
        val baseDrawableResource = R.drawable.global_search_edit_text_shape
        dataBindingProfile.buttonTos.setBackgroundColorResource(baseDrawableResource, R.string.backgroundPrimary)
        dataBindingProfile.buttonTos.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    fun createPopupWindow() {
        popupWindow = PopupWindow()
        popupWindow.contentView = contentView

        popupWindow.animationStyle = R.style.AnimationPopup
        popupWindow.elevation = context.resources.getDimension(R.dimen.dimen_3)

        val baseDrawableResource = R.drawable.shape_popup_window_selections
        val drawable: Drawable? =
                createBackgroundDrawable(baseDrawableResource, R.string.backgroundPlain)
        popupWindow.setBackgroundDrawable(drawable)

        // Focusable lets the popup's own views take input focus while it is shown.
        popupWindow.isFocusable = true


        // Sizes the popup from ScreenUtils with fractions 0.6 for width and 0.85 for height, then
        // centres it in the anchor's window with no offset.
        fun applyForTablet() {
            popupWindow.width = ScreenUtils.widthPercent(0.6f)
            popupWindow.height = ScreenUtils.heightPercent(0.85f)
            // Showing is posted to the anchor's UI thread rather than done inline, so it runs
            // after the current message has been handled.
            anchorView.post {
                popupWindow.showAtLocation(
                        anchorView,
                        Gravity.CENTER,
                        0,
                        0
                )
            }
        }

        // Uses the full width and 0.95 of the height from ScreenUtils, and drops the popup
        // directly below the anchor with no offset.
        fun applyForPhone() {
            popupWindow.width = FrameLayout.LayoutParams.MATCH_PARENT
            popupWindow.height = ScreenUtils.heightPercent(0.95f)
            anchorView.post {
                popupWindow.showAsDropDown(anchorView, 0, 0)
            }
        }
        if (isWideLayout) {
            applyForTablet()
        } else {
            applyForPhone()
        }
    }
}
