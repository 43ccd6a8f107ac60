/*
 * Wraps a single channel id so it can travel between Android components as a Parcelable.
 */
package com.uc.android.model

import android.os.Parcel
import android.os.Parcelable

data class ChannelIdDto(
    val id: Long
) : Parcelable {

    /**
     * Writes only the id as a long. createFromParcel reads it back with readLong, so both sides
     * must stay in step if fields are added.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelIdDto> = object : Parcelable.Creator<ChannelIdDto> {
            override fun newArray(size: Int): Array<ChannelIdDto?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ChannelIdDto {
                return ChannelIdDto(parcel.readLong())
            }

        }
    }
}
