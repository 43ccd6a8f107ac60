/*
 * Carries a favorite group whose channels are reduced to ChannelIdDto entries, and passes it
 * through a Parcel in the order name, type, a 0/1 null flag, count and channels, then id.
 */
package com.uc.android.model.api

import android.os.Parcel
import android.os.Parcelable
import com.uc.android.model.ChannelIdDto

data class FavoriteItemDto(
    val name: String?,
    val type: String?,
    val channels: ArrayList<ChannelIdDto>?,
    val id: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type)
        if (channels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(channels.size)
            channels.forEach { channel ->
                channel.writeToParcel(out, flags)
            }
        }
        out.writeLong(id)
    }

    class Creator : Parcelable.Creator<FavoriteItemDto> {
        override fun createFromParcel(parcel: Parcel): FavoriteItemDto {
            val name = parcel.readString()
            val type = parcel.readString()
            val channels: ArrayList<ChannelIdDto>? = if (parcel.readInt() == 0) {
                null
            } else {
                // channelLength sets both the list capacity and the loop count; for example a
                // count of 3 reads three ChannelIdDto entries before the id.
                val channelLength = parcel.readInt()
                ArrayList<ChannelIdDto>(channelLength).also {
                    for (i in 0 until channelLength) {
                        it.add(ChannelIdDto.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val id = parcel.readLong()
            return FavoriteItemDto(name, type, channels, id)
        }

        override fun newArray(size: Int): Array<FavoriteItemDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteItemDto> = Creator()
    }
}
