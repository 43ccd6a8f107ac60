package unnamed

import android.widget.ImageView

/**
 * Click callbacks of EonToolbar. Every action defaults to doing nothing, so hosts override only
 * the ones they handle.
 */
interface ItemClickListener {
    fun onBackClick() {}

    fun onHomeClick() {}

    fun onHelpClick() {}

    fun onProfileIconClick(imageView: ImageView) {}

    fun onSearchClick() {}
}
