/*
 * Shows a focusable, dimmed popup where the user picks an avatar from a grid and confirms it.
 * Construction inflates the layout, wires the buttons and builds the grid, which starts observing
 * the view model's avatars at once. showPopup must be called before either button is pressed,
 * since it creates the PopupWindow they dismiss. Grid taps arrive through onAvatarSelected, which
 * stores the choice and, in wide layout, refreshes the large body image. Confirm passes the stored
 * avatar to the view model, and dismissing detaches the avatar observer.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.profile.Avatar
import com.ug.eon.android.R

/**
 * currentSelectedAvatarId is used only to preselect the matching avatar when the list first
 * arrives.
 */
class AvatarEditPopup(private val fragment: Fragment, private val profileImage: View, private val currentSelectedAvatarId: Long) : AvatarAdapter.ClickListener {

    private lateinit var view: View
    private lateinit var popupWindow: PopupWindow
    /**
     * Stays null until the user taps an avatar, so confirming without a tap changes nothing.
     */
    private var selectedAvatar: Avatar? = null
    /**
     * Read once; it picks the popup size and offsets, whether the body image is updated, and how
     * the preselected index maps to an adapter position.
     */
    private val isWideLayout = UcApplication.getInstance().isCacheEnabled
    private val viewModel = ViewModelProvider(fragment).get(ProfileViewModel::class.java)
    private lateinit var bodyImageView: ImageView
    private lateinit var popupEditAvatarHeader: ConstraintLayout
    private lateinit var avatarLayoutHandler: AvatarLayoutHandler
    private lateinit var avatarRecycler: RecyclerView
    /**
     * Set in setupRecycler and run from the dismiss listener.
     */
    private var removeAvatarsObserver: (() -> Unit)? = null

    /**
     * initViews must come first because the other two look up views in view, and setupRecycler
     * also needs bodyImageView.
     */
    init {
        initViews()
        setupButtons()
        setupRecycler()
    }

    /**
     * A null avatar is ignored and the previous selection is kept.
     */
    override fun onAvatarSelected(avatar: Avatar?, position: Int) {
        if (avatar == null) return
        selectedAvatar = avatar
        updateBodyImage(avatar, position)
    }

    fun showPopup() {
        // The !! throws if the drawable resource cannot be loaded.
        val drawable = ColorUtils.tint(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.shape_popup_window_selections)!!, R.string.backgroundCard)

        popupWindow = PopupWindow()
        popupWindow.setOnDismissListener { removeAvatarsObserver?.invoke() }
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(drawable)
        popupWindow.elevation = fragment.resources.getDimension(R.dimen.dimen_3)

        view.findViewById<ConstraintLayout>(R.id.popupWindowEditAvatar)
            .measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)

        if (isWideLayout) {
            popupWindow.width = ScreenUtils.widthPercent(0.78f)
            popupWindow.height = ScreenUtils.heightPercent(0.82f)
            popupWindow.contentView = view

            // Shifts the popup left by a quarter of the screen width and down by its own height
            // less ScreenUtils.dp(35.0f), relative to profileImage.
            val offsetX = -ScreenUtils.widthPercent(0.25f)
            val offsetY = (popupWindow.height - ScreenUtils.dp(35.0f))
            popupWindow.showAsDropDown(profileImage, offsetX, offsetY, Gravity.CENTER)
        } else {
            // The narrow form animates in, spans the full width and sits directly below
            // profileImage with no offset.
            popupWindow.animationStyle = R.style.AnimationPopup

            popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.height = ScreenUtils.heightPercent(0.93f)
            popupWindow.contentView = view

            val offsetX = 0
            val offsetY = 0
            popupWindow.showAsDropDown(profileImage, offsetX, offsetY)
        }
        // Must follow showAsDropDown, because the dim settings are read from the window the popup
        // has just been attached to.
        applyWindowDim(popupWindow)
    }

    // Dims whatever lies behind the popup window.
    private fun applyWindowDim(popupWindow: PopupWindow) {
        val container = popupWindow.contentView.rootView
        val context = popupWindow.contentView.context
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // This cast only holds once the popup is showing; before that the root view lacks window
        // layout params.
        val p = container.layoutParams as WindowManager.LayoutParams
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = 0.3f
        wm.updateViewLayout(container, p)
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(fragment.requireContext())
        // Inflated with no parent, so the root view gets its layout params only when the popup
        // attaches it.
        val binding = DataBindingUtil.inflate<PopupWindowEditAvatarBinding>(inflater, R.layout.popup_window_edit_avatar, null, false)

        binding.setTheme(ThemeHelper)
        binding.setIsWideLayout(isWideLayout)
        binding.setIsPopup(true)

        view = binding.root
        bodyImageView = view.findViewById(R.id.avatarBodyImageSide)
        popupEditAvatarHeader = view.findViewById(R.id.popupAvatarHeader)

        val heightAdjuster = view.findViewById<ConstraintLayout>(R.id.avatarHeader)
        heightAdjuster.visibility = View.GONE
    }

    /**
     * Does nothing in narrow layout. On the first call the handler is told the position and the
     * image loads plainly, and later calls load it animated.
     */
    private fun updateBodyImage(avatar: Avatar, position: Int) {
        if (isWideLayout) {
            val bodyImageUrl = ImageUrls.getImageUrl(avatar.bodyImages)
            if (!avatarLayoutHandler.isBodySelected()) {
                avatarLayoutHandler.selectPosition(position)
                ImageLoader.load(bodyImageUrl, bodyImageView)
            } else {
                ImageLoader.loadImageAnimated(bodyImageUrl, bodyImageView)
            }
        }
    }

    private fun applyRecyclerTopMargin() {
        (avatarRecycler.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.dp(10.0f)
    }

    private fun attachScrollListener() {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The same themed color is applied on every scroll state change.
                val background = ThemeHelper.getColor(R.string.backgroundPopupCardHeader)
                popupEditAvatarHeader.setBackgroundColor(background)
            }
        }
        avatarRecycler.addOnScrollListener(listener)
    }

    private fun setupRecycler() {
        avatarRecycler = view.findViewById(R.id.avatarRecycler)

        // The handler is shared by the adapter and the span lookup, and it supplies the paddings
        // and the span count.
        avatarLayoutHandler = AvatarLayoutHandler(bodyImageView, avatarRecycler)
        avatarLayoutHandler.setKidsMode(GuideViewModel().isKidsProfile)
        avatarRecycler.setPaddingRelative(
            avatarLayoutHandler.startPadding(), avatarLayoutHandler.topPadding(),
            0, avatarLayoutHandler.bottomPadding())
        if (isWideLayout) {
            applyRecyclerTopMargin()
        }

        val adapter = AvatarAdapter(this, avatarLayoutHandler)
        // Built inside apply because the span lookup needs the manager itself for its span count.
        val gridLayoutManager = GridLayoutManager(fragment.requireContext(), avatarLayoutHandler.spanCount()).apply {
            spanSizeLookup = AvatarSpanSizeLookup(adapter, this)
        }
        avatarRecycler.layoutManager = gridLayoutManager
        avatarRecycler.adapter = adapter

        attachScrollListener()

        val avatarsObserver = object : Observer<List<Avatar>> {
            override fun onChanged(avatars: List<Avatar>) {
                // Empty lists are skipped, and so is a list equal to the one already shown, so a
                // repeated emission does not reset the selection.
                if (avatars.isNullOrEmpty()) return
                if (adapter.avatars == avatars) return
                adapter.avatars = avatars

                // When no avatar has the current id, nothing is preselected. The preselected
                // avatar is not stored in selectedAvatar, so confirming without a tap sends
                // nothing.
                val selectedPos = avatars.indexOfFirst { it.id == currentSelectedAvatarId }
                if (selectedPos < 0) return
                // Wide layout uses the list index directly, and otherwise the adapter converts it.
                // updateBodyImage always gets the list index.
                val position = if (isWideLayout) selectedPos else adapter.adapterPositionOf(selectedPos)
                adapter.selectedPosition = position
                updateBodyImage(avatars[selectedPos], selectedPos)
            }
        }
        val avatarsData = viewModel.loadAvatars()
        // Bound to the fragment's lifecycle and also removed when the popup is dismissed.
        avatarsData.observe(fragment, avatarsObserver)
        removeAvatarsObserver = { avatarsData.removeObserver(avatarsObserver) }
    }

    private fun setupButtons() {
        val cancelButton = view.findViewById<UcTextView>(R.id.cancelButton)
        val confirmButton = view.findViewById<UcTextView>(R.id.confirmButton)

        cancelButton.setOnClickListener { onCancelClicked(it) }
        confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onCancelClicked(v: View) {
        popupWindow.dismiss()
    }

    private fun onConfirmClicked(v: View) {
        selectedAvatar?.let { viewModel.selectAvatar(it) }
        popupWindow.dismiss()
    }

    /**
     * The body item fills a whole row and every avatar takes one cell. With a span count of 4, the
     * body takes a row and avatars sit four to a row.
     */
    class AvatarSpanSizeLookup(private val adapter: AvatarAdapter, private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.isBodyPosition(position)) manager.spanCount else 1
        }
    }
}
