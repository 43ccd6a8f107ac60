/*
 * Genre is a Parcelable value with an id, an optional name and an includesAll flag, so it can be
 * passed through Android bundles and intents.
 */
package com.uc.android.model.api

import android.os.Parcel
import android.os.Parcelable

data class Genre(
    val id: Long,
    val name: String?,
    val includesAll: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(if (includesAll) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            // Reads the fields in the same order writeToParcel wrote them: id, then name, then the
            // flag int. Any non-zero int becomes true.
            return Genre(parcel.readLong(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }
}
