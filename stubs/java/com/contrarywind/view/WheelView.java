// Stand-in for Android-PickerView's WheelView (com.contrarywind.view), which no registry serves, with the
// member names the app's wheel tasks (app.wheel) call it by. A wheel lists the adapter's items around a
// centre line; it scrolls with a finger, flings (app.wheel.WheelFlingTask), settles on the nearest item
// (f(int), app.wheel.WheelStepScrollTask) and then tells the listener f the item it stopped on.
// Its handler takes 1000 (redraw), 2000 (settle after a fling) and 3000 (stopped: report the item).
// B: the list wraps round (cyclic); totalScrollY: how far it is scrolled from item initPosition.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.listener.OnScrollingListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.carousel.ItemSizing;
import app.wheel.WheelFlingTask;
import app.wheel.WheelStepScrollTask;

public class WheelView extends View {
    /** The app sets FILL only: the lines run the full width. */
    public enum DividerType {
        /**
         * Only FILL exists in this stub, while the library's enum also has WRAP, which fits the
         * divider lines to the text.
         */
        FILL
    }

    private static final int VISIBLE_ITEMS = 7;
    /** The scroll tasks tick once a frame. */
    private static final long TICK_MS = 16;
    private static final ScheduledExecutorService TICKS = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "wheel");
        thread.setDaemon(true);
        return thread;
    });

    public OnItemSelectedListener f;
    public boolean B = true;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1000) {
                invalidate();
            } else if (message.what == 2000) {
                f(2);
            } else if (message.what == 3000 && f != null) {
                f.onItemSelected(getCurrentItem());
            }
        }
    };
    private WheelAdapter adapter;
    private OnScrollingListener scrollingListener;
    private ScheduledFuture<?> future;
    private volatile float totalScrollY;
    private int initPosition;
    private int gravity = Gravity.CENTER;
    // One text line per item until the caller sets the spacing.
    private float lineSpacingMultiplier = 1;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintDivider.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                a();
                future = TICKS.scheduleWithFixedDelay(new WheelFlingTask(WheelView.this, velocityY), 0, TICK_MS, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        initPosition = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        B = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    /**
     * This stub ignores the type and always draws full-width lines, unlike the library, which
     * draws the dividers by the type set.
     */
    public void setDividerType(DividerType type) {
    }

    public void setDividerType(ItemSizing type) {
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        f = listener;
    }

    public void setOnScrollingListener(OnScrollingListener listener) {
        scrollingListener = listener;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int position = initPosition + Math.round(totalScrollY / getItemHeight());
        return B ? ((position % count) + count) % count : Math.max(0, Math.min(count - 1, position));
    }

    /** Stops the running scroll. */
    public void a() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Settles on the nearest item. */
    public void f(int action) {
        a();
        float itemHeight = getItemHeight();
        int offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        future = TICKS.scheduleWithFixedDelay(new WheelStepScrollTask(this, offset), 0, TICK_MS, TimeUnit.MILLISECONDS);
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float scrollOffset = totalScrollY - change * itemHeight;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = initPosition + change + i;
            if (B) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are drawn flat at even spacing in this stub, unlike the library, which scales
            // rows away from the centre so the list looks like a turning drum.
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            Paint paint = Math.abs(itemCenter - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            String text = textOf(index);
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2;
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(text, x, itemCenter - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                a();
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!B) {
                    float itemHeight = getItemHeight();
                    float min = -initPosition * itemHeight;
                    float max = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                if (scrollingListener != null) {
                    scrollingListener.a();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // In this stub a tap that did not move only settles on the nearest item, unlike
                // the library, which scrolls the tapped item to the centre.
                f(1);
                break;
            default:
                break;
        }
        return true;
    }
}
