/*
 * Avatar image that inherits Picture's fields and adds an optional legacyType string.
 */
package com.uc.android.model.profile

import com.uc.android.model.api.Picture

data class AvatarImage(
  val legacyType: String?
) : Picture()
