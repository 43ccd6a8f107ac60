/*
 * Season filter whose id is the season number and whose name appends that number to a localized
 * season label.
 */
package com.uc.android.model.filter

import unnamed.StringResources

class SeasonNumberFilterItem(val number: Int) : FilterItem {
    override val id: Int get() = number

    override val name: String get() = "${StringResources.getString("ondemand_detailedscreen_season")} $number"
}
