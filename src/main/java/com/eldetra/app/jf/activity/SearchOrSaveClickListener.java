/*
 * Click handler for the demand list screen. Mode 0 opens the search screen in phase-3 market mode.
 * Any other mode draws the empty view's container into a bitmap, saves it to the photo album and
 * shows a toast with the outcome.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.main.search.JYSearchActivityV2;

import com.eldetra.app.jf.main.search.SearchMode;
import app.util.CommonUtils;

public final class SearchOrSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final JYP3MDemandListActivity activity;

    public SearchOrSaveClickListener(JYP3MDemandListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                Intent intent = new Intent(activity, JYSearchActivityV2.class);
                intent.putExtra("search_mode", SearchMode.PHASE_3_MARKET);
                activity.startActivity(intent);
                return;
            default:
                if (activity != null) {
                    if (activity.emptyView != null) {
                        View container = (RelativeLayout) activity.emptyView.container;
                        // A view that has not been laid out reports zero size, so the container is
                        // measured without limits and laid out at its natural size to give the
                        // drawing cache real dimensions.
                        if (container.getWidth() + container.getHeight() == 0) {
                            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
                        }
                        container.setDrawingCacheEnabled(true);
                        container.buildDrawingCache();
                        Bitmap bitmap = container.getDrawingCache();
                        // A null cache means no bitmap could be built, so the save stops with an
                        // error toast.
                        if (bitmap == null) {
                            CommonUtils.showToastNormal("无法保存图片");
                            return;
                        }
                        // The region from 0,0 to the view's width and height is copied out of the
                        // cache before the cache is destroyed and disabled below.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, container.getWidth(), container.getHeight());
                        container.destroyDrawingCache();
                        container.setDrawingCacheEnabled(false);
                        if (bitmap == null) {
                            CommonUtils.showToastNormal("无法保存图片");
                        } else {
                            // emptyView.binding is passed as the Context, and an empty returned
                            // string skips the success toast.
                            String saved = CommonUtils.saveBitmapToAlbum((Context) activity.emptyView.binding, bitmap);
                            if (!TextUtils.isEmpty(saved)) CommonUtils.showToastNormal("保存成功");
                        }
                    }
                }
        }
    }
}
