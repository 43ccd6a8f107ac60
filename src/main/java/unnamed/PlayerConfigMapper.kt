/*
 * Turns player configurations into PlayerConfig values, skipping any entry with a null id, https,
 * implementation or protocol identifier, so the output can be shorter than the input.
 */
package unnamed

import cloud.united.mango.PlayerConfig
import com.uc.android.model.playerinfo.PlayerConfiguration

internal object PlayerConfigMapper {
    fun mapConfigs(playerConfigurations: List<PlayerConfiguration>) = PlayerConfigurations(playerConfigurations.mapNotNull
        {
            // Every required field is checked first, so the non-null assertions below cannot fail;
            // id is converted with toInt.
            if (it.id != null && it.https != null && it.playerImplementation != null && it.protocolIdentifier != null)
            PlayerConfig(
                it.id!!.toInt(),
                it.https!!,
                it.playerImplementation!!,
                it.protocolIdentifier!!
            ) else null
        })
}
