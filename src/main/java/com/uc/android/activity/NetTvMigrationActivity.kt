/*
 * Migrates a user from the older player by reading the login data it exports through a content
 * provider and storing the username and password in AuthSession. If that data is incomplete, an
 * error dialog is shown. Otherwise a chain of accountManager requests starts, each with a callback
 * that holds this activity. saveBrandAndCdn stores the chosen brand and CDN, then asks for
 * languages using the migrated language. As an OtpAuthenticationManager.Callback, onSuccess leads
 * to startSplashScreen, which marks the migration done, and onError leads to the error dialog.
 */
package com.uc.android.activity

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.uc.android.model.cdn.Cdn
import com.uc.android.model.user.Brand
import com.uc.android.model.user.Language
import com.uc.android.util.rest.oauth2.OtpAuthenticationManager
import com.ug.eon.android.R
import unnamed.AuthSession
import unnamed.CdnCallback
import unnamed.DialogBuilder
import unnamed.DialogType
import unnamed.EonDataController
import unnamed.LanguageSetCallback
import unnamed.LanguagesCallback
import unnamed.LanguageCache
import unnamed.LoginCallback
import unnamed.MigrationData
import unnamed.MigrationDialogListener
import unnamed.MigrationStore
import unnamed.ResumeGate
import unnamed.StringResources
import unnamed.UcApplication

class NetTvMigrationActivity : BaseActivity(), OtpAuthenticationManager.Callback {

    var migrationInProgress = false
    val migrationStore = MigrationStore()

    /**
     * Starts empty and is replaced once in onCreate; saveBrandAndCdn later reads its language from
     * here.
     */
    var migrationData = MigrationData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nettv_migration)

        // Login data exported through the content provider of the older player
        val uri = Uri.parse("content://nettvplus.androidplayer.contentProvider.MigrationContentProvider/migrationData")
        // Stays an empty MigrationData if the provider is absent, has no row, or anything throws,
        // so the completeness check below fails and the error dialog appears.
        var data = MigrationData()
        try {
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) cursor.use {
                if (cursor.moveToFirst()) {
                    // A missing column gives index -1, and getString would then throw; the catch
                    // below absorbs that and leaves data empty.
                    val serial = cursor.getString(cursor.getColumnIndex("SERIAL_NUMBER"))
                    val username = cursor.getString(cursor.getColumnIndex("USERNAME"))
                    val password = cursor.getString(cursor.getColumnIndex("PASSWORD"))
                    val language = cursor.getString(cursor.getColumnIndex("LANGUAGE"))
                    val cdnIdentifier = cursor.getString(cursor.getColumnIndex("CDN_IDENTIFIER"))
                    // Hyphens are stripped from the serial, so "AB-12-CD" becomes "AB12CD"; a null
                    // serial throws here and is caught below.
                    data = MigrationData(serial.replace("-", ""), username, password, language, cdnIdentifier)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        migrationData = data

        // The username and password are stored even when the data later proves incomplete, with
        // null stored as an empty string.
        AuthSession.saveUsername(migrationData.username ?: "")
        AuthSession.prefs.putString("com.uc.android.auth.pass", migrationData.password ?: "")

        // Only serial and cdnIdentifier are required; a blank username or password still passes.
        if (!isMigrationDataComplete(migrationData)) {
            showMigrationErrorDialog()
            return
        }

        accountManager.getBrands(
            LoginCallback(this, migrationData.cdnIdentifier),
        )
    }

    /**
     * Gives true only when data and both fields are non-null and contain a non-whitespace
     * character; null data gives false.
     */
    fun isMigrationDataComplete(data: MigrationData?): Boolean =
        data?.serial?.isNotBlank() == true && data?.cdnIdentifier?.isNotBlank() == true

    fun showMigrationErrorDialog() {
        val authHelper = OtpAuthenticationManager

        // Both OTP and auth services are stopped before the error is shown.
        authHelper.stopOtpService()
        authHelper.stopAuthService()

        // Before a language is chosen (another app handed over), the bundled English gives the texts.
        if (UcApplication.getInstance().userSession == null) {
            // Without a user session no language has been loaded, so the texts fetched below would
            // have no source.
            LanguageCache.loadDefaultLanguage(this)
        }

        val listener = MigrationDialogListener(this)

        // The dialog goes through ResumeGate, and MigrationDialogListener handles its confirm
        // button.
        ResumeGate.getInstance().show(
            DialogBuilder()
                .setActivity(this)
                .setTitle(StringResources.getTextFor("general_information_title"))
                .setOkText(StringResources.getTextFor("general_ok_button"))
                .setDescription(StringResources.getTextFor("error_migration"))
                .setType(DialogType.MIGRATION_DIALOG)
                .setConfirmListener(listener),
        )
    }

    fun startSplashScreen() {
        // Both flags are set before the splash screen starts.
        AuthSession.prefs.putBoolean("can_login_to_cdn", true)

        EonDataController.getDefaultStore().putBoolean("nettv.hasUserMigrated", true)

        val appInitialized = UcApplication.getInstance().initialized

        // An already initialized application gets the landscape splash screen.
        val activityClass = when (appInitialized) {
            true -> SplashScreenActivityLandscape::class.java
            false -> SplashScreenActivity::class.java
        }

        // Unlike openLanguageAndSP, this does not call finish(), so this activity stays on the
        // back stack.
        startActivity(
            Intent(
                this,
                activityClass,
            ),
        )
    }

    fun openLanguageAndSP() {
        startActivity(Intent(this, LanguageAndSPActivity::class.java))
        finish()
    }

    fun applyLanguage(language: Language) {
        accountManager.setLanguage(language, LanguageSetCallback(this))
    }

    fun loadCdns(brand: Brand) {
        accountManager.getCdns(CdnCallback(this, brand))
    }

    /**
     * Any stored selection is cleared first, then the brand and CDN are saved, and then languages
     * are requested with the migrated language string.
     */
    fun saveBrandAndCdn(brand: Brand, cdn: Cdn) {
        AuthSession.clearSelection()
        AuthSession.saveBrand(brand)
        AuthSession.saveCdn(cdn)
        accountManager.getLanguages(LanguagesCallback(this, migrationData.language))
    }

    override fun onSuccess() {
        startSplashScreen()
    }

    override fun onError() {
        showMigrationErrorDialog()
    }
}
