package com.uc.android.activity

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.uc.android.ApplicationUC
import com.uc.android.model.NewApi.Brand
import com.uc.android.model.NewApi.Cdn
import com.uc.android.model.NewApi.Language
import com.uc.android.util.rest.oauth2.OtpAuthenticationManager
import com.ug.eon.android.R
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.CdnCallback
import unnamed.DialogBuilder
import unnamed.DialogManager
import unnamed.DialogType
import unnamed.FileInfo
import unnamed.LanguageSetCallback
import unnamed.LanguagesCallback
import unnamed.LoginCallback
import unnamed.MigrationData
import unnamed.MigrationDialogListener
import unnamed.MigrationSettings
import unnamed.MigrationStore

class NetTvMigrationActivity : BaseActivity(), OtpAuthenticationManager.Callback {

    var migrationInProgress = false
    val migrationStore = MigrationStore()

    var migrationData = MigrationData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nettv_migration)

        // Login data exported through the content provider of the older player
        val uri = Uri.parse("content://nettvplus.androidplayer.contentProvider.MigrationContentProvider/migrationData")
        // Stays an empty MigrationData if the provider is absent, returns no rows, or any read
        // throws; the completeness check below then shows the error dialog.
        var data = MigrationData()
        try {
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val serial = cursor.getString(cursor.getColumnIndex("SERIAL_NUMBER"))
                    val username = cursor.getString(cursor.getColumnIndex("USERNAME"))
                    val password = cursor.getString(cursor.getColumnIndex("PASSWORD"))
                    val language = cursor.getString(cursor.getColumnIndex("LANGUAGE"))
                    val cdnIdentifier = cursor.getString(cursor.getColumnIndex("CDN_IDENTIFIER"))
                    // Dashes are stripped from the serial before it is stored.
                    data = MigrationData(serial.replace("-", ""), username, password, language, cdnIdentifier)
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        migrationData = data

        // Stored before the completeness check, so credentials are saved even when migration
        // fails; null becomes an empty string.
        MigrationSettings.setUsername(migrationData.username ?: "")
        MigrationSettings.setPass(migrationData.password ?: "")

        // A blank serial or CDN identifier ends migration here, without any login attempt.
        if (!isMigrationDataComplete(migrationData)) {
            showMigrationErrorDialog()
            return
        }

        apiClient().loginToCdn(
            LoginCallback(this, migrationData.cdnIdentifier),
        )
    }

    /**
     * False for null data or a null or blank serial or CDN identifier; username and password are
     * not checked.
     */
    fun isMigrationDataComplete(data: MigrationData?): Boolean =
        data?.serial?.isNotBlank() == true && data?.cdnIdentifier?.isNotBlank() == true

    fun showMigrationErrorDialog() {
        val authHelper = OtpAuthenticationManager.instance

        // Both services are stopped before the error dialog is shown.
        authHelper.stopOtpService()
        authHelper.stopAuthService()

        val listener = MigrationDialogListener(this)

        DialogManager.instance.dialogs.show(
            DialogBuilder()
                .attach(this)
                .setTitle(FileInfo.getText("general_information_title"))
                .setPositiveText(FileInfo.getText("general_ok_button"))
                .setMessage(FileInfo.getText("error_migration"))
                .setType(DialogType.MIGRATION_DIALOG)
                .setListener(listener),
        )
    }

    fun startSplashScreen() {
        // Both flags are written before the splash screen starts.
        MigrationSettings.preferences.putBoolean("can_login_to_cdn", true)

        AppPreferences.getInstance().putBoolean("nettv.hasUserMigrated", true)

        val appInitialized = ApplicationUC.getInstance().isInitialized

        // An already initialized application gets the landscape splash; otherwise the regular one.
        val activityClass = when (appInitialized) {
            true -> SplashScreenActivityLandscape::class.java
            false -> SplashScreenActivity::class.java
        }

        startActivity(
            Intent(
                this,
                activityClass,
            ),
        )
    }

    fun openLanguageAndSP() {
        startActivity(Intent(this, LanguageAndSPActivity::class.java))
        // Finished so that back navigation does not return to the migration screen.
        finish()
    }

    fun applyLanguage(language: Language) {
        apiClient().setLanguage(language, LanguageSetCallback(this))
    }

    fun loadCdns(brand: Brand) {
        apiClient().getCdns(CdnCallback(this, brand))
    }

    /**
     * Brand change is prepared before the new brand and CDN are stored; languages are then fetched
     * using the migrated language.
     */
    fun saveBrandAndCdn(brand: Brand, cdn: Cdn) {
        AppUtils.prepareBrandChange()
        MigrationSettings.setBrand(brand)
        MigrationSettings.setCdn(cdn)
        apiClient().getLanguages(LanguagesCallback(this, migrationData.language))
    }

    /**
     * Callback from OtpAuthenticationManager: success continues to the splash screen, failure
     * shows the migration error dialog.
     */
    override fun onSuccess() {
        startSplashScreen()
    }

    override fun onError() {
        showMigrationErrorDialog()
    }
}
