/*
 * Pairs a device number with an MSISDN and passes them through a Parcel as two strings in a fixed
 * order.
 */
package com.uc.android.model.authentication

import android.os.Parcel
import android.os.Parcelable

data class MsisdnDto(val deviceNumber: String, val msisdn: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(deviceNumber)
            writeString(msisdn)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MsisdnDto> = object : Parcelable.Creator<MsisdnDto> {
            override fun createFromParcel(parcel: Parcel): MsisdnDto {
                return parcel.run {
                    // Both properties are non-null, so !! throws NullPointerException if the
                    // Parcel holds a null string at either position.
                    MsisdnDto(
                        readString()!!,
                        readString()!!)
                }
            }

            override fun newArray(size: Int): Array<MsisdnDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
