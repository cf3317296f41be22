/*
 * Bottom sheet that shows a reconciliation detail text with close, copy and check-order buttons,
 * all routed to this class's onClick. The constructor stores the text and order serial, sets the
 * layout and wires the three buttons. Clicks either dismiss the sheet, copy the trimmed detail
 * text to the clipboard, or open the order detail fragment for the serial.
 */
package com.eldetra.app.jf.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetra.app.jf.R;

import navigation.ActivityNavigator;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import app.util.CommonUtils;

public final class ReconciliationBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialog implements View.OnClickListener {

    public final TextView detailView;
    public final Button checkOrderButton;
    public ClipboardManager clipboardManager;
    public final String orderSn;
    public final String detailText;

    public ReconciliationBottomSheet(Context context, String detailText, String orderSn) {
        super(context);
        this.detailText = detailText;
        this.orderSn = orderSn;
        this.setContentView(R.layout.dialog_account_reconciliation_bottom_sheet);

        // Makes the sheet container transparent so the layout's own background shows; any failure,
        // such as the container being absent, is printed and ignored.
        try {
            findViewById(com.blankj.utilcode.R.id.design_bottom_sheet).setBackgroundResource(com.evvevik.app.framework.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Back press and touches outside the sheet both cancel it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        int viewId = com.eldetra.app.jf.R.id.img_dialog_close;
        ((ImageView) findViewById(viewId)).setOnClickListener(this);
        viewId = com.eldetra.app.jf.R.id.btn_dialog_copy;
        ((Button) findViewById(viewId)).setOnClickListener(this);
        viewId = com.eldetra.app.jf.R.id.btn_dialog_check_order;
        Button checkButton = (Button) findViewById(viewId);
        this.checkOrderButton = checkButton;
        checkButton.setOnClickListener(this);

        viewId = com.eldetra.app.jf.R.id.tv_dialog_reconciliation_detail_desc;
        TextView detailTextView = (TextView) findViewById(viewId);
        this.detailView = detailTextView;
        // An empty orderSn hides the check-order button. Otherwise it is shown.
        if (TextUtils.isEmpty(this.orderSn)) {
            this.checkOrderButton.setVisibility(View.GONE);
        } else {
            this.checkOrderButton.setVisibility(View.VISIBLE);
        }

        String text = this.detailText;
        // An empty detail keeps the layout's default text, which the copy button then reads.
        if (!TextUtils.isEmpty(text)) {
            detailTextView.setText(text);
        }

    }

    @Override
    public void onClick(final View view) {
        int clickedId = view.getId();
        if (clickedId == com.eldetra.app.jf.R.id.img_dialog_close) {
            this.dismiss();
        } else if (clickedId == com.eldetra.app.jf.R.id.btn_dialog_copy) {
            // The text is trimmed, so whitespace-only content counts as empty and nothing is
            // copied.
            String content = this.detailView.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                // The clipboard service is fetched on each copy and kept in the field.
                this.clipboardManager = (ClipboardManager) this.getContext().getSystemService("clipboard");
                ClipData clipData = ClipData.newPlainText("Label", this.detailView.getText().toString().trim());
                this.clipboardManager.setPrimaryClip(clipData);
                CommonUtils.showToast("内容已复制到粘贴板");
            }
        } else if (clickedId == com.eldetra.app.jf.R.id.btn_dialog_check_order) {
            String paySn = this.orderSn;
            if (TextUtils.isEmpty(paySn)) {
                // An empty serial shows a toast saying stock-up orders cannot be viewed, instead
                // of opening the detail.
                CommonUtils.showToastNormal("囤货订单不支持查看");
            } else {
                // The serial is passed to OrderDetailFragment in a bundle under the key
                // detailpaysn.
                Bundle bundle = androidx.lifecycle.SharedHelpers.bundleOf("detailpaysn", paySn);
                ActivityNavigator.startFragment(this.getContext(), OrderDetailFragment.class, bundle);
            }
        }

    }

}
