/*
 * Builds one TextView per title in a single horizontal LinearLayout and keeps their colours in
 * step with the ViewPager. setViewPager fills the row and registers a page-change listener.
 * updateTabSelection runs once at bind time and then on each page change; it recolours every tab
 * and scrolls the chosen one toward the middle.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of text tabs bound to a ViewPager: tapping a tab (TabClickListener) turns the
 * pager, and turning the pager highlights its tab and scrolls it into view.
 */
public class SlidingTabLayoutLocal extends HorizontalScrollView {
    public final LinearLayout tabContainer;
    public ViewPager viewPager;
    /**
     * When set, a tapped tab is shown without the page animation.
     */
    public boolean smoothScroll;
    public OnPageSelectListener listener;
    private final int selectedColor = 0xFFFF4240;
    private final int normalColor = Color.parseColor("#333333");

    public SlidingTabLayoutLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the row to at least this view's width when the tabs together are
        // narrower than it.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The row is the scroll view's only direct child, because HorizontalScrollView accepts no
        // second one.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        // Old tabs are cleared so the row holds exactly one TextView per title; updateTabSelection
        // casts every child to TextView.
        tabContainer.removeAllViews();
        // 12dp in pixels, e.g. 24 at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setId(com.eldetra.app.jf.R.id.tv_tab_title);
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this));
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // onPageSelected fires only on a change, so the current page is marked here; before
        // layout, widths and lefts are still 0.
        updateTabSelection(viewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : normalColor);
        }
        // getChildAt gives null for a position with no tab (more pages than titles), so then only
        // the colours change.
        View selected = tabContainer.getChildAt(position);
        if (selected != null) {
            // Scrolls so the tab's centre meets the view's centre: tab left 300, width 100 and
            // view width 400 give 300 - 150 = 150.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
