/*
 * Handles taps on the order detail's log, shipping and contact views, with kind set by
 * OrderDetailDataCallback when it attaches the listener. Kind 0 opens the log screen, kinds 1 and
 * 2 copy the single package's name or code, and every other kind contacts service. It reads the
 * fragment's orderDetail at click time, so it uses the detail from the latest reply.
 */
package app.order.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import app.util.CommonUtils;

import com.eldetra.app.jf.activity.JYOrderLogActivity;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;

import java.io.Serializable;

public final class ShippingInfoClickListener implements View.OnClickListener {
    public final OrderDetailDataCallback detailHandler;
    public final int kind;

    public ShippingInfoClickListener(final OrderDetailDataCallback detailHandler, final int kind) {
        super();
        this.kind = kind;
        this.detailHandler = detailHandler;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Kind 3 and any unlisted kind land here; the default is written first but runs only
            // when no case label matches.
            default: {
                this.detailHandler.fragment.contactService();
                return;
            }
            case 2: {
                final OrderDetailFragment fragment2 = this.detailHandler.fragment;
                ((ClipboardManager)fragment2.requireActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText((CharSequence)"text", (CharSequence)fragment2.orderDetail.getShippingList().get(0).getShipping_code()));
                CommonUtils.showToast("\u5df2\u590d\u5236\u81f3\u7c98\u8d34\u677f");
                return;
            }
            case 1: {
                final OrderDetailFragment fragment3 = this.detailHandler.fragment;
                ((ClipboardManager)fragment3.requireActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText((CharSequence)"text", (CharSequence)fragment3.orderDetail.getShippingList().get(0).getShipping_name()));
                CommonUtils.showToast("\u5df2\u590d\u5236\u81f3\u7c98\u8d34\u677f");
                return;
            }
            case 0: {
                final OrderDetailDataCallback detailHandler = this.detailHandler;
                final Intent intent = new Intent(detailHandler.fragment.getContext(), (Class)JYOrderLogActivity.class);
                // The log list is passed under the extra key "data", and the cast requires the
                // list object itself to be Serializable.
                intent.putExtra("data", (Serializable)detailHandler.fragment.orderDetail.getLogs());
                detailHandler.fragment.startActivity(intent);
                return;
            }
        }
    }
}
