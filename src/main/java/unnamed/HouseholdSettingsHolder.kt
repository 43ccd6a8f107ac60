/*
 * Builds a settings list item that inflates the household profile layout through data binding,
 * passes it the theme, an enabled flag and the compact flag, then wires the create-profile button.
 * createView has to run first, because it calls bindViews, which assigns the lateinit button that
 * every other method reads. When the item is not compact, the profile layout is stretched to the
 * screen height minus the status bar, toolbar and button heights. Tapping the button records an
 * analytics event and opens the profile-creation activity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.uc.android.activity.CreateProfileActivity
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R

class HouseholdSettingsHolder(identifier: String) : ListItem(identifier) {

    /**
     * Set only in bindViews, so reading it before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var createButton: UcTextView
    
    val context: Context = UcApplication.getInstance()
    val isCompact: Boolean = UcApplication.getInstance().isCacheEnabled()

    fun bindViews(rootView: View) {
        createButton = rootView.findViewById(R.id.createProfileButtonHousehold)
        val constraintLayout = rootView.findViewById<ConstraintLayout>(R.id.household_profile_layout)
        if (!isCompact) adjustLayoutHeight(constraintLayout)
        updateButtonVisibility()
        setupClickListener()
    }

    fun setupClickListener() {
        createButton.setOnClickListener { view ->
            Analytics.track(TrackingEvent.CREATE_NEW_PROFILE_SETTINGS)
            val intent = Intent(context, CreateProfileActivity::class.java)
            // The context comes from the application instance rather than an activity, and
            // starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun updateButtonVisibility() {
        // A new GuideViewModel is built on every call, so the button is hidden or shown from the
        // current flag each time this runs.
        val profileAltered: Boolean = GuideViewModel().isProfileCreationDisabled()
        createButton.visibility = if (profileAltered) View.GONE else View.VISIBLE
    }

    fun adjustLayoutHeight(layout: ConstraintLayout) {
        val buttonHeight: Float = context.getResources().getDimension(R.dimen.dimen_50)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(!isCompact)
        val toolbarHeight = context.getResources().getDimension(R.dimen.toolbarHeight)
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        // For example, a screen of 2000 px minus a 60 px status bar, a 150 px toolbar and a 130 px
        // button leaves 1660, which toInt truncates if fractional.
        val desiredHeight = screenHeight - statusBarHeight - toolbarHeight - buttonHeight
        layout.getLayoutParams().height = desiredHeight.toInt()
        var layoutParams = createButton.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.j = -1
        layoutParams.l = 0
        createButton.layoutParams = layoutParams
        (createButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = ScreenUtils.dpToPx(50.0f)
    }

    override fun createView(parent: ViewGroup): View {
        val inflater: LayoutInflater = context.getSystemService("layout_inflater") as LayoutInflater
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId(), parent, false)
        // Throws ClassCastException if the layout from layoutId() does not produce this binding
        // type.
        val householdProfileSettingsBinding = binding as HouseholdProfileSettingsBinding
        householdProfileSettingsBinding.setAppearance(ThemeHelper.instance)
        householdProfileSettingsBinding.setSettingsEnabled(true)
        householdProfileSettingsBinding.setCompact(isCompact)
        val view: View = householdProfileSettingsBinding.getRoot()
        // Must come after inflation and binding, because bindViews looks up views inside this
        // root.
        bindViews(view)
        view.setContentDescription(contentDescription())
        return view
    }

    override fun holderKey(): String {
        return "SETTINGS_PROFILE_HOLDER"
    }

    override fun layoutId(): Int {
        return R.layout.household_profile_settings
    }
}
