// Stand-in for a player view of GSYVideoPlayer's sample app (com.gsyvideoplayer.video), which the app takes over:
// a player without controls: a click anywhere on it goes to the listener set, and it can be kept
// rather than released when the video ends.
package com.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private boolean notReleaseWhenComplete;

    public EmptyControlVideo(Context context) {
        super(context);
        hideControls();
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControls();
    }

    private void hideControls() {
        getBackButton().setVisibility(GONE);
        getTitleTextView().setVisibility(GONE);
        getStartButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
    }

    public void setEmptyControlVideoOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setNotReleaseWhenComplete(boolean notReleaseWhenComplete) {
        this.notReleaseWhenComplete = notReleaseWhenComplete;
    }
}
