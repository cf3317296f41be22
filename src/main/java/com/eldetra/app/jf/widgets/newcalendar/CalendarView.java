package com.eldetra.app.jf.widgets.newcalendar;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarView extends androidx.recyclerview.widget.RecyclerView {
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
