package com.eldetra.app.jf.widgets;

import android.os.Handler;
import android.os.Message;

public final class BannerScrollCallback implements Handler.Callback {
    public final RecyclerViewBannerBase banner;

    public BannerScrollCallback(RecyclerViewBannerBase recyclerViewBannerBase) {
        this.banner = recyclerViewBannerBase;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Only the auto-play message is handled. Returning false lets the Handler's own
        // handleMessage run as well.
        if (message.what == this.banner.autoPlayWhat) {
            int current;
            RecyclerViewBannerBase bannerView = this.banner;
            // Wrap to the first item after the last one, then schedule the next step
            if (bannerView.currentIndex + 1 >= bannerView.recyclerView.getAdapter().getItemCount()) {
                RecyclerViewBannerBase banner = this.banner;
                banner.currentIndex = 0;
                banner.recyclerView.smoothScrollToPosition(banner.currentIndex);
            } else {
                RecyclerViewBannerBase banner = this.banner;
                current = banner.currentIndex;
                banner.currentIndex = current + 1;
                banner.recyclerView.smoothScrollToPosition(banner.currentIndex);
            }

            // The dots are bound again, so the new page's dot is the selected one.
            bannerView.indicators.getAdapter().notifyDataSetChanged();
            // The next step is scheduled unconditionally, so auto-play continues until this
            // message is removed from the handler.
            this.banner.handler.sendEmptyMessageDelayed(this.banner.autoPlayWhat, bannerView.autoPlayDuration);
        }

        return false;
    }
}
