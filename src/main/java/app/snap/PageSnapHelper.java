/*
 * Snaps a RecyclerView by pages of spanCount × pageSize items, that is 2 × pageSize. A fling picks
 * the first adapter position of the next, current or previous page, using the first visible child
 * and the sign of the velocity. Settling picks the child nearest the start padding. Both paths
 * share calculateDistanceToFinalSnap, which measures how far a view's start sits from the padded
 * start edge. The scroller this helper creates calls back into it, so attachToRecyclerView must
 * run first to set the recyclerView field.
 */
package app.snap;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 按页吸附, 每页包含 spanCount * pageSize 个条目
 */
public final class PageSnapHelper extends SnapHelper
{
    public final int spanCount = 2;
    public final int pageSize;
    /**
     * Set by attachToRecyclerView, and read by createSnapScroller and by the scroller's
     * onTargetFound.
     */
    public RecyclerView recyclerView;
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    public PageSnapHelper(final int pageSize)
    {
        this.pageSize = pageSize;
    }

    @Override
    public final void attachToRecyclerView(final RecyclerView recyclerView)
    {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    @SuppressWarnings("all")
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY)
    {
        final int itemCount = layoutManager.getItemCount();
        // An empty adapter yields NO_POSITION, which tells the base class not to snap the fling.
        if(itemCount == 0) return RecyclerView.NO_POSITION;

        View snapView = null;

        if(layoutManager.canScrollVertically())
        {
            snapView = findFirstVisible(layoutManager, getVerticalHelper(layoutManager));
        }
        else if(layoutManager.canScrollHorizontally())
        {
            snapView = findFirstVisible(layoutManager, getHorizontalHelper(layoutManager));
        }

        if(snapView == null) return RecyclerView.NO_POSITION;

        int snapPosition = layoutManager.getPosition(snapView);
        if(snapPosition == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION;

        // 当前所在页
        final int currentSize = snapPosition / (spanCount * pageSize);

        // With pageSize 3 a page holds 6 items, so a first visible position of 8 is page 1; a
        // forward fling returns 12 and any other returns 6. A zero velocity counts as not forward
        // and keeps the current page.
        boolean forwardDirection = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        // 反向布局时, 向前翻页对应上一页
        if(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)
        {
            PointF pointF = ((RecyclerView.SmoothScroller.ScrollVectorProvider)layoutManager).computeScrollVectorForPosition((itemCount - 1));
            // A negative component in the scroll vector toward the last item is taken as a
            // reversed layout. There, forward means the previous page, clamped at page 0, so from
            // page 1 forward gives 0 and otherwise 6.
            if(pointF != null && (pointF.x < 0 || pointF.y < 0))
            {
                return forwardDirection ? Math.max(currentSize - 1, 0) * (spanCount * pageSize) : currentSize * (spanCount * pageSize);
            }
        }

        return forwardDirection ? (currentSize + 1) * (spanCount * pageSize) : currentSize * (spanCount * pageSize);
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager)
    {
        // The cached helper is rebuilt whenever the layout manager changes; 1 is
        // OrientationHelper.VERTICAL and 0 is HORIZONTAL below.
        if(verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) verticalHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
        return verticalHelper;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager)
    {
        if(horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) horizontalHelper = OrientationHelper.createOrientationHelper(layoutManager, 0);
        return horizontalHelper;
    }

    @Override
    public final View findSnapView(final RecyclerView.LayoutManager layoutManager)
    {
        if(layoutManager.canScrollVertically())
        {
            return findNearestToPadding(layoutManager, getVerticalHelper(layoutManager));
        }
        else if(layoutManager.canScrollHorizontally())
        {
            return findNearestToPadding(layoutManager, getHorizontalHelper(layoutManager));
        }

        return null;
    }

    @Override
    public final LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager)
    {
        // Without a scroll vector provider, no snap scroller is made.
        if(!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) return null;

        return new SnapScroller(0, recyclerView.getContext(), this);
    }

    public static View findFirstVisible(final RecyclerView.LayoutManager layoutManager, final OrientationHelper delegate)
    {
        final int childCount = layoutManager.getChildCount();
        if(childCount == 0) return null;

        View firstVisible = null;
        int firstDelegate = Integer.MAX_VALUE;

        for(int i = 0; i < childCount; i++)
        {
            final View child = layoutManager.getChildAt(i);
            // The smallest decorated start wins, even a negative one, so a child partly scrolled
            // past the start edge counts as first.
            final int distance = delegate.getDecoratedStart(child);
            if(distance < firstDelegate)
            {
                firstVisible = child;
                firstDelegate = distance;
            }
        }

        return firstVisible;
    }

    public static View findNearestToPadding(final RecyclerView.LayoutManager layoutManager, final OrientationHelper delegate)
    {
        final int childCount = layoutManager.getChildCount();
        if(childCount == 0) return null;

        View nearestToPadding = null;
        int edgePadding = Integer.MAX_VALUE;
        int clipPadding = (layoutManager.getClipToPadding() ? delegate.getStartAfterPadding() : 0);

        for(int i = 0; i < childCount; i++)
        {
            final View child = layoutManager.getChildAt(i);
            // Unlike findFirstVisible, this compares the absolute gap to the padded start, so
            // children on either side of the edge compete equally. With clipToPadding off, the
            // edge is 0.
            final int distance = Math.abs(delegate.getDecoratedStart(child) - clipPadding);
            if(distance < edgePadding)
            {
                nearestToPadding = child;
                edgePadding = distance;
            }
        }

        return nearestToPadding;
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView)
    {
        int[] out = new int[2];
        // An axis that cannot scroll gets 0, so a vertical list returns [0, dy].
        if(layoutManager.canScrollHorizontally()) out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), layoutManager);
        else out[0] = 0;
        if(layoutManager.canScrollVertically()) out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), layoutManager);
        else out[1] = 0;
        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper delegate, RecyclerView.LayoutManager layoutManager)
    {
        // 1.左右滑动 获取距离左侧的start 上下滑动 获取距离顶部的start
        // 2.若 getClipToPadding 为true 则设置的paddingLeft或paddingTop 或paddingBottom等容器内偏移都会被纳入计算
        // 2.若 getClipToPadding 为false 则设置的paddingLeft或paddingTop 或paddingBottom等所有内偏移都不会被纳入计算
        final int distance = delegate.getDecoratedStart(targetView);
        // A start of 40, with clipToPadding on and a padding start of 16, leaves 24 pixels to
        // scroll.
        return distance - (layoutManager.getClipToPadding() ? delegate.getStartAfterPadding() : 0);
    }
}
