/*
 * A PopupWindow subclass whose constructor only forwards its three arguments to the platform
 * class, plus two public fields that other code may assign.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import com.eldetra.app.jf.activity.threemarket.JYThreeMarketPostDemandActivity;

public final class DemandPopupWindow extends PopupWindow {
    public LogisticsGoodsAdapter popupView;
    public JYThreeMarketPostDemandActivity activity;

    public DemandPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
