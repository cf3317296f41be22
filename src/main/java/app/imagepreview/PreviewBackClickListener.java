package app.imagepreview;

import android.view.View;
import com.eldetra.app.jf.tools.checkbigimage.ImagePreviewActivity;

/**
 * Both modes behave the same: back is pressed on the owner only when the shared defaults
 * allow finishing on back; otherwise the click does nothing.
 */
public final class PreviewBackClickListener implements View.OnClickListener {
    public final int mode;
    public final ImagePreviewActivity owner;

    public PreviewBackClickListener(ImagePreviewActivity owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (PreviewDefaults.defaults.finishOnBackPress) {
                    owner.onBackPressed();
                    return;
                }
                return;
            default:
                if (PreviewDefaults.defaults.finishOnBackPress) {
                    owner.onBackPressed();
                    return;
                }
                return;
        }
    }
}
