package unnamed

import android.view.View
import com.uc.android.customcontrolls.EonToolbar
import com.uc.android.customcontrolls.ToolbarState

/**
 * Toolbar host: state, tutorial view and toolbar have empty defaults; hide, showNext and back
 * handling are required.
 */
interface ToolbarHost {
    fun setToolbarState(state: ToolbarState) { }

    fun getTutorialView(): View? = null

    fun getToolbar(): EonToolbar? = null

    fun hide()

    fun showNext()

    fun onBackPressed()
}
