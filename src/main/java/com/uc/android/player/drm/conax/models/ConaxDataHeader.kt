package com.uc.android.player.drm.conax.models

import com.google.gson.Gson

/** The Conax-Custom-Data header value: the data as JSON. */
fun ConaxData.asHeader(): String = Gson().toJson(this)
