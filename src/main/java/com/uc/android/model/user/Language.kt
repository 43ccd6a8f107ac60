/*
 * Describes a language by name, codes and i18n file path, and passes between Android components as
 * a Parcelable.
 */
package com.uc.android.model.user

import android.os.Parcel
import android.os.Parcelable

data class Language (

    /*
        Global language name
     */
    val name: String?,

    /*
        Code ISO639-2/B
     */
    val code6392B: String?,

    /*
        Path to i18n file
     */
    val i18nFilePath: String?,

    /*
        Code ISO639-1
     */
    val code6391: String?
): Parcelable {

    companion object CREATOR : Parcelable.Creator<Language> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; changing either order alone
         * shifts every value.
         */
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }

    fun getFileName(): String? {
        // Drops the first five characters without checking the prefix: "i18n/en.json" gives
        // "en.json", and a shorter path throws.
        return i18nFilePath?.substring("i18n/".length)
    }

    /**
     * code6391 is optional; the other three fields must be non-null and not blank.
     */
    fun isValid(): Boolean {
        return name != null && !name.isBlank()
                && code6392B != null && !code6392B.isBlank()
                && i18nFilePath != null && !i18nFilePath.isBlank()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code6392B)
        out.writeString(i18nFilePath)
        out.writeString(code6391)
    }

    override fun describeContents(): Int {
        return 0
    }
}
