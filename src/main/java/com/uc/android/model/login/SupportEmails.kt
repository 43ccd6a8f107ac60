/*
 * Presents a list of email link items as one EMAILS help row with a mail icon.
 */
package com.uc.android.model.login

import com.ug.eon.android.R

class SupportEmails(private val emails: ArrayList<EmailLinkItem>) : LoginHelpItem {

    override val type: LoginHelpItemType
        get() = LoginHelpItemType.EMAILS

    override val values: List<String>
        get() = emails.map {
            // Null addresses become empty strings, so values keeps one entry per item.
            it.emailLink ?: ""
        }

    override val icon: Int get() = R.string.iconMail

}
