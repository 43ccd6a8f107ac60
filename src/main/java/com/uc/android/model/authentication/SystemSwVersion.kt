/*
 * Holds nine optional software-version strings and moves them through an Android Parcel.
 * writeToParcel writes every field in declaration order, and the nested Creator reads them back by
 * position in that same order.
 */
package com.uc.android.model.authentication

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults apply only on direct construction: SystemSwVersion() on API level 30 gives name
 * "android" and version "30". Creator passes every value explicitly, so a null read from the
 * parcel stays null.
 */
data class SystemSwVersion(
    val bootImageVersion: String? = null,
    val bootLogoVersion: String? = null,
    val name: String? = "android",
    val portalVersion: String? = null,
    val rcuFwVersion: String? = null,
    val rcuUdbVersion: String? = null,
    val splashScreensVersion: String? = null,
    val tvSystem: String? = null,
    val version: String? = Build.VERSION.SDK_INT.toString()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemSwVersion> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(bootImageVersion)
            writeString(bootLogoVersion)
            writeString(this@SystemSwVersion.name)
            writeString(portalVersion)
            writeString(rcuFwVersion)
            writeString(rcuUdbVersion)
            writeString(splashScreensVersion)
            writeString(tvSystem)
            writeString(this@SystemSwVersion.version)
        }
    }

    class Creator : Parcelable.Creator<SystemSwVersion> {
        override fun createFromParcel(parcel: Parcel): SystemSwVersion {
            // The nine reads must stay in writeToParcel's order because the strings are matched
            // only by position.
            return SystemSwVersion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SystemSwVersion?> {
            return arrayOfNulls(size)
        }
    }
}
