/*
 * Enumerates two retention levels, SOURCE and BINARY.
 */
package unnamed

enum class AnnotationRetention {
    SOURCE,

    BINARY
}
