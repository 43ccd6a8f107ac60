/*
 * Enumerates three thread-safety modes: synchronized, publication and none.
 */
package unnamed

enum class LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
