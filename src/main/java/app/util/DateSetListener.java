/*
 * Stores a date picked in a DatePickerDialog into the shared Calendar. It then shows the date as
 * year-month-day text in the fragment's start field when the target's kind is 0, and in the end
 * field otherwise.
 */
package app.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.order.ui.SearchOrderParams;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final SearchOrderParams target;

    public DateSetListener(Calendar calendar, SearchOrderParams target) {
        this.calendar = calendar;
        this.target = target;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = this.calendar;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month is zero-based, so
        // the text adds one: month 0 with day 5 shows as year-1-5, with no padding.
        c.set(1, year);
        c.set(2, month);
        c.set(5, day);
        SearchOrderParams s = this.target;
        String dateStr = year + "-" + (month + 1) + "-" + day;
        switch (s.kind) {
            case 0: {
                s.fragment.binding.startTimeText.setText(dateStr);
                break;
            }
            default: {
                s.fragment.binding.endTimeText.setText(dateStr);
                break;
            }
        }
    }
}
