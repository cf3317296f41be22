/*
 * Handles the depot list's user events for a DepotFragment, reading and writing that fragment's
 * adapter, pageIndex, loading flag and all-check view directly. Pull-to-refresh resets paging and
 * reloads, and a load-more request fetches further rows. A checkbox tap toggles one row and
 * recomputes the all-checked state, and a row tap opens the goods detail screen.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.DepotBean;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.app.framework.fragment.BaseFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class DepotListListener implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public final DepotFragment fragment;

    public DepotListListener(DepotFragment depotFragment) {
        this.fragment = depotFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DepotFragment depotFragment = this.fragment;
        DepotBean depotBean = (DepotBean) baseQuickAdapter.getItem(i);
        // Only taps on the checkbox child react; other child views fall through, and a null item
        // at the position is ignored.
        if (view.getId() == R.id.checkbox && depotBean != null) {
            depotBean.setChecked(!depotBean.isChecked());
            TextView textView = depotFragment.allCheckView;
            BaseQuickAdapter baseQuickAdapter2 = depotFragment.adapter;
            // Starts true, so an empty list leaves the all-check view selected. The scan stops at
            // the first unchecked row: for rows checked, unchecked, checked it gives false after
            // two steps.
            boolean allChecked = true;
            if (baseQuickAdapter2.getData().size() > 0) {
                for (int i2 = 0; i2 < depotFragment.adapter.getData().size(); i2++) {
                    if (!depotFragment.adapter.getData().get(i2).isChecked()) {
                        allChecked = false;
                        break;
                    }
                }
            }
            textView.setSelected(allChecked);
            // Redraws every row so the toggled checkbox shows the bean's new state.
            depotFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BaseFragment baseFragment = this.fragment;
        DepotBean depotBean = (DepotBean) baseQuickAdapter.getItem(i);
        if (depotBean != null) {
            GoodsDetailActivity.Companion.openGoodsDetailActivity(baseFragment.getContext(), depotBean.getGoods_id(), "");
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public final void onLoadMoreRequested() {
        DepotFragment depotFragment = this.fragment;
        // Skips the request while loading is set, and while pageIndex is still 0, the value
        // onRefresh resets it to.
        if (!depotFragment.loading && depotFragment.pageIndex > 0) {
            depotFragment.loadData();
        }
    }

    @Override // app.refresh.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        DepotFragment depotFragment = this.fragment;
        depotFragment.pageIndex = 0;
        BaseQuickAdapter baseQuickAdapter = depotFragment.adapter;
        if (baseQuickAdapter != null) {
            // Load-more is switched off before reloading from page 0. The adapter may not exist
            // yet, so it is null-checked.
            baseQuickAdapter.setEnableLoadMore(false);
        }
        depotFragment.loadData();
    }
}
