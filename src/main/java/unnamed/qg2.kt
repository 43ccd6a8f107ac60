/*
 * Records indexed page events into a PagingState2 store under a mutex and replays the store's
 * snapshot as indexed events whose final entry carries the last recorded index.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PageEventCache<T> {
    private val pageStore = PagingState2<T>()
    private val mutex = Mutex()
    private var lastIndex = -1

    suspend fun record(event: IndexedValue<Page2<T>>) {
        mutex.withLock {
            lastIndex = event.index
            pageStore.accept(event.value)
        }
    }

    suspend fun getStateAsEvents(): List<IndexedValue<Page2<T>>> {
        return mutex.withLock {
            val snapshot = pageStore.snapshot()
            // Counts back from the last index, so lastIndex 9 with a 3-page snapshot gives indices
            // 7, 8 and 9.
            val firstSeenIndex = lastIndex - snapshot.size + 1
            snapshot.mapIndexed { i, it ->
                IndexedValue(firstSeenIndex + i, it)
            }
        }
    }
}
