/*
 * Shows a full-screen confirmation dialog that names an app and shows its logo. newInstance puts
 * the app name and image URL in the arguments bundle and keeps the confirm callback in a field.
 * onViewCreated reads the arguments back and fills each localized text by substituting the app
 * name. It then wires the buttons: confirm runs the callback when one is set and then dismisses,
 * while the close icon only dismisses.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.uc.android.customcontrolls.UCButton
import com.uc.android.customcontrolls.UCFontIconTextView

class ExternalServiceDialogFragment : androidx.fragment.app.DialogFragment() {
    /**
     * Set only by newInstance and not kept in arguments. An instance built any other way leaves it
     * uninitialized, and confirm then only dismisses the dialog.
     */
    private lateinit var onConfirm: () -> Unit
    companion object {

        @JvmStatic
        fun newInstance(onConfirm: () -> Unit, appName: String, imageUrl: String): ExternalServiceDialogFragment {
            return ExternalServiceDialogFragment().apply {
                this.onConfirm = onConfirm
                arguments = Bundle().apply {
                    putString("app_name", appName)
                    putString("image_url", imageUrl)
                }
            }
        }
    }

    /**
     * Replaces every {app_name} placeholder with the name, and a null name leaves an empty string
     * in its place. For example, "Open {app_name}" with null gives "Open ".
     */
    private fun fillAppName(text: String, appName: String?): String {
        return text.replace("{app_name}", appName ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asigură-te că dialogul are stilul corect
        setStyle(STYLE_NORMAL, com.ug.eon.android.R.style.FullScreenDialogWindow)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(com.ug.eon.android.R.layout.dialog_fragment_on_demand_external_service, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there are no arguments, in which case fillAppName blanks the placeholder.
        val appName = arguments?.getString("app_name")
        // The safe call skips the button setup when findViewById finds no btConfirm.
        view.findViewById<UCButton>(com.ug.eon.android.R.id.btConfirm)?.run {
            setOnClickListener {
                // Checking isInitialized avoids the UninitializedPropertyAccessException that
                // reading an unset lateinit field would raise.
                if (::onConfirm.isInitialized) onConfirm.invoke()
                dismiss()
            }
            val preferences = "mobile_ondemand_externalcatalog_goto_button".localized()
            setText(fillAppName(preferences, appName))
        }

        view.findViewById<UCFontIconTextView>(com.ug.eon.android.R.id.ivClose)
            .setOnClickListener {
                dismiss()
            }

        view.findViewById<TextView>(com.ug.eon.android.R.id.tvTitle).apply {
            val preference = "mobile_ondemand_externalcatalog_available_title".localized()
            text = fillAppName(preference, appName)
        }

        view.findViewById<TextView>(com.ug.eon.android.R.id.tvMessage).apply {
            val part1 = "mobile_ondemand_externalcatalog_part1".localized()
            val part2 = "mobile_ondemand_externalcatalog_part2".localized()
            // The two parts are joined with one space before the name is filled in, so {app_name}
            // may appear in either part.
            val msg = "$part1 $part2"

            text = fillAppName(msg, appName)
        }

        // A missing URL becomes an empty string, which is passed to ImageLoader as it is.
        val imageUrl = arguments?.getString("image_url") ?: ""
        view.findViewById<ImageView>(com.ug.eon.android.R.id.ivLogo).let {
            ImageLoader.loadImage(imageUrl, imageView = it)
        }

    }

    /**
     * Returns the same full-screen style that onCreate passes to setStyle, so the two stay in
     * agreement.
     */
    override fun getTheme(): Int = com.ug.eon.android.R.style.FullScreenDialogWindow

    /**
     * Treats the receiver string as a key and returns the text StringResources holds for it.
     */
    private fun String.localized(): String {
        return StringResources.getString(this)
    }


}
