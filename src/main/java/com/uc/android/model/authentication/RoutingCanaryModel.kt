/*
 * Wraps a single nullable group name and makes it Parcelable, so DeviceResponse can embed it after
 * its presence flag.
 */
package com.uc.android.model.authentication

import android.os.Parcel
import android.os.Parcelable

data class RoutingCanaryModel(val groupName: String?): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A null groupName is written as a null string and comes back as null from readString,
            // so no separate flag is needed here.
            writeString(groupName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoutingCanaryModel> = object : Parcelable.Creator<RoutingCanaryModel> {
            override fun createFromParcel(parcel: Parcel): RoutingCanaryModel {
                return parcel.run {
                    RoutingCanaryModel(
                        readString())
                }
            }

            override fun newArray(size: Int): Array<RoutingCanaryModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
