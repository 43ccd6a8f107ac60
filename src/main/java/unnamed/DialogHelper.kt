/*
 * Builds one configured DialogBuilder per kind of app dialog and hands it to the ResumeGate
 * singleton, which takes over display. Each builder gets text from StringResources keys or caller
 * arguments, a DialogType, and at most one listener. The setter used for the listener differs by
 * dialog: confirm, negative, neutral, cancel, extra or close. Several entry points only forward to
 * a sibling method and rely on Kotlin default arguments to fill the rest. Those defaults are
 * evaluated at each call, and only when the argument is omitted. Because the methods are
 * @JvmStatic without @JvmOverloads, Java callers cannot omit defaulted arguments and must pass
 * every one.
 */
package unnamed

import android.app.Activity
import org.greenrobot.eventbus.EventBus
import com.uc.android.model.eventbus.SubscriptionExpiredEvent
import unnamed.DialogType.*
import unnamed.ResumeGate.ConnectivityRetryListener
import unnamed.ResumeGate.DialogCloseListener
import unnamed.ResumeGate.DialogResultListener
import unnamed.ResumeGate.SimpleDialogListener
import unnamed.ResumeGate.UnsavedChangesListener
import unnamed.ResumeGate.UpdateDialogListener

/**
 * Every show method returns silently when activity is null, so the caller gets no dialog and no
 * listener call. Otherwise the builder is handed to ResumeGate.getInstance().show.
 */
object DialogHelper {

    /**
     * Sets only an OK label and a description, with no title, no cancel text and no listener, so
     * the caller is never told when it is pressed.
     */
    @JvmStatic
    fun showRestartDialog(activity: Activity?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setOkText(StringResources.getTextFor("general_app_restart_button"))
            .setDescription(StringResources.getTextFor("general_app_restart_description"))
            .setType(APP_RESTART_DIALOG)

        ResumeGate.getInstance().show(builder)
    }

    @JvmStatic
    fun showInformationDialog(activity: Activity?, dialogMessage: String) {
        if (activity == null) {
            return
        }
        // Adds a fixed information title and no listener, then defers to showDefaultDialog, which
        // repeats the null check.
        showDefaultDialog(activity, StringResources.getTextFor("general_information_title"), dialogMessage)
    }

    @JvmStatic
    fun showDefaultDialog(activity: Activity?, title: String?, dialogMessage: String) {
        if (activity == null) {
            return
        }
        // Cancel text is set to null explicitly, so only the OK label is supplied. The title may
        // also be null.
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(title)
            .setCancelText(null)
            .setOkText(StringResources.getTextFor("general_ok_button"))
            .setDescription(dialogMessage)
            .setType(DEFAULT_DIALOG)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * Builds the same dialog as showDefaultDialog, except that hv is registered as the confirm
     * listener. A null hv leaves the dialog with no listener.
     */
    @JvmStatic
    fun showDialogWithCallback(activity: Activity?, title: String?, dialogMessage: String, hv: OnDialogConfirmListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(title)
            .setCancelText(null)
            .setOkText(StringResources.getTextFor("general_ok_button"))
            .setDescription(dialogMessage)
            .setConfirmListener(hv)
            .setType(DEFAULT_DIALOG)
        ResumeGate.getInstance().show(builder)
    }

    @JvmStatic
    fun showDeleteProfileDialog(activity: Activity?, negativeListener: DialogCloseListener?) {
        if (activity == null) {
            return
        }
        // Only the negative listener is registered, so nothing here reacts to the delete (OK)
        // button. Reacting to the OK button would need another listener on the builder.
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("profile_delete_message_title"))
            .setCancelText(StringResources.getTextFor("general_cancel_button"))
            .setOkText(StringResources.getTextFor("general_delete"))
            .setDescription(StringResources.getTextFor("profile_delete_message_description"))
            .setNegativeListener(negativeListener)
            .setType(DELETE_PROFILE_DIALOG)
        ResumeGate.getInstance().show(builder)
    }

    @JvmStatic
    fun showDeviceNotSupportedDialog(activity: Activity?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setOkText(StringResources.getTextFor("general_ok_button"))
            .setDescription(StringResources.getTextFor("unsupported_device"))
            .setType(DEVICE_NOT_SUPPORTED_DIALOG)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * The default description is looked up only when the argument is omitted. An explicit null is
     * passed straight to setDescription. No title is set, unlike most other dialogs here.
     */
    @JvmStatic
    fun showErrorDialog(activity: Activity?, description: String? = StringResources.getTextFor("message_server_error_description"), hv: OnDialogConfirmListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setOkText(StringResources.getTextFor("general_ok_button"))
            .setDescription(description)
            .setConfirmListener(hv)
            .setType(ERROR_INFO_DIALOG)

        ResumeGate.getInstance().show(builder)
    }

    /**
     * Builds the same dialog as showInformationDialog but with a confirm listener attached. Here
     * setType comes before setConfirmListener in the chain.
     */
    @JvmStatic
    fun showDefaultDialogWithCallback(activity: Activity?, dialogMessage: String, hv: OnDialogConfirmListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setCancelText(null)
            .setOkText(StringResources.getTextFor("general_ok_button"))
            .setDescription(dialogMessage)
            .setType(DEFAULT_DIALOG)
            .setConfirmListener(hv)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * Has no cancel text, so the update label is the only one supplied. The non-null listener is
     * registered through setNeutralListener rather than as a confirm listener.
     */
    @JvmStatic
    fun showForceUpdateDialog(activity: Activity?, updateDialogListener: UpdateDialogListener) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setOkText(StringResources.getTextFor("general_message_newversion_update"))
            .setDescription(StringResources.getTextFor("general_message_newversion_app"))
            .setType(FORCE_UPDATE_DIALOG)
            .setNeutralListener(updateDialogListener)

        ResumeGate.getInstance().show(builder)
    }

    /**
     * Reuses the mobile-data dialog with its default description. The result therefore carries the
     * cellular-warning title and type. For example, showTwoButtonDialog(a, "No", "Yes", hv) gives
     * "No" as cancel text and "Yes" as OK text.
     */
    @JvmStatic
    fun showTwoButtonDialog(activity: Activity?, leftButtonText: String, rightButtonText: String, hv: OnDialogConfirmListener?) {
        showMobileDataWarningDialog(activity, leftButtonText = leftButtonText, rightButtonText = rightButtonText, hv = hv)
    }

    /**
     * The left label is stored as the cancel text and the right label as the OK text. hv is the
     * confirm listener.
     */
    @JvmStatic
    fun showMobileDataWarningDialog(activity: Activity?, description: String = StringResources.getTextFor("message_cellular_enabled_description"), leftButtonText: String, rightButtonText: String, hv: OnDialogConfirmListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("message_cellular_enabled_warning_title"))
            .setCancelText(leftButtonText)
            .setOkText(rightButtonText)
            .setDescription(description)
            .setType(MOBILE_DATA_CONNECTION_WARNING_DIALOG)
            .setConfirmListener(hv)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * The retry listener is registered through setCancelListener, while the OK button carries the
     * try-again label.
     */
    @JvmStatic
    fun showConnectivityDialog(activity: Activity?, dialogMessage: String, listener: ConnectivityRetryListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setCancelText(StringResources.getTextFor("general_cancel_button"))
            .setOkText(StringResources.getTextFor("general_tryagain_button"))
            .setDescription(dialogMessage)
            .setType(CONNECTIVITY_DIALOG)
            .setCancelListener(listener)
        ResumeGate.getInstance().show(builder)
    }

    @JvmStatic
    fun showVodNoPublishingPointDialog(activity: Activity?, description: String) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setOkText(StringResources.getTextFor("general_ok_button"))
            .setDescription(description)
            .setType(VOD_NO_PUBLISHING_POINT_DIALOG)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * Differs from showForceUpdateDialog only in adding a cancel label and using
     * OPTIONAL_UPDATE_DIALOG. The listener again goes through setNeutralListener.
     */
    @JvmStatic
    fun showOptionalUpdateDialog(activity: Activity?, updateDialogListener: UpdateDialogListener) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setCancelText(StringResources.getTextFor("general_cancel_button"))
            .setOkText(StringResources.getTextFor("general_message_newversion_update"))
            .setDescription(StringResources.getTextFor("general_message_newversion_app"))
            .setType(OPTIONAL_UPDATE_DIALOG)
            .setNeutralListener(updateDialogListener)

        ResumeGate.getInstance().show(builder)
    }

    /**
     * Uses every default of showCustomDialog: the PIN_DIALOG_CONTENT type, the content title and
     * the enter-PIN description.
     */
    @JvmStatic
    fun showPinDialog(activity: Activity?, resultListener: DialogResultListener?) {
        showCustomDialog(activity, resultListener = resultListener)
    }

    /**
     * Overrides only the dialog type; title and description keep the PIN-content defaults.
     */
    @JvmStatic
    fun showUcDialog(activity: Activity?, ucDialogType: DialogType, resultListener: DialogResultListener?) {
        showCustomDialog(activity, ucDialogType, resultListener = resultListener)
    }

    /**
     * The OK label is always the unlock text, whatever type is chosen. The DialogResultListener is
     * registered as the confirm listener.
     */
    @JvmStatic
    fun showCustomDialog(activity: Activity?, ucDialogType: DialogType = PIN_DIALOG_CONTENT, title: String = StringResources.getTextFor("message_ar_content_title"), description: String = StringResources.getTextFor("message_ar_content_enter_pin_title"), resultListener: DialogResultListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(title)
            .setCancelText(StringResources.getTextFor("general_cancel_button"))
            .setOkText(StringResources.getTextFor("message_ar_content_unlock"))
            .setDescription(description)
            .setType(ucDialogType)
            .setConfirmListener(resultListener)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * The labels are placed crosswise: try-again goes into the cancel slot and cancel into the OK
     * slot. Code that reads the result has to go by slot, not by label.
     */
    @JvmStatic
    fun showReloadProfileDialog(activity: Activity?, resultListener: DialogResultListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setCancelText(StringResources.getTextFor("general_tryagain_button"))
            .setOkText(StringResources.getTextFor("general_cancel_button"))
            .setDescription(StringResources.getTextFor("profile_switching_unavailable_description"))
            .setConfirmListener(resultListener)
            .setType(RELOAD_PROFILE_DIALOG)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * The caller supplies all four texts, and the listener is registered through setExtraListener.
     */
    @JvmStatic
    fun showSimpleDialog(activity: Activity?, title: String, description: String, leftButtonText: String, rightButtonText: String, listener: SimpleDialogListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(title)
            .setCancelText(leftButtonText)
            .setOkText(rightButtonText)
            .setDescription(description)
            .setType(SIMPLE_DIALOG)
            .setExtraListener(listener)
        ResumeGate.getInstance().show(builder)
    }

    /**
     * The description comes from event.message. Confirming runs the built-in listener below, not a
     * caller-supplied one.
     */
    @JvmStatic
    fun showSubscriptionExpiredDialog(activity: Activity?, event: SubscriptionExpiredEvent) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("general_information_title"))
            .setCancelText(null)
            .setOkText(StringResources.getTextFor("general_ok_button"))
            .setDescription(event.message)
            .setType(SUBSCRIPTION_EXPIRED_DIALOG)
            .setConfirmListener(object : OnDialogConfirmListener {
                // The string argument is ignored. The event is reposted on the default EventBus
                // before the restart, so subscribers get it while the activity is still running.
                // The lambda captures the non-null activity.
                override fun onConfirm(s: String) {
                    EventBus.getDefault().post(event)
                    RestartLauncher(activity).restart()
                }
            })
        ResumeGate.getInstance().show(builder)
    }

    /**
     * Save is placed in the cancel slot and discard in the OK slot. The listener is registered
     * through setCloseListener.
     */
    @JvmStatic
    fun showUnsavedChangesDialog(activity: Activity?, listener: UnsavedChangesListener?) {
        if (activity == null) {
            return
        }
        val builder = DialogBuilder()
            .setActivity(activity)
            .setTitle(StringResources.getTextFor("profile_edit_unsaved_title"))
            .setCancelText(StringResources.getTextFor("general_save"))
            .setOkText(StringResources.getTextFor("general_discard"))
            .setDescription(StringResources.getTextFor("profile_edit_leaving_message"))
            .setCloseListener(listener)
            .setType(DialogType.UPDATE_PROFILE_ARE_YOU_SURE_DIALOG)
        ResumeGate.getInstance().show(builder)
    }
}
