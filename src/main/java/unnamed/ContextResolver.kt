/*
 * Walks a Context's chain of ContextWrapper base contexts to find the Activity or
 * InputMethodService behind it. It throws IllegalArgumentException when the chain reaches a
 * non-wrapper first.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

object ContextResolver {
    // unwraps ContextWrappers until an Activity or InputMethodService is reached
    fun findUiContext(context: Context): Context {
        var iterator  = context
        while (iterator is ContextWrapper) {
            if (iterator is Activity) {
                return iterator
            }

            if (iterator is InputMethodService) {
                return iterator
            }
            val baseContext1 = (iterator as ContextWrapper).baseContext
            // A wrapper whose base context is null ends the walk and is returned itself, even
            // though it is neither an Activity nor an input method service.
            iterator = if (baseContext1 == null) {
                return iterator
            } else {
                iterator.getBaseContext()
            }
        }

        // Reached when the starting context, or some base context, is not a ContextWrapper.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
