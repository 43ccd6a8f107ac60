/*
 * Fills a settings screen with support contacts from the application's service provider. It adds
 * call center phone items first, then a help website item, then a microsite item. buildContactData
 * gathers the raw values and turns missing ones into empty strings or lists, and each add method
 * skips anything empty. The friendlyId flag decides whether phones come from the grouped
 * supportPhones list or the single supportPhoneNumber, and it also picks the label keys for the
 * web items.
 */
package unnamed

import androidx.fragment.app.Fragment

class SupportContactsPresenter(metadata: SettingsItem.ItemLabel) : SettingsItemBase(metadata) {

    companion object {}

    override fun populateItems(fragment: Fragment) {
        // On a repeat call the old items are cleared before rebuilding, and onItemsAdded runs only
        // when the base reports it is not initialized.
        if (isInitialized()) {
            resetItems()
        }

        val contactData = buildContactData(isFriendlyIdEnabled())

        addPhoneItems(contactData)
        addHelpWebItem(contactData)
        addSupportWebItem(contactData)

        if (!isInitialized()) {
            onItemsAdded()
        }
    }

    fun buildContactData(useFriendlyId: Boolean): ContactData {
        val appInstance = UcApplication.getInstance()

        var supportWebAddress: String? = null
        var microSiteUrl: String? = null
        var phonesSections: List<List<String>> = ArrayList()

        // Without a service provider every field stays empty, so no items are added.
        appInstance.serviceProvider?.let {
            supportWebAddress = it.supportWebAddress
            microSiteUrl = it.microSiteUrl
            if(useFriendlyId) {
                // Each non-null entry becomes one section holding its own phone list.
                phonesSections = it.supportPhones?.let { supportPhones ->
                    supportPhones.filterNotNull().map { e -> e.getPhones() }
                } ?: ArrayList()
            } else {
                // Without friendlyId there is at most one section, holding one number.
                phonesSections = listOfNotNull(it.supportPhoneNumber).map { e -> listOf(e) }
            }
        }

        return ContactData(
            supportWebAddress ?: "",
            microSiteUrl ?: "",
            phonesSections
        )
    }

    data class ContactData(val supportWebAddress: String, val microSiteUrl: String, val phonesSections: List<List<String>>)

    fun addHelpWebItem(contactData: ContactData) {
        if (contactData.supportWebAddress.isEmpty()) return
        items.add(
            ContactListItem(
                "support_web",
                StringResources.getTextFor(
                    if (isFriendlyIdEnabled()) {
                        "settings_help"
                    } else "settings_help_website"
                ),
                contactData.supportWebAddress.trim()
            )
        )
    }

    fun addPhoneItems(contactData: ContactData) {
        var overallIndex = 0

        // The counter runs across all sections, but a number gets a suffix only if its own section
        // has more than one entry. For example, [[a],[b,c]] gives a plain label, then 2, then 3.
        contactData.phonesSections.forEach {
            it.forEach { phoneNumber ->
                if (phoneNumber.isNotEmpty()) {
                    overallIndex++
                    var callCenterName = StringResources.getTextFor("settings_help_callcenternumber")
                    // The section size counts empty entries too, even though they are skipped and
                    // not numbered.
                    if( it.size > 1 ) {
                        callCenterName +=  " ${overallIndex}"
                    }
                    items.add(ContactListItem("support_phone_number", callCenterName, phoneNumber))
                }
            }
        }
    }

    fun addSupportWebItem(contactData: ContactData) {
        if (contactData.microSiteUrl.isEmpty()) return
        items.add(
            ContactListItem(
                "support_web",
                StringResources.getTextFor(if (isFriendlyIdEnabled()) "login_website_title" else "public_epg_blocker_message1"),
                contactData.microSiteUrl.trim(),
                false
            )
        )
    }

    fun isFriendlyIdEnabled() = SettingsFlags.isFeatureEnabled("friendlyId")
}
