/*
 * Stores a SessionHolder, possibly null, in the View's tag under VIEW_MODEL_STORE_OWNER.
 */
package unnamed

import android.view.View

fun View.setViewModelStoreOwner(viewModelStoreOwner: SessionHolder?) =
    setTag(ViewTags.VIEW_MODEL_STORE_OWNER, viewModelStoreOwner)
