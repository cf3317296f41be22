package dialog;

/**
 * Event that asks the open dialogs of the current screens to close.
 */
public class DismissDialogEvent {
}
