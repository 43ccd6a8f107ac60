/*
 * Holds a device registration reply and makes it Parcelable. writeToParcel emits the id, five
 * strings, and then an optional routing model behind an int flag. createFromParcel reads the same
 * sequence, so field order is a contract shared by the two methods.
 */
package com.uc.android.model.authentication

import android.os.Parcel
import android.os.Parcelable

data class DeviceResponse(
    val deviceId: Long,
    val deviceNumber: String?,
    val devMessage: String?,
    val errorCode: String?,
    val errorMessage: String?,
    val friendlyId: String?,
    val routing: RoutingCanaryModel?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(deviceId)
            writeString(deviceNumber)
            writeString(devMessage)
            writeString(errorCode)
            writeString(errorMessage)
            writeString(friendlyId)
            // The int flag records presence: 0 means no routing data follows, and 1 means the
            // nested model's fields come next.
            if (routing == null) {
                writeInt(0)
            } else {
                writeInt(1)
                routing.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceResponse> = object : Parcelable.Creator<DeviceResponse> {
            override fun createFromParcel(parcel: Parcel): DeviceResponse {
                return parcel.run {
                    // The flag is read before deciding whether to call the nested creator,
                    // mirroring the write. For example, a reply with routing = null writes 0 and
                    // reads back null without touching RoutingCanaryModel.
                    DeviceResponse(
                        readLong(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            RoutingCanaryModel.CREATOR.createFromParcel(this)
                        }

                    )
                }

            }

            override fun newArray(size: Int): Array<DeviceResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
