/*
 * Holds a one-time password and its lifetime in seconds.
 */
package com.uc.android.model.NewApi

data class OtpResponse(var expiresInSeconds: Long, var otp: String?)
