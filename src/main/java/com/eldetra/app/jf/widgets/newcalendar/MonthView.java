package com.eldetra.app.jf.widgets.newcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eldetra.app.jf.bean.CalendarDay;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import calendar.CalendarAdapter;

/**
 * Grid of the days of one month, a week per row starting on Sunday. Days outside the adapter's
 * min and max date are greyed out; the selected day(s) are circled and the days between a range's
 * ends are shaded. A tap on a day goes to the adapter.
 */
public class MonthView extends View {
    /**
     * Options shared by all months (SELECTION_MODE, MIN_DATE, MAX_DATE), set by the dialog.
     */
    public static final HashMap<String, Object> options = new HashMap<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private final Calendar month = Calendar.getInstance();
    private CalendarAdapter adapter;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 44 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        selectPaint.setColor(0xFFFF4240);
        rangePaint.setColor(0xFFFFE3E0);
    }

    public void setMonth(Date firstDay, CalendarAdapter adapter) {
        this.adapter = adapter;
        month.setTime(firstDay);
        requestLayout();
        invalidate();
    }

    private int offset() {
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int dayCount() {
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (offset() + dayCount() + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows * rowHeight) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int day = 1; day <= dayCount(); day++) {
            int index = offset() + day - 1;
            float cx = cellWidth * (index % 7) + cellWidth / 2;
            float cy = getPaddingTop() + rowHeight * (index / 7) + rowHeight / 2;
            CalendarDay calendarDay = new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
            boolean isEnd = isSame(calendarDay, adapter.selectedDate) || isSame(calendarDay, adapter.rangeEnd);
            boolean inRange = adapter.selectedDate != null && adapter.rangeEnd != null
                    && calendarDay.compareTo(adapter.selectedDate) > 0 && calendarDay.compareTo(adapter.rangeEnd) < 0;
            if (inRange) {
                canvas.drawRect(cx - cellWidth / 2, cy - rowHeight / 2 + 2, cx + cellWidth / 2, cy + rowHeight / 2 - 2, rangePaint);
            }
            if (isEnd) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) / 2 - 2, selectPaint);
            }
            textPaint.setColor(isEnd ? Color.WHITE : adapter.isSelectable(calendarDay) ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    private static boolean isSame(CalendarDay a, CalendarDay b) {
        return b != null && a.compareTo(b) == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) ((event.getY() - getPaddingTop()) / rowHeight);
            int day = row * 7 + column - offset() + 1;
            if (day >= 1 && day <= dayCount()) {
                adapter.onDayClick(new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day));
            }
        }
        return true;
    }
}
