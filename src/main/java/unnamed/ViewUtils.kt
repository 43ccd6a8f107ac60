package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Keyboard and focus helpers for views.
 */
object ViewUtils {

    /**
     * A touch outside the focused text field hides the keyboard and clears its focus.
     */
    @JvmStatic
    fun hideKeyboardOnTouch(focusedView: View?, event: MotionEvent) {
        if (event.action != MotionEvent.ACTION_DOWN || focusedView !is EditText) return
        val bounds = Rect()
        focusedView.getGlobalVisibleRect(bounds)
        if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
            clearFocus(focusedView)
        }
    }

    /**
     * True when the soft keyboard covers a noticeable part of the root view.
     */
    @JvmStatic
    fun isKeyboardVisible(rootView: View): Boolean {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val screenHeight = rootView.rootView.height
        return screenHeight - visible.bottom > screenHeight * KEYBOARD_MIN_RATIO
    }

    @JvmStatic
    fun clearFocus(view: View) {
        view.clearFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private const val KEYBOARD_MIN_RATIO = 0.15
}
