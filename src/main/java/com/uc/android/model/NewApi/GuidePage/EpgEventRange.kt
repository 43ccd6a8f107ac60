package com.uc.android.model.NewApi.GuidePage

//EPG event range: current, next, previous, prevNext
enum class EpgEventRange(val fromNBefore: Int, val toNAfter: Int) {
    /**
     * These are counts of events before and after the current one, so PREV_NEXT spans three
     * events.
     */
    PREVIOUS(fromNBefore = 1, toNAfter = 0),
    CURRENT(fromNBefore = 0, toNAfter = 0),
    NEXT(fromNBefore = 0, toNAfter = 1),
    PREV_NEXT(fromNBefore = 1, toNAfter = 1)

}
