/*
 * Fills the legal section with a single terms-of-service text row, fetched from the consent API on
 * the info service client. The title is resolved before the request is sent. On success the row
 * holds the terms text; on failure it holds the server error text instead.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.uc.android.model.userconsent.TermsOfServiceData

/**
 * Legal section: the service provider's terms of service, loaded from the server.
 */
class LegalSettingsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {

    override fun populateItems(fragment: Fragment) {
        if (isInitialized()) {
            resetItems()
        }
        val title = StringResources.getTextFor("settings_legal_tos")
        RetrofitFactory().getRetrofit(ClientType.IS_CLIENT).create(ConsentApi::class.java)
            .fetchTermsOfService().enqueue(object : ResultCallback<TermsOfServiceData>() {
                override fun onSuccess(result: TermsOfServiceData) {
                    // Clearing again inside the callback, and not only before the request, keeps a
                    // single row when more than one request finishes.
                    resetItems()
                    items.add(SettingsTextItem("settings_legal_tos", title, result.termsOfServiceText, false))
                    onItemsAdded()
                }

                override fun onError(error: ApiError) {
                    // The error case also clears first, so the error row replaces any terms that
                    // were shown before.
                    resetItems()
                    items.add(SettingsTextItem("settings_legal_tos", title, StringResources.getTextFor("message_server_error_description"), false))
                    onItemsAdded()
                }
            })
    }
}
