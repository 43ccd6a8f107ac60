package com.uc.android.model.vod

/**
 * Container of a first letter and its count.
 */
data class FirstLetter (
	val letter: String? = null,
	val count: Int = 0
)
