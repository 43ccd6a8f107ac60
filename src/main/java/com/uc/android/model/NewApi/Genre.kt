/*
 * Parcelable genre whose id, name and includesAll flag are written and read back in the same
 * order.
 */
package com.uc.android.model.NewApi

import android.os.Parcel
import android.os.Parcelable

data class Genre(
    val id: Long,
    val name: String?,
    val includesAll: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // includesAll is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        dest.writeInt(if (includesAll) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Genre> {
            override fun createFromParcel(source: Parcel): Genre =
                Genre(source.readLong(), source.readString(), source.readInt() != 0)
            override fun newArray(size: Int): Array<Genre?> = arrayOfNulls(size)
        }
    }
}
