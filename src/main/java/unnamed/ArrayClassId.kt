/*
 * Identifies a class wrapped in a number of array levels; equality and hashing use both fields,
 * and the text form nests the class in that many kotlin/Array brackets.
 */
package unnamed

/**
 * A [classId] wrapped in [nestingDepth] levels of kotlin/Array.
 */
data class ArrayClassId(val classId: ClassId, val nestingDepth: Int) {
    override fun equals(other: Any?): Boolean =
        other is ArrayClassId && classId == other.classId && nestingDepth == other.nestingDepth

    override fun hashCode() = 31 * classId.hashCode() + nestingDepth

    /**
     * With nestingDepth 2 this yields kotlin/Array<kotlin/Array<X>>, where X is classId's own
     * text; depth 0 gives X alone.
     */
    override fun toString() = buildString {
        repeat(nestingDepth) { append("kotlin/Array<") }
        append(classId)
        repeat(nestingDepth) { append(">") }
    }
}
