/*
 * Binds a sign-out row by showing the session's formatted phone and a localized sign-out label,
 * and exposes the button to callers.
 */
package unnamed

import android.view.View
import com.uc.android.customcontrolls.UCButton
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class SignOutViewHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {

    private val signOutButton: UCButton = itemView.findViewById(R.id.signOutButton)
    private val accountTextView: UcTextView = itemView.findViewById(R.id.accountTextView)

    /**
     * Text is set once at construction, so a later change to the phone or label shows only when
     * the holder is created again.
     */
    init {
        with(accountTextView) {
            text = AuthSession.getFormattedPhone()
            contentDescription = "username"
        }
        signOutButton.apply {
            setText(StringResources.getTextFor("settings_account_signout"))
            contentDescription = "signOutButton"
        }
    }


    fun getSignOutButton(): UCButton {
        return signOutButton
    }
}
