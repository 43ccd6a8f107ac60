/*
 * Keeps the signed-in username, the selected brand and CDN, and a CDN-login flag in the default
 * key-value store from EonDataController. Brand and CDN are serialized to strings through
 * ItemParser on save and parsed again on every read, so each URL getter parses the stored CDN
 * anew. clearSelection removes the brand, the CDN and the flag together, and isCdnReady needs both
 * a parseable CDN and the flag set to true.
 */
package unnamed

import com.uc.android.model.cdn.Cdn
import com.uc.android.model.user.Brand

object AuthSession {

    /**
     * Lazy, so the store is looked up on first access to prefs rather than when the object is
     * initialized.
     */
    private val prefsHolder by lazy {
        EonDataController.getDefaultStore()
    }

    val prefs: KeyValueStore
        get() = prefsHolder

    @JvmStatic
    fun clearPassword() {
        prefs.remove("com.uc.android.auth.pass")
    }

    @JvmStatic
    fun clearUsername() {
        prefs.remove("com.uc.android.auth.user")
    }

    // A username made only of digits is a phone number and gets a leading "+".
    @JvmStatic
    fun getFormattedPhone(): String {
        val username = getUsername()
        // Starts true, so an empty username never enters the loop and comes back as just "+".
        // "12345" becomes "+12345", while "ab12" stops the scan at its first character and is
        // returned unchanged.
        var notNullable = true;
        for (char in username) {
            if (!char.isDigit()) {
                notNullable = false
                break;
            }
        }
        if (notNullable) {
            return "+${username}"
        }
        return username;
    }


    @JvmStatic
    fun getSelectedBrand(): Brand? {
        return ItemParser().parse(
            prefs.getString("selected_brand"),
            Brand::class.java
        )
    }

    @JvmStatic
    fun getBrandId(): String {
        // Falls back to an empty string when no brand is stored or the stored string does not
        // parse.
        return getSelectedBrand()?.identifier ?: ""
    }

    @JvmStatic
    fun getSelectedCdn(): Cdn? {
        return ItemParser().parse(
            prefs.getString("selected_cdn"),
            Cdn::class.java
        )
    }

    @JvmStatic
    fun getCdnId(): Int {
        // -1 is returned when there is no CDN to read an id from.
        return getSelectedCdn()?.id ?: -1
    }

    @JvmStatic
    fun getBaseApiUrl(): String? {
        // Each URL getter reads the be field of its entry, and any missing link in the chain
        // yields null.
        return getSelectedCdn()?.urls?.baseApi?.be
    }

    @JvmStatic
    fun getBaseDrmUrl(): String? {
        return getSelectedCdn()?.urls?.baseDrm?.be
    }

    @JvmStatic
    fun getBaseFfrwUrl(): String? {
        return getSelectedCdn()?.urls?.baseFfrw?.be
    }

    @JvmStatic
    fun getBaseImagesUrl(): String? {
        return getSelectedCdn()?.urls?.baseImages?.be
    }

    @JvmStatic
    fun getBaseStaticUrl(): String? {
        return getSelectedCdn()?.urls?.baseStatic?.be
    }

    @JvmStatic
    fun getBaseWtmsUrl(): String? {
        return getSelectedCdn()?.urls?.baseWtms?.be
    }


    @JvmStatic
    fun getUsername(): String {
        return prefs.getString("com.uc.android.auth.user")
    }

    @JvmStatic
    fun isCdnReady(): Boolean = getSelectedCdn() != null && isCanLoginToCdn()

    /**
     * Reads false when the flag was never written or was removed by clearSelection.
     */
    fun isCanLoginToCdn(): Boolean = prefs.getBoolean("can_login_to_cdn", false)

    @JvmStatic
    fun clearSelection() {
        prefs.remove("can_login_to_cdn")
        prefs.remove("selected_brand")
        prefs.remove("selected_cdn")
    }

    @JvmStatic
    fun setCanLoginToCdn(canLoginToCdn: Boolean) {
        prefs.putBoolean("can_login_to_cdn", canLoginToCdn)

    }


    @JvmStatic
    fun saveBrand(brand: Brand?) {
        val itemParser = ItemParser()
        // A null brand is still handed to the serializer, so what gets stored for it is up to
        // ItemParser.
        val brandStr = itemParser.serialize(brand)
        prefs.putString("selected_brand", brandStr)
    }

    @JvmStatic
    fun saveCdn(cdn: Cdn?) {
        val itemParser = ItemParser()
        val cdnStr = itemParser.serialize(cdn)
        prefs.putString("selected_cdn", cdnStr)
    }

    @JvmStatic
    fun saveUsername(username: String) {
        prefs.putString("com.uc.android.auth.user", username)
        // The new username is written to the store before refresh is called.
        EonDataController.refresh()
    }


}
