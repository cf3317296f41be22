/*
 * Row holder for the options in a sort popup. A tap marks that row as the only selected option and
 * passes its title and position to the goods list as title and sort type. It then asks the list to
 * re-sort, refreshes the options and closes the popup. Rows 1 and 2 share a title and differ only
 * in the sort type.
 */
package app.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.SortPopup;

import com.eldetra.app.jf.bean.ZongheBean;
import com.eldetra.app.jf.packaging.activity.ClickDispatcher;
import com.eldetra.app.jf.widgets.GoodsListView;

import java.util.ArrayList;

public final class SortTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView icon;
    public TextView label;
    public ClickDispatcher controller;

    @Override
    public void onClick(View view) {
        // Without a controller the tap does nothing.
        if (controller != null) {
            // The adapter position picks the title and is later passed on as the sort type.
            int position = getPosition();
            SortPopup popup = (SortPopup) controller.getTarget();
            MixedListAdapter adapter = (MixedListAdapter) popup.adapter;
            String sortTitle;
            switch (position) {
                case 0:
                    sortTitle = "\u7efc\u5408";
                    break;
                case 1:
                case 2:
                    sortTitle = "\u4ef7\u683c";
                    break;
                case 3:
                    sortTitle = "\u6d4f\u89c8\u91cf";
                    break;
                // Past row 3 the title is null, so the selection and sort type stay as they were,
                // but the list still re-sorts and the popup still closes.
                default:
                    sortTitle = null;
                    break;
            }
            GoodsListView listView;
            if (sortTitle != null) {
                // The loop reads exactly four options, so the adapter must hold at least four.
                ArrayList options = (ArrayList) adapter.items;
                // Only the tapped option stays selected
                for (int i = 0; i < 4; i++) {
                    ((ZongheBean) options.get(i)).setFlag(i == position ? Boolean.TRUE : Boolean.FALSE);
                }
                listView = (GoodsListView) popup.goodsListView;
                if (listView != null) {
                    listView.setSortTitle(sortTitle);
                    ((GoodsListView) popup.goodsListView).setSortType(position);
                }
            }
            listView = (GoodsListView) popup.goodsListView;
            if (listView != null) {
                listView.onSortChanged();
            }
            adapter.notifyDataSetChanged();
            ((PopupWindow) popup.popupWindow).dismiss();
        }
    }

    public SortTabViewHolder(View view) {
        super(view);
    }
}
