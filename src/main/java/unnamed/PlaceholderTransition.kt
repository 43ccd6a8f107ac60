/*
 * Lists the three ways a placeholder and an item can swap or move.
 */
package unnamed

enum class PlaceholderTransition {
  ITEM_TO_PLACEHOLDER,
  PLACEHOLDER_TO_ITEM,
  PLACEHOLDER_POSITION_CHANGE,
}
