/*
 * Read-only view of a range of items described by offset, limit, count and start, fetched by local
 * index.
 */
package unnamed

interface ItemAccessor<out T> {
    val offset: Int
    val limit: Int
    val count: Int
    val start: Int

    fun getItem(localIndex: Int): T
}
