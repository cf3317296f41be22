package com.eldetra.app.jf.widgets.newcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarAdapter;
import calendar.MonthTitleDecoration;

/**
 * Vertical list of months (MonthView) to pick a day or a range of days from; calendarAdapter
 * holds the dates and the selection, monthTitleDecoration draws the month titles.
 */
public class CalendarView extends RecyclerView {
    public final CalendarAdapter calendarAdapter = new CalendarAdapter();
    public MonthTitleDecoration monthTitleDecoration;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter's month dates are filled as it is set.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof CalendarAdapter) {
            ((CalendarAdapter) adapter).refreshMonths();
        }
        super.setAdapter(adapter);
    }

    /**
     * Public so that the dialog can release the list when it is dismissed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
