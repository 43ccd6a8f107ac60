/*
 * Models one navigation entry with optional nested submenu entries; its getters turn null fields
 * into empty strings or zero, and icon and title values go through IconNavNames extensions.
 */
package com.uc.android.model.navigation

import java.util.ArrayList

import unnamed.IconNavNames

data class NavigationItem(
	private val id: Long? = 0,
	private val title: String? = "",
	private val iconIdentifier: String? = "",
	private val type: String? = "",
	val submenuItems: ArrayList<NavigationItem>?,
	private val pageId: Long? = 0
) {
	fun getType(): String = type ?: ""

	fun getIconIdentifierActive(): String = with(IconNavNames) { iconIdentifier.orEmpty().toActiveIconNav() }

	fun getIconIdentifierDefault(): String = with(IconNavNames) { iconIdentifier.orEmpty().toIconNav() }

	fun getNavigationItemPageId(): Long = pageId ?: 0

	fun getNavigationItemTitle(): String {
		// A null id is passed on as 0.
		val navId = id ?: 0L
		val navTitle = title.orEmpty()
		return with(IconNavNames) { navId.toIconNavTitle(navTitle) }
	}
}
