/*
 * Small popup with three clickable rows. A click dismisses the popup, then reports a label, a
 * position from 0 to 2 and the popup's content view to an optional listener. The constructor
 * inflates the layout, wires the rows, sizes the window in dp and fills items in row order, so
 * each row's position indexes its own label.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.eldetra.app.jf.R;

import app.util3.DeviceUtils;

/**
 * 带动画效果的浮窗
 */
public final class SocialPopupWindow extends PopupWindow implements View.OnClickListener {
    public final android.view.View contentView;
    public final android.widget.TextView digButton;
    public final android.graphics.Rect anchorRect = new android.graphics.Rect();
    public final int[] location = new int[2];
    /**
     * Set directly by the caller. While it is null, clicks still dismiss the popup but report
     * nothing.
     */
    public com.eldetra.app.jf.widgets.OnChildClickListener listener;
    /**
     * Filled in the constructor with three entries, whose order must match the positions used in
     * onClick.
     */
    public final java.util.ArrayList items = new java.util.ArrayList();

    public SocialPopupWindow(android.content.Context context) {
        android.view.View view = android.view.LayoutInflater.from(context).inflate(R.layout.social_sns_popupwindow, null);
        contentView = view;
        digButton = ((android.widget.TextView) view.findViewById(R.id.digBtn));
        android.widget.LinearLayout digBtnLinear = ((android.widget.LinearLayout) view.findViewById(R.id.digBtn_ll));
        android.widget.TextView commentBtn = ((android.widget.TextView) view.findViewById(R.id.commentBtn));
        android.widget.LinearLayout commentBtn_ll = ((android.widget.LinearLayout) view.findViewById(R.id.commentBtn_ll));
        android.widget.TextView digshare = ((android.widget.TextView) view.findViewById(R.id.digshare));
        android.widget.LinearLayout digshare_ll = ((android.widget.LinearLayout) view.findViewById(R.id.digshare_ll));
        // The row containers, not the inner TextViews, handle the clicks, and onClick compares
        // against their ids.
        digBtnLinear.setOnClickListener(this);
        commentBtn_ll.setOnClickListener(this);
        digshare_ll.setOnClickListener(this);
        setContentView(contentView);
        setWidth(DeviceUtils.dpToPx(225, context));
        setHeight(DeviceUtils.dpToPx(40, context));
        setFocusable(true);
        // Being focusable and outside-touchable lets a touch outside the window dismiss it.
        setOutsideTouchable(true);
        update();
        ColorDrawable backgroundDrawable = new ColorDrawable(0);
        setBackgroundDrawable(backgroundDrawable);
        setAnimationStyle(R.style.social_pop_anim);
        items.add(new com.eldetra.app.jf.widgets.TextHolder("点赞"));
        items.add(new com.eldetra.app.jf.widgets.TextHolder("评论"));
        items.add(new com.eldetra.app.jf.widgets.TextHolder("分享"));
    }

    @Override
    public void onClick(android.view.View view) {
        // Dismissed before any check, so every row click closes the popup even when no listener is
        // set.
        dismiss();
        int viewId = view.getId();
        if (viewId == R.id.digBtn_ll) {
            if (listener == null) return;
            if (items.get(0) == null) return;
            // Passes contentView rather than the clicked row, so listeners tell rows apart by the
            // position argument.
            listener.onItemChildClick(((com.eldetra.app.jf.widgets.TextHolder) items.get(0)), 0, contentView);
        } else if (viewId == R.id.commentBtn_ll) {
            if (listener == null) return;
            if (items.get(1) == null) return;
            listener.onItemChildClick(((com.eldetra.app.jf.widgets.TextHolder) items.get(1)), 1, contentView);
        } else if (viewId == R.id.digshare_ll) {
            if (listener == null) return;
            if (items.get(2) == null) return;
            listener.onItemChildClick(((com.eldetra.app.jf.widgets.TextHolder) items.get(2)), 2, contentView);
        }
    }
}
