/*
 * Holds one Long time value, which defaults to -1 when omitted.
 */
package com.uc.android.model.time

data class Time(val time: Long = -1)
