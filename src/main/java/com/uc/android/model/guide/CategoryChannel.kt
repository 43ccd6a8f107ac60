/*
 * Parcelable pair of a channel id and a position. writeToParcel writes id then position as longs,
 * and the private Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Changing the order on only one side would swap or corrupt the two values.
 */
package com.uc.android.model.guide

import android.os.Parcel
import android.os.Parcelable

class CategoryChannel(
    val id: Long,
    val position: Long
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeLong(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryChannel> = object : Parcelable.Creator<CategoryChannel> {
            override fun createFromParcel(parcel: Parcel): CategoryChannel {
                return CategoryChannel(parcel)
            }

            override fun newArray(size: Int): Array<CategoryChannel?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    )
}
