/*
 * Builds a banner frame in code from two horizontal RecyclerViews stacked in one FrameLayout, the
 * page strip filling it and a dot strip over it near the bottom; page state and the dot drawables
 * are held in public fields.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner of pages in a horizontal RecyclerView with a row of indicator dots below them. The
 * handler steps to the next page every autoPlayDuration ms once an autoPlayWhat message is sent.
 */
public class RecyclerViewBannerBase extends FrameLayout {
    /**
     * The message code auto-play messages carry; the same code is cleared on detach.
     */
    public final int autoPlayWhat = 1000;
    public long autoPlayDuration = 4000L;
    public int currentIndex;
    public int indicatorCount;
    public int indicatorMargin;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;
    public final RecyclerView recyclerView;
    public final RecyclerView indicators;
    public final Handler handler = new Handler(Looper.getMainLooper(), new BannerScrollCallback(this));

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorMargin = (int) (4 * density);
        // Dots are 5dp ovals, opaque red when selected and half-transparent white otherwise; at
        // density 3 they are 15px with 12px of margin.
        selectedDrawable = dot(0xFFFF4240, (int) (5 * density));
        unselectedDrawable = dot(0x88FFFFFF, (int) (5 * density));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The page strip is added first, so the dot strip added later draws over it.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new RecyclerView(context);
        indicators.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        indicators.setAdapter(new BannerAdapter(this));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot strip sits centered 8dp above the banner's bottom edge.
        lp.bottomMargin = (int) (8 * density);
        addView(indicators, lp);
    }

    private static Drawable dot(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending auto-play messages so the main-thread handler stops stepping pages of a
        // view that is no longer attached.
        handler.removeMessages(autoPlayWhat);
        super.onDetachedFromWindow();
    }
}
