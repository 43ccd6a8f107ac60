/*
 * Collects dialog settings through chained setters, each returning the same builder, and exposes
 * them through matching getters for whatever shows the dialog. Title, description and both button
 * texts start from string resources looked up when the builder is created, and the type starts as
 * the default dialog. Every listener starts as null and can be cleared again by passing null.
 */
package unnamed

import android.app.Activity

class DialogBuilder {
    /**
     * lateinit, so it has no value until setActivity is called.
     */
    private lateinit var activity: Activity
    /**
     * Each slot takes its own ResumeGate listener type, so a listener fits only the slot declared
     * for its type.
     */
    private var confirmListener: ResumeGate.DialogResultListener? = null
    private var neutralListener: ResumeGate.UpdateDialogListener? = null
    private var negativeListener: ResumeGate.DialogCloseListener? = null
    private var closeListener: ResumeGate.UnsavedChangesListener? = null
    private var cancelListener: ResumeGate.ConnectivityRetryListener? = null
    private var extraListener: ResumeGate.SimpleDialogListener? = null
    /**
     * Looked up once when the builder is made; passing null to setTitle later clears it rather
     * than restoring this default, and the same holds for the other texts.
     */
    private var title: String? = StringResources.getString("general_information_title")
    private var description: String? = StringResources.getString("message_server_error_description")
    private var cancelText: String? = StringResources.getString("general_cancel_button")
    private var okText: String? = StringResources.getString("general_ok_button")
    private var type: DialogType = DialogType.DEFAULT_DIALOG

    fun setActivity(act: Activity): DialogBuilder {
        activity = act
        return this
    }

    fun setCancelListener(listener: ResumeGate.ConnectivityRetryListener?): DialogBuilder {
        cancelListener = listener
        return this
    }

    fun setNegativeListener(listener: ResumeGate.DialogCloseListener?): DialogBuilder {
        negativeListener = listener
        return this
    }

    fun setDescription(desc: String?): DialogBuilder {
        description = desc
        return this
    }

    fun setConfirmListener(listener: ResumeGate.DialogResultListener?): DialogBuilder {
        confirmListener = listener
        return this
    }


    /**
     * Throws UninitializedPropertyAccessException if setActivity was never called.
     */
    fun getActivity(): Activity = activity
    fun getCancelListener(): ResumeGate.ConnectivityRetryListener? = cancelListener
    fun getNegativeListener(): ResumeGate.DialogCloseListener? = negativeListener
    fun getDescription(): String? = description
    fun getConfirmListener(): ResumeGate.DialogResultListener? = confirmListener
    fun getType(): DialogType = type

    fun getCancelText(): String? = cancelText
    fun getOkText(): String? = okText
    fun getExtraListener(): ResumeGate.SimpleDialogListener? = extraListener

    fun getTitle(): String? = title

    fun getNeutralListener(): ResumeGate.UpdateDialogListener? = neutralListener
    fun getCloseListener(): ResumeGate.UnsavedChangesListener? = closeListener

    fun setCancelText(text: String?): DialogBuilder {
        cancelText = text
        return this
    }

    fun setOkText(text: String?): DialogBuilder {
        okText = text
        return this
    }

    fun setExtraListener(listener: ResumeGate.SimpleDialogListener?): DialogBuilder {
        extraListener = listener
        return this
    }

    fun setTitle(title: String?): DialogBuilder {
        this.title = title
        return this
    }

    fun setType(type: DialogType): DialogBuilder {
        this.type = type
        return this
    }

    fun setNeutralListener(listener: ResumeGate.UpdateDialogListener?): DialogBuilder {
        neutralListener = listener
        return this
    }

    fun setCloseListener(listener: ResumeGate.UnsavedChangesListener?): DialogBuilder {
        closeListener = listener
        return this
    }
}
