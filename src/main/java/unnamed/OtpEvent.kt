/*
 * Carries whether an OTP step succeeded, plus an optional code.
 */
package unnamed

data class OtpEvent(val isSuccess: Boolean, val otpCode: String = "")
