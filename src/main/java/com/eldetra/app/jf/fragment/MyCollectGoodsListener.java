/*
 * Routes the collected-goods fragment's list callbacks: pull-to-refresh, load-more, item taps and
 * child-view taps. Refresh resets pageIndex to 1 and reloads. Load-more reloads only when no
 * request is in flight and at least one page has arrived. Item taps open goods details, while
 * child taps either open the find-similar screen or toggle an item's selection and keep the
 * select-all box in step.
 */
package com.eldetra.app.jf.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity;
import com.eldetra.app.jf.model.FacGoodModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyCollectGoodsListener implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    public final MyCollectGoodsFragment fragment;

    public MyCollectGoodsListener(MyCollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        fragment.pageIndex = 1;
        // Clearing loading here lets a refresh proceed even if an earlier request is still marked
        // as in flight.
        fragment.loading = false;

        if (fragment.goodsAdapter.getEmptyView() != null) {
            fragment.goodsAdapter.getEmptyView().setVisibility(View.GONE);
        }

        fragment.loadGoods();
    }

    @Override
    public void onLoadMoreRequested() {

        // A pageIndex of 1 or less means no page has been received yet, so load-more waits for the
        // first page.
        if (fragment.loading || fragment.pageIndex <= 1) {
            return;
        }

        fragment.loadGoods();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        final FacGoodModel item = fragment.goodsAdapter.getData().get(position);

        switch (view.getId()) {
            case R.id.tv_adapter_foot_print_history_find_similar:
                if(adapter.getData().size() > 0){
                    Intent intent = new Intent(fragment.getActivity(), FindSimilarGoodsActivity.class);
                    intent.putExtra("imgUrl",item.getGoodsImage());
                    intent.putExtra("titleContent",item.getGoodsName());
                    // The price extra is the goods price prefixed with the yuan sign; for example,
                    // 12.5 becomes ¥12.5.
                    intent.putExtra("goodsPrice","¥"+item.getGoodsPrice());
                    fragment.startActivity(intent);
                }

                break;

            default:

                // Any child view other than find-similar toggles selection of the tapped item.
                FacGoodModel model = fragment.goodsAdapter.getItem(position);
                model.setSelected(!model.isSelected());

                fragment.goodsAdapter.notifyDataSetChanged();

                if (model.isSelected()) {
                    // Returns on the first unselected item and leaves the select-all box
                    // unchanged; the box is checked only when all items are selected.
                    for (int i = 0; i < fragment.goodsAdapter.getData().size(); i++) {
                        if (!fragment.goodsAdapter.getData().get(i).isSelected()) {
                            return;
                        }
                    }

                    fragment.selectAllCheckBox.setChecked(true);
                } else {
                    // Deselecting any item always unchecks select-all.
                    fragment.selectAllCheckBox.setChecked(false);
                }

                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if(adapter.getData().size() > 0){
            final FacGoodModel item = fragment.goodsAdapter.getItem(position);
            // Items without a goods id are ignored, and no detail page is opened for them.
            if (item == null || TextUtils.isEmpty(item.getGoodsId())) {
                return;
            }

            GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), item.getGoodsId(), "");
        }
    }
}
