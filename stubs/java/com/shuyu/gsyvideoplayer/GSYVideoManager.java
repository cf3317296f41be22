// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves:
// the shared player engine. There is no engine here: nothing plays, so there is nothing to pause,
// resume, release or bring back from a full window; the settings are only kept.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    /** The id of the small floating player window; no such window is made here. */
    public static final int SMALL_ID = View.generateViewId();
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private List<VideoOptionModel> optionModelList = new ArrayList<>();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    /** Answers whether a full-window player was closed: never, as none is opened here. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public void enableRawPlay(Context context) {
    }

    public void releaseMediaPlayer() {
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }
}
