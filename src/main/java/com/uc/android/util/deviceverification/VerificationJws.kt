/*
 * Carries a device verification payload as one immutable value, with equality and copy generated
 * by the data class.
 */
package com.uc.android.util.deviceverification

/**
 * Every field is non-null, so the values must already be filled in when an instance is built.
 */
data class VerificationJws(
    val nonce: String,
    val timestampMs: Long,
    val apkPackageName: String,
    val apkDigestSha256: String,
    val ctsProfileMatch: Boolean,
    val extension: String,
    val apkCertificateDigestSha256: List<String>,
    val basicIntegrity: Boolean,
    val advice: String,
)
