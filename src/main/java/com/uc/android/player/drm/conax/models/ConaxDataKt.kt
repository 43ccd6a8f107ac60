/*
 * Turns a ConaxData into a JSON header string, using a new default Gson on each call.
 */
@file:JvmName("ConaxDataKt")

package com.uc.android.player.drm.conax.models

import com.google.gson.Gson

fun ConaxData.asHeader(): String {
    return Gson().toJson(this)
}
