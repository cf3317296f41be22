/*
 * Measures its children into rows and then places them where the measure pass put them. onMeasure
 * first flows every visible tag into lines. From the line count it decides whether the show-all
 * view appears, and keeps either the first LIMIT_LINES lines or all of them. It places the
 * show-all view on the last line or on a line of its own, storing the result in lines and
 * lineHeights. onLayout reads only those two lists, so it relies on the latest measure pass, and
 * it gives every other child an empty frame.
 */
package com.evvevik.app.framework.widgets.zhyflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit. Margins
 * of MarginLayoutParams children are honoured.
 * <p>
 * An optional "show all" view (setShowAllHistoryView) toggles between the collapsed state (limited:
 * at most LIMIT_LINES lines, the show-all view at the end of the last one) and the expanded state
 * (all lines, the show-all view after the last child). The show-all view is shown only when the
 * children need more than LIMIT_LINES lines.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Number of lines kept while collapsed, and also the line count the tags must exceed before
     * the show-all view is shown.
     */
    public static final int LIMIT_LINES = 2;

    /**
     * True for the collapsed state; it matters only while the show-all view is shown. setLimit
     * also requests a new layout, while a direct write to this field does not.
     */
    public boolean limited;
    private View showAllHistoryView;
    /**
     * Children laid out in the last measure pass, line by line; the others are hidden.
     */
    private final List<List<View>> lines = new ArrayList<>();
    /**
     * Height of each entry in lines: the tallest child in it, margins included. onLayout steps
     * down by it.
     */
    private final List<Integer> lineHeights = new ArrayList<>();
    /**
     * Whether the last measure pass needed the show-all view.
     */
    private boolean showAllVisible;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimit(boolean limit) {
        this.limited = limit;
        // The line count and trimming are worked out in onMeasure, so a new measure is needed for
        // the change to show.
        requestLayout();
    }

    public View getShowAllHistoryView() {
        return showAllHistoryView;
    }

    /**
     * width and height are in dp.
     */
    public void setShowAllHistoryView(View view, int width, int height) {
        // Only one show-all view is kept; passing null just removes the old one.
        if (showAllHistoryView != null) {
            removeView(showAllHistoryView);
        }
        showAllHistoryView = view;
        if (view != null) {
            // Converts dp to pixels, truncated: 60 dp at density 3 gives 180 px.
            float density = getResources().getDisplayMetrics().density;
            // A view can have only one parent, and addView throws for a view that still has one,
            // so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Added after all current children; TagFlowLayout inserts its tags before it, so it
            // stays last.
            addView(view, new MarginLayoutParams((int) (width * density), (int) (height * density)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, no tag ever wraps and all of them share one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        // Flow every tag child first, to know how many lines they need.
        List<List<View>> all = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The show-all view is placed separately below, and GONE children take no room.
            if (child == showAllHistoryView || child.getVisibility() == GONE) {
                continue;
            }
            // No space is reported as used, so each child is measured against the full width spec.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int cw = childWidth(child);
            int ch = childHeight(child);
            // The emptiness check stops a wrap onto a fresh line. A child wider than the whole
            // line therefore starts or fills a line of its own instead of leaving an empty line
            // before it.
            if (!line.isEmpty() && lineWidth + cw > maxLineWidth) {
                all.add(line);
                heights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        if (!line.isEmpty()) {
            all.add(line);
            heights.add(lineHeight);
        }

        // Cleared and refilled on every pass, so onLayout always sees the latest result.
        lines.clear();
        lineHeights.clear();
        // For example, three or more lines of tags with LIMIT_LINES 2 show the view, while two
        // lines do not. A view that is not shown is left out of lines.
        showAllVisible = showAllHistoryView != null && all.size() > LIMIT_LINES;
        if (showAllHistoryView != null) {
            measureChildWithMargins(showAllHistoryView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int showAllWidth = showAllVisible ? childWidth(showAllHistoryView) : 0;
        int showAllHeight = showAllVisible ? childHeight(showAllHistoryView) : 0;
        // Lines are cut to LIMIT_LINES only when collapsed and the show-all view is needed;
        // otherwise every flowed line is kept.
        int count = showAllVisible && limited ? LIMIT_LINES : all.size();
        for (int i = 0; i < count; i++) {
            lines.add(new ArrayList<>(all.get(i)));
            lineHeights.add(heights.get(i));
        }
        if (showAllVisible) {
            int last = lines.size() - 1;
            List<View> lastLine = lines.get(last);
            int used = 0;
            for (View v : lastLine) {
                used += childWidth(v);
            }
            if (limited) {
                // Drop tags from the end of the last line until the show-all view fits.
                while (!lastLine.isEmpty() && used + showAllWidth > maxLineWidth) {
                    used -= childWidth(lastLine.remove(lastLine.size() - 1));
                }
                lastLine.add(showAllHistoryView);
                // The line grows if the show-all view is taller than its tags.
                lineHeights.set(last, Math.max(lineHeights.get(last), showAllHeight));
            } else if (used + showAllWidth > maxLineWidth) {
                List<View> extra = new ArrayList<>();
                extra.add(showAllHistoryView);
                lines.add(extra);
                lineHeights.add(showAllHeight);
            } else {
                lastLine.add(showAllHistoryView);
                lineHeights.set(last, Math.max(lineHeights.get(last), showAllHeight));
            }
        }

        // The content size is the widest line and the sum of the line heights, both with margins,
        // plus padding. With no children, lines is empty and the size is the padding alone.
        int width = 0;
        int height = 0;
        for (int i = 0; i < lines.size(); i++) {
            int w = 0;
            for (View v : lines.get(i)) {
                w += childWidth(v);
            }
            width = Math.max(width, w);
            height += lineHeights.get(i);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An exact width is taken as given; otherwise resolveSize caps the content size at an
        // AT_MOST limit, and the height is resolved the same way.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private int childWidth(View child) {
        // The cast holds because checkLayoutParams rejects any other params, and ViewGroup then
        // converts them through generateLayoutParams.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children left out of the measured lines (tags past the limit, a needless show-all view)
        // get an empty frame.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its own margins. left advances by the full width
                // including margins, so the margins of neighbouring children add up rather than
                // overlap.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += childWidth(child);
            }
            // Lines stack by their tallest child, and shorter children stay aligned to the top of
            // the line.
            top += lineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the layout_margin attributes from XML, so children declared in layouts keep their
        // margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies the margins when the given params have them; otherwise only the width and height
        // carry over and the margins start at zero.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
