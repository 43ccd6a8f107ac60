/*
 * Groups a list of timestamp ranges with an integer length and a completed flag.
 */
package com.uc.android.model

data class FFRWIndex(val frames: List<TimestampRange>, val length: Int, val completed: Boolean)
