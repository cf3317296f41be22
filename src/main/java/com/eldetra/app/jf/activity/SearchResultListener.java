/*
 * Routes item clicks, pull-to-refresh and load-more from JYDraftChannelSearchResultActivity back
 * into that activity, with mode choosing which click behaviour applies. Class taps, refresh and
 * load-more work on the activity's keyword, pageNo and isRequesting fields before calling
 * requestDrafts. The listener itself holds only mode and the activity reference.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

import com.eldetra.app.jf.model.JYDraftChannelIndexModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class SearchResultListener implements BaseQuickAdapter. OnItemClickListener,  OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Any value other than 1 opens a draft's detail on item click; 1 handles taps on class filter
     * items.
     */
    public final int mode;
    public final JYDraftChannelSearchResultActivity activity;
    public SearchResultListener(JYDraftChannelSearchResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JYDraftChannelSearchResultActivity activity = this.activity;
        switch (mode) {
            default:
                JYDraftChannelSearchResultActivity.openDraftDetail(activity, adapter, position);
                break;
            case 1:
                int i = JYDraftChannelSearchResultActivity.DEFAULT_ZERO;
                JYDraftChannelIndexModel.Class.Child data = (JYDraftChannelIndexModel.Class.Child) adapter.getItem(position);
                if (data != null) {
                    // Tapping an already checked class does nothing. Otherwise the loop clears
                    // only the first checked child it finds, then the tapped child is checked. The
                    // search then restarts at page 1, with the child's id as keyword, an emptied
                    // list and a loading dialog.
                    if (!data.isChecked()) {
                        for (int i2 = 0; i2 < activity.classChildAdapter.getData().size(); i2++) {
                            if (activity.classChildAdapter.getData().get(i2).isChecked()) {
                                activity.classChildAdapter.getData().get(i2).setChecked(false);
                                break;
                            }
                        }
                        data.setChecked(true);
                        activity.classChildAdapter.notifyDataSetChanged();

                        activity.keyword = data.getId();
                        activity.pageNo = 1;
                        if (activity.draftListAdapter != null) {
                            activity.draftListAdapter.setEnableLoadMore(false);
                        }
                        activity.draftListAdapter.getData().clear();
                        activity.draftListAdapter.notifyDataSetChanged();
                        activity.showLoadingDialog();
                        activity.requestDrafts();
                    }
                }
                break;
        }
    }
    @Override
    public void onLoadMoreRequested() {
        JYDraftChannelSearchResultActivity activity = this.activity;
        // Load-more is ignored while a request is running or while pageNo is 1 or less, so it
        // cannot overlap a request already in flight.
        if (!activity.isRequesting && activity.pageNo > 1) {
            activity.requestDrafts();
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        JYDraftChannelSearchResultActivity activity = this.activity;
        // Refresh always restarts from page 1 with load-more off, and does not check isRequesting
        // first.
        activity.pageNo = 1;
        if (activity.draftListAdapter != null) {
            activity.draftListAdapter.setEnableLoadMore(false);
        }
        activity.requestDrafts();
    }
}
