/*
 * Contract for components that set themselves up from the application Context.
 */
package unnamed

import android.content.Context

interface ContextInitializer {
    fun initialize(applicationContext: Context)
}
