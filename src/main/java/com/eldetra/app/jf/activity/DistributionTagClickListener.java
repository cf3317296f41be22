package com.eldetra.app.jf.activity;

import android.view.View;

import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout;

import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout.OnTagClickListener;

/**
 * Handles taps in the two tag flow layouts. Kind 1 selects from primaryTags; any other kind selects
 * from secondaryTags, so position must index the list that backs that layout.
 */
public final class DistributionTagClickListener implements OnTagClickListener {
    public final int kind;
    public final JYDistributionKotActivity activity;

    public DistributionTagClickListener(JYDistributionKotActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        JYDistributionKotActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                activity.getViewModel().setTagName(activity.getPrimaryTags().get(position));
                activity.headerViewBinding.tagFlowLayout.getAdapter().notifyDataChanged();
                return true;
            default:
                activity.getViewModel().setPosName(activity.getSecondaryTags().get(position));
                activity.headerViewBinding.positionFlowLayout.getAdapter().notifyDataChanged();
                return true;
        }
    }
}
