/*
 * Runs the clean-up for a popup once it closes, with one listener class serving several popup
 * kinds. The constructor stores the popup as an untyped target together with a type code.
 * onDismiss casts target according to that code, so the two must match or a ClassCastException
 * follows.
 */
package com.eldetra.app.jf.view;

import android.view.View;
import android.widget.PopupWindow;

import com.eldetra.app.jf.activity.JYDepotActivity;
import com.eldetra.app.jf.product.fragment.GoodsDetailFragment;
import com.eldetra.app.jf.product.fragment.GoodsDetailItemClickListener;
import com.eldetra.app.jf.widgets.ContactPopup;
import com.eldetra.app.jf.widgets.DepotFilterCallback;
import com.eldetra.app.jf.widgets.DepotHistoryFilterPopup;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final Object target;
    // selects which kind of popup target is
    public final int dismissType;

    public DismissListener(Object target, final int dismissType) {
        this.dismissType = dismissType;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch(this.dismissType) {
            case 0: {
                // nothing to do for this popup
                break;
            }
            case 1: {
                // Type 1 sets the window alpha back to 1.0, fully opaque, then notifies the goods
                // detail fragment only when a shop fragment is attached.
                ContactPopup contactPopup = (ContactPopup) this.target;
                contactPopup.setWindowAlpha(1.0F);
                GoodsDetailItemClickListener shopFragment = contactPopup.shopFragment;
                if (shopFragment != null) {
                    GoodsDetailFragment.onStoreContactDismissed(shopFragment.fragment);
                }
                break;
            }
            // Any type other than 0 or 1, such as 2, lands here, so target must then be a
            // DepotHistoryFilterPopup.
            default: {
                // Hides the depot activity's mask view. The callback is assumed to
                // be a JYDepotActivity.
                DepotFilterCallback callback = ((DepotHistoryFilterPopup) this.target).callback;
                // A null callback skips hiding the view.
                if (callback != null) {
                    ((View) ((JYDepotActivity) callback).binding.h).setVisibility(View.GONE);
                }
            }
        }

    }
}
