/*
 * Pairs a phone number string with an integer Range held in spanRange.
 */
package com.uc.android.model

import android.util.Range

data class PhoneNumber(val spanRange: Range<Int>, val value: String)
