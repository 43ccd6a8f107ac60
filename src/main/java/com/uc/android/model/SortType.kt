/*
 * Lists the sort orders, each carrying a sortName; the three release-date entries share one
 * sortName, so sortName alone cannot tell them apart.
 */
package com.uc.android.model

enum class SortType(val sortName: String) {
    AZ("AZ"),
    POSITION("POSITION"),
    RECOMMENDED("RECOMMENDED"),
    DATE_ADDED("DATE_ADDED"),
    RELEASE_DATE("RELEASE_DATE"),
    RELEASE_DATE_DSC("RELEASE_DATE"),
    RELEASE_DATE_ASC("RELEASE_DATE"),
    RATING("RATING"),
    DURATION("DURATION");

    companion object {
        /**
         * Maps an ordinal back to its constant; any index outside 0..8 throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun create(ordinal: Int): SortType = values()[ordinal]
    }
}
