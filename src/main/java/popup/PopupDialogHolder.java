package popup;

/**
 * A confirm popup's state its button listeners read: the PopupWindow it shows in and the
 * DialogInterface.OnClickListener told which button was pressed (0 positive, 1 negative).
 */
public class PopupDialogHolder {
    public Object popupWindow;
    public Object clickListener;
}
