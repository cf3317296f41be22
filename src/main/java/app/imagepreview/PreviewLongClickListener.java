/*
 * Handles long clicks by returning true in every mode, which tells Android the long click was
 * consumed. The constructor's index argument is stored as mode, but mode does not change the
 * result.
 */
package app.imagepreview;

import android.view.View;

public final class PreviewLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public PreviewLongClickListener(int index) {
        this.mode = index;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
