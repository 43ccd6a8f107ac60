/*
 * Carries one nullable sport widget URL and no behaviour of its own.
 */
package com.uc.android.model.api

data class SportWidget(
    val sportWidgetUrl: String?
)
