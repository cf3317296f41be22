// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves:
// the player view's state and callbacks. There is no playback engine here: starting to play ends in the
// error state, and the callback hears onPlayError, as when a video cannot be played.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

public abstract class GSYVideoView extends FrameLayout {
    // The states: the app's callers read 2 as playing (which no play reaches here) and compare with
    // CURRENT_STATE_AUTO_COMPLETE; the others are this stand-in's own.
    private static final int STATE_NORMAL = 0;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 3;
    private static final int STATE_ERROR = 4;

    protected int mCurrentState = STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected GSYSampleCallBack mVideoAllCallBack;
    private GSYStateUiListener stateUiListener;

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setStateAndUi(STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        setStateAndUi(STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
        setStateAndUi(STATE_NORMAL);
    }

    /** Ends the current play and puts the view back to its normal state. */
    public void onCompletion() {
        setStateAndUi(STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The length of the video in ms; none is loaded here. */
    public long getDuration() {
        return 0;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateUiListener = listener;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }
}
