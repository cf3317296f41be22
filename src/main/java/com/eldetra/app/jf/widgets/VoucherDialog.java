/*
 * Bottom dialog that lists vouchers for an order confirmation screen. The constructor inflates the
 * layout, looks up the close button, the list and the title text, and throws if any is missing. It
 * then wires a vertical list with a divider and a ConfirmOrderVoucherAdapter and docks the window
 * to the bottom at half the screen height. setPopupData later sets the title and voucherType from
 * the given type and hands the data to the adapter.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.BaseKotlinActivity;
import com.eldetra.app.jf.adapter.newConfirmOrder.ConfirmOrderVoucherAdapter;
import com.eldetra.app.jf.fragment.circle.ClickActionListener;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;
import com.blankj.utilcode.util.ScreenUtils;
import layoutbinding.PopupDialogHolder;
import androidx.core.content.ContextCompat;
import app.adapter2.StringUtils;
import app.util.CommonUtils;
import views.ViewFinder;
import voucher.VoucherType;

import java.util.List;

public final class VoucherDialog extends Dialog {
    public final PopupDialogHolder binding;
    public final ConfirmOrderVoucherAdapter adapter;
    public VoucherTypeListener listener;
    /**
     * Stays UNKNOWN until setPopupData is called with one of the four handled types.
     */
    public VoucherType voucherType = VoucherType.UNKNOWN;

    /**
     * Each handled type sets voucherType and its own title; any other type is logged and leaves
     * both as they were, but the adapter still receives the type and the data.
     */
    public final void setPopupData(List data, VoucherType type) {
        PopupDialogHolder b = this.binding;
        // The constructor either assigns both fields or throws, so after construction this check
        // always passes.
        if (b != null && this.adapter != null) {
            VoucherType goods = VoucherType.GOODS;
            TextView typeText = (TextView) b.typeView;
            if (type == goods) {
                this.voucherType = type;
                typeText.setText("商品优惠券选择");
            } else if (type == VoucherType.STORE) {
                this.voucherType = type;
                typeText.setText("店家优惠券选择");
            } else if (type == VoucherType.NINE_ONE) {
                this.voucherType = type;
                typeText.setText("91优惠券选择");
            } else if (type == VoucherType.PROMOTION) {
                this.voucherType = type;
                typeText.setText("活动优惠券选择");
            } else {
                // A null type also reaches this branch and throws a NullPointerException at
                // type.code().
                String tag = "JYConfirmOrderVoucherPopupWindow";
                String message = StringUtils.concat("setPopupData, popupViewType= ", type.code());
                CommonUtils.logErrorArgs(tag, message);
            }

            ConfirmOrderVoucherAdapter voucherAdapter = this.adapter;
            // The adapter is given the type before the data so rows are bound with the new type.
            voucherAdapter.voucherType = type;
            voucherAdapter.setNewData(data);
        }
    }

    /**
     * Each required child is looked up in turn, and id always holds the id of the current lookup,
     * so when one is missing the code falls through to the throw below naming that exact view.
     */
    public VoucherDialog(BaseKotlinActivity activity) {
        super(activity, com.evvevik.app.framework.R.style.BlackDialogStyle);

        View view = LayoutInflater.from(activity)
                .inflate(R.layout.confirm_order_voucher_dialog, null, false);
        int id = R.id.voucher_dialog_iv_close;
        ImageView closeView = (ImageView) ViewFinder.findChildViewById(id, view);
        if (closeView != null) {
            id = R.id.voucher_dialog_recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (recyclerView != null) {
                id = R.id.voucher_dialog_tv_type;
                TextView textView = (TextView) ViewFinder.findChildViewById(id, view);
                if (textView != null) {
                    binding = new PopupDialogHolder((LinearLayout) view, closeView, recyclerView, textView);
                    closeView.setOnClickListener(new ClickActionListener(this, 13));
                    // 1 is VERTICAL and false keeps the normal, non-reversed order.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), 1, false);
                    ((RecyclerView) binding.voucherList).setLayoutManager(layoutManager);
                    Drawable dividerDrawable = ContextCompat.getDrawable(((RecyclerView) binding.voucherList).getContext(),
                            R.drawable.divider_10_solid_transparent);
                    // The divider is added only when the drawable resolves; otherwise rows are
                    // drawn with no gap.
                    if (dividerDrawable != null) {
                        DividerItemDecoration divider = new DividerItemDecoration(((RecyclerView) binding.voucherList).getContext(), 1);

                        divider.setDrawable(dividerDrawable);
                        ((RecyclerView) binding.voucherList).addItemDecoration(divider);
                    }
                    // Turning off change animations stops rows from cross-fading when one item is
                    // updated, such as a selection change.
                    if (((RecyclerView) binding.voucherList).getItemAnimator() instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) ((RecyclerView) binding.voucherList).getItemAnimator())
                                .setSupportsChangeAnimations(false);
                    }
                    (adapter = new ConfirmOrderVoucherAdapter()).isFirstOnly(true);
                    // bindToRecyclerView also sets this adapter on the list, so no separate
                    // setAdapter call is needed.
                    adapter.bindToRecyclerView((RecyclerView) binding.voucherList);
                    adapter.setOnItemClickListener(new MultiTypeClickListener(this, 4));
                    setContentView((LinearLayout) binding.rootView);
                    // Back press closes the dialog, but a touch outside it does not.
                    this.setCanceledOnTouchOutside(false);
                    this.setCancelable(true);
                    // Half the screen height in pixels, e.g. a 2400 px screen gives a 1200 px tall
                    // dialog.
                    int height = ScreenUtils.getScreenHeight() / 2;
                    Window window = this.getWindow();
                    if (window != null && window.getAttributes() != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // When ScreenUtils.getScreenWidth() returns 0, the width falls back to -1 (MATCH_PARENT).
                        if (ScreenUtils.getScreenWidth() == 0) {
                            attributes.width = -1;
                        } else {
                            attributes.width = ScreenUtils.getScreenWidth();
                        }

                        attributes.height = height;
                        // 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1), so the
                        // dialog sits at the bottom centre.
                        window.setGravity(81);
                        window.setWindowAnimations(R.style.mypopwindow_anim_style);
                        window.setAttributes(attributes);
                    }
                    // Returning here skips the throw that handles a missing child view.
                    return;
                }
            }
        }

        // id still holds the last lookup that returned null, so the message names the missing
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
