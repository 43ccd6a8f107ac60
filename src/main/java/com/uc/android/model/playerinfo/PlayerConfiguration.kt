/*
 * Serializable player configuration that equals any PublishingPointPlayerCfg with the same id.
 */
package com.uc.android.model.playerinfo

import java.io.Serializable

data class PlayerConfiguration(
	val id: Long?,
	val playerImplementation: String?,
	val protocolIdentifier: String?,
	val https: Boolean?
) : Serializable {
	override fun equals(other: Any?): Boolean {
		if (other is PublishingPointPlayerCfg) {
			return id == other.id
		}
		// Otherwise equal only to the same instance.
		return super.equals(other)
	}
}
