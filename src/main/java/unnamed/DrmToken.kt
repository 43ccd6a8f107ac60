/*
 * Serializable data class wrapping a single DRM token string.
 */
package unnamed

@Serializable
data class DrmToken(val drmToken: String)
