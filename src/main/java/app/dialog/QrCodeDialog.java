package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.holder.PopupDialogHolder;

/**
 * The web page's QR code dialog: its views sit in holder, and qrContent is the image it shows
 * (saved on a long press).
 */
public final class QrCodeDialog extends Dialog {

    public PopupDialogHolder holder;

    public String qrContent;

    public QrCodeDialog(Context context) {
        super(context);
    }
}
