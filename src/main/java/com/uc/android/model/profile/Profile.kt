/*
 * Profile model; Gson fills avatar from the JSON key avatarDto, and year may be null when absent.
 */
package com.uc.android.model.profile

import com.google.gson.annotations.SerializedName

data class Profile(
  val ageGroup: String,
  @field:SerializedName("avatarDto")
  val avatar: Avatar,
  val id: Long,
  val isDefault: Boolean,
  val pinProtected: Boolean,
  val profileAgeType: String,
  val profileName: String,
  val year: Int?
)
