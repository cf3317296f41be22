/*
 * When playback ends, fills the video fragment's progress bar and cancels its pending dismiss
 * task.
 */
package com.eldetra.app.jf.fragment;

import android.media.MediaPlayer;

import com.evvevik.app.framework.widgets.LineProgress;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayFragment fragment;

    public VideoCompletionListener(final VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override                        public final void onCompletion(MediaPlayer m) {
        LineProgress lineProgress = fragment.progress;
        long total = lineProgress.getTotal();
        // Sets progress to the bar's total, so the bar ends full whatever the last progress update
        // was.
        lineProgress.setProgress(total);
        // Removes the dismissTask posted 500 ms after preparation, if it has not run yet.
        fragment.handler.removeCallbacks(fragment.dismissTask);
    }
}
