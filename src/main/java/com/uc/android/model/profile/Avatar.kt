/*
 * Avatar record pairing a mutable id and an identifier with body and head image lists.
 */
package com.uc.android.model.profile

data class Avatar(
  var id: Long,
  val identifier: String,
  val bodyImages: List<AvatarImage>,
  val headImages: List<AvatarImage>
)
