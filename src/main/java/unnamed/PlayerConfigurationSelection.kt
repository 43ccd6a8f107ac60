/*
 * Serializable record of a selected player configuration; the signature property uses the serial
 * name sig.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cloud.united.mango.driver.mandarina.parameters.PlayerConfigurationSelection")
data class PlayerConfigurationSelection(
    val id: Int,
    val type: String,
    @SerialName("sig")
    val signature: String
)
