/*
 * JSON key names used by AgeGroup's SerializedName annotations for each bracket.
 */
@file:JvmName("AgeGroupKt")

package com.uc.android.model.profile

const val KIDS: String = "KIDS"
const val TEEN: String = "TEEN"
const val ADULT: String = "ADULT"
