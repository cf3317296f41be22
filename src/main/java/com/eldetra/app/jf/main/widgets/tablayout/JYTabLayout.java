/*
 * Lays out one JYTabChildrenView per TabConfig and keeps selectedTabIndex, the tabs' selected
 * state and the current page of a ViewPager or ViewPager2 in step. Page changes arrive through
 * onPageSelected for a ViewPager, or through the PageChangeDispatcher callback for a ViewPager2,
 * and both paths lead to setCurrentItem. setCurrentItem marks the tabs and moves a pager only when
 * that pager is on another page, so a page-selected event does not feed back into another page
 * change.
 */
package com.eldetra.app.jf.main.widgets.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.event.CallbackAdapter;
import app.ui.tabs.PageChangeDispatcher;
import app.ui.tabs.TabClickListener;
import app.ui.tabs.TabConfig;

/**
 * Bottom/top tab bar: one JYTabChildrenView per TabConfig, spread evenly. It follows a ViewPager
 * or a ViewPager2 and turns it when a tab is tapped (TabClickListener); tapping the selected tab
 * again is a reselect.
 */
public class JYTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Not range-checked: with 3 tabs and index 5, no child matches in updateTabs, so every tab is
     * shown unselected.
     */
    public int selectedTabIndex;
    public CallbackAdapter onTabReselectListener;
    /**
     * Told the page events of the ViewPager2 after the tabs follow them.
     */
    public ViewPager2.OnPageChangeCallback onPageChangeCallback;
    /**
     * Registered on the ViewPager2 (PageChangeDispatcher mode 0).
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public ViewPager2 viewPager2;
    public RecyclerView.Adapter pager2Adapter;

    public JYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabReselectedListener(CallbackAdapter listener) {
        this.onTabReselectListener = listener;
    }

    public void setNewTabData(List<TabConfig> tabs) {
        // Old tabs are dropped and indices restart at 0, while selectedTabIndex is kept and
        // applied to the new tabs.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            JYTabChildrenView child = new JYTabChildrenView(getContext(), tabs.get(i), i);
            child.setOnClickListener(new TabClickListener(this));
            // Width 0 with weight 1 gives each tab an equal share of the width.
            addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        // Stops the previous ViewPager from still sending its page events here.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // The adapter is read once, at this call.
        this.pagerAdapter = viewPager.getAdapter();
        viewPager.addOnPageChangeListener(this);
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager2 viewPager2, int currentItem) {
        this.viewPager2 = viewPager2;
        this.pager2Adapter = viewPager2.getAdapter();
        // The callback is created and registered only once, on the ViewPager2 passed first; later
        // calls keep using that callback.
        if (pageChangeCallback == null) {
            pageChangeCallback = new PageChangeDispatcher(this, 0);
            viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        }
        setCurrentItem(currentItem);
    }

    /**
     * Selects the tab and shows its page.
     */
    public void setCurrentItem(int index) {
        selectedTabIndex = index;
        updateTabs();
        // With smooth scroll off, the pager jumps straight to the page.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        if (viewPager2 != null && viewPager2.getCurrentItem() != index) {
            viewPager2.setCurrentItem(index, false);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedTabIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The ViewPager's new page selects the matching tab; setCurrentItem finds the pager
        // already on that page and leaves it alone.
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
