/*
 * Gson model holding the age-bound string lists for the KIDS, TEEN and ADULT brackets, with
 * getters reporting which brackets have usable values.
 */
package com.uc.android.model.profile

import com.google.gson.annotations.SerializedName

data class AgeGroup(
  @field:SerializedName(KIDS)
  val kids: MutableList<String>?,
  @field:SerializedName(TEEN)
  val teen: MutableList<String>?,
  @field:SerializedName(ADULT)
  val adult: MutableList<String>?
) {

  @get:JvmName("getIsAdultAvailable")
  val isAdultAvailable get() = !(this.adult?.get(0).isNullOrBlank())

  @get:JvmName("getIsKidsAvailable")
  val isKidsAvailable get() = run {
    val minAge = this.kids?.get(0)
    // Both bounds must be non-blank, e.g. ["3","12"] gives true; a blank first entry returns false
    // before index 1 is read.
    if (minAge.isNullOrBlank()) return@run false
    val maxAge = this.kids?.get(1)
    !maxAge.isNullOrBlank()
  }

  @get:JvmName("getIsTeenAvailable")
  val isTeenAvailable get() = run {
    val minAge = this.teen?.get(0)
    if (minAge.isNullOrBlank()) return@run false
    val maxAge = this.teen?.get(1)
    !maxAge.isNullOrBlank()
  }
}
