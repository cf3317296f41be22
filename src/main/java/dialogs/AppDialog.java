package dialogs;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * A dialog shown over an image on a screen: a long press downloads the image into the album, a
 * tap closes it. activity is the screen it belongs to (image loads are tied to it).
 */
public class AppDialog extends Dialog {
    public final FragmentActivity activity;

    public AppDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
