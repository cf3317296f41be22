// Stand-in for Handmark's Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves: a view that wraps a scrolling view and refreshes when it is pulled down at its top (start) or
// up at its end. The mode says which pulls count. While refreshing, a line of text shows at that end
// until onRefreshComplete() (also by its other name k()).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        /**
         * The library's enum also has MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private Mode mode = Mode.PULL_FROM_START;
    // A listener may serve views of several kinds (typed on a supertype of T); it is told about this view.
    private OnRefreshListener<? super T> onRefreshListener;
    private OnRefreshListener2<? super T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    private boolean pulling;
    private boolean pullingFromStart;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        header = makeIndicator(context);
        footer = makeIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first content at its top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last content at its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getCurrentMode() {
        return pullingFromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
    }

    public void setOnRefreshListener(OnRefreshListener<? super T> listener) {
        onRefreshListener = listener;
    }

    /**
     * This stub keeps any OnRefreshListener already set, and notifyRefresh prefers that one, while
     * the library clears the other listener when either is set, so there the one set last is
     * called.
     */
    public void setOnRefreshListener(OnRefreshListener2<? super T> listener) {
        onRefreshListener2 = listener;
    }

    /**
     * This stub drops the indicator at once, where the library scrolls the header or footer back
     * smoothly.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setIndicatorHeight(header, 0);
        setIndicatorHeight(footer, 0);
    }

    public void k() {
        onRefreshComplete();
    }

    private void setIndicatorHeight(TextView indicator, int height) {
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.height = height;
        indicator.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = true;
                    pullingFromStart = true;
                } else if (-dy > touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = true;
                    pullingFromStart = false;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float distance = Math.abs(event.getY() - downY) / 2;
        TextView indicator = pullingFromStart ? header : footer;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The texts are fixed English here, unlike the library, which takes them from
                // string resources and shows an animated loading layout.
                indicator.setText(distance >= triggerDistance ? "Release to refresh" : (pullingFromStart ? "Pull to refresh" : "Pull up to load more"));
                setIndicatorHeight(indicator, (int) distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (distance >= triggerDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    indicator.setText("Loading...");
                    setIndicatorHeight(indicator, triggerDistance);
                    notifyRefresh(pullingFromStart);
                } else {
                    setIndicatorHeight(indicator, 0);
                }
                return true;
            default:
                return true;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notifyRefresh(boolean fromStart) {
        if (onRefreshListener != null) {
            ((OnRefreshListener) onRefreshListener).onRefresh(this);
        } else if (onRefreshListener2 != null) {
            OnRefreshListener2 listener = onRefreshListener2;
            if (fromStart) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}
