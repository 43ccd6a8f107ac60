/*
 * Lists exactly two marker kinds, SKIP and SKIP_INTRO.
 */
package com.uc.android.model

enum class MarkerType {
  SKIP,
  SKIP_INTRO
}
