/*
 * Pairs a total element count with a list of FirstLetter entries.
 */
package com.uc.android.model.vod

data class VodFirstLetterList(
    val totalElements: Long = 0,
    val vodFirstLetters: ArrayList<FirstLetter> = arrayListOf()
)
