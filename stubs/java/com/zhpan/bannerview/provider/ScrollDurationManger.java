// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves:
// the layout manager of a banner's pager, with c the time a page scroll takes (ms), which the
// app's smooth scroller reads.
package com.zhpan.bannerview.provider;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollDurationManger extends LinearLayoutManager {
    public int c = 500;

    public ScrollDurationManger(Context context) {
        super(context, HORIZONTAL, false);
    }
}
