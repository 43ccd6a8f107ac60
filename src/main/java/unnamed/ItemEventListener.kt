/*
 * Receives an event on a list row: holder, optional item, position.
 */
package unnamed

interface ItemEventListener {
    fun onItemEvent(itemViewHolder: ItemViewHolder, listItem: ListItem?, position: Int)
}
