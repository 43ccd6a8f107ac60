/*
 * Wraps one support email address, which may itself be null.
 */
package com.uc.android.model.login

data class EmailLinkItem(
    val emailLink: String?
)
