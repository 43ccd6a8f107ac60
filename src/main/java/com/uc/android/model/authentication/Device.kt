/*
 * Carries device details and flattens them to an Android Parcel and back. writeToParcel writes the
 * seven strings in declaration order and then hands the same Parcel to SystemSwVersion. CREATOR
 * reads them back in exactly that order, so both sides must change together.
 */
package com.uc.android.model.authentication

import android.os.Parcel
import android.os.Parcelable

data class Device(
    val deviceName: String? = "string",
    val deviceType: String? = "Android",
    val modelName: String? = null,
    val platform: String? = "android",
    val serial: String? = "123456789",
    val clientSwVersion: String? = null,
    val clientSwBuild: String? = null,
    val systemSwVersion: SystemSwVersion = SystemSwVersion()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(deviceName)
            writeString(deviceType)
            writeString(modelName)
            writeString(platform)
            writeString(serial)
            writeString(clientSwVersion)
            writeString(clientSwBuild)
            // The nested value is written inline with no null marker because the property is
            // non-nullable, so its creator must consume exactly what this call writes.
            systemSwVersion.writeToParcel(this, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                return parcel.run {
                    // Arguments are positional and Parcel reads are sequential, so each readString
                    // must line up with the matching write above.
                    Device(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        SystemSwVersion.CREATOR.createFromParcel(this)
                    )
                }

            }

            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }
}
