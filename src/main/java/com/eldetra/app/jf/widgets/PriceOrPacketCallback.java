/*
 * Handles API responses for two callers chosen by mode: 0 treats the target as a red-packet popup,
 * and any other value treats it as an auction bid dialog. For the packet, the response data is
 * parsed into a PacketToastModel. If the popup is already opened, its views switch to the opened
 * state; empty data closes the popup and shows the server message. For a bid, the loading dialog
 * is closed, then success posts a PriceConfirmEvent and closes the bid popup.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.event.PriceConfirmEvent;
import com.eldetra.app.jf.model.PacketToastModel;
import com.eldetra.app.jf.net.ApiResponse;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

public final class PriceOrPacketCallback extends ApiResponseCallback {

    /**
     * 0 selects red-packet handling and needs a RedPacketPopupState target; every other value
     * selects bid handling and needs an AuctionPriceDialog.
     */
    public final int mode;
    public final Object target;

    public PriceOrPacketCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void reportError(int code, String msg) {
    }

    @Override
    public final void handleData(ApiResponse response) {
        switch (this.mode) {
            case 0:
                com.google.gson.JsonElement packetData = (com.google.gson.JsonElement) response.getData();
                // Null or JsonNull data gives a null model; other data must be a JSON object,
                // since getAsJsonObject throws for arrays and primitives.
                PacketToastModel model = packetData == null || packetData.isJsonNull() ? null : (PacketToastModel) com.blankj.utilcode.util.GsonUtils.getGson()
                        .fromJson(packetData.getAsJsonObject(), new PacketToastModelTypeToken().getType());
                RedPacketPopupState packetPopup = (RedPacketPopupState) this.target;
                // Stored even when null, replacing any earlier model.
                packetPopup.model = model;
                if (model != null) {
                    // Views change only if the popup is already in its opened state; otherwise the
                    // model is just kept.
                    if (packetPopup.opened) {
                        packetPopup.iconView.setVisibility(View.GONE);
                        packetPopup.contentLayout.setVisibility(View.VISIBLE);
                        packetPopup.backgroundLayout.setBackground(packetPopup.activity.getResources().getDrawable(R.drawable.goods_packet_open));
                        // Schedules a ProgressTickRunnable on the popup's handler 3000 ms (three
                        // seconds) later.
                        packetPopup.handler.postDelayed(new ProgressTickRunnable(this, 2), 3000L);
                        packetPopup.storeNameView.setText(packetPopup.model.getStore_name());
                        packetPopup.moneyView.setText(" " + packetPopup.model.getMoney() + " \u5143");
                    }
                } else {
                    packetPopup.popupWindow.dismiss();
                    CommonUtils.showToast(response.getMsg());
                }

                return;
            default:
                AuctionPriceDialog priceDialog = (AuctionPriceDialog) this.target;
                Dialog loadingDialog = priceDialog.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                com.google.gson.JsonElement data = (com.google.gson.JsonElement) response.getData();
                // Null data or a JsonNull instance counts as a failed bid.
                if (data != null && !(data instanceof com.google.gson.JsonNull)) {
                    CommonUtils.showToast("出价成功");
                    app.event.EventBus.getDefault().post(new PriceConfirmEvent());
                    priceDialog.popupWindow.dismiss();
                } else {
                    CommonUtils.showToast("出价失败");
                }
        }
    }

    @Override
    public final void handleError(int code, String msg) {
        // Red-packet errors do nothing here; for bids only the loading dialog is closed, and the
        // bid popup stays open.
        if (this.mode != 0) {
            Dialog loadingDialog = ((AuctionPriceDialog) this.target).loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
