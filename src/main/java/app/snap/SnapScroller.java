/*
 * Extends LinearSmoothScroller with behaviour chosen by an integer mode fixed at construction,
 * casting the target to the type that mode expects. Mode 0 serves the page snap helper: it uses a
 * fixed speed, caps the scroll time at 100 ms, and takes the target distance from the helper. Mode
 * 1 asks a carousel layout manager for the scroll vector. Mode 2 uses a fixed deceleration time
 * from its target. Everything a mode does not match falls back to the base class.
 */
package app.snap;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.zhpan.bannerview.provider.ScrollDurationManger;

/**
 * 智能滚动器
 */
public final class SnapScroller extends LinearSmoothScroller
{
    // 0: PageSnapHelper, 1: CarouselLayoutManager, 2: ScrollDurationManger
    public final int mode;
    public final Object target;

    public SnapScroller(int mode, final Context context, Object target)
    {
        super(context);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics)
    {
        switch(mode)
        {
            // At 480 dpi this is about 0.208 ms per pixel, so 480 pixels take 100 ms.
            case 0:
                // 每英寸滚动100毫秒
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public int calculateTimeForScrolling(int dx)
    {
        switch(mode)
        {
            // The base time is pixels times the speed per pixel, rounded up, so at 480 dpi a
            // 960-pixel scroll of 200 ms is cut to 100 ms.
            case 0:
                // 修改滚动速度
                return Math.min(100, super.calculateTimeForScrolling(dx));
            default:
                return super.calculateTimeForScrolling(dx);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(final int targetPosition)
    {
        switch(mode)
        {
            case 1:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager)target;
                return layoutManager.computeScrollVectorForPosition(targetPosition);
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }

    @Override
    public int calculateDxToMakeVisible(final View view, final int snapPreference)
    {
        switch(mode)
        {
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public int calculateDyToMakeVisible(final View view, final int snapPreference)
    {
        switch(mode)
        {
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public void onTargetFound(final View targetView, final RecyclerView.State state, final RecyclerView.SmoothScroller.Action action)
    {
        switch(mode)
        {
            case 0:
                // 2.计算targetView需要滚动的距离
                PageSnapHelper pageSnapHelper = (PageSnapHelper)target;
                RecyclerView.LayoutManager layoutManager = pageSnapHelper.recyclerView.getLayoutManager();
                // The helper must already be attached, because recyclerView is read here to find
                // the layout manager.
                int[] distance = pageSnapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);

                int dx = distance[0];
                int dy = distance[1];
                // 3.计算滚动时间和设置插值器
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // The longer axis set the duration above. A zero time, as for a view already
                // aligned, leaves the action unchanged.
                if(time > 0) action.update(dx, dy, time, mDecelerateInterpolator);
                return;
            default:
                super.onTargetFound(targetView, state, action);
        }
    }

    @Override
    public int calculateTimeForDeceleration(final int dx)
    {
        switch(mode)
        {
            case 2:
                // The duration is the target's c field, whatever the distance.
                return ((ScrollDurationManger)target).c;
            default:
                return super.calculateTimeForDeceleration(dx);
        }
    }
}
