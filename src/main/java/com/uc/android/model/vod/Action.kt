package com.uc.android.model.vod

import android.os.Parcel
import android.os.Parcelable

data class Action (

	val refType: RefType?,
    val refId: String?

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {

		// Since the [refType] field is nullable we explicitly have to store
		// the presence of the value before storing the [refType]
		if (refType == null) {
			// A 0 flag tells createFromParcel to skip reading refType.
			out.writeInt(0)
		} else {
			out.writeInt(1)
			refType.writeToParcel(out, flags)
		}

		out.writeString(refId)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Action> {
			// Must read in writeToParcel's order: presence flag, refType when flagged, then refId.
			override fun createFromParcel(parcel: Parcel)
					= Action(
					if (parcel.readInt() == 0) null else RefType.CREATOR.createFromParcel(parcel),
					parcel.readString()
			)

			override fun newArray(size: Int): Array<Action?> {
				return arrayOfNulls(size)
			}
		}

	}

}
