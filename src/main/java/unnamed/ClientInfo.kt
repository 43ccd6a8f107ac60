/*
 * Serializable device and DRM client details; only deviceId can be reassigned.
 */
package unnamed

@Serializable
data class ClientInfo(
    val deviceType: String,
    val drmClientType: String,
    var deviceId: String,
    val drmClientVersion: String
) {
    companion object
}
