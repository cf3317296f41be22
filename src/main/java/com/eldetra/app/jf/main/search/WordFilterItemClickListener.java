/*
 * Handles taps on the search word filter chips in the goods fragment, keeping at most one chip
 * selected. The fragment's extraFilter holds the selected position as a string, empty when none is
 * selected, and sizeValue holds the chosen chip's value. After each tap the goods list is
 * requested again from page 0, unless a load or the loading image is already active.
 */
package com.eldetra.app.jf.main.search;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.SearchResultWordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class WordFilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final JYSearchResultGoodsFragment fragment;

    public WordFilterItemClickListener(JYSearchResultGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SearchResultWordsBean> filterList = adapter.getData();
        // Tapping the selected chip again deselects it and empties both extraFilter and sizeValue.
        if (!TextUtils.isEmpty(fragment.extraFilter)) {
            if (Integer.parseInt(fragment.extraFilter) == position) {
                filterList.get(position).setSelected(false);
                fragment.filterAdapter.notifyItemChanged(position);
                fragment.extraFilter = "";
                fragment.sizeValue = "";
            } else {
                // Switching chips works like this: with extraFilter "2" and a tap on 5, chip 2 is
                // cleared in the data and in its text view if its holder is on screen, chip 5 is
                // selected, and extraFilter becomes "5".
                BaseViewHolder viewHolder = (BaseViewHolder) ((RecyclerView) fragment.binding.recyclerView).findViewHolderForLayoutPosition(Integer.parseInt(fragment.extraFilter));
                filterList.get(Integer.parseInt(fragment.extraFilter)).setSelected(false);
                fragment.sizeValue = filterList.get(position).getValue();
                if (viewHolder != null) {
                    viewHolder.getView(R.id.search_filter_tv_content).setSelected(false);
                    fragment.filterAdapter.notifyItemChanged(Integer.parseInt(fragment.extraFilter));
                } else {
                    fragment.filterAdapter.notifyItemChanged(Integer.parseInt(fragment.extraFilter));
                }
                filterList.get(position).setSelected(true);
                fragment.filterAdapter.notifyItemChanged(position);
                fragment.extraFilter = String.valueOf(position);
            }
        } else {
            fragment.extraFilter = String.valueOf(position);
            filterList.get(position).setSelected(true);
            fragment.sizeValue = filterList.get(position).getValue();
            fragment.filterAdapter.notifyItemChanged(position);
        }
        // A tap during a load still changes the selection but does not start a new request.
        if (!fragment.isLoading && !fragment.isLoadImgShowing()) {
            fragment.showLoadImg();
            fragment.isLoading = true;
            fragment.pageIndex = 0;
            fragment.goodsAdapter.setEnableLoadMore(false);
            fragment.requestGoodsList();
        }
    }
}
