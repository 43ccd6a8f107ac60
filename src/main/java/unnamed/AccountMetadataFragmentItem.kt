/*
 * Builds the account section of the settings list and wires its sign-out button. populateItems
 * installs a default click handler unless setClickHandler already supplied one, then rebuilds the
 * single account holder item. createViewHolder attaches that handler to any sign-out view holder
 * the base class creates.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class AccountMetadataFragmentItem(metadata: SettingsItem.ItemLabel) : SettingsItemBase(metadata) {


        private var clickHandler: (() -> Unit)? = null

        override fun populateItems(fragment: Fragment) {
            // The sign-out button asks first; SignOutItem then clears the session and restarts.
            clickHandler = clickHandler ?: {
                val options = DialogBuilder().setTitle(StringResources.getString("settings_account_signout")).setDescription(null)
                SignOutItem().apply { bind(options) }.show(fragment.childFragmentManager, "SignOutItem")
            }
            // On a repeated populate, resetItems runs before the holder is added again, and
            // onItemsAdded is called only the first time.
            if (isInitialized()) {
                resetItems()
            }
            items.add(SettingsAccountHolderItem("account_container"))

            if (!isInitialized()) {
                onItemsAdded()
            }
        }

        override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val holder = super.createViewHolder(parent, viewType)
            if (holder is SignOutViewHolder) {
                // The lambda reads clickHandler at click time, so a handler set after the holder
                // was created still takes effect.
                holder.getSignOutButton().setOnClickListener { clickHandler?.invoke() }
            }
            return holder
        }

        fun setClickHandler(h: (() -> Unit)?) {
            this.clickHandler = h
        }
    }
