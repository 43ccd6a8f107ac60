/*
 * Keeps a running copy of a paged list by folding Page events into a deque of loaded pages, with
 * placeholder counts for each side and the latest load states. accept marks the state started and
 * routes each event to insert, drop or updateLoadState. snapshot turns the current state into one
 * event: an Insert carrying all pages, or Empty when no pages are held. Before any event arrives,
 * snapshot returns an empty list.
 */
package unnamed

class PagingState2<T> {
    var placeholdersBefore = 0
    var placeholdersAfter = 0
    val pages: ListDeque<LoadedPage<T>> = ListDeque()
    val loadStates = LoadStateCollection()
    var combinedLoadState: LoadStateSnapshot? = null
    var started = false

    fun accept(event: Page<T>) {
        started = true
        when (event) {
            is Page.Insert -> insert(event)
            is Page.Drop -> drop(event)
            is Page.Empty -> updateLoadState(event)
        }
    }

    fun snapshot(): List<Page<T>> {
        if (!started) {
            return CollectionUtils2.emptyList()
        }
        val mutableList = ArrayList<Page<T>>()
        val currentLoadStates = loadStates.snapshot()
        if (!pages.isEmpty()) {
            mutableList.add(
                Page.Insert.Companion.create(
                    IterableUtils.toList(pages),
                    placeholdersBefore,
                    placeholdersAfter,
                    currentLoadStates,
                    combinedLoadState
                )
            )
        } else {
            mutableList.add(Page.Empty(currentLoadStates, combinedLoadState))
        }
        return mutableList
    }

    fun insert(event: Page.Insert<T>) {
        loadStates.setAll(event.loadStates)
        combinedLoadState = event.combinedLoadState
        // Load states are taken from every insert before this branch, whatever its type. Load
        // types other than the three listed change no pages or placeholders.
        when (event.loadType) {
            PageLoadType.PREPEND -> {
                placeholdersBefore = event.placeholdersBefore
                // Pages are added in reverse so the event's first page ends up in front. For
                // example, existing [C] with a prepend of [A, B] adds B, then A, giving [A, B, C].
                for (i in event.pages.size - 1 downTo 0) {
                    val page = event.pages[i]
                    pages.addFirst(page)
                }
            }

            PageLoadType.APPEND -> {
                placeholdersAfter = event.placeholdersAfter
                pages.addAll(event.pages)
            }

            // Refresh replaces both placeholder counts and all pages, while prepend and append
            // touch only their own side.
            PageLoadType.REFRESH -> {
                pages.clear()
                placeholdersAfter = event.placeholdersAfter
                placeholdersBefore = event.placeholdersBefore
                pages.addAll(event.pages)
            }

            else -> {}
        }
    }

    fun updateLoadState(event: Page.Empty<T>) {
        loadStates.setAll(event.loadStates)
        combinedLoadState = event.combinedLoadState
    }

    fun drop(event: Page.Drop<T>) {
        // Whichever side is dropped is set to the not-loading, not-ended state before its pages
        // are removed, so they can be loaded again.
        loadStates.set(event.loadType, PageLoadState.NotLoading.FACTORY.notEnded)
        when (event.loadType) {
            PageLoadType.PREPEND -> {
                // The event's placeholder count replaces the old value; it is not added to it.
                placeholdersBefore = event.placeholders
                for (i in 0 until event.count) {
                    pages.removeFirst()
                }
            }

            PageLoadType.APPEND -> {
                placeholdersAfter = event.placeholders
                for (j in 0 until event.count) {
                    pages.removeLast()
                }
            }

            else -> throw IllegalArgumentException("Page drop type must be prepend or append")
        }
    }
}
