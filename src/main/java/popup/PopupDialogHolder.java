package popup;

import android.graphics.Bitmap;

/**
 * A confirm popup's state its button listeners read: the PopupWindow it shows in and the
 * DialogInterface.OnClickListener told which button was pressed (0 positive, 1 negative); and
 * the picture a Glide target (ImageLoadTarget kind 13) hands it, dropped again when the load is
 * cleared.
 */
public class PopupDialogHolder {
    public Object popupWindow;
    public Object clickListener;
    public Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
