/*
 * Builds a full-width filter popup for the depot history list, showing a three-column grid of four
 * checkable options with reset and confirm buttons. The popup and adapter are public so that
 * DepotFilterResetListener and DepotFilterConfirmListener can read and change the option states,
 * and both receive this instance. Confirm passes its result on only through callback, which the
 * caller sets after construction; while it is null, confirm just dismisses the popup.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.adapter.JYDepotHistoryFilterAdapter;
import com.eldetra.app.jf.bean.JYDepotHistoryFilterBean;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;
import com.eldetra.app.jf.view.DismissListener;
import decoration.GridSpacingItemDecoration;
import app.util3.DeviceUtils;

import java.util.ArrayList;

public final class DepotHistoryFilterPopup {
    public final PopupWindow popup;
    public final JYDepotHistoryFilterAdapter adapter;
    public DepotFilterCallback callback;

    public DepotHistoryFilterPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.depot_history_filter_window, null, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and true makes the popup
        // focusable.
        this.popup = new PopupWindow(contentView, -1, -2, true);
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.container);
        contentView.findViewById(R.id.reset).setOnClickListener(new DepotFilterResetListener(this));
        contentView.findViewById(R.id.confirm).setOnClickListener(new DepotFilterConfirmListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtils.dpToPx(12, context), false));
        // Order matters: the confirm listener reads positions 1 to 3, and reset re-checks position
        // 0, which is the only option created checked.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new JYDepotHistoryFilterBean("全部", true));
        arrayList.add(new JYDepotHistoryFilterBean("已超期"));
        arrayList.add(new JYDepotHistoryFilterBean("已转订单"));
        arrayList.add(new JYDepotHistoryFilterBean("已退款"));
        this.adapter = new JYDepotHistoryFilterAdapter(R.layout.item_depot_history_filter, arrayList);
        recyclerView.setAdapter(this.adapter);
        this.popup.setOnDismissListener(new DismissListener(this, 2));
        this.adapter.setOnItemClickListener(new MultiTypeClickListener(this, 5));
    }
}
