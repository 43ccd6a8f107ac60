/*
 * Shows profiles as RecyclerView cells and adds a trailing "add profile" cell while there are
 * fewer than six profiles. Each bind asks a new GuideViewModel for the current profile, which
 * decides the selection mark and the lock icons. A view holder sizes its views once, in its
 * constructor, from the compact-layout flag and the popup mode. Profile clicks and add clicks go
 * to the optional listener.
 */
package unnamed

import androidx.core.content.res.ResourcesCompat

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.profile.Profile
import com.ug.eon.android.R

class ProfileAdapter(
    private val profiles: List<Profile>,
    private val isPopupWindow: Boolean
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

  /**
   * While this is null, both profile and add clicks are ignored, though the add click is still
   * tracked.
   */
  var listener: ProfileActionListener? = null

  /**
   * Without a current profile, the id stays 0 and pinProtected stays false, so the add cell hides
   * its lock.
   */
  override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
    val guideViewModel = GuideViewModel()
    var currentProfileId: Long = 0
    var pinProtected = false
    val currentProfile: Profile? = guideViewModel.currentProfile()
    if (currentProfile != null) {
      currentProfileId = currentProfile.id
      pinProtected = currentProfile.pinProtected
    }
    // This position exists only when getItemCount added the extra add cell.
    if (position == profiles.size) {
      holder.bindAddProfile(pinProtected)
    } else {
      val profile = profiles[position]
      holder.bindProfile(profile, currentProfileId == profile.id, pinProtected)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
    val itemBinding = DataBindingUtil.inflate<ProfileItemBinding>(
        LayoutInflater.from(parent.context), R.layout.profile_item, parent, false
    )
    itemBinding.setTheme(ThemeHelper.defaultTheme)
    val itemView = itemBinding.getRoot()
    return ProfileViewHolder(itemView, isPopupWindow)
  }

  override fun getItemCount(): Int {
    // For example, 3 profiles give 4 items, the last being the add cell, while 6 profiles give
    // exactly 6.
    return if (profiles.size >= 6) profiles.size else profiles.size + 1
  }

  /**
   * Declared inner so that click handlers can read the adapter's listener.
   */
  inner class ProfileViewHolder(view: View, isPopupWindow: Boolean) :
      RecyclerView.ViewHolder(view), View.OnClickListener {
    private var profile: Profile? = null
    /**
     * Compact layout follows UcApplication's isCacheEnabled flag, read once per holder.
     */
    private val isCompactLayout: Boolean = UcApplication.getInstance().isCacheEnabled()
    private val sizing: ProfileGridSizer = ProfileGridSizer(
        0,
        isCompactLayout && !isPopupWindow,
        !isCompactLayout
    )
    private val profileItemLayout: ConstraintLayout =
        view.findViewById<ConstraintLayout>(R.id.profileItem)
    private val textLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.textLayout)
    private val profileNameView: UcTextView = view.findViewById<UcTextView>(R.id.profileName)
    private val lockIcon: UCFontIconTextView =
        view.findViewById<UCFontIconTextView>(R.id.lock_icon)
    private val profileImage: ImageView = view.findViewById<ImageView>(R.id.profileImage)
    private val selectionView: View = view.findViewById<View>(R.id.profileSelection)

    /**
     * Runs after the property initializers above, so the views and sizing already exist.
     */
    init {
      updateLayoutWidth()
      updateSizes()

      // bindAddProfile replaces this click handler, which is why bindProfile sets it again.
      view.setOnClickListener(this)

      if (isPopupWindow) {
        applyPopupTheme()
      }
    }

    fun bindAddProfile(pinProtected: Boolean) {
      val addProfileText = StringResources.getTextFor("settings_profile_add_new_profile")
      // The image padding is 8.2% of the item spacing, truncated; for example, a spacing of 100
      // gives 8.
      setAddLabel(
          addProfileText,
          createBackgroundDrawable(),
          (sizing.getItemSpacing() * 0.082).toInt()
      )

      // The analytics event is sent on every click, even when no listener is set.
      itemView.setOnClickListener(View.OnClickListener {
        Analytics.track(TrackingEvent.CREATE_NEW_PROFILE_WW)
        if (listener != null) {
          listener!!.onAddProfileClicked()
        }
      })
      itemView.setContentDescription("profile_create")

      // On the add cell, the lock shows whenever the current profile is pin-protected.
      lockIcon.setVisibility(if (pinProtected) View.VISIBLE else View.GONE)
    }

    fun bindProfile(profile: Profile, isSelected: Boolean, isPinProtected: Boolean) {
      this.profile = profile

      // The default profile shows the localized guest title instead of its own name.
      profileNameView.setText(if (profile.isDefault) StringResources.getTextFor("profile_selection_guest_title") else profile.profileName)
      if (isSelected) {
        showSelection()
      } else {
        // INVISIBLE keeps the selection view's space, so selected and unselected cells keep the
        // same layout.
        selectionView.setVisibility(View.INVISIBLE)
      }

      val imageUrl = ImageUrls.getImageUrl(profile.avatar.headImages)
      ImageLoader.load(imageUrl, profileImage)

      // Puts the holder back as click handler in case this view was last bound as the add cell.
      itemView.setOnClickListener(this)
      itemView.setContentDescription("profile_" + profile.id)

      // The lock visibility is only changed when the current profile is pin-protected.
      if (isPinProtected) {
        lockIcon.setVisibility(if (profile.pinProtected) View.VISIBLE else View.GONE)
      }
    }

    /**
     * Loads the new-profile layer drawable, tints its background and icon layers with the popup or
     * regular colours, and returns the same layer drawable.
     */
    private fun createBackgroundDrawable(): Drawable {
      val resources = UcApplication.getInstance().getResources()
      val drawable = ResourcesCompat.getDrawable(
          resources,
          R.drawable.new_profile_drawable,  // drawableId
          null // theme (null → default)
      )
      // The cast throws ClassCastException if the resource is not a layer list.
      val layerDrawable = drawable as LayerDrawable
      val background = layerDrawable.findDrawableByLayerId(R.id.background)

      val newBackgroundDrawable: Drawable
      val newIconDrawable: Drawable
      if (isPopupWindow) {
        newBackgroundDrawable = ColorUtils.tint(background, R.string.elementButton)
        newIconDrawable = ColorUtils.tint(ResourcesCompat.getDrawable(resources, R.drawable.new_profile, null)!!, R.string.textButton)
      } else {
        newBackgroundDrawable = ColorUtils.tint(background, R.string.commonOuter)
        newIconDrawable = ColorUtils.tint(ResourcesCompat.getDrawable(resources, R.drawable.new_profile, null)!!, R.string.commonIconWhite)
      }

      // Replace instances of existing layer drawables
      layerDrawable.setDrawableByLayerId(R.id.background, newBackgroundDrawable)
      // The layer ids must exist in the drawable resource for the replacement to take effect.
      layerDrawable.setDrawableByLayerId(R.id.icon, newIconDrawable)

      return layerDrawable
    }

    /**
     * Compact cells outside a popup wrap their content, while all other cells fill the parent
     * width.
     */
    private fun updateLayoutWidth() {
      val layoutParams = profileItemLayout.getLayoutParams()
      layoutParams.width =
          if (isCompactLayout && !isPopupWindow) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
      profileItemLayout.setLayoutParams(layoutParams)
    }

    /**
     * The image and the selection view are square, with a side equal to the item spacing.
     */
    private fun updateSizes() {
      val itemHeight = sizing.getItemSpacing()
      profileImage.getLayoutParams().height = itemHeight
      profileImage.getLayoutParams().width = itemHeight
      selectionView.getLayoutParams().width = itemHeight
      selectionView.getLayoutParams().height = itemHeight
      textLayout.getLayoutParams().width = sizing.getGuidelineOffset()
    }

    private fun setAddLabel(text: String, backgroundDrawable: Drawable?, textPadding: Int) {
      profileNameView.setText(text)
      profileImage.setImageDrawable(backgroundDrawable)
      profileImage.setPadding(
          textPadding,
          textPadding,
          textPadding,
          textPadding
      )
      // CENTER_INSIDE together with the padding keeps the add drawable inset within the square.
      profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
    }

    private fun showSelection() {
      selectionView.setVisibility(View.VISIBLE)
      selectionView.backgroundTintList =
          ColorStateList.valueOf(ThemeHelper.resolveColorRes(R.string.backgroundPrimary))
    }

    private fun applyPopupTheme() {
      profileNameView.setThemeHolder(0);
      profileNameView.setStyleAndColorRes(R.string.bodyLW0_bodyXLW0, R.string.textRegular)
    }

    /**
     * Does nothing until bindProfile has set a profile or while no listener is set.
     */
    override fun onClick(view: View) {
      if (listener != null && profile != null) {
        listener!!.onProfileClicked(profile!!)
      }
    }
  }

  interface ProfileActionListener {
    fun onProfileClicked(profile: Profile)
    fun onAddProfileClicked()
  }
}
