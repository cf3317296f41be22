package app.dispatch4;

import calendar.CalendarDialog;

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiImageCreateActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.PageIndicatorUpdater;

/**
 * Work posted to run after the next layout pass; kind selects it: 2 refreshes the page indicator of
 * the AI image page (position is the page just selected), 3 scrolls the calendar dialog's month
 * list to position.
 */
public final class ScrollRunnable implements Runnable {

    public final int position;
    public final int kind;
    public final Object target;

    public ScrollRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                new PageIndicatorUpdater((AiImageCreateActivity) target, 2).run();
                return;
            case 3:
                ((CalendarDialog) target).calendarView.scrollToPosition(position);
                return;
            default:
                break;
        }
    }
}
