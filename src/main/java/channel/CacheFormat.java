package channel;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of the new-product list pages: closes the page.
 */
public final class CacheFormat implements View.OnClickListener {
    public final Activity activity;

    public CacheFormat(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
