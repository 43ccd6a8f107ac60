package unnamed

/**
 * A Boolean is stored as 1 or 0, so Preference2("a", true) equals Preference2("a", 1L) and hashes
 * the same.
 */
class Preference2(val key: String, val value: Long?) {

    // Constructor for boolean values
    constructor(key: String, value: Boolean) : this(key, if (value) 1L else 0L)

    // Overriding equals method to compare two Preference objects
    override fun equals(other: Any?): Boolean {
        // Check if the objects are the same reference
        if (this === other) return true
        // Check if the other object is null or not of the same type
        if (other !is Preference2) return false

        // Compare keys and values
        val gk: Preference2 = other
        // A null value matches only another null value.
        return key == gk.key && value == gk.value
    }

    // Overriding hashCode method to generate a hash code for the object
    override fun hashCode(): Int = this.key.hashCode() * 31 + (this.value?.hashCode() ?: 0)

    // Overriding toString method to provide a string representation of the object
    override fun toString(): String {
        return "Preference(key=$key, value=$value)"
    }
}
