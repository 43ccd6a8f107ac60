/*
 * Builds a VIEW intent for this app's store page: the type's URI prefix followed by the context's
 * package name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * App store pages of this app.
 */
object AppStore {
    enum class Type(val uriPrefix: String) {
        Market("market://details?id=")
    }

    fun createIntent(context: Context, type: Type): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(type.uriPrefix + context.packageName))
}
