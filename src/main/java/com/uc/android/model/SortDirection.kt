package com.uc.android.model

/**
 * Sort direction sent to the server as the "sortDir" query value.
 */
enum class SortDirection(val direction: String) {
    ASC("ASC"),
    DESC("DESC")
}
