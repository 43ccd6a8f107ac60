/*
 * Pairs each label constant with its raw string, which differs from the constant name for FFBR and
 * LFBR.
 */
package com.uc.android.model

enum class MarkerLabel(val rawValue: String) {
    FFTC("FFTC"),
    LFTC("LFTC"),
    FFBR("FUndefined"),
    LFBR("LUndefined")
}
