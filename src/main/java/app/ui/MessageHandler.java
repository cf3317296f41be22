/*
 * Handler subclass whose kind, fixed at construction, selects a message behaviour that acts on
 * target after a cast to the type that kind expects. Kind 0 replaces dispatch so that any message
 * dismisses a DialogHelper's dialog. Kinds 4 and 5 recolour a tab label and cycle a search grid.
 * Kinds 6 and 7 advance pager widgets and rearm their own timers, and kind 13 runs one countdown
 * tick. Every other kind keeps the plain Handler behaviour.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.viewpager.widget.PagerAdapter;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.CountdownTimerHelper;
import com.eldetra.app.jf.fragment.TabProductFragment;
import com.eldetra.app.jf.main.search.JYSearchResultActivity;
import com.eldetra.app.jf.widgets.AutoLoopViewPager;
import com.eldetra.app.jf.widgets.CircleViewPager;
import com.eldetra.app.jf.widgets.countdownview.CountdownView;


/**
 * Handler shared by several owners; {@link #kind} selects how messages are
 * handled and {@link #target} is the object they act on.
 */
public final class MessageHandler extends Handler
{
    /**
     * Chosen at construction and never changed. It selects the behaviour of dispatchMessage
     * and handleMessage.
     */
    public final int kind;
    /**
     * A target that does not match the class its kind expects throws ClassCastException when a
     * message arrives.
     */
    public Object target;


    /**
     * Runs the task inline on this handler's looper thread and queues it from any other thread, so
     * it always executes on that thread.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == getLooper().getThread()) runnable.run();
        else post(runnable);
    }


    public MessageHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }


    /**
     * Binds to the calling thread's Looper; the base constructor throws if that thread has none.
     */
    public MessageHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }


    /**
     * Kind 0 replaces normal dispatch entirely; every other kind keeps the default path
     * to callbacks and handleMessage.
     */
    @Override
    public final void dispatchMessage(Message msg) {
        switch (kind) {
            case 0: {
                // Every message is handled the same way whatever its what value; nothing happens
                // when activity is null.
                DialogHelper dialog = (DialogHelper) target;
                if (dialog.activity != null) dialog.activity.runOnUiThread(new DialogToggleTask(dialog, 1));
            }
            break;
            default:
                super.dispatchMessage(msg);
                break;
        }
    }


    @Override
    public final void handleMessage(Message message) {
        switch (kind) {
            case 4:
                ((TabProductFragment) target).binding.secondText
                    .setTextColor(((TabProductFragment) target).getResources().getColor(R.color.color_333333));
                return;
            case 5: {
                int firstItem = ((JYSearchResultActivity) target).gridLayoutManager.findFirstVisibleItemPosition();
                if (((JYSearchResultActivity) target).popularProductsAdapter.getItemCount() > 6) {
                    // Positions outside 0..5 become 1, so firstItem ends within 0..5.
                    if (firstItem < 0 || firstItem >= 6) firstItem = 1;
                    // The test holds for any firstItem above 0, so item 3 scrolls back to 0 and
                    // only item 0 jumps to 11.
                    if (firstItem + 6 > 6) ((JYSearchResultActivity) target).gridLayoutManager.scrollToPosition(0);
                    else ((JYSearchResultActivity) target).gridLayoutManager.scrollToPosition(11);
                    // The loop continues only while the adapter holds more than six items;
                    // otherwise no message is queued and the cycle stops.
                    sendEmptyMessageDelayed(0, 2000L);
                    super.handleMessage(message);
                }
            }
            return;
            case 6:
                super.handleMessage(message);
                if (message.what == 0) {
                    AutoLoopViewPager viewPager = (AutoLoopViewPager) target;
                    // The auto-scroll factor applies only to this programmatic page change;
                    // restoring the swipe factor afterwards keeps user swipes at their own speed.
                    viewPager.scroller.scaleFactor = viewPager.autoScrollDurationFactor;
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    int mCurItem = viewPager.getCurrentItem();
                    if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                        // Direction 0 steps back a page and any other value steps forward; with no
                        // adapter or a single page nothing moves, but the timer still rearms.
                        if (viewPager.direction == 0) mCurItem--;
                        else mCurItem++;
                        viewPager.setCurrentItem(mCurItem, viewPager.borderAnimation);
                    }
                    viewPager.scroller.scaleFactor = viewPager.swipeScrollDurationFactor;
                    long intervalTime = viewPager.interval;
                    // Clearing queued what-0 messages first leaves at most one pending tick on
                    // viewPager.handler.
                    viewPager.handler.removeMessages(0);
                    viewPager.handler.sendEmptyMessageDelayed(0, intervalTime);
                }
                return;
            case 7:
                super.handleMessage(message);
                if (message.what == 0) {
                    // Same cycle as kind 6, using this pager's autoScrollFactor and
                    // swipeScrollFactor.
                    CircleViewPager viewPager = (CircleViewPager) target;
                    viewPager.scroller.scaleFactor = viewPager.autoScrollFactor;
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    int mCurItem = viewPager.getCurrentItem();
                    if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                        if (viewPager.direction == 0) mCurItem--;
                        else mCurItem++;
                        viewPager.setCurrentItem(mCurItem, viewPager.borderAnimation);
                    }
                    viewPager.scroller.scaleFactor = viewPager.swipeScrollFactor;
                    long intervalTime = viewPager.interval;
                    viewPager.handler.removeMessages(0);
                    viewPager.handler.sendEmptyMessageDelayed(0, intervalTime);
                }
                return;
            case 13:
                synchronized (target) {
                    CountdownTimerHelper timerHelper = (CountdownTimerHelper) target;
                    // With stopped or resumePending set, no further tick is queued.
                    if (timerHelper.stopped || timerHelper.resumePending) return;
                    long l = ((CountdownTimerHelper) target).stopTime - SystemClock.elapsedRealtime();
                    // Remaining time comes from elapsedRealtime, so wall-clock changes do not
                    // shift it; at zero or below, notifyFinished runs and no message follows.
                    if (l <= 0L) {
                        ((CountdownTimerHelper) target).notifyFinished();
                    } else {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        CountdownTimerHelper timerHelper2 = (CountdownTimerHelper) target;
                        int i = timerHelper2.type;
                        // Types 0 and 1 skip the view update; any other type expects its own
                        // target to be a CountdownView.
                        switch (i) {
                            case 0:
                            case 1:
                                break;
                            default:
                                CountdownView countdownView = (CountdownView) timerHelper2.target;
                                countdownView.updateRemainingTime(l);
                        }
                        // One interval minus the time this tick has spent since elapsedRealtime
                        // was sampled, which keeps ticks aligned to the interval.
                        long l_countBackInterval = elapsedRealtime + ((CountdownTimerHelper) target).countDownInterval
                            - SystemClock.elapsedRealtime();
                        // An overrun adds whole intervals: interval 1000 and -1300 give -300, then
                        // 700, skipping the missed tick. This loop needs a positive
                        // countDownInterval.
                        while (l_countBackInterval < 0L)
                            l_countBackInterval += ((CountdownTimerHelper) target).countDownInterval;
                        // The tick is sent as what 1, but this branch never checks what.
                        sendMessageDelayed(obtainMessage(1), l_countBackInterval);
                    }
                }
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }
}
