package app.popup;

/**
 * An entry of the payment process registry: the package of the app it names.
 */
public final class PopupDialogItem {
    public final String packageName;

    public PopupDialogItem(String packageName) {
        this.packageName = packageName;
    }
}
