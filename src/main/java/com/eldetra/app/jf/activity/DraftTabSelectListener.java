/*
 * Handles a category tab selection on the draft search screen. It shows and resets that category's
 * child list, sets keyword to the category's id, clears the draft list back to page 1 and requests
 * it again behind a loading dialog. Reselecting the current tab does nothing.
 */
package com.eldetra.app.jf.activity;

import android.view.View;
import android.widget.TextView;

import com.eldetra.app.jf.model.JYDraftChannelIndexModel;
import com.eldetra.app.jf.widgets.TabSelectListener;
import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DraftTabSelectListener implements TabSelectListener {
    public final JYDraftChannelSearchResultActivity activity;

    public DraftTabSelectListener(JYDraftChannelSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position, View tabView, TextView textView, LottieAnimationView lottieView) {
        JYDraftChannelSearchResultActivity activity = this.activity;
        if (activity.indexModel.getClassX().get(position).getChild() != null && activity.indexModel.getClassX().get(position).getChild().size() > 0) {
            ((View) activity.binding.a).setVisibility(View.VISIBLE);
            // Every child is unchecked and then the first one, the "all" entry added by
            // DraftChannelDataCallback, is checked, so each tab switch starts from the whole
            // category.
            for (JYDraftChannelIndexModel.Class.Child child : activity.indexModel.getClassX().get(position).getChild()) {
                child.setChecked(false);
            }
            activity.indexModel.getClassX().get(position).getChild().get(0).setChecked(true);
            activity.classChildAdapter.setNewData(activity.indexModel.getClassX().get(position).getChild());
        } else {
            ((View) activity.binding.a).setVisibility(View.GONE);
        }

        activity.keyword = activity.indexModel.getClassX().get(position).getId();
        // Paging restarts at 1, and load-more is turned off before the old items are cleared and
        // the adapter is notified.
        activity.pageNo = 1;
        BaseQuickAdapter adapter = activity.draftListAdapter;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        activity.draftListAdapter.getData().clear();
        activity.draftListAdapter.notifyDataSetChanged();
        activity.showLoadingDialog();
        activity.requestDrafts();
    }

    @Override
    public final void onTabReselect(int position, View tabView, TextView textView, LottieAnimationView lottieView) {
    }
}
