/*
 * Turns Google SMS Retriever broadcasts into OtpEvent posts on the default EventBus. A success
 * status posts the code that OtpAutoFill.extractOtp pulls from the message text, flagged true. A
 * timeout posts an event flagged false.
 */
package com.uc.android.smsretriever

import org.greenrobot.eventbus.EventBus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import unnamed.OtpAutoFill
import unnamed.OtpEvent

class SmsGoogleBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                // Both casts are to non-null types, so the status extra is expected, and the
                // message extra on success. Status codes other than the two below post nothing.
                val status = extras[SmsRetriever.EXTRA_STATUS] as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String

                        val otp = OtpAutoFill.extractOtp(message)
                        EventBus.getDefault().post(OtpEvent(true, otp))
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        EventBus.getDefault()
                            .post(OtpEvent(false))
                    }
                }
            }
        }
    }
}
