/*
 * Catalogue data with Gson name mappings, written to and rebuilt from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, since
 * a Parcel stores no field names.
 */
package com.uc.android.model.vod

import android.os.Parcel
import android.os.Parcelable

import com.uc.android.model.api.Picture

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class Catalogue (

	val id: Long = -1,
	val title: String = "",
	@SerializedName("includesAll") val isIncludesAll: Boolean = false,
	@SerializedName("pinProtected") val isPinProtected: Boolean = false,
	val images: List<Picture> = emptyList(),
	val externalApplicationId: Int? = null,
	val appIdentifier: String? = null

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeLong(id)
		out.writeString(title)
		out.writeInt(if (isIncludesAll) 1 else 0)
		out.writeInt(if (isPinProtected) 1 else 0)

		// The count is written first so the reader knows how many Parcelables follow; an empty
		// list writes only 0.
		out.writeInt(images.size)
		for (image in images) {
			out.writeParcelable(image, flags)
		}

		// Null checks for nullable properties
		if (externalApplicationId == null) {
			// A 0/1 flag comes before the value because writeInt cannot carry null, so null writes
			// 0 and 7 writes 1 then 7.
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(externalApplicationId)
		}
		out.writeString(appIdentifier)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Catalogue> {
			@Suppress("UNCHECKED_CAST")
			override fun createFromParcel(parcel: Parcel): Catalogue {
				val id = parcel.readLong()
				// The title is always written from a non-null String, so the non-null assertion
				// holds when the read order matches the write order.
				val title = parcel.readString()!!
				val includesAll = parcel.readInt() != 0
				val pinProtected = parcel.readInt() != 0

				val imagesCount = parcel.readInt()
				val images = ArrayList<Picture?>(imagesCount)
				for (index in 0 until imagesCount) {
					// The class loader of Catalogue is used to find the Picture class when reading
					// each image.
					images.add(parcel.readParcelable<Picture>(Catalogue::class.java.classLoader))
				}

				// Null checks for nullable properties
				val externalApplicationId = if (parcel.readInt() == 0) null else parcel.readInt()
				val appIdentifier = parcel.readString()

				return Catalogue(id, title, includesAll, pinProtected, images as List<Picture>, externalApplicationId, appIdentifier)
			}

			override fun newArray(size: Int): Array<Catalogue?> {
				return arrayOfNulls(size)
			}
		}

	}

}
