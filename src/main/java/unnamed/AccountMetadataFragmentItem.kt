package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class AccountMetadataFragmentItem(metadata: SettingsItem.ItemLabel) : SettingsItemBase(metadata) {


        private var clickHandler: (() -> Unit)? = null

        /**
         * Existing items are cleared only when active, so repeated setup keeps one account holder.
         * notifyItemsChanged runs only when inactive.
         */
        override fun setup(fragment: Fragment) {
            if (isActive()) {
                clearItems()
            }
            items.add(SettingsAccountHolderItem(viewId = "account_container"))

            if (!isActive()) {
                notifyItemsChanged()
            }
        }

        override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val holder = super.createViewHolder(parent, viewType)
            if (holder is SignOutViewHolder) {
                // clickHandler is read at click time, so a handler set later still applies; null
                // makes the click do nothing.
                holder.signOutButton.setOnClickListener { clickHandler?.invoke() }
            }
            return holder
        }

        fun setClickHandler(h: (() -> Unit)?) {
            this.clickHandler = h
        }
    }
