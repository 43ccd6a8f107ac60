/*
 * A labelled offset that can be parcelled. The defaults, an empty label and offset -1, make
 * isValid return false.
 */
package com.uc.android.model

import android.os.Parcel
import android.os.Parcelable

data class Marker(val label: String = "", val offset: Long = -1): Parcelable {

  fun isValid():Boolean = offset >= 0

  /**
   * Writes label and then offset, the same order in which createFromParcel reads them.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeString(label)
      writeLong(offset)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Marker> {

      // readString()!! throws if the parcel holds a null label.
      override fun createFromParcel(parcel: Parcel) = Marker(parcel.readString()!!, parcel.readLong())

      override fun newArray(size: Int): Array<Marker?> = arrayOfNulls(size)
    }
  }
}
