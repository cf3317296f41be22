package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.ZongheBean;
import com.eldetra.app.jf.packaging.activity.ClickDispatcher;
import com.eldetra.app.jf.widgets.GoodsListView;

import java.util.ArrayList;

import app.adapter2.MixedListAdapter;

/**
 * The goods list's sort menu: the four sorts (综合, price high to low, price low to high, views) as MixedListAdapter
 * mode 6 rows, whose SortTabViewHolder marks the tapped one, tells goodsListView and closes the menu; closing tells the
 * list's listener the menu is gone.
 */
public final class SortPopup implements PopupWindow.OnDismissListener {
    public final Object popupWindow;
    public final Object adapter;
    public final Object goodsListView;

    public SortPopup(Context context, GoodsListView goodsListView, int selected) {
        this.goodsListView = goodsListView;
        View content = LayoutInflater.from(context).inflate(R.layout.zonghe_window, null, false);
        RecyclerView list = content.findViewById(R.id.zonghe_window_container);
        list.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<ZongheBean> options = new ArrayList<>();
        String[] titles = {"综合", "价格从高到低", "价格从低到高", "浏览量"};
        for (int i = 0; i < titles.length; i++) {
            options.add(new ZongheBean(titles[i], i == selected));
        }
        MixedListAdapter rows = new MixedListAdapter(context, 6);
        rows.items = options;
        rows.extra = new ClickDispatcher(-1, this, null);
        list.setAdapter(rows);
        adapter = rows;
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this);
        popupWindow = window;
    }

    @Override
    public void onDismiss() {
        ((GoodsListView) goodsListView).listener.onMenuDismiss();
    }
}
