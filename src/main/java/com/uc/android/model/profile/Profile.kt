package com.uc.android.model.profile

import unnamed.PropertyName

data class Profile(
  val ageGroup: String,
  @field:PropertyName("avatarDto")
  val avatar: Avatar,
  val id: Long,
  val isDefault: Boolean,
  val pinProtected: Boolean,
  val profileAgeType: String,
  val profileName: String,
  val year: Int?
)
