/*
 * Pairs each range with a before count and an after count, e.g. PREV_NEXT is 1 and 1.
 */
package com.uc.android.model.guide

enum class EpgEventRange(val fromNBefore: Int, val toNAfter: Int) {
    PREVIOUS(1, 0),
    CURRENT(0, 0),
    NEXT(0, 1),
    PREV_NEXT(1, 1)
}
