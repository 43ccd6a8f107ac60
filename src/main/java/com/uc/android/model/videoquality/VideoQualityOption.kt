/*
 * One quality option: a name with its integer maxvbr value.
 */
package com.uc.android.model.videoquality

data class VideoQualityOption (

	val maxvbr: Int,
	val option: String

)
