/*
 * Extends BaseItem with a rank and a timestamp for ordering items.
 */
package unnamed

interface Ordered : BaseItem {
    fun getRank(): Int
    fun getTimestamp(): Long
}
