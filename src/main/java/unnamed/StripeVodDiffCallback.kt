/*
 * Tells DiffUtil how to compare StripeVod rows. Two stripes count as the same item whenever their
 * runtime classes have the same qualified name. They count as unchanged only when the title, the
 * type and the item list are all equal.
 */
package unnamed

import com.uc.android.model.api.Item
import androidx.recyclerview.widget.DiffUtil
import com.uc.android.model.vod.StripeVod

/**
 * [DiffUtil.ItemCallback] implementation for [StripeVod]
 */
class StripeVodDiffCallback : DiffUtil.ItemCallback<StripeVod>() {
    override fun areItemsTheSame(oldItem: StripeVod, newItem: StripeVod): Boolean {
        return oldItem::class.qualifiedName == newItem::class.qualifiedName
    }

    override fun areContentsTheSame(oldItem: StripeVod, newItem: StripeVod): Boolean {
        return (oldItem.title == newItem.title)
                && (oldItem.type == newItem.type)
                && (oldItem.items.size == newItem.items.size)
                && (oldItem.items isSameAs newItem.items)
    }

    /** The same items, pairwise equal in the same order. */
    private infix fun List<Item>.isSameAs(other: List<Item>): Boolean = this == other
}
