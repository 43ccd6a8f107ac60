/*
 * Two-value enum that tells a start boundary from an end boundary.
 */
package unnamed

enum class BoundaryType {
    START,
    END;
}
