/*
 * Mutable state for the red-packet popup, shared with PriceOrPacketCallback, which fills in model
 * and updates the views once data arrives.
 */
package com.eldetra.app.jf.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.model.PacketToastModel;

/**
 * 红包弹框
 */
public final class RedPacketPopupState {

    public Activity activity;
    public View rootView;
    public PopupWindow popupWindow;
    public String headline;
    public String footnote;
    public RelativeLayout backgroundLayout;
    public ImageView iconView;
    public LinearLayout contentLayout;
    public TextView storeNameView;
    public TextView moneyView;
    public Handler handler;
    public ObjectAnimator animator;
    /**
     * Parsed packet data; the callback sets it, and it is null when the response had no data.
     */
    public PacketToastModel model;
    /**
     * When true, a successful response at once switches the popup to its opened look.
     */
    public boolean opened;
}
