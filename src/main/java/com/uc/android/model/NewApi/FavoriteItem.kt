/*
 * Models a favourites list with a name, type, channels and id. It can be reduced to a DTO that
 * carries only channel ids. It is parcelled by hand: writeToParcel and Creator must read and write
 * the fields in the same order, with a presence flag before the optional channel list.
 */
package com.uc.android.model.NewApi

import android.os.Parcel
import android.os.Parcelable
import com.uc.android.model.ChannelIdDto
import com.uc.android.model.NewApi.GuidePage.Channel

data class FavoriteItem(
    val name: String?,
    val type: String?,
    val channels: ArrayList<Channel>?,
    val id: Long,
) : Parcelable {
    /**
     * A null channel list becomes an empty list, and each Channel is reduced to a ChannelIdDto
     * holding its id.
     */
    fun toFavoriteItemDto(): FavoriteItemDto = FavoriteItemDto(
        name,
        type,
        ArrayList(channels?.map { ChannelIdDto(it.id) } ?: emptyList()),
        id,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)

        // Writes 1 followed by the size and each channel, or 0 alone. For example, two channels
        // are written as 1, 2, channel, channel.
        when {
            channels != null -> {
                parcel.writeInt(1)
                parcel.writeInt(channels.size)

                channels.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }

            else -> parcel.writeInt(0)
        }

        parcel.writeLong(id)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FavoriteItem> {
        override fun createFromParcel(parcel: Parcel): FavoriteItem = with(parcel) {
            FavoriteItem(
                readString(),
                readString(),
                when (readInt()) {
                    // A flag of 0 restores null rather than an empty list, so null and empty stay
                    // distinct after the round trip.
                    0 -> null
                    else -> {
                        val size = readInt()

                        val channels = ArrayList<Channel>(size)

                        // Uses FavoriteItem's class loader to read each channel; !! throws if an
                        // entry reads back as null.
                        repeat(size) { channels.add(readParcelable(FavoriteItem::class.java.classLoader)!!) }

                        channels
                    }
                },
                readLong(),
            )
        }

        override fun newArray(size: Int): Array<FavoriteItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteItem> = Creator()
    }
}
