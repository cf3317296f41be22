/*
 * Stacks two RecyclerViews in a FrameLayout: the page list fills it and snaps one page into place,
 * and a horizontal dot list sits bottom-centre. setAdapter counts the pages, resets to page 0 and
 * starts or stops playing. While playing, the main-thread handler runs nextPage every interval; it
 * advances currentPosition with wrap-around, scrolls to it and calls refresh so the dots follow.
 */
package com.eldetra.app.jf.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.banner.layout.BannerLayoutManager;

import app.dispatch5.ModeScrollListener;
import app.shop.banner.BannerIndicatorAdapter;

/**
 * Banner built on a RecyclerView: one page at a time snaps to the centre, and while playing the
 * next page comes every bl_interval ms (after the last, the first again). A row of indicator dots
 * (BannerIndicatorAdapter) marks the current page.
 */
public class BannerLayout extends FrameLayout {
    public final RecyclerView recyclerView;
    public final BannerLayoutManager layoutManager;
    /**
     * Kept in 0..bannerCount-1 by nextPage and setAdapter; refresh still reduces it modulo
     * bannerCount.
     */
    public int currentPosition;
    /**
     * Item count read once in setAdapter; later changes to the adapter's items are not seen until
     * setAdapter runs again.
     */
    public int bannerCount;
    public int indicatorMargin;
    public Drawable selectedIndicator;
    public Drawable unselectedIndicator;
    private final RecyclerView indicatorContainer;
    private final BannerIndicatorAdapter indicatorAdapter;
    private final boolean autoPlaying;
    private final boolean showIndicator;
    private final int interval;
    /**
     * True only while autoplay is requested and there are at least two pages; nextPage checks it
     * before each step.
     */
    private boolean playing;
    /**
     * Main-looper handler, so nextPage runs on the UI thread where it touches the RecyclerView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Ends the repost chain when playing was turned off or the page count dropped below
            // two.
            if (!playing || bannerCount < 2) {
                return;
            }
            // With 3 pages the positions go 1, 2, 0, 1, ...
            currentPosition = (currentPosition + 1) % bannerCount;
            if (currentPosition == 0) {
                // The wrap back to the first page jumps without animation instead of
                // smooth-scrolling back across every page.
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(currentPosition);
            }
            refresh();
            // Reposts itself, so one post keeps the loop going until setPlaying or detaching
            // removes it.
            handler.postDelayed(this, interval);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        // Defaults: autoplay on, 4000 ms interval, indicator shown, horizontal, 5dp dots, 4dp
        // spacing, 8dp bottom margin.
        autoPlaying = ta.getBoolean(R.styleable.BannerLayout_bl_autoPlaying, true);
        interval = ta.getInt(R.styleable.BannerLayout_bl_interval, 4000);
        showIndicator = ta.getBoolean(R.styleable.BannerLayout_bl_showIndicator, true);
        int orientation = ta.getInt(R.styleable.BannerLayout_bl_orientation, LinearLayoutManager.HORIZONTAL);
        int size = ta.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorSize, (int) (5 * density));
        indicatorMargin = ta.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorSpace, (int) (4 * density));
        // A drawable attribute wins; otherwise an oval dot of the colour attribute and indicator
        // size is built.
        selectedIndicator = ta.getDrawable(R.styleable.BannerLayout_bl_indicatorSelectedSrc);
        if (selectedIndicator == null) {
            selectedIndicator = dot(ta.getColor(R.styleable.BannerLayout_bl_indicatorSelectedColor, 0xFFFF4240), size);
        }
        unselectedIndicator = ta.getDrawable(R.styleable.BannerLayout_bl_indicatorUnselectedSrc);
        if (unselectedIndicator == null) {
            unselectedIndicator = dot(ta.getColor(R.styleable.BannerLayout_bl_indicatorUnselectedColor, 0x88FFFFFF), size);
        }
        int indicatorMarginBottom = ta.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorMarginBottom, (int) (8 * density));
        ta.recycle();

        recyclerView = new RecyclerView(context);
        layoutManager = new BannerLayoutManager(context, orientation);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ModeScrollListener(this, 14));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new RecyclerView(context);
        indicatorContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new BannerIndicatorAdapter(this);
        indicatorContainer.setAdapter(indicatorAdapter);
        indicatorContainer.setVisibility(showIndicator ? VISIBLE : GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = indicatorMarginBottom;
        addView(indicatorContainer, lp);
    }

    private static Drawable dot(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // A null adapter counts as zero pages: dots hidden and no autoplay.
        bannerCount = adapter == null ? 0 : adapter.getItemCount();
        currentPosition = 0;
        indicatorContainer.setVisibility(showIndicator && bannerCount > 1 ? VISIBLE : GONE);
        refresh();
        // Playing starts only if the bl_autoPlaying attribute allows it and setPlaying finds at
        // least two pages.
        setPlaying(autoPlaying);
    }

    public void setPlaying(boolean playing) {
        // Any pending step is removed first, so repeated calls never run two chains at once.
        handler.removeCallbacks(nextPage);
        this.playing = playing && bannerCount > 1;
        if (this.playing) {
            handler.postDelayed(nextPage, interval);
        }
    }

    /**
     * Marks the current page in the indicator row.
     */
    public void refresh() {
        // Guards the modulo: with zero pages % would throw ArithmeticException, so index 0 is
        // used.
        indicatorAdapter.selectedIndex = bannerCount == 0 ? 0 : currentPosition % bannerCount;
        // Rebinds every dot so both the old and the new selected dot redraw.
        indicatorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step; playing stays as set, so nothing reposts on reattach until
        // setPlaying or setAdapter runs.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
