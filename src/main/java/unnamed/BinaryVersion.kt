/*
 * Holds a dotted version number as an int array and compares versions by their first three parts.
 * Missing major, minor or patch parts read as -1, and any parts past the third are kept in
 * extraVersions. Equality and hashing use all parts, while the isAtLeast and isAtMost comparisons
 * use only the first three.
 */
package unnamed

abstract class BinaryVersion(private vararg val numbers: Int) {
    /**
     * Parts absent from numbers default to -1, so numbers (1, 4) gives major 1, minor 4 and patch
     * -1.
     */
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    val patch = numbers.getOrElse(2) { -1 }

    val extraVersions: List<Int> = if (numbers.size > 3) {
        // The 1024 limit is checked only when more than three parts are given, and longer input
        // fails construction with IllegalArgumentException.
        if (numbers.size > 1024) {
            throw IllegalArgumentException(
                "BinaryVersion with length more than 1024 are not supported. " +
                        "Provided length ${numbers.size}."
            )
        }
        numbers.drop(3)
    } else {
        emptyList()
    }

    fun toArray(): IntArray {
        return numbers
    }

    /**
     * Compares major, then minor, then patch, stopping at the first that differs; extraVersions
     * are not consulted. For example, 1.4.2 against (1, 3, 9) returns true at the minor step
     * without reaching patch.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    public fun isAtLeast(version: BinaryVersion): Boolean =
        isAtLeast(version.major, version.minor, version.patch)

    public fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    public override fun equals(other: Any?): Boolean {
        // Instances of different subclasses are never equal, even with identical numbers, because
        // the runtime classes must match.
        if (other == null || this::class != other::class) return false

        other as BinaryVersion
        return major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                extraVersions == other.extraVersions
    }

    /**
     * With major 0, ourVersion must also be 0.x and the minors must match exactly. Otherwise the
     * majors must match and this minor may not exceed ourVersion's, so 1.2 is compatible with 1.5
     * but 1.5 is not compatible with 1.2.
     */
    public fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        return if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }
    }

    public override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraVersions.hashCode()
        return result
    }

    /**
     * Output stops at the first -1, so (1, -1, 3) prints "1", and an empty array or a leading -1
     * prints "unknown".
     */
    public override fun toString(): String = numbers.asSequence()
        // Cut off unknown versions
        .takeWhile { it != -1 }
        .joinToString(separator = ".", transform = Int::toString)
        .ifEmpty {
            "unknown"
        }

    companion object
}
