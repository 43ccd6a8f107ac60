/*
 * Holds a progress value and a watched flag, defaulting to 0 and false.
 */
package com.uc.android.model.vod

data class VodProgress(
    val progress: Long = 0L,
    val watched: Boolean = false
)
