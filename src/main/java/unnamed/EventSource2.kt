/*
 * Declares an interface whose implementers expose one read-only dataSource.
 */
package unnamed

interface EventSource2 {
    val dataSource: DataSource
}
