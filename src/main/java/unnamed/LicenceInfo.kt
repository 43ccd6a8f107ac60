/*
 * Serializable holder for a single licence URL string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class WidewineLicenceInfo(
    val url: String
) {
    companion object
}
