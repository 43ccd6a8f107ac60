package com.uc.android.cast

import android.content.Context
import com.uc.android.activity.CastRoutingActivity
import unnamed.AppEnvironment
import unnamed.c80
import unnamed.cm6
import unnamed.e80
import unnamed.f80
import unnamed.m35
import unnamed.zv4

class CastOptionsProvider : m35 {
    override fun getCastOptions(context: Context): f80 {
        // Tapping the cast notification opens CastRoutingActivity.
        val notificationOptions = zv4.a()
                .b(CastRoutingActivity::class.java.name)
                .a()
        val mediaOptions = e80.a()
                .b(c80())
                .c(notificationOptions)
                .a()
        // Debug and release builds use different cast app IDs.
        val castAppId = if (AppEnvironment.instance.isDebug()) {
            "CAST_APP_ID_PLACEHOLDER_1"
        } else {
            "CAST_APP_ID_PLACEHOLDER_2"
        }
        return f80
                .a()
                .b(mediaOptions)
                .d(false)
                .c(castAppId)
                .a()
    }

    /**
     * Null means no session providers beyond the default.
     */
    override fun getAdditionalSessionProviders(context: Context): List<cm6>? = null

    companion object
}
