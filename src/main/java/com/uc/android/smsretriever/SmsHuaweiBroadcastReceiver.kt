/*
 * Does the same for Huawei SMS retrieval broadcasts, matching the action and extras by literal
 * string keys and the status codes by number. A success posts the extracted code with true and a
 * timeout posts false. Any other code, or a null extras bundle, posts nothing.
 */
package com.uc.android.smsretriever

import org.greenrobot.eventbus.EventBus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.huawei.hms.support.api.client.Status

import unnamed.OtpAutoFill
import unnamed.OtpEvent

class SmsHuaweiBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.huawei.hms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                // This Status is the HMS type, not the Google class of the same name.
                val status = extras["com.huawei.hms.auth.api.phone.EXTRA_STATUS"] as Status
                when (status.statusCode) {
                    // success
                    0 -> {
                        val message = extras["com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE"] as String

                        val otp = OtpAutoFill.extractOtp(message)
                        EventBus.getDefault().post(OtpEvent(true, otp))
                    }
                    // timeout
                    15 -> {
                        EventBus.getDefault().post(OtpEvent(false))
                    }
                }
            }
        }
    }
}
