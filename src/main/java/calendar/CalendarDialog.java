/*
 * Shows a bottom-sheet calendar listing every month from a fixed start date to the current month,
 * and scrolls to today's month when opened. The constructor inflates the layout and wires the
 * buttons. show() rebuilds the month-title decoration, resets the adapter's range, month count and
 * selection state, publishes the range to MonthView's shared options and posts a scroll. dismiss()
 * detaches the calendar view and notifies its adapter, and the next show() configures the adapter
 * again.
 */
package calendar;

import app.dispatch4.ScrollRunnable;

import app.event.CallbackAdapter;

import app.bridge.DispatchHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.CalendarDay;
import com.eldetra.app.jf.widgets.newcalendar.CalendarView;
import com.eldetra.app.jf.widgets.newcalendar.MonthView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class CalendarDialog extends BottomSheetDialog implements View.OnClickListener {

    public final CalendarView calendarView;
    public final ImageView closeButton;
    public String startText;
    public String endText;

    public final Button copyButton;


    public CalendarDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_calendar);
        // If the bottom-sheet container id is not found, the exception is logged and the sheet
        // keeps its default background.
        try {//去除默认的背景色
            findViewById(com.blankj.utilcode.R.id.design_bottom_sheet).setBackgroundResource(com.evvevik.app.framework.R.color.transparent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.closeButton = (ImageView) findViewById(R.id.img_calendar_dialog_close);
        this.calendarView = (CalendarView) findViewById(R.id.calendar_view);

        closeButton.setOnClickListener(this);

        copyButton = (Button)findViewById(R.id.btn_dialog_calendar_copy);
        copyButton.setOnClickListener(this);
    }



    @Override
    public final void dismiss() {
        super.dismiss();
        calendarView.onDetachedFromWindow();
        calendarView.calendarAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_calendar_dialog_close) {
            //当点击关闭图标时
            this.dismiss();
        }

    }

    @Override
    public final void show() {
        // The sheet is shown first and the calendar is configured afterwards, so every call to
        // show() rebuilds the range and decoration from scratch.
        super.show();
        //配置当前默认初始时间和当前日期
        Calendar calendar1 = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        Date date1 = null;
        try {
            date1 = dateFormat.parse("2016-1-1");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The start bound is the fixed date parsed above, and the end bound is the current date
        // and time, so the last month listed is the current one.
        calendar1.setTime(date1);
        Date startDate = calendar1.getTime();
        calendar1.setTime(new Date());
        calendar1.add(Calendar.MONTH, 0);
        Date endDate = calendar1.getTime();

        //配置日历控件: 月份标题、适配器和可选日期范围
        Reference<CalendarView> reference = new WeakReference<>(calendarView);
        SelectionMode selectionMode = SelectionMode.RANGE;
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, 24);
        DispatchHolder dispatchHolder = new DispatchHolder(this, 24);
        CalendarView view = reference.get();
        MonthTitleDecoration decoration = new MonthTitleDecoration();
        decoration.headerViews = new HashMap<>();
        // Removing the previous decoration keeps repeated show() calls from stacking title
        // decorations on the same RecyclerView.
        if (view.monthTitleDecoration != null) {
            view.removeItemDecoration(view.monthTitleDecoration);
        }
        view.monthTitleDecoration = decoration;
        decoration.sticky = true;
        decoration.titleProvider = dispatchHolder;
        view.addItemDecoration(decoration);
        CalendarAdapter adapter = view.calendarAdapter;
        // Each show sets a new, empty date map, and MonthTitleDecoration reads month dates from it
        // by adapter position.
        adapter.dates = new SparseArray<>();
        Objects.requireNonNull(startDate);
        Objects.requireNonNull(endDate);
        (adapter.minDate = Calendar.getInstance()).setTime(startDate);
        (adapter.maxDate = Calendar.getInstance()).setTime(endDate);
        Calendar minDate = adapter.minDate;
        Calendar maxDate = adapter.maxDate;
        int maxYear = maxDate.get(Calendar.YEAR);
        int minYear = minDate.get(Calendar.YEAR);
        int maxMonth = maxDate.get(Calendar.MONTH);
        int minMonth = minDate.get(Calendar.MONTH);
        //起止月份之间相差的月数
        int monthSpan = 0;
        // Counts whole months between the bounds, borrowing a year when the end month falls
        // earlier in the year. Example: min November of Y, max March of Y+2 gives yearSpan 2,
        // fullYears 1, (2+12-10)%12 = 4 and monthSpan 16, so 17 months are listed. The same year
        // and month give a span of 0 and one month.
        if (minYear != maxYear || minMonth != maxMonth) {
            int yearSpan = maxYear - minYear;
            int fullYears = maxMonth < minMonth ? yearSpan - 1 : yearSpan;
            monthSpan = fullYears * 12 + (maxMonth + 12 - minMonth) % 12;
        }
        adapter.monthCount = monthSpan + 1;
        Calendar calendar = adapter.calendar;
        calendar.setTime(startDate);
        adapter.month = calendar.get(Calendar.MONTH);
        adapter.year = calendar.get(Calendar.YEAR);
        adapter.selectionMode = selectionMode;
        adapter.callback = callbackAdapter;
        adapter.selectedDate = null;
        // MonthView.options is a static map shared by all month views, so these values reach every
        // month page.
        HashMap options = MonthView.options;
        options.put("SELECTION_MODE", selectionMode);
        options.put("MIN_DATE", adapter.minDate);
        options.put("MAX_DATE", adapter.maxDate);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(adapter);

        //滚动到当前月份
        calendar1.setTime(new Date());
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH.
        CalendarDay today = new CalendarDay(calendar1.get(1), calendar1.get(2), calendar1.get(5));
        CalendarAdapter currentAdapter = calendarView.calendarAdapter;
        int position;
        // The position is today's month offset from minDate, counted as year*12+month. Example:
        // minDate in January of Y and today in April of Y+1 give (Y+1)*12+3 - Y*12 = 15. An empty
        // adapter or a date before minDate yields -1, and then no scroll is posted.
        if (currentAdapter.monthCount == 0
                || (position = today.toCalendar().get(1) * 12 + today.toCalendar().get(2)
                        - (currentAdapter.minDate.get(1) * 12 + currentAdapter.minDate.get(2))) < 0) {
            position = -1;
        }
        if (position != -1) {
            // The scroll is posted to run on a later pass of the UI thread, after the adapter set
            // above is attached.
            calendarView.post(new ScrollRunnable(position, 3, this));
        }

    }

}
