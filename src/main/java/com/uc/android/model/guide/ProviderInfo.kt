/*
 * Parcelable provider record holding an optional identifier string and an optional
 * ProviderInfoParam. isHeimspeil and isSportsRadar compare the identifier with two private
 * constants, so a null or unknown identifier gives false for both. Parceling writes the
 * identifier, then a 0 or 1 flag for whether params is present, then the params' own fields. The
 * private constructor reads these back in the same order.
 */
package com.uc.android.model.guide

import android.os.Parcel
import android.os.Parcelable

data class ProviderInfo(
    val identifier: String?,
    val params: ProviderInfoParam?
) : Parcelable {

    val isHeimspeil: Boolean get() = identifier == PROVIDER_HEIMSPEIL

    val isSportsRadar: Boolean get() = identifier == PROVIDER_SPORT_RADAR

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(identifier)
        if (params == null) {
            writeInt(0)
        } else {
            writeInt(1)
            params.writeToParcel(out, flags)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProviderInfoParam.CREATOR.createFromParcel(parcel)
    )

    companion object {
        private const val PROVIDER_HEIMSPEIL = "heimspiel"
        private const val PROVIDER_SPORT_RADAR = "sportRadarWidget"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProviderInfo> {
            override fun createFromParcel(parcel: Parcel): ProviderInfo {
                return ProviderInfo(parcel)
            }

            override fun newArray(size: Int): Array<ProviderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
