package unnamed

import com.uc.android.activity.NetTvMigrationActivity

/** The migration error's OK: the user picks language and provider by hand. */
class MigrationDialogListener(private val activity: NetTvMigrationActivity) : ResumeGate.DialogResultListener {
    override fun onConfirm() {
        activity.openLanguageAndSP()
    }
}
