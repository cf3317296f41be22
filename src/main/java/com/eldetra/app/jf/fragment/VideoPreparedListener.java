/*
 * Reacts to a prepared MediaPlayer according to mode. Mode 0 sets up a video fragment's playback
 * and progress bar, and any other mode starts playback on the camera view reached through the
 * target.
 */
package com.eldetra.app.jf.fragment;

import android.media.MediaPlayer;
import android.view.View;

import com.yixia.camera.view.JCameraView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final Object target;

    public VideoPreparedListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0:
                VideoPlayFragment fragment = (VideoPlayFragment) target;
                fragment.bgView.setVisibility(View.GONE);
                // Keeps the player so the fragment can use it after preparation.
                fragment.mediaPlayer = mp;
                fragment.progress.setVisibility(View.VISIBLE);
                int duration = mp.getDuration();
                // getDuration is in milliseconds, so the bar's total uses that unit; progress
                // restarts at 0.
                fragment.progress.setTotalSize(duration);
                fragment.progress.setProgress(0L);
                fragment.videoView.start();
                // The dismiss task runs 500 ms after start unless the completion listener removes
                // it first.
                fragment.handler.postDelayed(fragment.dismissTask, 500L);
                return;
            default:
                ((JCameraView) ((com.xiaomi.push.N_2) target).d).j.start();
        }
    }
}
