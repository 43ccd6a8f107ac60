package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's dialog manager: shows one dialog at a time from a {@link DialogBuilder} and hands the
 * button presses to the builder's listeners. It also works as a gate: {@link #isResumed()} stays
 * false until the gate is opened (resume/open), and reset closes it again.
 */
public class ResumeGate {

    /** Listener of a connectivity dialog: retry (ok) or dismissed. */
    public interface ConnectivityRetryListener {
        default void onConfirm() {
        }

        default void onDismissed() {
        }
    }

    /** Listener of the negative button. */
    public interface DialogCloseListener {
        default void onDismiss() {
        }
    }

    /**
     * Listener of the confirm-type dialogs. The ok button calls the confirm family (with the
     * button text or the typed text), cancel the cancel family; onButtonClick/onButtonClicked get
     * the text of the button pressed. PIN dialogs report the typed PIN and whether it matched the
     * household PIN instead of the ok button's text.
     */
    public interface DialogResultListener {
        default void onConfirm() {
        }

        default void onConfirm(String value) {
            onConfirm();
        }

        default void onConfirmed() {
        }

        default void onButtonClick(String buttonText) {
        }

        default void onButtonClicked(String buttonText) {
        }

        default void onFirstButton(String buttonText) {
        }

        default void onSecondButton() {
        }

        default void onThirdButton() {
        }

        default void onTextConfirmed(String text) {
        }

        default void onSuccess() {
        }

        default void onFailure() {
        }

        default void onCancel() {
        }

        default void onNegative() {
        }

        default void onDismiss(String text) {
        }
    }

    /** Listener of a simple two/three button dialog. */
    public interface SimpleDialogListener {
        default void onFirstButton(String buttonText) {
        }

        default void onSecondButton() {
        }
    }

    /** Listener of the update dialogs: update now, or later (optional update only). */
    public interface UpdateDialogListener {
        default void onUpdate() {
        }

        default void onLater() {
        }
    }

    /** Listener of the unsaved-changes (discard?) dialog. */
    public interface UnsavedChangesListener {
        default void onConfirm() {
        }

        default void onDiscard() {
        }

        default void onUnlocked() {
        }

        default void onDismiss() {
        }

        default void onCancel() {
        }

        default void onCancelled() {
        }
    }

    private static ResumeGate instance;

    private Dialog dialog;
    private DialogViewBase sheet;
    private DialogType dialogType;
    private boolean resumed;

    public static synchronized ResumeGate getInstance() {
        if (instance == null) {
            instance = new ResumeGate();
        }
        return instance;
    }

    /** A gate of its own, closed. */
    public static ResumeGate createGate() {
        return new ResumeGate();
    }

    public boolean isResumed() {
        return resumed;
    }

    public void resume() {
        resumed = true;
    }

    public void open() {
        resume();
    }

    public void reset() {
        resumed = false;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public boolean isDialogShown() {
        return dialog != null && dialog.isShowing() || sheet != null && sheet.isAdded();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (sheet != null && sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
        }
        dialog = null;
        sheet = null;
        dialogType = null;
    }

    private static boolean isPinType(DialogType type) {
        return type == DialogType.PIN_DIALOG || type == DialogType.PIN_DIALOG_CONTENT
                || type == DialogType.PIN_DIALOG_CATALOGUE || type == DialogType.PIN_DIALOG_FOR_KIDS_SETTINGS;
    }

    /** The dialogs with a view class of their own; the others show as an alert. */
    private static DialogViewBase sheetFor(DialogType type) {
        switch (type) {
            case DELETE_PROFILE_DIALOG:
                return new DeleteProfileSheet();
            case UPDATE_PROFILE_ARE_YOU_SURE_DIALOG:
                return new UpdateProfileDialog();
            default:
                return null;
        }
    }

    /** Shows the dialog the builder describes, replacing the one on screen. */
    public void show(DialogBuilder builder) {
        Activity activity = builder.getActivity();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dismiss();
        DialogType type = builder.getType();
        DialogViewBase sheet = sheetFor(type);
        if (sheet != null && activity instanceof FragmentActivity) {
            sheet.bind(builder);
            sheet.show(((FragmentActivity) activity).getSupportFragmentManager(), type.name());
            this.sheet = sheet;
            dialogType = type;
            return;
        }
        boolean pin = isPinType(type);
        EditText input = null;
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(builder.getTitle())) {
            alert.setTitle(builder.getTitle());
        }
        if (!TextUtils.isEmpty(builder.getDescription())) {
            alert.setMessage(builder.getDescription());
        }
        if (pin) {
            input = new EditText(activity);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            alert.setView(input);
        }
        final EditText pinInput = input;
        String okText = builder.getOkText();
        alert.setPositiveButton(TextUtils.isEmpty(okText) ? "OK" : okText, (d, which) -> onOk(builder, pinInput));
        if (!TextUtils.isEmpty(builder.getCancelText())) {
            alert.setNegativeButton(builder.getCancelText(), (d, which) -> onCancel(builder, pinInput));
        }
        // Dialogs that block the app (forced update, restart) cannot be dismissed.
        boolean blocking = type == DialogType.FORCE_UPDATE_DIALOG || type == DialogType.APP_RESTART_DIALOG
                || type == DialogType.DEVICE_NOT_SUPPORTED_DIALOG;
        alert.setCancelable(!blocking);
        if (!blocking) {
            alert.setOnCancelListener(d -> onCancel(builder, pinInput));
        }
        dialogType = type;
        dialog = alert.show();
    }

    private void onOk(DialogBuilder builder, EditText pinInput) {
        String okText = builder.getOkText() == null ? "" : builder.getOkText();
        DialogResultListener result = builder.getConfirmListener();
        if (result != null) {
            if (pinInput != null) {
                String typed = pinInput.getText().toString();
                result.onTextConfirmed(typed);
                // The household checks the PIN and, when it is valid, stores it on the device.
                UcApplication.getInstance().getEventBus().getHouseholdRepository().validatePin(typed, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String pin) {
                        result.onSuccess();
                        result.onConfirm(typed);
                        result.onConfirmed();
                    }

                    @Override
                    public void onError(ApiError error) {
                        result.onFailure();
                    }
                });
            } else {
                result.onButtonClick(okText);
                result.onButtonClicked(okText);
                result.onFirstButton(okText);
                result.onConfirm(okText);
                result.onConfirmed();
            }
        }
        if (builder.getNeutralListener() != null) {
            builder.getNeutralListener().onUpdate();
        }
        if (builder.getExtraListener() != null) {
            builder.getExtraListener().onFirstButton(okText);
        }
        if (builder.getCloseListener() != null) {
            builder.getCloseListener().onConfirm();
            builder.getCloseListener().onDiscard();
            builder.getCloseListener().onUnlocked();
        }
        if (builder.getCancelListener() != null) {
            builder.getCancelListener().onConfirm();
        }
        dialog = null;
        dialogType = null;
    }

    private void onCancel(DialogBuilder builder, EditText pinInput) {
        DialogResultListener result = builder.getConfirmListener();
        if (result != null) {
            // Button-text listeners learn which button closed the dialog.
            String cancelText = builder.getCancelText() == null ? "" : builder.getCancelText();
            result.onButtonClick(cancelText);
            result.onButtonClicked(cancelText);
            result.onCancel();
            result.onNegative();
            result.onSecondButton();
            result.onDismiss(pinInput != null ? pinInput.getText().toString() : "");
        }
        if (builder.getNegativeListener() != null) {
            builder.getNegativeListener().onDismiss();
        }
        if (builder.getNeutralListener() != null) {
            builder.getNeutralListener().onLater();
        }
        if (builder.getExtraListener() != null) {
            builder.getExtraListener().onSecondButton();
        }
        if (builder.getCloseListener() != null) {
            builder.getCloseListener().onDismiss();
            builder.getCloseListener().onCancel();
            builder.getCloseListener().onCancelled();
        }
        if (builder.getCancelListener() != null) {
            builder.getCancelListener().onDismissed();
        }
        dialog = null;
        dialogType = null;
    }
}
