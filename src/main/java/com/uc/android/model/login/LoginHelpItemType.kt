/*
 * Kinds of login help rows, one per LoginHelpItem implementation.
 */
package com.uc.android.model.login

enum class LoginHelpItemType {
    PHONE_NUMBERS, EMAILS, HELP_LINKS
}
