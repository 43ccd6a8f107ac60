package unnamed

/**
 * Maps avatar indexes to adapter positions of the avatar grid. Unless keepSelection is set (wide
 * layout, where the body image sits beside the grid), every row of heads is followed by one
 * full-width body row, the last row's body row included.
 */
class AvatarSelection(
    private val keepSelection: Boolean,
    private val layoutHandler: AvatarLayoutHandler
) {
    private var avatarCount = 0

    private val columns: Int
        get() = layoutHandler.spanCount().coerceAtLeast(1)

    fun setCount(count: Int?) {
        avatarCount = count ?: 0
    }

    /**
     * Number of adapter rows: the heads plus one body row per row of heads.
     */
    fun getCount(): Int {
        if (keepSelection || avatarCount == 0) return avatarCount
        return avatarCount + (avatarCount + columns - 1) / columns
    }

    fun isBodyPosition(position: Int): Boolean {
        if (keepSelection || position < 0) return false
        return position % (columns + 1) == columns || position == getCount() - 1
    }

    fun getAvatarIndex(position: Int): Int {
        if (keepSelection) return position
        return position / (columns + 1) * columns + position % (columns + 1)
    }

    /**
     * Adapter position of the body row that belongs to the head at [position]; a negative
     * position gives the first body row.
     */
    fun toBodyPosition(position: Int): Int {
        if (keepSelection) return position
        val group = position.coerceAtLeast(0) / (columns + 1)
        return minOf(group * (columns + 1) + columns, getCount() - 1)
    }

    /**
     * Adapter position of the head of the avatar at [avatarIndex].
     */
    fun toAdapterPosition(avatarIndex: Int): Int {
        if (keepSelection) return avatarIndex
        return avatarIndex / columns * (columns + 1) + avatarIndex % columns
    }
}
