/*
 * Parcelable sports info holding an optional match id and an optional list of ProviderInfo. The
 * heimspeil and sportRadar getters return the first matching provider, or null when the list is
 * null or nothing matches. Parceling stores the list as a presence flag, then a count, then each
 * provider in order.
 */
package com.uc.android.model.guide

import android.os.Parcel
import android.os.Parcelable

data class SportsMode(
    val matchId: String?,
    val providersInfo: ArrayList<ProviderInfo>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    val heimspeil: ProviderInfo? get() {
        return providersInfo?.firstOrNull { it.isHeimspeil }
    }

    // A Sport Radar provider counts only when it carries a match id or a stage id.
    val sportRadar: ProviderInfo? get() {
        return providersInfo?.firstOrNull {
            it.isSportsRadar && (!it.params?.matchId.isNullOrEmpty() ||
                    !it.params?.stageId.isNullOrEmpty())
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(matchId)
        if (providersInfo == null) {
            writeInt(0)
        } else {
            val size = providersInfo.size
            writeInt(1)
            writeInt(size)
            providersInfo.forEach { info ->
                info.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Mirrors writeToParcel: after matchId, a 0 flag means a null list; otherwise the count is
     * read and that many providers are rebuilt. For example, flag 1 with count 2 yields a
     * two-element list, and an empty list comes back empty rather than null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<ProviderInfo>(size).also {
                for (i in 0 until size) {
                    it += ProviderInfo.CREATOR.createFromParcel(parcel)
                }
            }
        }
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SportsMode> {
            override fun createFromParcel(parcel: Parcel): SportsMode {
                return SportsMode(parcel)
            }

            override fun newArray(size: Int): Array<SportsMode?> {
                return arrayOfNulls(size)
            }
        }
    }

}
