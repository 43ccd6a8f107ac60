/*
 * Pairs two Long timestamps, from and to, as one immutable value.
 */
package com.uc.android.model

data class TimestampRange(val from: Long, val to: Long)
