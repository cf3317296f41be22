/*
 * When a dialog is dismissed, puts the upward arrow drawable back at the end of the shopping cart
 * fragment's discount text. The activity supplies the resources and the fragment supplies the
 * binding that holds the text view.
 */
package com.eldetra.app.jf.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.eldetra.app.jf.R;

public final class DismissArrowListener implements DialogInterface.OnDismissListener {
    public final FragmentActivity activity;
    public final ShoppingCartFragment fragment;

    public DismissArrowListener(FragmentActivity activity, ShoppingCartFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ic_vip_expand_discount_arrow_up);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size, which draws the arrow at its intrinsic dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The nulls keep the left, top and bottom slots empty, so the arrow appears only in the
        // right slot.
        this.fragment.getBinding().tvDiscountInfo.setCompoundDrawables((Drawable)null, (Drawable)null, drawable, (Drawable)null);
    }
}
