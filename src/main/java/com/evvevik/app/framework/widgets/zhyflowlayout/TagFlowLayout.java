package com.evvevik.app.framework.widgets.zhyflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * FlowLayout whose children are the tags of a TagAdapter. A tap on a tag goes to the
 * OnTagClickListener with the tag view, its position and this layout.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        changeAdapter();
    }

    /**
     * Rebuilds the tag views from the adapter; the show-all view stays.
     */
    void changeAdapter() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != getShowAllHistoryView()) {
                removeViewAt(i);
            }
        }
        if (adapter == null) {
            return;
        }
        int insertAt = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            // Tags go before the show-all view so it keeps its place at the end.
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            addView(tagView, insertAt++, lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
        }
    }
}
