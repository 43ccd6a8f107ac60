/*
 * Treats a stripe as fully loaded once it holds any item.
 */
@file:JvmName("StripeVodKt")

package com.uc.android.model.vod

fun StripeVod.isStripeFullyLoaded(): Boolean {
    return items.isNotEmpty()
}
