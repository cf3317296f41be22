package pendingUpload;

import android.view.View;

/**
 * A click listener that passes on one click and drops any further click that comes within 500 ms of the last one
 * passed on.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500 && now >= lastClickTime) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
