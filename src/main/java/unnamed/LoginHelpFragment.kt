/*
 * Builds its screen in code: a scroll view around one vertical column of text views. Once the view
 * exists, it asks the broker service for the brand's help info. A reply is turned into help items
 * in a fixed order (e-mail, then web address, then phone entries), and each item is shown as its
 * title followed by its values. A failed request shows the server-error text instead. Both
 * callbacks check isAdded first, because the reply can arrive after the fragment has been
 * detached.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.uc.android.model.login.BrandOTPInfo
import com.uc.android.model.login.EmailLinkItem
import com.uc.android.model.login.HelpLinkItem
import com.uc.android.model.login.LoginHelpItem
import com.uc.android.model.login.SupportEmails
import com.uc.android.model.login.SupportHelpLinks

/**
 * Sign-in help: the service provider's support e-mail, web address and phone numbers, read from
 * the broker (GET v1/serviceProviders4.json).
 */
class LoginHelpFragment : Fragment() {

    /**
     * Set in onCreateView. It is ready before any reply arrives, because the request only starts
     * in onViewCreated.
     */
    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(context).apply {
            setBackgroundColor(ThemeHelper.defaultTheme.resolveColorRes(com.ug.eon.android.R.string.backgroundPage))
            addView(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UcApplication.getInstance().getEventBus().getServices().brokerService.fetchBrandOtpInfo(object : ResultCallback<BrandOTPInfo>() {
            override fun onSuccess(result: BrandOTPInfo) {
                if (isAdded) showItems(helpItems(result))
            }

            override fun onError(apiError: ApiError) {
                // An error appends its text to whatever the column already holds rather than
                // clearing it.
                if (isAdded) addText(StringResources.getTextFor("message_server_error_description"))
            }
        })
    }

    private fun helpItems(info: BrandOTPInfo): List<LoginHelpItem> {
        val items = ArrayList<LoginHelpItem>()
        // A null e-mail, web address or phone list is skipped, so a reply with none of them shows
        // an empty column.
        info.supportEmail?.let { items.add(SupportEmails(arrayListOf(EmailLinkItem(it)))) }
        info.supportWebAddress?.let { items.add(SupportHelpLinks(arrayListOf(HelpLinkItem(it)))) }
        info.supportPhones?.let { items.addAll(it) }
        return items
    }

    private fun showItems(items: List<LoginHelpItem>) {
        // Clears earlier rows, so a second successful reply does not stack its entries under the
        // first.
        content.removeAllViews()
        items.forEach { item ->
            item.title?.let { addText(it) }
            // Titles and values become plain rows in the same column. An item with neither adds no
            // view.
            item.values?.forEach { addText(it) }
        }
    }

    private fun addText(text: String) {
        // requireContext throws when the fragment is detached, which the callers' isAdded checks
        // guard against.
        content.addView(TextView(requireContext()).apply {
            this.text = text
            setTextColor(ThemeHelper.defaultTheme.resolveColorRes(com.ug.eon.android.R.string.commonText))
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginHelpFragment = LoginHelpFragment()
    }
}
