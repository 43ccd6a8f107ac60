/*
 * A serializable wrapper that holds a list of player configurations under one property.
 */
package unnamed

import cloud.united.mango.PlayerConfig
import kotlinx.serialization.Serializable

@Serializable
data class PlayerConfigurations(
    val playerConfigurations: List<PlayerConfig>
)
