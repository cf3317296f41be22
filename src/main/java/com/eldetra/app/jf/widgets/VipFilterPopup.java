/*
 * Holder for a PopupWindow, a VipFilterListener and a JYVipFilterAdapter, with no methods.
 */
package com.eldetra.app.jf.widgets;

import android.widget.PopupWindow;

import com.eldetra.app.jf.adapter.JYVipFilterAdapter;

public final class VipFilterPopup {
    public PopupWindow popupWindow;
    public VipFilterListener listener;
    public JYVipFilterAdapter adapter;

}
