/*
 * Maps navigation type strings to constants, using only the part before the first '#'.
 */
package com.uc.android.model.navigation

import unnamed.Logger4

enum class NavigationType(val type: String) {
	HOME("HOME"),
	CHANNELS("CHANNELS"),
	VOD("VOD"),
	LIBRARY("LIBRARY"),
	SETTINGS("SETTINGS"),
	NOW_TV("NOW_TV"),
	TV("TV"),
	RADIO("RADIO"),
	REMINDERS("REMINDERS"),
	FAVORITES("FAVORITES"),
	DOWNLOADS("DOWNLOADS");

	companion object {
		private const val NAVIGATION_TYPE_DELIMITER = "#"

		fun createNavigationType(type: String): NavigationType? {
			// Unknown prefixes, such as "FOO#1", are logged and give null instead of throwing.
			return try {
				safeValueOf(type)
			} catch (e: IllegalArgumentException) {
				Logger4.i(e.message)
				null
			}
		}

		/**
		 * "VOD#3" resolves to VOD; matching is case-sensitive.
		 */
		@JvmStatic
		fun safeValueOf(type: String) = valueOf(type.substringBefore(NAVIGATION_TYPE_DELIMITER))
	}
}
