/*
 * Video player callback shared by two screens, with mode choosing how each event is handled. In
 * mode 0 the target is a JYAdvertisementView: a prepared video starts the ad's countdown, and a
 * playback error resets player settings and closes the ad. In mode 1 the target is a
 * ChooseColorSpecBinding: most events are swallowed without calling the base class, and a tap on
 * the start icon records the current video's id. Modes other than 0 ignore onPrepared and
 * onPlayError, and modes other than 1 forward the remaining events to GSYSampleCallBack.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import app.util.CommonUtils;
import com.eldetra.app.jf.model.GoodsVideoItemModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;

public final class AdVideoCallback extends GSYSampleCallBack {
    /**
     * 0 for the advertisement view and 1 for the colour and spec binding. The value decides both
     * the cast applied to target and which events are acted on.
     */
    public final int mode;
    /**
     * Held as Object because its type depends on mode. If mode and target type disagree,
     * onClickStartIcon, onPlayError or onPrepared throws ClassCastException.
     */
    public final Object target;

    public AdVideoCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public void onAutoComplete(String url, Object... objects) {
        switch (this.mode) {
            // Mode 1 drops the event without calling super, and the other pass-through methods
            // below follow the same pattern.
            case 1:
                break;
            default:
                super.onAutoComplete(url, objects);
                break;
        }
    }

    public void onClickBlank(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickBlank(url, objects);
                break;
        }
    }

    public void onClickBlankFullscreen(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickBlankFullscreen(url, objects);
                break;
        }
    }

    public void onClickResume(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickResume(url, objects);
                break;
        }
    }

    public void onClickResumeFullscreen(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickResumeFullscreen(url, objects);
                break;
        }
    }

    public void onClickSeekbar(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickSeekbar(url, objects);
                break;
        }
    }

    public void onClickSeekbarFullscreen(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickSeekbarFullscreen(url, objects);
                break;
        }
    }

    public void onClickStartError(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickStartError(url, objects);
                break;
        }
    }

    public void onClickStartIcon(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                ChooseColorSpecBinding bindView = (ChooseColorSpecBinding) target;

                // The id list is kept free of duplicates: a video id is added only on its first
                // start-icon tap. For example, with [a], tapping video a leaves [a], and tapping
                // video b gives [a, b].
                if (!((ArrayList) bindView.priceText).contains(((GoodsVideoItemModel) bindView.getCurrentVideo()).getVideo_id())) {
                    ((ArrayList) bindView.priceText).add(((GoodsVideoItemModel) bindView.getCurrentVideo()).getVideo_id());
                    return;
                }
                return;
            default:
                // Modes other than 1 get only the base behaviour for this event.
                super.onClickStartIcon(url, objects);
        }
    }

    public void onClickStartThumb(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickStartThumb(url, objects);
                break;
        }
    }

    public void onClickStop(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickStop(url, objects);
                break;
        }
    }

    public void onClickStopFullscreen(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onClickStopFullscreen(url, objects);
                break;
        }
    }

    public void onEnterFullscreen(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onEnterFullscreen(url, objects);
                break;
        }
    }

    public void onEnterSmallWidget(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onEnterSmallWidget(url, objects);
                break;
        }
    }

    public final void onPlayError(String url, Object... objects) {
        switch (this.mode) {
            // Only mode 0 reacts to errors. Other modes, including 1, neither log nor call super.
            case 0:
                CommonUtils.logErrorArgs("开屏广告界面", "播放视频失败");
                try {
                    // The show type and GSYVideoManager's mute flag are global player settings.
                    // Restoring the default type and unmuting keeps them from carrying over to
                    // later videos.
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    GSYVideoManager.instance().setNeedMute(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((JYAdvertisementView) this.target).close();
                return;
            default:
                return;
        }
    }

    public final void onPrepared(String url, Object... objects) {
        switch (this.mode) {
            case 0:
                JYAdvertisementView adView = (JYAdvertisementView) this.target;
                // The base callback runs first, before the duration is logged and the countdown
                // starts.
                super.onPrepared(url, objects);

                try {
                    // The null checks let a view that has no player or no progress bar still
                    // finish preparing without failing.
                    if (adView.videoPlayer != null) {
                        CommonUtils.logDebugArgs("开屏广告界面", "  总时长=" + adView.videoPlayer.getCurrentPlayer().getDuration());
                    }
                    if (adView.countdownProgressbar != null) {
                        if (adView.countdownProgressbar.getVisibility() != View.VISIBLE) {
                            adView.countdownProgressbar.setVisibility(View.VISIBLE);
                        }
                        CircleTextProgressbar progressbar = adView.countdownProgressbar;
                        // The countdown starts only when it is not already running, so a second
                        // onPrepared does not start a second tick chain. Pending ticks are removed
                        // before the post, so only the newly posted tickRunnable is queued.
                        if (!progressbar.running) {
                            progressbar.running = false;
                            progressbar.removeCallbacks(progressbar.tickRunnable);
                            progressbar.running = true;
                            progressbar.post(progressbar.tickRunnable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // Mode 0 falls through to this return after its work, which gives the same result as
            // an explicit return.
            default:
                return;
        }
    }

    public void onQuitFullscreen(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onQuitFullscreen(url, objects);
                break;
        }
    }

    public void onQuitSmallWidget(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onQuitSmallWidget(url, objects);
                break;
        }
    }

    public void onTouchScreenSeekLight(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onTouchScreenSeekLight(url, objects);
                break;
        }
    }

    public void onTouchScreenSeekPosition(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onTouchScreenSeekPosition(url, objects);
                break;
        }
    }

    public void onTouchScreenSeekVolume(String url, Object... objects) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onTouchScreenSeekVolume(url, objects);
                break;
        }
    }
}
