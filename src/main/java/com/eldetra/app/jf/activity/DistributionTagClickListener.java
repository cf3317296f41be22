package com.eldetra.app.jf.activity;

import android.view.View;

import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;

import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout.OnTagClickListener;

/**
 * Handles taps in the two tag flow layouts. Kind 1 selects from tagList; any other kind selects
 * from posList, so position must index the list that backs that layout.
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
                activity.getViewModel().setTagName((String) activity.getPrimaryTags().get(position));
                ((TagFlowLayout) activity.getBinding().tagFlowLayout).getAdapter().notifyDataChanged();
                return true;
            default:
                activity.getViewModel().setPosName((String) activity.getSecondaryTags().get(position));
                ((TagFlowLayout) activity.getBinding().posFlowLayout).getAdapter().notifyDataChanged();
                return true;
        }
    }
}
