/*
 * Applies the draft channel index response to JYDraftChannelSearchResultActivity. It stores the
 * model, builds the category tabs, shows the first category's children, passes the tags to the
 * filter dialog if one exists and then calls requestDrafts. When the data is null, only a
 * non-empty server message is shown as a toast.
 */
package com.eldetra.app.jf.activity;

import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.model.JYDraftChannelIndexModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.widgets.DraftChannelFilterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class DraftChannelDataCallback extends ApiResponseCallback {
    public final JYDraftChannelSearchResultActivity activity;

    public DraftChannelDataCallback(JYDraftChannelSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleData(ApiResponse result) {
        JYDraftChannelIndexModel dataBean = (JYDraftChannelIndexModel) result.getData();
        if (dataBean != null) {
            JYDraftChannelSearchResultActivity activity = this.activity;
            activity.indexModel = dataBean;
            List<String> titleList = new ArrayList<>();
            // An extra "all" category is inserted at index 0. The loop below then gives it a tab
            // too, and it becomes the initially selected category.
            if (activity.indexModel.getClassX().size() > 0) {
                activity.indexModel.getClassX().add(0, new JYDraftChannelIndexModel.Class("", "全部"));
                for (int i = 0; i < activity.indexModel.getClassX().size(); i++) {
                    // Each category with children gets an "all" child at the front that carries
                    // the parent's id and starts checked. Categories whose children are null or
                    // empty get no such child.
                    if (activity.indexModel.getClassX().get(i).getChild() != null && activity.indexModel.getClassX().get(i).getChild().size() > 0) {
                        activity.indexModel.getClassX().get(i).getChild().add(0, new JYDraftChannelIndexModel.Class.Child(activity.indexModel.getClassX().get(i).getId(), "全部", true));
                    }
                    titleList.add(activity.indexModel.getClassX().get(i).getName());
                }
                ((com.eldetra.app.jf.widgets.LottieTabLayout) activity.binding.j).setTabData(titleList);
                ((com.eldetra.app.jf.widgets.LottieTabLayout) activity.binding.j).setCurrentPosition(0);
                // The child row is shown only when the first category, now the inserted one, has
                // children.
                if (activity.indexModel.getClassX().get(0).getChild() != null
                        && activity.indexModel.getClassX().get(0).getChild().size() > 0) {
                    ((View) activity.binding.a).setVisibility(View.VISIBLE);
                    activity.classChildAdapter.setNewData(activity.indexModel.getClassX().get(0).getChild());
                } else {
                    ((View) activity.binding.a).setVisibility(View.GONE);
                }
                // keyword is set to the first category's id; DraftTabSelectListener updates the
                // same field on each tab change.
                activity.keyword = activity.indexModel.getClassX().get(0).getId();
            } else {
                ((com.eldetra.app.jf.widgets.LottieTabLayout) activity.binding.j).setTabData(titleList);
            }
            // Tags reach the filter dialog only if both the dialog and its adapter already exist.
            DraftChannelFilterDialog dialog = activity.filterDialog;
            if (dialog != null) {
                List<JYDraftChannelIndexModel.JYDraftChannelTagModel> tags = activity.indexModel.getTags();
                BaseQuickAdapter adapter = dialog.channelAdapter;
                if (adapter != null) {
                    adapter.setNewData(tags);
                }
            }
            // Called even when there are no categories, in which case keyword keeps its previous
            // value.
            activity.requestDrafts();
        } else if (!TextUtils.isEmpty(result.getMsg())) {
            CommonUtils.showToast(result.getMsg());
        }
    }
}
