package com.eldetra.app.jf.widgets.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.OnTagClickListener;

import app.flow.BaseFlowAdapter;

/**
 * Flow layout of the tag views of a BaseFlowAdapter, rebuilt when the adapter's data changes.
 * mode picks how taps select tags: 0 none, 1 a single tag (tapping it again clears it only when
 * ftl_single_cancelable), 2 any number. Every tap is reported to listener.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    public int mode;
    public OnTagClickListener listener;
    protected int horizontalSpacing;
    protected int verticalSpacing;
    protected int gravity = Gravity.START;
    protected int maxLines = Integer.MAX_VALUE;
    protected int maxNumber = Integer.MAX_VALUE;
    private final boolean singleCancelable;
    private final SparseBooleanArray checked = new SparseBooleanArray();
    private BaseFlowAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowTagLayout);
        mode = ta.getInt(R.styleable.FlowTagLayout_ftl_check_mode, MODE_NONE);
        singleCancelable = ta.getBoolean(R.styleable.FlowTagLayout_ftl_single_cancelable, false);
        ta.recycle();
    }

    public BaseFlowAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseFlowAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        checked.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(v -> onTagTapped(position));
            addView(child);
        }
    }

    private void onTagTapped(int position) {
        if (mode == MODE_SINGLE) {
            boolean wasChecked = checked.get(position);
            if (!wasChecked || singleCancelable) {
                checked.clear();
                if (!wasChecked) {
                    checked.put(position, true);
                }
            }
        } else if (mode == MODE_MULTI) {
            checked.put(position, !checked.get(position));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(checked.get(i));
        }
        if (listener != null) {
            listener.onTagClick(this, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int lines = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i >= maxNumber || child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight + (lines > 0 ? verticalSpacing : 0);
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            if (lines >= maxLines) {
                break;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        if (lineWidth > 0 && lines < maxLines) {
            width = Math.max(width, lineWidth);
            height += lineHeight + (lines > 0 ? verticalSpacing : 0);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int lines = 0;
        int start = 0;
        int count = Math.min(getChildCount(), maxNumber);
        for (int i = count; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        while (start < count && lines < maxLines) {
            // Collect one line, then place it by gravity.
            int end = start;
            int lineWidth = 0;
            int lineHeight = 0;
            while (end < count) {
                View child = getChildAt(end);
                int cw = child.getVisibility() == GONE ? 0 : child.getMeasuredWidth();
                if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxWidth) {
                    break;
                }
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                end++;
            }
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int left = getPaddingLeft() + (horizontal == Gravity.CENTER_HORIZONTAL ? (maxWidth - lineWidth) / 2
                    : horizontal == Gravity.RIGHT ? maxWidth - lineWidth : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + horizontalSpacing;
            }
            top += lineHeight + verticalSpacing;
            lines++;
            start = end;
        }
        for (int i = start; i < count; i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }
}
