package com.eldetra.app.jf.activity;

import android.os.SystemClock;

import com.eldetra.app.jf.widgets.countdownview.CountdownView;

import app.ui.MessageHandler;

/**
 * Countdown timer driven by MessageHandler kind 13: every countDownInterval ms until stopTime it
 * ticks, and a CountdownView target (any type but 0 and 1) shows the remaining time; at zero
 * notifyFinished ends the run. pause keeps the remaining time for resume.
 */
public class CountdownTimerHelper {
    public final Object target;
    public final int type;
    public long countDownInterval = 1000;
    public long millisInFuture;
    public long stopTime;
    public boolean stopped = true;
    public boolean resumePending;
    private long remainingOnPause;
    private final MessageHandler handler = new MessageHandler(this, 13);

    public CountdownTimerHelper(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    public synchronized void start(long millis) {
        millisInFuture = millis;
        restart();
    }

    /**
     * Starts again from millisInFuture.
     */
    public synchronized void restart() {
        handler.removeMessages(1);
        stopped = false;
        resumePending = false;
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
    }

    public synchronized void stop() {
        stopped = true;
        resumePending = false;
        handler.removeMessages(1);
    }

    public synchronized void pause() {
        if (stopped || resumePending) {
            return;
        }
        remainingOnPause = stopTime - SystemClock.elapsedRealtime();
        resumePending = true;
        handler.removeMessages(1);
    }

    public synchronized void resume() {
        if (stopped || !resumePending) {
            return;
        }
        resumePending = false;
        stopTime = SystemClock.elapsedRealtime() + remainingOnPause;
        handler.sendMessage(handler.obtainMessage(1));
    }

    public synchronized void notifyFinished() {
        stopped = true;
        if (type != 0 && type != 1) {
            ((CountdownView) target).onTimerFinished();
        }
    }
}
