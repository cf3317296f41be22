package com.xiaomi.push.service;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;

import app.event.QueuedEvent;
import callbacks.TranscodeListener;

/**
 * App code the minifier put in this package (no Xiaomi class): one class for several small jobs,
 * told apart by the constructor used and its int (kind).
 * <ul>
 * <li>Two view slots c_4 and d (typed Object; callers cast to the type of their layout), with the
 *     root, when given, as b: the web page's refresh layout and web view, the auction lists, the
 *     negotiation history, the hot activity images.</li>
 * <li>A popup holder the caller fills: c_4 its content, d its window.</li>
 * <li>An HTTP answer of the pay SDK's log upload: d its body bytes.</li>
 * <li>kind 4: the queue of events waiting for delivery; m() takes the next.</li>
 * <li>kind 6: the listener of a video transcoding read from a file: passes each report on to
 *     c_4 and closes the file's stream d once the transcoding has ended.</li>
 * </ul>
 */
public final class i0_2 implements TranscodeListener {

    public final int kind;
    public Object b;
    public Object c_4;
    public Object d;

    private final ArrayDeque<QueuedEvent> pending = new ArrayDeque<>();

    public i0_2(int kind) {
        this.kind = kind;
    }

    /** Slots c_4 and d. */
    public i0_2(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.c_4 = first;
        this.d = second;
    }

    /** A root (b) with slots c_4 and d. */
    public i0_2(Object root, Object first, Object second, int kind) {
        this.kind = kind;
        this.b = root;
        this.c_4 = first;
        this.d = second;
    }

    /** The next event waiting for delivery, or null when none waits. */
    public synchronized QueuedEvent m() {
        return pending.poll();
    }

    @Override
    public void onTranscodeProgress(double progress) {
        ((TranscodeListener) c_4).onTranscodeProgress(progress);
    }

    @Override
    public void onTranscodeCompleted() {
        closeStream();
        ((TranscodeListener) c_4).onTranscodeCompleted();
    }

    @Override
    public void onTranscodeCanceled() {
        closeStream();
        ((TranscodeListener) c_4).onTranscodeCanceled();
    }

    @Override
    public void onTranscodeFailed(Exception exception) {
        closeStream();
        ((TranscodeListener) c_4).onTranscodeFailed(exception);
    }

    private void closeStream() {
        try {
            ((Closeable) d).close();
        } catch (IOException e) {
            Log.e("i0_2", "Can't close input stream: ", e);
        }
    }
}
