/*
 * Holds a named, typed group of channels with an id, checks whether it is complete, turns it into
 * the id-only FavoriteItemDto and passes it through a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order: name, type, a channels flag, count and
 * entries, then id.
 */
package com.uc.android.model.api

import android.os.Parcel
import android.os.Parcelable
import com.uc.android.model.ChannelIdDto
import com.uc.android.model.guide.Channel

data class FavoriteItem(
    val name: String?,
    val type: String?,
    val channels: ArrayList<Channel>?,
    val id: Long
) : Parcelable {
    /**
     * Needs at least one channel plus both name and type; null channels count as zero.
     */
    fun isValid(): Boolean = (channels?.size ?: 0) > 0 && name != null && type != null
    fun toFavoriteItemDto(): FavoriteItemDto {
        // Keeps only each channel's id; null channels give an empty list, so the DTO never holds
        // null channels.
        val channelsList = ArrayList(channels?.map { ChannelIdDto(it.id) } ?: emptyList())
        return FavoriteItemDto(name, type, channelsList, id)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type)
        if (channels == null) {
            // Flag 0 marks null channels and 1 a present list, so an empty list and null survive
            // the round trip as different values.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(channels.size)
            channels.forEach { channel ->
                out.writeParcelable(channel, flags)
            }
        }
        out.writeLong(id)
    }

    class Creator : Parcelable.Creator<FavoriteItem> {
        override fun createFromParcel(parcel: Parcel): FavoriteItem {
            val name = parcel.readString()
            val type = parcel.readString()
            val channels: ArrayList<Channel>? = if (parcel.readInt() == 0) {
                null
            } else {
                val channelLength = parcel.readInt()
                ArrayList<Channel>(channelLength).also {
                    for (i in 0 until channelLength) {
                        it.add(parcel.readParcelable(FavoriteItem::class.java.classLoader))
                    }
                }
            }
            val id = parcel.readLong()
            return FavoriteItem(name, type, channels, id)
        }

        override fun newArray(size: Int): Array<FavoriteItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteItem> = Creator()
    }
}
