/*
 * Mutable form state with optional name and year error texts and a button flag that starts
 * disabled.
 */
package com.uc.android.model.profile

data class ProfileDataValidation(
  var nameErrorText: String? = null,
  var yearErrorText: String? = null,
  var isButtonEnabled: Boolean = false,
)
