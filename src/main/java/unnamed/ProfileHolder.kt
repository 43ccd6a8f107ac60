/*
 * Fills the settings list's profile row on every bind. It shows the current profile's name and
 * head image from a fresh GuideViewModel, shows the my-profile block only when a profile exists,
 * and sets up the create button. The settings controller is created lazily on the first bind that
 * has both a profile and a ProfileItem, and it stays with the holder after that.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.uc.android.activity.CreateProfileActivity
import com.ug.eon.android.R
import java.lang.ref.WeakReference

/**
 * Shows the current profile and its settings; the button opens profile creation while the household
 * has room for another profile.
 */
class ProfileHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    private val imageView: ImageView = view.findViewById(R.id.profileHeaderImage)
    private val nameView: TextView = view.findViewById(R.id.profileHeaderName)
    private val createButton: Button = view.findViewById(R.id.profileHeaderCreateButton)
    private val myProfile: View = view.findViewById(R.id.settingsMyProfile)
    private var controller: ProfileSettingsController? = null

    override fun bind(item: ListItem) {
        val guideViewModel = GuideViewModel()
        val profile = guideViewModel.currentProfile()
        // Without a current profile, the name and image views keep whatever an earlier bind put
        // there.
        if (profile != null) {
            // A default profile shows the guest title instead of its own name.
            nameView.text = if (profile.isDefault) StringResources.getTextFor("profile_selection_guest_title") else profile.profileName
            ImageLoader.load(ImageUrls.getImageUrl(profile.avatar.headImages), imageView)
        }
        // The current profile's settings: edit, delete and the unsaved-changes flags.
        myProfile.visibility = if (profile != null) View.VISIBLE else View.GONE
        // Created only once per holder, so later binds reuse it with the fragment of the first
        // ProfileItem it was given.
        if (profile != null && controller == null && item is ProfileSettingsItems.ProfileItem) {
            controller = ProfileSettingsController(null, itemView, item.fragment).apply {
                setBinding(MyProfileBinding.bind(myProfile))
                bindPinToggle()
            }
        }
        createButton.text = StringResources.getTextFor("settings_profile_add_new_profile")
        // The button is shown while fewer than MAX_PROFILES exist: with 5 profiles it is visible,
        // with 6 it is gone.
        createButton.visibility = if (guideViewModel.getProfiles().size < MAX_PROFILES) View.VISIBLE else View.GONE
        createButton.setOnClickListener {
            it.context.startActivity(Intent(it.context, CreateProfileActivity::class.java))
        }
    }

    companion object {
        private const val MAX_PROFILES = 6
    }
}
