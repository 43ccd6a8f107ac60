package unnamed

/**
 * Equality, hashing and copy all depend only on id, the sole property.
 */
@dk6
data class Device(

    val id: String,

)
