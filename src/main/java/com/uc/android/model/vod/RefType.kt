package com.uc.android.model.vod

import android.os.Parcel
import android.os.Parcelable

/**
 * Reference types of an [Action]: an app,
 * an app to install, or a page.
 */
enum class RefType(val refType: String): Parcelable {

	APP("APP"),
	APP_INSTALL("APP_INSTALL"),
	PAGE("PAGE");

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Only the constant name is written, not refType. CREATOR restores it with valueOf, which
		// throws on an unknown name.
		out.writeString(name)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<RefType> {
			override fun createFromParcel(parcel: Parcel) = RefType.valueOf(parcel.readString()!!)

			override fun newArray(size: Int): Array<RefType?> {
				return arrayOfNulls(size)
			}
		}

	}

}
