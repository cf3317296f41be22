/*
 * Runnable that performs one of five jobs chosen by kind: advancing a CircleTextProgressbar by one
 * tick, dismissing one of two popups, requesting a layout pass or sliding a SlideDetailsLayout.
 * target is cast to the type each kind needs, so the object and kind passed to the constructor
 * must match.
 */
package com.eldetra.app.jf.widgets;

import android.text.TextUtils;

import com.eldetra.app.jf.bean.JYAdvert;
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest;

import app.util.CommonUtils;

public final class ProgressTickRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressTickRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CircleTextProgressbar circleTextProgressbar = (CircleTextProgressbar) this.target;
                // Clears pending posts of this runnable before deciding whether to post the next
                // tick.
                circleTextProgressbar.removeCallbacks(this);
                // Ordinal 0 counts up and 1 counts down; any other value leaves progress
                // unchanged.
                int ordinal = circleTextProgressbar.progressType.ordinal();
                if (ordinal == 0) {
                    circleTextProgressbar.progress++;
                } else if (ordinal == 1) {
                    circleTextProgressbar.progress--;
                }
                int i = circleTextProgressbar.progress;
                // Inside 0..100 the bar redraws and schedules the next tick.
                if (i >= 0 && i <= 100) {
                    if (circleTextProgressbar.countdownListener != null) {
                        // a full count means the splash advert has finished
                        if (i == 100) {
                            // The countdown listener must be a JYAdvertisementView; it is always
                            // closed, and the ams request fires only when all four advert fields
                            // are non-empty.
                            JYAdvertisementView jYAdvertisementView = (JYAdvertisementView) circleTextProgressbar.countdownListener;
                            jYAdvertisementView.close();
                            JYAdvert jYAdvert = jYAdvertisementView.advert;
                            if (jYAdvert != null && !TextUtils.isEmpty(jYAdvert.getLocalAdvertUrl()) && !TextUtils.isEmpty(jYAdvertisementView.advert.getLocalFilePath()) && !TextUtils.isEmpty(jYAdvertisementView.advert.getAmsId()) && !TextUtils.isEmpty(jYAdvertisementView.advert.getVideo())) {
                                CommonUtils.logDebugArgs("开屏广告界面", "视频播放完成,调用统计接口 click_ams");
                                BackgroundRequest.requestByUrl(jYAdvertisementView.advert.getAmsId());
                            }
                        }
                    }
                    circleTextProgressbar.invalidate();
                    // timeMillis / 100 spreads a full run over 100 steps, e.g. 5000ms gives a 50ms
                    // tick.
                    circleTextProgressbar.postDelayed(circleTextProgressbar.tickRunnable, circleTextProgressbar.timeMillis / 100L);
                    return;
                }
                // Out of range, the value is clamped (101 becomes 100 and -1 becomes 0) and no
                // further tick is posted, which stops the count.
                int min = i > 100 ? 100 : i;
                if (min < 0) {
                    min = 0;
                }
                circleTextProgressbar.progress = min;
                return;
            case 1:
                ((RedPacketAnimListener) this.target).holder.item.popupWindow.dismiss();
                return;
            case 2:
                ((RedPacketPopupState) ((PriceOrPacketCallback) this.target).target).popupWindow.dismiss();
                return;
            case 3:
                ((android.view.View) this.target).requestLayout();
                return;
            default:
                // Any kind other than 0 to 3 lands here.
                SlideDetailsLayout slideDetailsLayout = (SlideDetailsLayout) this.target;
                // Status 2 is written before the animation starts, so a second run while the
                // status is already 2 does nothing.
                if (slideDetailsLayout.status != 2) {
                    slideDetailsLayout.status = 2;
                    slideDetailsLayout.animateSwitch(0.0f, -slideDetailsLayout.getMeasuredHeight(), true, 0L);
                    return;
                }
                return;
        }
    }
}
