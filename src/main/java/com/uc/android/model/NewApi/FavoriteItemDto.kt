/*
 * Carries a favorites entry (name, type, optional list of ChannelIdDto, id) across Android Parcel
 * boundaries. writeToParcel and CREATOR.createFromParcel must handle fields in the same order:
 * name, type, a presence flag, then the size and each channel, then id.
 */
package com.uc.android.model.NewApi

import android.os.Parcel
import android.os.Parcelable
import com.uc.android.model.ChannelIdDto

data class FavoriteItemDto(
    val name: String?,
    val type: String?,
    val channels: ArrayList<ChannelIdDto>?,
    val id: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        // A 1/0 flag comes before the list so that null and empty stay distinct: null writes only
        // 0, while an empty list writes 1 and then size 0.
        if (channels != null) {
            dest.writeInt(1)
            dest.writeInt(channels.size)
            channels.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteItemDto> {
            override fun createFromParcel(source: Parcel): FavoriteItemDto {
                val name = source.readString()
                val type = source.readString()
                val channels = if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<ChannelIdDto>(size).apply {
                        // Each element is read with ChannelIdDto's own creator, matching the
                        // per-element writeToParcel; a mismatch would shift every later read, id
                        // included.
                        repeat(size) { add(ChannelIdDto.CREATOR.createFromParcel(source)) }
                    }
                } else null
                val id = source.readLong()
                return FavoriteItemDto(name, type, channels, id)
            }

            override fun newArray(size: Int): Array<FavoriteItemDto?> = arrayOfNulls(size)
        }
    }
}
