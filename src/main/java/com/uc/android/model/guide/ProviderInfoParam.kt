/*
 * Parcelable holder for an optional match id and stage id, both defaulting to null. writeToParcel
 * writes matchId then stageId, and the private constructor reads them in that order. ProviderInfo
 * writes these fields inline right after its presence flag, so this order must stay fixed.
 */
package com.uc.android.model.guide

import android.os.Parcel
import android.os.Parcelable

data class ProviderInfoParam(
    val matchId: String? = null,
    val stageId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(matchId)
        writeString(stageId)
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProviderInfoParam> {
            override fun createFromParcel(parcel: Parcel): ProviderInfoParam {
                return ProviderInfoParam(parcel)
            }

            override fun newArray(size: Int): Array<ProviderInfoParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
