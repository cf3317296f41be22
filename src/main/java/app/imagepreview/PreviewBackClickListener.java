package app.imagepreview;

import android.view.View;

/**
 * Both modes behave the same: back is pressed on owner.activity only when the shared defaults
 * allow finishing on back; otherwise the click does nothing.
 */
public final class PreviewBackClickListener implements View.OnClickListener {
    public final int mode;
    public final BannerPageChangeListener owner;

    public PreviewBackClickListener(BannerPageChangeListener owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (PreviewDefaults.defaults.finishOnBackPress) {
                    owner.activity.onBackPressed();
                    return;
                }
                return;
            default:
                if (PreviewDefaults.defaults.finishOnBackPress) {
                    owner.activity.onBackPressed();
                    return;
                }
                return;
        }
    }
}
