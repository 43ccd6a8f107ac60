/*
 * Declares a generic lookup contract in which every query returns a List of A, keyed by a
 * QueryScope or a proto type plus one criterion or a message with options. The interface holds no
 * state and requires no call order.
 */
package unnamed

interface ItemQuery<A> {

    fun findByStatus(
        entity: QueryScope,
        state: Status
    ): List<A>

    fun findBySeries(
        entity: QueryScope,
        number1: SeriesKey
    ): List<A>

    fun findByIdAndType(
        entity: ProtoType,
        number1: TypeId,
    ): List<A>

    fun findWithOptions(
        entity: QueryScope,
        q: ProtoMessage,
        entity1: QueryOptions,
    ): List<A>

    fun findBySeriesId(
        entity: QueryScope,
        number: SeriesKey
    ): List<A>

    fun findById(
        entity: QueryScope.Id
    ): List<A>

    fun findByFilter(
        entity: QueryScope,
        q: ProtoMessage,
        entity1: QueryOptions,
    ): List<A>

    /**
     * Takes the same inputs as findWithOptions plus an Int and a PageRequest; how these limit the
     * result is left to implementations.
     */
    fun findPaged(
        entity: QueryScope,
        q: ProtoMessage,
        entity1: QueryOptions,
        number: Int,
        pageRequest: PageRequest,
    ): List<A>

    fun findByTypeAndId(
        entity: ProtoTypeParameter,
        number1: TypeId
    ): List<A>

}
