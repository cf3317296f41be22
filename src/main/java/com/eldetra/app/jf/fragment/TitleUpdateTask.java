/*
 * Runs after the advert spacing delay to set the fragment's bottom popup text and show the popup
 * just above the buy button. It then sends message 1 to the fragment's handler.
 */
package com.eldetra.app.jf.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class TitleUpdateTask implements Runnable {
    public final  ProductDetailHandlerCallback holder;
    public TitleUpdateTask(ProductDetailHandlerCallback holder) {
        this.holder = holder;
    }
    @Override
    public final void run() {
        // A hidden fragment skips both the text update and the popup.
        if (!holder.fragment.isHidden()) {
            // Text priority: first the page title, once, while sharing is not yet marked as
            // showing; then the postal product title; then the advert model's message. Marking
            // sharing as shown makes later runs fall through to the other texts.
            if (!TextUtils.isEmpty(holder.fragment.getPageTitle()) && !holder.fragment.isShareShowing()) {
                holder.fragment.setShareShowing(true);
                ((TextView) holder.fragment.bottomPopup.c_4).setText(holder.fragment.getPageTitle());
            } else if (holder.fragment.goodDetailModel != null && holder.fragment.goodDetailModel.getPostalProductInfo() != null && !TextUtils.isEmpty(holder.fragment.goodDetailModel.getPostalProductInfo().getTitle())) {
                ((TextView) holder.fragment.bottomPopup.c_4).setText(holder.fragment.goodDetailModel.getPostalProductInfo().getTitle());
            } else {
                ((TextView) holder.fragment.bottomPopup.c_4).setText(holder.fragment.getAdvTimeModel().getMsg());
            }
            // The popup is shown and message 1 is sent only while the activity is alive.
            if (holder.fragment.getActivity() != null && !holder.fragment.getActivity().isDestroyed() && !holder.fragment.getActivity().isFinishing()) {
                com.xiaomi.push.h showDown = holder.fragment.bottomPopup;
                View view = holder.fragment.getBuyButton();
                if (view != null) {
                    PopupWindow popupWindow = (PopupWindow) showDown.e;
                    FragmentActivity activity = (FragmentActivity) showDown.d;
                    if (!(popupWindow == null || activity == null || activity.getWindow() == null || activity.isDestroyed())) {
                        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its
                        // natural height before the popup is shown.
                        popupWindow.getContentView().measure(0, 0);
                        int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
                        int screenHeight2 = view.getHeight();
                        // showAsDropDown places the popup below the anchor, so shifting it up by
                        // both heights puts it above; e.g. a 120 px popup over a 48 px button gets
                        // offset -168.
                        popupWindow.showAsDropDown(view, 0, -(measuredHeight + screenHeight2));
                    }
                } else {
                    showDown.getClass();
                }
                holder.fragment.handler.sendEmptyMessage(1);
            }
        }
    }
}
