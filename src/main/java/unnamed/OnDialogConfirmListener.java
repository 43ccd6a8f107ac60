package unnamed;

/**
 * The listener most dialogs take: the confirm/cancel callbacks of
 * {@link ResumeGate.DialogResultListener}, all optional.
 */
public interface OnDialogConfirmListener extends ResumeGate.DialogResultListener {
}
