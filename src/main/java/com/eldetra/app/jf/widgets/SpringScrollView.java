/*
 * ScrollView that lets its first child be dragged past the top or bottom edge and springs it back
 * on release. onLayout records the child's laid-out bounds. dispatchTouchEvent moves the child by
 * half the finger travel while it is at an edge. springBack animates the child back to the
 * recorded bounds and clears the pull flags. Events inside the view still reach the ScrollView
 * afterwards.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 回弹ScrollView
 */
public class SpringScrollView extends ScrollView {

    /**
     * Only the first child is tracked. If the view has no children at inflate, this stays null and
     * touch handling goes straight to the ScrollView.
     */
    public View     contentView; // 子View
    public float    originalY;   // 触屏前Y坐标
    /**
     * Refreshed on every layout, so the spring-back target follows size changes.
     */
    public final Rect originalRect = new Rect(); // 子View位置
    public boolean  isPulling    = false; // 手指拖动标记
    public boolean  isPullTop    = false; // 是否可在顶部下拉
    public boolean  isPullBottom = false; // 是否可在底部上拉

    public SpringScrollView(Context context) {
        super(context);
    }

    public SpringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (contentView != null) {
            int left = contentView.getLeft();
            int top = contentView.getTop();
            int right = contentView.getRight();
            int bottom = contentView.getBottom();
            originalRect.set(left, top, right, bottom);
            return;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // A touch at or beyond the top or bottom edge ends any pull. Events there, other than
        // ACTION_UP, are consumed and never reach the ScrollView.
        if (ev.getY() >= this.getHeight() || ev.getY() <= 0) {
            // 触点超出视图范围时回弹
            if (isPulling) {
                springBack();
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                return super.dispatchTouchEvent(ev);
            }
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // True at the very top, or when the child is shorter than the visible area; e.g. a
                // 500-pixel child in an 800-pixel view gives 500 < 0 + 800, so both flags are set
                // and either direction pulls.
                isPullTop = getScrollY() == 0
                        || contentView.getHeight() < getScrollY()
                        + getHeight();

                // True once the visible bottom reaches the child's height; e.g. a 2000-pixel
                // child, height 800 and scrollY 1200 gives 2000 <= 2000.
                isPullBottom = contentView.getHeight() <= getScrollY()
                        + getHeight();

                originalY = ev.getY();
                break;
            // While pulling in an allowed direction, the child moves by half the finger travel;
            // e.g. dragging 100 pixels down at the top shifts it 50 pixels.
            case MotionEvent.ACTION_MOVE:
                {
                    // 如果没有滚动到顶部或者底部不进行处理
                    if (!isPullTop && !isPullBottom) {
                        // Away from the edges, the reference Y follows the finger, so once an edge
                        // is reached the pull distance starts from zero.
                        originalY = ev.getY();
                        isPullTop = getScrollY() == 0
                                || contentView.getHeight() < getScrollY()
                                + getHeight();

                        isPullBottom = contentView.getHeight() <= getScrollY()
                                + getHeight();
                    } else {
                        // 手指移动的距离
                        int diffY = (int)(ev.getY() - originalY);
                        // 如果滚动到顶部或底部，diffY > 0，代表向下滚动；diffY < 0，代表向上滚动
                        if (isPullTop && diffY > 0 || isPullBottom && diffY < 0
                                || isPullBottom && isPullTop) {
                            // 显示移动的距离
                            int offset = (int)(diffY * 0.5f);
                            // 移动布局
                            contentView.layout(originalRect.left, originalRect.top
                                            + offset, originalRect.right,
                                    originalRect.bottom + offset);

                            // 标记手指拖动
                            isPulling = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel always restores the child; springBack returns at once if no pull
                // happened.
                springBack();
                break;
            default:
                break;
        }

        // Events inside the view are always passed on, so normal scrolling still works away from
        // the edges.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开始回弹
     */
    public final void springBack() {
        // Nothing to restore unless a move has actually shifted the child.
        if (!isPulling) {
            return;
        }

        // 回弹动画
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView
                .getTop(), originalRect.top);
        // The translation runs from the child's shifted top to the recorded top while the layout
        // is reset at once below, so the animation alone carries the visible slide back.
        anim.setDuration(300);
        contentView.startAnimation(anim);
        // 重置View
        contentView.layout(originalRect.left, originalRect.top,

                originalRect.right,
                originalRect.bottom);

        // Clearing the edge flags makes the next ACTION_DOWN or move recompute them.
        isPullBottom = false;
        isPullTop = false;
        isPulling = false;
    }
}
