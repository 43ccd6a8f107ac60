/*
 * Lets DiffUtil match rows by id and compare them only by download progress and section start,
 * flagging in the payload whether progress changed.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class AssetDiffCallback : DiffUtil.ItemCallback<Downloadable>() {
    override fun areContentsTheSame(oldItem: Downloadable, newItem: Downloadable): Boolean {
        return newItem.downloadProgress == oldItem.downloadProgress && newItem.sectionStart == oldItem.sectionStart
    }

    override fun areItemsTheSame(oldItem: Downloadable, newItem: Downloadable): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * The payload is a Boolean, true only when the download progress differs between the two
     * items.
     */
    override fun getChangePayload(oldItem: Downloadable, newItem: Downloadable): Any {
        return oldItem.downloadProgress != newItem.downloadProgress
    }
}
