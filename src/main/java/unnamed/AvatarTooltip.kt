/*
 * Shows a focusable popup tooltip anchored below a profile picture, with its icon and message
 * chosen by a TooltipType. The constructor inflates and binds the layout once through setupView.
 * Each showTooltip call then builds a new PopupWindow around that view, sizes and positions it,
 * and clears the matching guide flags through updateProfileFlags. popupWindow is assigned only in
 * showTooltip, so the button's dismiss listener needs showTooltip to have run before it is
 * clicked.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil

import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R

/**
 * Responsible to display an Android PopupWindow tooltip layout for a specific profile tooltip
 */
class AvatarTooltip(
    private val context: Context,
    private val profilePicture: ImageView,
    private val tooltipType: TooltipType
) {
    /**
     * Read once at construction. When true, the width comes from screenWidthFraction(0.3f);
     * otherwise it is the screen width minus 20dp on each side.
     */
    private val isCompact = UcApplication.getInstance().isCacheEnabled

    private lateinit var popupWindow: PopupWindow
    private lateinit var tooltipView: View
    private lateinit var tooltipArrow: ImageView

    init {
        setupView()
    }

    /**
     * Implements [UcTextView] click listener to dissmis displayed tooltip
     **/
    private fun dismissOnClick(view: View) {
        popupWindow.dismiss()
    }

    fun showTooltip() {
        val tooltipBackground = ColorUtils.tint(
            ContextCompat.getDrawable(context, R.drawable.tooltip_background)!!,
            R.string.backgroundDropdown
        )
        // A new window is created on every call, and it replaces any earlier popupWindow
        // reference.
        popupWindow = PopupWindow().apply {
            isFocusable = true
            setBackgroundDrawable(tooltipBackground)
            elevation = context.resources.getDimension(R.dimen.dimen_3)
        }

        val arrowOffset = ScreenUtils.dp(11f)
        val margin = ScreenUtils.dp(20f)
        // The offsets are in pixels. Example: arrowOffset 11, picture width 100 and window width
        // 320 give xOffset 11 + 50 = 61 and yOffset -320 + 61 = -259.
        val xOffset = arrowOffset + (profilePicture.width / 2)
        val width = if (isCompact) ScreenUtils.screenWidthFraction(0.3f) else ScreenUtils.screenWidth() - 2 * margin
        val yOffset = -width + xOffset

        popupWindow.width = width
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = tooltipView
        // yOffset is passed as the horizontal offset of showAsDropDown, so the window starts left
        // of the anchor and the arrow lines up near the picture's centre.
        popupWindow.showAsDropDown(profilePicture, yOffset, 0)
        // The flags are cleared as soon as the tooltip is shown, not when it is dismissed.
        updateProfileFlags()
    }

    fun setupView() {
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<AvatarTooltipBinding>(
            layoutInflater, R.layout.popup_toolbar_avatar_tooltip, null, false
        )

        binding.setColors(ThemeHelper)
        binding.setIcon(context.getString(tooltipType.iconRes))
        binding.setMessageTag(tooltipType.messageTag)

        tooltipView = binding.root

        // The arrow gets the same tint as the window background so the two look like one shape.
        val background = ColorUtils.tint(ContextCompat.getDrawable(context, R.drawable.tooltip_arrow)!!, R.string.backgroundDropdown)
        tooltipArrow = tooltipView.findViewById(R.id.tooltipArrow)
        tooltipArrow.setImageDrawable(background)
        val tooltipButton = tooltipView.findViewById<UcTextView>(R.id.tooltipButton)
        tooltipButton.setOnClickListener { view -> dismissOnClick(view) }
    }

    fun updateProfileFlags() {
        val accessPolicy = GuideViewModel()
        // A fresh GuideViewModel is made on each call. SWITCH_PROFILE clears both flags, while
        // CREATE_PROFILE clears only its own.
        when (tooltipType) {
            TooltipType.CREATE_PROFILE -> {
                accessPolicy.setShowCreateProfileTooltip(false)
            }
            TooltipType.SWITCH_PROFILE -> {
                accessPolicy.setShowCreateProfileTooltip(false)
                accessPolicy.setShowSwitchProfileTooltip(false)
            }
        }
    }

    /**
     * Define tooltip types and preset values for view initialization
     *
     * @param [iconRes] Strign resources id
     * @param [messageTag] Model tag name
     **/
    enum class TooltipType(val iconRes: Int, val messageTag: String) {

        CREATE_PROFILE(R.string.iconNewProfile, "profile_tooltip_create_message"),
        SWITCH_PROFILE(R.string.iconSwitchProfile, "profile_tooltip_manage_message");
    }
}
