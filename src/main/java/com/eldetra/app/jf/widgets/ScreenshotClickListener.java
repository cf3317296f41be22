/*
 * On click, renders the bound content view into a bitmap through its drawing cache and saves it to
 * the photo album, showing a toast when saving returns a non-empty result. A view whose width plus
 * height is zero is first measured without constraints and laid out at its natural size, so the
 * cache has something to draw.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.binding.ZanCircleBinding;
import app.util.CommonUtils;

import com.eldetra.app.jf.activity.JYAuctionDetailActivity;

public final class ScreenshotClickListener implements View.OnClickListener {
  public final ZanCircleBinding target;

  public ScreenshotClickListener(ZanCircleBinding target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    View linearSpread = (View) target.contentView;
    int measuredWidth = linearSpread.getWidth();
    int measuredHeight = linearSpread.getHeight();
    if ((measuredWidth + measuredHeight) == 0) {
      linearSpread.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      int left = 0;
      int top = 0;
      int right = linearSpread.getMeasuredWidth();
      int bottom = linearSpread.getMeasuredHeight();
      linearSpread.layout(left, top, right, bottom);
    }
    linearSpread.setDrawingCacheEnabled(true);
    linearSpread.buildDrawingCache();
    Bitmap bitmap = linearSpread.getDrawingCache();
    if (bitmap != null) {
      // The bitmap is taken from the cache before destroyDrawingCache and
      // setDrawingCacheEnabled(false) reset the view.
      Bitmap mbitmap = Bitmap.createBitmap(bitmap, 0, 0, linearSpread.getWidth(), linearSpread.getHeight());
      linearSpread.destroyDrawingCache();
      linearSpread.setDrawingCacheEnabled(false);
      if (mbitmap != null) {
        // target.activity must be a JYAuctionDetailActivity here, or the cast throws
        // ClassCastException.
        String saved = CommonUtils.saveBitmapToAlbum(((JYAuctionDetailActivity)(target.activity)), mbitmap);
        if (!TextUtils.isEmpty(saved)) CommonUtils.showToast("保存成功");
      }
    }
  }
}
