/*
 * Supplies the Cast framework options: media notifications open CastRoutingActivity, images come
 * from the default ImagePicker, and the receiver app ID depends on whether the app is debuggable.
 */
package com.uc.android.cast

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.uc.android.activity.CastRoutingActivity

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(CastRoutingActivity::class.java.name)
                .build()
        val mediaOptions = CastMediaOptions.Builder()
                .setImagePicker(ImagePicker())
                .setNotificationOptions(notificationOptions)
                .build()
        // Infix and binds tighter than !=, so this tests the FLAG_DEBUGGABLE bit: debuggable
        // builds get the first receiver ID and all others get the second.
        val castAppId = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            "CAST_APP_ID_PLACEHOLDER_1"
        } else {
            "CAST_APP_ID_PLACEHOLDER_2"
        }
        return CastOptions.Builder()
                .setCastMediaOptions(mediaOptions)
                .setStopReceiverApplicationWhenEndingSession(false)
                .setReceiverApplicationId(castAppId)
                .build()
    }

    /**
     * Null adds no session providers beyond the Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    companion object
}
