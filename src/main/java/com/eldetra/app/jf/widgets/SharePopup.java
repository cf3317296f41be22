/*
 * Builds a bottom share menu in a PopupWindow: the constructor inflates popup_share, fills its
 * four-column grid with icons and names, and wires item and cancel taps to listener objects that
 * receive this popup; show opens it over an activity's window and dismiss closes it.
 */
package com.eldetra.app.jf.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYSharePopBean;
import com.eldetra.app.jf.fragment.circle.ClickActionListener;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup of share targets, four to a row. A tap hands the target's position to
 * clickListener and the tap itself to shareCallback, then closes the popup.
 */
public final class SharePopup {
    public final Context context;
    public final PopupWindow popupWindow;
    public DialogInterface.OnClickListener clickListener;
    public BaseQuickAdapter.OnItemClickListener shareCallback;

    public SharePopup(Context context, List<JYSharePopBean> items) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_share, null, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.share_pop_container);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        BaseQuickAdapter<JYSharePopBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<JYSharePopBean, BaseViewHolder>(R.layout.item_share_pop,
                        items != null ? new ArrayList<>(items) : new ArrayList<>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, JYSharePopBean item) {
                        helper.setImageResource(R.id.share_pop_item_icon, item.getLogo());
                        helper.setText(R.id.share_pop_item_name, item.getName());
                    }
                };
        adapter.setOnItemClickListener(new MultiTypeClickListener(this, 6));
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.share_pop_cancel).setOnClickListener(new ClickActionListener(this, 15));
        // Full width, as tall as its content, and focusable, so it takes key events such as back
        // while open.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Outside touches close the popup only with a background set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(com.evvevik.app.framework.R.style.popupAnimation);
    }

    public void show() {
        // Only an activity that is not finishing can show it; with any other context, show does
        // nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            // Anchored to the decor view at the bottom with no offset, so it sits along the bottom
            // edge of the window.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
