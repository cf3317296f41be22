/*
 * Click listener that first passes the picture fragment to CacheFormat.handle and then dismisses
 * the stored dialog. Because of this order, an exception from handle leaves the dialog open.
 */
package app.picker;

import app.dialog.BrandDrawerState;
import app.dialog.OnFindSimilarListener;

import app.media.CacheFormat;

import android.view.View;

import com.luck.picture.lib.basic.PictureCommonFragment;

public final class PictureDismissClickListener implements OnFindSimilarListener {
    public final PictureCommonFragment fragment;
    public final BrandDrawerState dialog;

    public PictureDismissClickListener(PictureCommonFragment pictureCommonFragment, BrandDrawerState brandDrawerState) {
        this.fragment = pictureCommonFragment;
        this.dialog = brandDrawerState;
    }

    @Override
    public void onClick(View view) {
        CacheFormat.handle(this.fragment);
        this.dialog.dismiss();
    }
}
