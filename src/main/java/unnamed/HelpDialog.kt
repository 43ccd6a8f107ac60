package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The help dialog of the home screens: the service provider's call centre number and help
 * website, with a button that closes it.
 */
class HelpDialog(context: Context) : AlertDialog(context) {

    init {
        val serviceProvider = UcApplication.getInstance().serviceProvider
        val lines = ArrayList<String>()
        serviceProvider?.supportPhoneNumber?.let {
            lines.add(StringResources.getTextFor("settings_help_callcenternumber") + ": " + it)
        }
        serviceProvider?.supportWebAddress?.let {
            lines.add(StringResources.getTextFor("settings_help_website") + ": " + it)
        }
        setTitle(StringResources.getTextFor("settings_help"))
        setMessage(lines.joinToString("\n"))
        setButton(BUTTON_POSITIVE, StringResources.getTextFor("general_ok_button")) { dialog, _ -> dialog.dismiss() }
    }
}
