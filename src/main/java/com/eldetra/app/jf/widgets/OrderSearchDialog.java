/*
 * Bottom-sheet dialog that lists selectable goods states from the list passed in. The constructor
 * does all the work: it inflates the layout, builds the adapter and optionally adds a header with
 * a title and a close icon. It also hooks DialogItemClickListener to row taps and sizes the window
 * at the bottom of the screen. If a required view is absent, it fails at once with a
 * NullPointerException. showHeader and selectedIndex are shared with the click listener, which
 * updates the selection and refreshes the adapter.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration;
import com.eldetra.app.jf.widgets.Adapter.JYSelectTakeGoodsStateDialogAdapter;
import app.util3.DeviceUtils;
import views.ViewFinder;

import java.util.ArrayList;

public final class OrderSearchDialog extends Dialog {

    public final com.xiaomi.push.B0_2 binding;
    public bindings.AccountLogOffStatusBinding headerBinding;
    public final JYSelectTakeGoodsStateDialogAdapter adapter;
    /**
     * Fixed at construction; decides whether a header row is built, whether item taps close the
     * dialog and whether the adapter gets a TakeGoodsStateCallback.
     */
    public final boolean showHeader;
    /**
     * Selected row position as the adapter counts it; it starts at 1 with a header and 0 without,
     * and DialogItemClickListener rewrites it.
     */
    public int selectedIndex;


    public OrderSearchDialog(Context context, ArrayList goodsSelectStateList, boolean showHeader, String goodsStateName) {
        super(context, com.evvevik.app.framework.R.style.BlackDialogStyle);

        this.showHeader = showHeader;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_search_order_fragment_select, null, false);
        int i = R.id.rv_dialog_order_search_select;
        // The list view is required; without it the constructor throws a NullPointerException that
        // names the missing resource.
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(i, inflate);
        if (recyclerView != null) {
            this.binding = new com.xiaomi.push.B0_2((LinearLayout) inflate, recyclerView);
            // Orientation 1 means a vertical list that is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
            ((RecyclerView) this.binding.c).addItemDecoration(new SpacingItemDecoration(DeviceUtils.dpToPx(3, context), 1));
            this.adapter = new JYSelectTakeGoodsStateDialogAdapter();
            this.adapter.isFirstOnly(true);
            this.adapter.setLoadMoreView(new CustomLoadMoreView());
            this.adapter.setEnableLoadMore(false);
            // Each required header view is looked up in turn, and headerViewId is reassigned
            // before each lookup. Success breaks out of the block, while falling through reaches
            // the throw, which names the ID that was last tried.
            header:
            if (this.showHeader) {
                this.adapter.setHeaderAndEmpty(true);
                View headerView = getLayoutInflater().inflate(R.layout.item_dialog_order_search_select_header, null, false);
                int headerViewId = R.id.iv_order_search_dialog_select_close;
                ImageView imageView = (ImageView) ViewFinder.findChildView(headerViewId, headerView);
                if (imageView != null) {
                    headerViewId = R.id.tv_order_search_dialog_select_title;
                    TextView textView = (TextView) ViewFinder.findChildView(headerViewId, headerView);
                    if (textView != null) {
                        headerViewId = R.id.view_order_search_dialog_select;
                        View dividerView = ViewFinder.findChildView(headerViewId, headerView);
                        if (dividerView != null) {
                            this.headerBinding = new bindings.AccountLogOffStatusBinding((LinearLayout) headerView, imageView, textView, dividerView);
                            imageView.setOnClickListener(new DialogDismissListener(this));
                            this.headerBinding.title.setText(goodsStateName);
                            this.adapter.setHeaderView(this.headerBinding.root);
                            // The initial selection is 1 rather than 0 to allow for the header
                            // row.
                            this.selectedIndex = 1;
                            break header;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerViewId)));
            } else {
                this.adapter.setHeaderAndEmpty(false);
                this.selectedIndex = 0;
            }
            this.adapter.setOnItemClickListener(new DialogItemClickListener(this));
            if (this.showHeader) {
                // This listener is set only with a header, where a tap on a row does not dismiss
                // the dialog.
                this.adapter.listener = new TakeGoodsStateCallback(this);
            }
            ((RecyclerView) this.binding.c).setAdapter(this.adapter);
            this.adapter.setNewData(goodsSelectStateList);
            setContentView((LinearLayout) this.binding.b);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            // Window sizing is skipped when there is no window or no attributes.
            if (!(getWindow() == null || getWindow().getAttributes() == null)) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                if (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() == 0) {
                    // When ScreenUtils.getScreenWidth() returns 0 the window matches the parent width; otherwise that
                    // value is the width.
                    attributes.width = -1;
                } else {
                    attributes.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
                }
                // -2 is WRAP_CONTENT, so the sheet is only as tall as its rows.
                attributes.height = -2;
                getWindow().setWindowAnimations(com.evvevik.app.framework.R.style.popupAnimation);
                getWindow().setAttributes(attributes);
                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, which pins the sheet to the
                // bottom center of the screen.
                getWindow().setGravity(81);
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
