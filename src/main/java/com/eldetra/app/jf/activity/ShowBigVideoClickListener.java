/*
 * One click listener class serves two controls of ShowBigVideoActivity, chosen by type: 0 finishes
 * the activity, and any other value downloads the video the pager is currently showing.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.util.CommonUtils;

public final class ShowBigVideoClickListener implements View.OnClickListener {
    public final int type;
    public final ShowBigVideoActivity activity;

    public ShowBigVideoClickListener(ShowBigVideoActivity showBigVideoActivity, int i) {
        this.type = i;
        this.activity = showBigVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        ShowBigVideoActivity showBigVideoActivity = this.activity;
        switch (type) {
            case 0:
                showBigVideoActivity.finish();
                return;
            default:
                // The pager's current item is used as the index into videoList, so that list must
                // be in the same order as the pages.
                CommonUtils.downloadVideoWithPermission(showBigVideoActivity.videoList.get(((ViewPager2) showBigVideoActivity.getBinding().f).getCurrentItem()));
                return;
        }
    }
}
