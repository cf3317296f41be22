// Stand-in for a player view of GSYVideoPlayer's sample app (com.gsyvideoplayer.video), which the app takes over:
// the simple player used in landscape layouts; no more than the standard player here.
package com.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LandLayoutSimpleVideo extends StandardGSYVideoPlayer {
    public LandLayoutSimpleVideo(Context context) {
        super(context);
    }

    public LandLayoutSimpleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
