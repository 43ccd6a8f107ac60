/*
 * Inline class wrapping a raw Long, with comparison and text delegated to ulongCompare and
 * ulongToString on that value.
 */
package unnamed

@JvmInline
public value class ULong(
    public val value: Long
) : Comparable<ULong> {

    override fun compareTo(other: ULong): Int {
        return ulongCompare(this.value, other.value)
    }

    internal companion object

    override fun toString(): String {
        return ulongToString(value)
    }
}
