/*
 * Builds a toolbar view whose visible children depend on a current ToolbarState. setToolbarState
 * stores the state, and applyToolbarState dispatches to one apply method per state; each hides one
 * group of bound views and shows another. The binding inflated in init is shared by every method.
 * A GuideViewModel instance supplies the binding's policy, the kids-mode logo choice and an
 * enabled flag that setExpandedState toggles. Click handlers are wired by setItemClickListener,
 * and the handlers setExpandedState installs read that listener when tapped. Subscription badge,
 * title and logo image are set apart from the state.
 */
package com.uc.android.customcontrolls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.EonToolbarBinding
import unnamed.GuideViewModel
import unnamed.SettingsFlags
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.StringResources
import unnamed.StyleableAttrIds
import unnamed.ThemeHelper
import unnamed.setBackgroundColorResource
import unnamed.ViewVisibilityHelper

class EonToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so it is already constructed when init hands it to binding.policy.
     */
    private val accessPolicy = GuideViewModel()
    /**
     * Has no initializer, so init must assign it before anything else; afterwards it changes only
     * through setToolbarState.
     */
    private var toolbarState: ToolbarState
    /**
     * Reading it before setItemClickListener throws UninitializedPropertyAccessException, which
     * the handlers installed by setExpandedState(false) would do when tapped.
     */
    private lateinit var onItemClickListener: ItemClickListener
    private var binding: EonToolbarBinding
    private var expanded = false

    init {
        toolbarState = ToolbarState.ProfilesState

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so every binding view below is a child of this toolbar.
        binding = EonToolbarBinding.inflate(inflater, this, true)
        binding.theme = ThemeHelper
        binding.policy = accessPolicy

        getContext().obtainStyledAttributes(attrs, StyleableAttrIds.EonToolbar).recycle()

        isClickable = true
        isFocusable = true

        // Must run after inflation because every apply method reads binding; the assignment above
        // only meets Kotlin's rule for the non-null property.
        setToolbarState(ToolbarState.ProfilesState)
    }

    fun setLogoUrl(url: String?) {
        // An empty string is non-null, so it still shows the logo and goes to ImageLoader.
        if (url != null) {
            binding.ivHeaderLogo.visibility = VISIBLE
            ImageLoader.load(url, binding.ivHeaderLogo)
        } else {
            binding.ivHeaderLogo.visibility = GONE
        }
    }

    /**
     * With vodLandingPageType true the back arrow and text hidden just below are shown again; with
     * false they stay hidden.
     */
    private fun setVodLandingPageDefaultState(vodLandingPageType: Boolean) {
        ViewVisibilityHelper.hideAll(
            binding.subscribedCircle,
            binding.tvSubscribedInfo,
            binding.iconBackArrow,
            binding.tvBackText
        )

        val visible = arrayListOf<View>(binding.ivHeaderLogo, binding.iconSearch)
        if (vodLandingPageType) {
            visible.add(binding.iconBackArrow)
            visible.add(binding.tvBackText)
        }

        ViewVisibilityHelper.showAll(visible)

        // The profile picture follows the "profiles" feature flag, so it is GONE whenever the flag
        // is off.
        val isProfilesEnabled = SettingsFlags.isFeatureEnabled("profiles")

        binding.ivProfilePicture.visibility =
            if (!isProfilesEnabled) View.GONE else View.VISIBLE
        // The drawable is chosen from the policy's kids mode on each call, so a mode change shows
        // up on the next state change.
        binding.ivHeaderLogo.setImageResource(
            if (accessPolicy.isKidsMode) R.drawable.eon_logo_kids else R.drawable.eon_logo_android
        )
    }

    /**
     * Any state not listed here leaves every view as it is. For VodLandingState, forceBackButton
     * decides whether the back arrow and text are shown.
     */
    fun applyToolbarState() {
        if (toolbarState == ToolbarState.ProfilesState) {
            applyProfilesState()
        } else if (toolbarState == ToolbarState.VodLandingState) {
            val subscribed = toolbarState.forceBackButton
            setVodLandingPageDefaultState(subscribed)
        } else if (toolbarState == ToolbarState.BackState) {
            applyBackState()
        } else if (toolbarState == ToolbarState.HomeState) {
            applyHomeState()
        } else if (toolbarState == ToolbarState.TitleState) {
            applyTitleState()
        }
    }

    /**
     * The only apply method that shows homeHelpIcon.
     */
    fun applyHomeState() {
        ViewVisibilityHelper.hideAll(
            binding.subscribedCircle,
            binding.tvSubscribedInfo,
            binding.iconBackArrow,
            binding.tvBackText,
            binding.toolbarTitle
        )

        ViewVisibilityHelper.showAllViews(
            binding.homeHelpIcon,
            binding.iconSearch,
            binding.ivHeaderLogo,
            binding.ivProfilePicture
        )

        binding.ivHeaderLogo.setImageResource(
            if (accessPolicy.isKidsMode) R.drawable.eon_logo_kids else R.drawable.eon_logo_android
        )
    }

    fun applyTitleState() {
        ViewVisibilityHelper.hideAll(
            binding.subscribedCircle,
            binding.tvSubscribedInfo,
            binding.iconSearch,
            binding.ivHeaderLogo,
            binding.ivProfilePicture,
            binding.homeHelpIcon
        )

        ViewVisibilityHelper.showAllViews(
            binding.iconBackArrow,
            binding.tvBackText,
            binding.toolbarTitle
        )
    }

    fun setExpandedState(expanded: Boolean, state: ToolbarState) {
        this.expanded = expanded
        // The policy is disabled while expanded and enabled again on collapse.
        accessPolicy.getPolicy().isEnabled = !expanded
        if (expanded) {
            // Only the expanded path changes the state; collapsing keeps the current state and
            // ignores the state argument.
            setToolbarState(state)

            ViewVisibilityHelper.disable(binding.iconSearch)
            ViewVisibilityHelper.disable(binding.ivProfilePicture)

        } else {
            ViewVisibilityHelper.enable(binding.iconSearch) { onItemClickListener.onSearchClick() }
            ViewVisibilityHelper.enable(binding.ivProfilePicture) { onItemClickListener.onProfileIconClick(binding.ivProfilePicture) }
        }
    }

    /**
     * toolbarTitle is in neither list, so a title shown by TitleState stays visible after
     * switching here.
     */
    fun applyBackState() {
        ViewVisibilityHelper.hideAll(
            binding.subscribedCircle,
            binding.tvSubscribedInfo,
            binding.iconSearch,
            binding.ivHeaderLogo,
            binding.ivProfilePicture,
            binding.homeHelpIcon
        )

        ViewVisibilityHelper.showAllViews(
            binding.iconBackArrow,
            binding.tvBackText
        )
    }

    fun applyProfilesState() {
        ViewVisibilityHelper.hideAll(
            binding.subscribedCircle,
            binding.tvSubscribedInfo,
            binding.iconSearch
        )

        ViewVisibilityHelper.showAllViews(
            binding.iconBackArrow,
            binding.tvBackText,
            binding.ivHeaderLogo,
            binding.iconSearch,
            binding.ivProfilePicture
        )

        // This flag check comes after showAllViews and decides the profile picture's final
        // visibility.
        val isProfilesEnabled = SettingsFlags.isFeatureEnabled("profiles")

        binding.ivProfilePicture.visibility =
            if (!isProfilesEnabled) View.GONE else View.VISIBLE
    }

    fun setTitle(title: String) {
        binding.toolbarTitle.text = title
    }

    fun setSubscribedState(subscribed: Boolean) {
        // Both badge views are shown either way; only the color resource, text and
        // contentDescription differ.
        binding.subscribedCircle.visibility = VISIBLE
        binding.tvSubscribedInfo.visibility = VISIBLE

        if (subscribed) {
            binding.subscribedCircle.setBackgroundColorResource(
                R.drawable.event_details_subscribed, R.string.backgroundSubscribed
            )
            binding.tvSubscribedInfo.text = StringResources.get("ondemand_detailedscreen_subscribed")
            binding.tvSubscribedInfo.contentDescription = "subscribed"
        } else {
            binding.subscribedCircle.setBackgroundColorResource(
                R.drawable.event_details_subscribed, R.string.backgroundError
            )
            binding.tvSubscribedInfo.text = StringResources.get("ondemand_detailedscreen_notsubscribed")
            binding.tvSubscribedInfo.contentDescription = "subscribed_not"
        }
    }

    /**
     * Replaces all click handlers. Tapping the logo calls onHomeClick, and homeHelpIcon calls onHelpClick.
     */
    fun setItemClickListener(onItemClickListener: ItemClickListener) {
        this.onItemClickListener = onItemClickListener
        binding.iconBackArrow.setOnClickListener { onItemClickListener.onBackClick() }
        binding.tvBackText.setOnClickListener { onItemClickListener.onBackClick() }
        binding.ivProfilePicture.setOnClickListener { onItemClickListener.onProfileIconClick(it as ImageView) }
        binding.iconSearch.setOnClickListener { onItemClickListener.onSearchClick() }
        binding.ivHeaderLogo.setOnClickListener { onItemClickListener.onHomeClick() }
        binding.homeHelpIcon.setOnClickListener { onItemClickListener.onHelpClick() }
    }

    fun setToolbarState(state: ToolbarState) {
        // Stored first because applyToolbarState reads the field, not an argument.
        this.toolbarState = state
        applyToolbarState()
    }
}
