/*
 * Shows a profile picker in a popup anchored to a profile picture. Construction inflates the
 * layout, then wires the profile grid to its adapter and a ProfileSwitcher. show() builds a new
 * PopupWindow on each call, sized and offset one way in TV mode and another way otherwise. When a
 * profile is chosen through the switcher, selectProfile hands it to ProfileSelector and reports
 * onProfileChanged, onError or onLoading to the listener. show() must run before dismiss() or the
 * close button is used, since popupWindow is only assigned there.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.profile.Profile
import com.ug.eon.android.R

class WhosWatchingPopup(
    val activity: Activity,
    val profiles: List<Profile>,
    val profilePicture: ImageView
) {
    lateinit var popupWindow: PopupWindow
    /**
     * Read once at construction; both the popup geometry and the grid sizing depend on it.
     */
    val isTvMode = UcApplication.getInstance().isCacheEnabled
    /**
     * Last profile passed to selectProfile, kept so reselectProfile can repeat the attempt.
     */
    var selectedProfile: Profile? = null
    lateinit var popupWindowProfilesRecyclerView: RecyclerView
    lateinit var whosWatchingLayout: ConstraintLayout
    val profileSwitcher = ProfileSelector(activity)
    lateinit var view: View
    var listener: WhosWatchingListener?=null

    /**
     * initViews has to come first, because setupRecyclerView uses the recycler view and layout it
     * assigns.
     */
    init {
        initViews()
        setupRecyclerView()
    }

    fun onCloseClicked(view: View) {
        popupWindow.dismiss()
    }


    fun show() {
        val popupWindowBackground =
            ColorUtils.tint(
                ContextCompat.getDrawable(activity, R.drawable.shape_popup_window_selections)!!,
                R.string.backgroundDropdown
            )

        popupWindow = PopupWindow()
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(popupWindowBackground)
        popupWindow.elevation = activity.resources.getDimension(R.dimen.dimen_3)
        // Measures the layout before it is shown as the popup's content.
        whosWatchingLayout.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (isTvMode) {
            // Moves the popup left by its own width, the same screenWidthFraction(.3F) value set
            // below, then back right by 37dp.
            val xOffset = -ScreenUtils.screenWidthFraction(.3F) + ScreenUtils.dp(37F)
            val yOffset = ScreenUtils.dp(20F)
            popupWindow.width = ScreenUtils.screenWidthFraction(.3F)
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.contentView = view
            popupWindow.showAsDropDown(profilePicture, xOffset, yOffset)
        } else {
            // Outside TV mode the popup spans the full width and takes the
            // screenHeightFraction(.95F) height, opening directly under the anchor.
            popupWindow.animationStyle = R.style.AnimationPopup
            popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.height = ScreenUtils.screenHeightFraction(.95F)
            popupWindow.contentView = view
            popupWindow.showAsDropDown(profilePicture, 0, 0)
        }
    }

    /**
     * Clearing the listener silences later selector callbacks, and clearing selectedProfile makes
     * reselectProfile do nothing afterwards.
     */
    fun dismiss() {
        popupWindow.dismiss()
        listener = null
        selectedProfile = null
    }

    fun initViews() {
        val layoutInflater = LayoutInflater.from(activity)
        // Inflated with a null parent and not attached, so the root becomes the popup content view
        // in show().
        val binding =
            DataBindingUtil.inflate<ActivityWhosWatchingBinding>(
                layoutInflater,
                R.layout.activity_whos_watching,
                null,
                false
            )
        binding.theme = ThemeHelper
        binding.passiveMode = false
        view = binding.root

        // Hides the header logo and shows the close icon, which dismisses only the popup window.
        view.findViewById<ImageView>(R.id.icon_header_logo).visibility = View.GONE

        view.findViewById<UCFontIconTextView>(R.id.iconClose).also {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                onCloseClicked(it)
            }
        }

        view.findViewById<UcTextView>(R.id.whosWatching).also {
            it.setThemeHolder(0)
            it.setStyleAndColorRes(
                R.string.commonTitleSW0_commonTitleLW0,
                R.string.textRegular
            )
        }


        popupWindowProfilesRecyclerView= view.findViewById(R.id.recyclerViewProfiles)
        whosWatchingLayout = view.findViewById(R.id.activityWhosWatching)
    }

    /**
     * Does nothing when no profile is stored, for example after dismiss().
     */
    fun reselectProfile() {
        selectProfile(selectedProfile)
    }

    interface WhosWatchingListener {
        fun onProfileChanged()
        fun onLoading()
        fun onError()
    }

    fun setupRecyclerView() {
        val adapter = ProfileAdapter(profiles, true)
        popupWindowProfilesRecyclerView.adapter = adapter
        // The switcher's chosen callback leads into selectProfile, and the selector there does the
        // actual change.
        val switcher = ProfileSwitcher(activity)
        switcher.listener = object : ProfileSwitcher.Listener {
            override fun onProfileChosen(profile: Profile) {
                selectProfile(profile)
            }
        }
        adapter.listener = object : ProfileAdapter.ProfileActionListener {
            // Switches to the default profile, then closes the popup and clears its state.
            override fun onAddProfileClicked() {
                switcher.switchToDefault()
                dismiss()
            }

            override fun onProfileClicked(profile: Profile) {
                val currentProfile = GuideViewModel().currentProfile()
                // Clicking the profile that is already current closes the popup without switching;
                // the check relies on Profile equality.
                if (profile == currentProfile) {
                    dismiss()
                    return
                }
                switcher.switchProfile(profile)
            }
        }

        // The sizer takes the item count and TV mode, sets constraints on the layout, and supplies
        // the item spacing, start offset and top padding used below.
        val sizer = ProfileGridSizer(adapter.getItemCount(), false, !isTvMode)
        sizer.applyProfilesConstraints(whosWatchingLayout)
        sizer.applyWhosWatchingConstraints(whosWatchingLayout)

        // Two-column grid; the span lookup lets an odd last item take a whole row.
        val layoutManager = GridLayoutManager(activity, 2)
        layoutManager.spanSizeLookup = ProfileSpanSizeLookup(adapter)
        popupWindowProfilesRecyclerView.setLayoutManager(layoutManager)

        val padding = sizer.createItemPadding()
        popupWindowProfilesRecyclerView.addItemDecoration(padding)
        val horizontalPadding = sizer.getStartOffset()
        val topPadding = sizer.computeBaseSize()
        popupWindowProfilesRecyclerView.setPadding(horizontalPadding, topPadding, horizontalPadding, 0)

        val profileEditingMessage = view.findViewById<UcTextView>(R.id.profileEditingMessage)
        val theme = ThemeHelper
        sizer.bindEditingMessage(profileEditingMessage, theme, R.string.bodyMW0, profileEditingMessage.resources.getString(R.string.textFaded))
    }


    fun selectProfile(profile: Profile?) {
        if (profile == null) return
        // Stored before the call, so a failed attempt can be retried through reselectProfile.
        selectedProfile = profile
        profileSwitcher.selectProfile(
            profile,
            callback = object : ProfileSelector.Callback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        listener?.onProfileChanged()
                    } else {
                        listener?.onError()
                    }
                }

                override fun onDismissed() {
                    listener?.onLoading()
                }
            }
        )
    }

    class ProfileSpanSizeLookup(val adapter: ProfileAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The last item takes both columns only when its position is even: with 5 items,
            // position 4 spans 2, while with 4 items, position 3 spans 1.
            return if (position == adapter.getItemCount() - 1 && position % 2 == 0) 2 else 1
        }
    }
}
