/*
 * Source contract that replaces or appends downloadable items, and publishes the list state and
 * the failure header state as streams.
 */
package unnamed

interface ItemListSource : BaseSource {

    fun setItems(items: List<Downloadable>)

    fun addItems(items: List<Downloadable>)

    val loadedItems: StateStream<DownloadablesListState>

    val failures: StateStream<DownloadablesHeaderState>
}
