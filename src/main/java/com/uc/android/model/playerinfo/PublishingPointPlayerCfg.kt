/*
 * Parcelable publishing-point player config whose equality matches a PlayerConfiguration by id
 * alone.
 */
package com.uc.android.model.playerinfo

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishingPointPlayerCfg(
    val type: String?,
    val id: Long?,
    val sig: String?
) : Parcelable, Serializable {
	override fun equals(other: Any?): Boolean {
		if (other is PlayerConfiguration) {
			return other.id == id
		}
		// Anything else matches only the same instance.
		return super.equals(other)
	}
}
