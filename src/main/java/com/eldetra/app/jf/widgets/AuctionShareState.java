/*
 * Shared mutable state for the auction share popup; the share, save and dismiss click listeners
 * read its activity, capture view, popup and share listener.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.PopupWindow;

import com.eldetra.app.jf.activity.auction.JYAuctionActivity;

/**
 * 拍卖会分享弹框
 */
public final class AuctionShareState {

    public JYAuctionActivity activity;
    public View shareView;
    public View captureView;
    public PopupWindow popupWindow;
    public boolean busy;
    public ShareResultListener shareListener;
}
