package com.uc.android.model.filter

import unnamed.LocalizedStrings

class SeasonNumberFilterItem(val number: Int) : FilterItem {
    override val id: Int get() = number

    /**
     * Number 3 yields the localized season label followed by " 3".
     */
    override val name: String get() = "${LocalizedStrings.getString("ondemand_detailedscreen_season")} $number"
}
