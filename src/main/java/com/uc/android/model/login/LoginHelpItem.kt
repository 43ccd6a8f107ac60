/*
 * Describes one login help row by kind, text values and icon resource; image and title default to
 * null.
 */
package com.uc.android.model.login

import com.uc.android.model.api.Picture

interface LoginHelpItem {

    val type: LoginHelpItemType

    val values: List<String>?

    val image: Picture?
        get() = null

    val title: String?
        get() = null

    val icon: Int

}
