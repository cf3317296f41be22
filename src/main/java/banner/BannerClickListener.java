package banner;

import android.view.View;

/**
 * Hears a tap on a banner page: its position in the banner data and the page's view.
 */
public interface BannerClickListener {
    void onBannerClick(int position, View view);
}
