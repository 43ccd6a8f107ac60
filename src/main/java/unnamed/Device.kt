/*
 * Serializable data holder carrying only a single string identifier.
 */
package unnamed

@kotlinx.serialization.Serializable
data class Device(

    val id: String,

)
