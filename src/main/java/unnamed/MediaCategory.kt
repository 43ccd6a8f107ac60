/*
 * Lists three media categories, TV, RADIO and VOD, in that ordinal order.
 */
package unnamed

enum class MediaCategory {
    TV,
    RADIO,
    VOD
}
