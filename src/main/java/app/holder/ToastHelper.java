package app.holder;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the image preview's short notices (saved, save failed) as toasts.
 */
public final class ToastHelper {

    public void show(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
