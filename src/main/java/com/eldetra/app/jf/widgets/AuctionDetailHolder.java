/*
 * Plain mutable holder of public fields for one auction detail screen; SaveBitmapClickListener
 * reads its saving flag, captureView and activity, and the class has no methods.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.PopupWindow;

import com.eldetra.app.jf.activity.JYAuctionDetailActivity;
import com.eldetra.app.jf.model.AuctionDetailModel;
import com.umeng.socialize.UMShareListener;

public final class AuctionDetailHolder {
    public View anchorView;
    public PopupWindow popup;
    public boolean saving;
    public JYAuctionDetailActivity activity;
    public View captureView;
    public AuctionDetailModel auctionModel;
    public UMShareListener bidHelper;
}
