/*
 * Reports the entry that the AutoTextView is currently showing, as a TouTiaoBean, to the given
 * callback when the view is clicked.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import com.eldetra.app.jf.bean.TouTiaoBean;

public final class AutoTextItemClickListener implements View.OnClickListener {
    public final AutoTextView autoTextView;

    public final OnTouTiaoSelectListener callback;

    public AutoTextItemClickListener(AutoTextView autoTextView, OnTouTiaoSelectListener callback) {
        this.autoTextView = autoTextView;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The callback runs only when the list exists and index is inside it. For example, with 3
        // texts and index 3, nothing is reported.
        if (autoTextView.texts != null && autoTextView.texts.size() > autoTextView.index) {
            // The cast assumes the texts list holds TouTiaoBean objects.
            TouTiaoBean bean = (TouTiaoBean) autoTextView.texts.get(autoTextView.index);
            callback.onBeanSelected(bean);
        }
    }
}
