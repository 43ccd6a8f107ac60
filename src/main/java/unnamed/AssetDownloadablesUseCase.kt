/*
 * Exposes the repository's downloadables for one profile as a flow whose every emitted list is
 * re-sorted before it reaches the caller. observeDownloadables wraps the repository flow in
 * SortingFlow. Collecting that flow wraps the downstream collector in SortingCollector, which
 * sorts each list in the chosen order and forwards the result. Nothing is sorted until the flow is
 * collected, and then each emission is sorted on its own.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetDownloadablesUseCase(
    private val repository: DownloadRepository
) {

    fun observeDownloadables(
        profileId: Long,
        sorting: SortingOrder
    ) : Flow<List<Downloadable>> {
        return SortingFlow(repository.getDownloadables(profileId), sorting, profileId)
    }

    private class SortingFlow(
        private val flow: Flow<List<Downloadable>>,
        private val sorting: SortingOrder,
        private val profileId: Long
    ): Flow<List<Downloadable>> {

        override suspend fun collect(collector: FlowCollector<List<Downloadable>>) {
            flow.collect(SortingCollector(collector,sorting, profileId))
        }

    }

    private class SortingCollector(
        private val collector: FlowCollector<List<Downloadable>>,
        private val sorting: SortingOrder,
        private val profileId: Long
    ): FlowCollector<List<Downloadable>> {

        override suspend fun emit(value: List<Downloadable>) {
            // This when is an expression with no else, so it must cover every SortingOrder; adding
            // an order will not compile until a branch is added here.
            val sortedValue = when (sorting) {
                SortingOrder.DownloadTimeDesc -> {
                    value.sortByDownloadTimeDesc(profileId)
                }
            }
            collector.emit(sortedValue)
        }

    }

}
