/*
 * Models login credentials as a sealed, polymorphically serializable hierarchy: a plain username
 * and password pair, or a DRM variant that adds a decryption nonce. Each subtype is tagged by its
 * short serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cloud.united.mango.driver.mandarina.parameters.Credentials")
sealed class Credentials {

    /**
     * The empty companion object lets extension members be declared on Credentials itself.
     */
    companion object {}

    abstract val username: String
    abstract val password: String

    @Serializable
    @SerialName("plain")
    data class PlainCredentials(
        override val username: String,
        override val password: String
    ) : Credentials() {
        override fun toString(): String = "Plain(username=$username, password=$password)"
    }

    @Serializable
    @SerialName("drm")
    data class DrmCredentials(
        override val username: String,
        override val password: String,
        val decryptionNonce: String
    ) : Credentials() {
        override fun toString(): String =
            "DRMCredentials(username=$username, password=$password, decryptionNonce=$decryptionNonce)"
    }

}
