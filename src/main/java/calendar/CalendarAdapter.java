package calendar;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.bean.CalendarDay;
import com.eldetra.app.jf.widgets.newcalendar.MonthView;

import java.util.Calendar;
import java.util.Date;

/**
 * One MonthView per month, monthCount months from year/month on. dates holds the first day of
 * each month by position; days before minDate or after maxDate cannot be picked. Tapping days
 * selects one day (SINGLE) or a start and an end day (RANGE); the callback
 * gets the selection after each tap (end null while only the start is picked).
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthHolder> {
    public interface SelectionCallback {
        void onSelected(Calendar start, Calendar end);
    }

    public SparseArray<Date> dates = new SparseArray<>();
    public Calendar minDate;
    public Calendar maxDate;
    public SelectionMode selectionMode = SelectionMode.SINGLE;
    public SelectionCallback callback;
    public CalendarDay selectedDate;
    public CalendarDay rangeEnd;
    /**
     * Number of months shown, and the year and month (0-based) of the first one.
     */
    public int monthCount;
    public int year;
    public int month;
    public final Calendar calendar = Calendar.getInstance();

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(MonthView view) {
            super(view);
        }
    }

    /**
     * Fills dates with the first day of each of the monthCount months from year/month on.
     */
    public void refreshMonths() {
        dates.clear();
        for (int i = 0; i < monthCount; i++) {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month + i, 1);
            dates.put(i, first.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthView view = new MonthView(parent.getContext(), null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        ((MonthView) holder.itemView).setMonth(dates.get(position), this);
    }

    public boolean isSelectable(CalendarDay day) {
        Calendar c = day.toCalendar();
        return (minDate == null || !c.before(dayStart(minDate))) && (maxDate == null || !c.after(dayStart(maxDate)));
    }

    private static Calendar dayStart(Calendar calendar) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return c;
    }

    public void onDayClick(CalendarDay day) {
        if (!isSelectable(day)) {
            return;
        }
        if (selectionMode == SelectionMode.SINGLE) {
            selectedDate = day;
            rangeEnd = day;
        } else if (selectedDate == null || rangeEnd != null || day.compareTo(selectedDate) < 0) {
            selectedDate = day;
            rangeEnd = null;
        } else {
            rangeEnd = day;
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onSelected(selectedDate.toCalendar(), rangeEnd == null ? null : rangeEnd.toCalendar());
        }
    }
}
