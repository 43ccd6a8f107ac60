/*
 * Pairs an option name with its maxvbr integer for one video quality choice.
 */
package com.uc.android.model.NewApi.videoquality

data class VideoQualityOption(val maxvbr: Int, val option: String)
