/*
 * Lists publishing-point player config kinds, each paired with its lowercase type name.
 */
package com.uc.android.model.playerinfo

enum class PublishingPointPlayerCfgType(val typeName: String) {
	CHANNEL_LIVE("live"),
	CHANNEL_CUTV("cutv"),
	RADIO("radio"),
	VOD("vod")
}
