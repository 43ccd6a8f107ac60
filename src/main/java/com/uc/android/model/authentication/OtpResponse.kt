/*
 * Mutable holder for a one-time password and its lifetime in seconds.
 */
package com.uc.android.model.authentication

data class OtpResponse(var expiresInSeconds: Long, var otp: String?)
