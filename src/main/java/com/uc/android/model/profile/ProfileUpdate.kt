/*
 * Profile change payload that refers to the avatar by id, with the pin, pin flag and year
 * optional.
 */
package com.uc.android.model.profile

data class ProfileUpdate(
  val ageGroup: String,
  val avatarId: Long,
  val pin: String?,
  val pinProtected: Boolean?,
  val profileName: String,
  val year: Long?
)
