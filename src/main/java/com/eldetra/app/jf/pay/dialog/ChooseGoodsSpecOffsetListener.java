/*
 * Shrinks the dialog's headRecycler and slides it down as its app bar collapses. It also widens
 * the list's layout so the scaled list still spans the root view.
 */
package com.eldetra.app.jf.pay.dialog;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class ChooseGoodsSpecOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ChooseGoodsSpecDialog dialog;

    public ChooseGoodsSpecOffsetListener(ChooseGoodsSpecDialog chooseGoodsSpecDialog) {
        this.dialog = chooseGoodsSpecDialog;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // collapse fraction of the app bar: 0 when expanded, 1 when fully collapsed
        float fraction = Math.abs(((float) offset) / appBarLayout.getTotalScrollRange());
        ChooseGoodsSpecDialog dialog = this.dialog;
        int width = ((CoordinatorLayout) dialog.getBinding().rootView).getWidth();
        // Scale runs from 1 when the bar is expanded to 0.54 when it is fully collapsed, and the
        // list slides down by up to 140 px.
        float scale = 1.0f - (0.45999998f * fraction);
        dialog.getBinding().headRecycler.setScaleX(scale);
        dialog.getBinding().headRecycler.setScaleY(scale);
        dialog.getBinding().headRecycler.setTranslationY(fraction * 140.0f);
        ViewGroup.LayoutParams layoutParams = dialog.getBinding().headRecycler.getLayoutParams();
        // Width is divided by scale so that the scaled width matches the root. For example, a root
        // width of 1080 at scale 0.54 gives a layout width of 2000.
        layoutParams.width = (int) (((float) width) / scale);
        dialog.getBinding().headRecycler.setLayoutParams(layoutParams);
        dialog.getBinding().headRecycler.requestLayout();
    }
}
