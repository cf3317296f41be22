/*
 * Shows a splash advertisement, either as a still image or as a locally cached video, with a
 * circular countdown control that skips the ad when tapped and a detail button. One of
 * showOnlineAdvert, showCachedAdvert or showDefaultAdvert fills the view and makes it visible, and
 * each falls back to showDefaultAdvert when its data or cached file is missing. Image ads restart
 * the countdown tick loop, while the video branch only sets the countdown duration and starts
 * playback. close() pauses the countdown and the video, hides the view, notifies the end listener,
 * releases the players and switches the global player factory from SystemPlayerManager back to
 * IjkPlayerManager, undoing the constructor's setting.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.CommonUtils;
import app.util.TaskScheduler;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYAdvert;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gsyvideoplayer.video.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;

/**
 * The view is its own countdown listener through AdvertListener, and its own click handler for the
 * skip control, the image, the detail button and the video.
 */
public class JYAdvertisementView extends FrameLayout implements AdvertListener, View.OnClickListener {
    /**
     * Used both as the countdown listener index and as the starting progress.
     */
    public static final int   DEFAULT_INDEX = 0;
    public final ImageView advImageView;
    // 广告时间（毫秒）
    public long showTimeMillis = 3000L;
    // 暂停时的进度
    public int progressValue = 0;
    // 点击详情控件
    public final ImageView               detailButton;
    /**
     * Set to not release on completion, so the player stays alive until close() releases it
     * explicitly.
     */
    public final EmptyControlVideo       videoPlayer;
    /**
     * Set by showOnlineAdvert and showCachedAdvert. onClick schedules the click task only when
     * this is non-null, and close() logs its type string when one is present.
     */
    public JYAdvert                        advert = null;
    public OnEndListener advertEndListener;

    public JYAdvertisementView(Context context) {
        this(context, null);
    }

    public JYAdvertisementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYAdvertisementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's children to it, so the
        // lookups below find them through the returned view.
        final View advertisementLayoutView = View.inflate(context, R.layout.layout_advertisement_view, this);
        countdownProgressbar = advertisementLayoutView.findViewById(R.id.launcher_adv_time);
        advImageView = advertisementLayoutView.findViewById(R.id.iv_launcher_adv_img);
        videoPlayer = advertisementLayoutView.findViewById(R.id.advert_superplayer);
        detailButton = advertisementLayoutView.findViewById(R.id.launcher_adv_iv_view_detail_btn);

        countdownProgressbar.setOnClickListener(this);
        countdownProgressbar.setCountdownProgressListener(DEFAULT_INDEX, this);
        advImageView.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        videoPlayer.setEmptyControlVideoOnClickListener(this);

        // 设置播放器
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        GSYVideoType.setShowType(4);
        GSYVideoManager.instance().setNeedMute(false);
        GSYVideoManager.instance().enableRawPlay(getContext().getApplicationContext());
        videoPlayer.setNotReleaseWhenComplete(true);
        // The shared callback class is given this view and index 0.
        videoPlayer.setVideoAllCallBack(new AdVideoCallback(this, 0));

        countdownProgressbar.setProgressLineWidth(3);
        countdownProgressbar.setOutLineWidth(3);
        // The show methods later reset progress by the ordinal of progressType: ordinal 0 sets
        // progress to 0, ordinal 1 sets it to 100, and any other ordinal leaves it unchanged.
        countdownProgressbar.setProgressType(CountMode.COUNT);
        countdownProgressbar.setProgressOidColor(Color.parseColor("#fd5902"));
        countdownProgressbar.setInCircleColor(Color.parseColor("#66000000"));
        countdownProgressbar.setProgress(DEFAULT_INDEX);

        setBackgroundResource(R.drawable.img_default_app_splash_new);
        // Hidden until one of the show methods runs.
        setVisibility(View.GONE);
    }

    /**
     * 可见时拦截点击
     */
    @Override
    public final boolean performClick() {
        // While the ad is showing, this reports the click as handled without calling super, so no
        // click listener set on this view runs. When hidden, it behaves normally.
        if (getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.performClick();
    }

    @Override
    public void onClick(View v) {
        // The skip control closes at once. The detail button also schedules the click task. Clicks
        // from the image or any other view match neither id and do nothing here.
        int viewId = v.getId();
        if (viewId == R.id.launcher_adv_time) {
            close();
        } else if (viewId == R.id.launcher_adv_iv_view_detail_btn) {
            // close() re-enables the button, so the next ad gets a working button.
            if (detailButton != null) {
                // 防抖
                detailButton.setEnabled(false);
            }
            if (advert != null) {
                // The task runs about 1000 ms later, after close() below has already hidden the
                // view and notified the end listener.
                TaskScheduler.schedule(new AdClickTask(this, 0), 1000);
            }
            close();
        }
    }

    public final void pauseCountdown() {
        // Does nothing once the view is GONE, which is why close() calls it before hiding the
        // view.
        if (getVisibility() == VISIBLE) {
            if (countdownProgressbar != null) {
                // Saves the remaining time and progress, so the countdown state at the moment of
                // the pause can be read back from this view.
                showTimeMillis = countdownProgressbar.getTimeMillis();
                progressValue = countdownProgressbar.getProgress();
                // 停止倒计时
                countdownProgressbar.running = false;
                // Both steps are needed: clearing running stops the loop from continuing, and
                // removing the callback drops a tick that is already queued.
                countdownProgressbar.removeCallbacks(countdownProgressbar.tickRunnable);
            }
            try {
                // Exceptions from the shared video manager are printed and swallowed, so a pause
                // failure does not reach the caller.
                GSYVideoManager.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭该View
     */
    public final void close() {
        // Any exception is printed, and it skips every cleanup step after the one that threw.
        try {
            if (advert != null && !TextUtils.isEmpty(advert.getAdvertTypeStr())) {
                CommonUtils.logDebugArgs("开屏广告界面", "现在已经结束的是 = " + advert.getAdvertTypeStr());
            }
            // Must run before setVisibility(GONE), because pauseCountdown only acts while the view
            // is visible.
            pauseCountdown();
            countdownProgressbar.setVisibility(GONE);
            setVisibility(GONE);
            if (advertEndListener != null) {
                // The listener runs after the view is hidden but before the players are released.
                advertEndListener.onEnd();
            }
            if (detailButton != null) {
                detailButton.setEnabled(true);
            }
            // Pauses the video again here, which covers the case where the view was already hidden
            // and pauseCountdown skipped its pause.
            GSYVideoManager.onPause();
            GSYVideoManager.instance().setNeedMute(false);
            if (videoPlayer != null) {
                videoPlayer.release();
            }
            GSYVideoManager.releaseAllVideos();
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示默认广告图片并开始默认倒计时
     */
    public final void showDefaultAdvert() {
        // The default ad always uses a fixed 3000 ms duration and starts from progress 0.
        showTimeMillis = 3000L;
        countdownProgressbar.setTimeMillis(3000L);
        countdownProgressbar.setProgress(0);
        advImageView.setVisibility(VISIBLE);
        videoPlayer.setVisibility(GONE);
        Glide.with(getContext()).load("https://img3.mall.example/qcloud/adv/20260416/20260416154352_8954964847.webp").into(advImageView);
        detailButton.setImageResource(R.drawable.img_adv_view_detail);
        setVisibility(VISIBLE);
        countdownProgressbar.setVisibility(VISIBLE);
        // 按计数类型重置进度并重新开始倒计时
        int ordinal = countdownProgressbar.progressType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                countdownProgressbar.progress = 100;
            }
        } else {
            countdownProgressbar.progress = 0;
        }
        // Cancels any tick already queued before posting a fresh one, so a restart does not leave
        // two tick loops running.
        countdownProgressbar.running = false;
        countdownProgressbar.removeCallbacks(countdownProgressbar.tickRunnable);
        countdownProgressbar.running = true;
        countdownProgressbar.post(countdownProgressbar.tickRunnable);
    }

    /**
     * Assigned in the constructor even though it is declared here.
     */
    public final CircleTextProgressbar countdownProgressbar;

    /**
     * advert must be non-null, because it is dereferenced at once. An empty image field falls
     * through to the default ad.
     */
    public final void showOnlineAdvert(JYAdvert advert) {
        this.advert = advert;
        if (!TextUtils.isEmpty(advert.getImg())) {
            CommonUtils.logDebugArgs("开屏广告界面", "登录广告开始播放");
            try {
                // showTime is in seconds, so "5" gives 5000 ms. A null or non-numeric value throws
                // NumberFormatException and falls back to 3000 ms.
                int serverTime = Integer.parseInt(advert.getShowTime());
                showTimeMillis = serverTime * 1000L;
                CommonUtils.logDebugArgs("开屏广告界面", "登录广告服务器返回的倒计时时间 秒数= " + serverTime);
                countdownProgressbar.setTimeMillis(showTimeMillis);
            } catch (NumberFormatException e) {
                showTimeMillis = 3000L;
                countdownProgressbar.setTimeMillis(3000L);
                e.printStackTrace();
            }
            videoPlayer.setVisibility(GONE);
            advImageView.setVisibility(VISIBLE);
            Glide.with(advImageView.getContext()).load(advert.getImg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(advImageView);
            if (!TextUtils.isEmpty(advert.getBtnImg())) {
                // The button image loads asynchronously into an AdImageTarget created with index
                // 2. Without a button image, the detail button is hidden instead.
                Glide.with(getContext()).load(advert.getBtnImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(new AdImageTarget(this, 2));
            } else {
                detailButton.setVisibility(GONE);
            }
            setVisibility(VISIBLE);
            countdownProgressbar.setVisibility(VISIBLE);
            // 按计数类型重置进度并重新开始倒计时
            int ordinal = countdownProgressbar.progressType.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    countdownProgressbar.progress = 100;
                }
            } else {
                countdownProgressbar.progress = 0;
            }
            countdownProgressbar.running = false;
            countdownProgressbar.removeCallbacks(countdownProgressbar.tickRunnable);
            countdownProgressbar.running = true;
            countdownProgressbar.post(countdownProgressbar.tickRunnable);
        } else {
            CommonUtils.logDebugArgs("开屏广告界面", "登录广告数据获取失败, 加载默认");
            showDefaultAdvert();
        }
    }


    /**
     * 展示本地缓存的广告
     */
    public final void showCachedAdvert(JYAdvert advert) {
        // The ad is shown only when both the local URL and the local file path are set and the
        // file exists. The local URL then picks the branch: if it equals the video URL the ad
        // plays as a video, if it equals the image path it shows as an image, and otherwise the
        // default ad is shown.
        this.advert = advert;
        if (!TextUtils.isEmpty(advert.getAdvertTypeStr())) {
            CommonUtils.logDebugArgs("开屏广告界面", "现在打开的是 = " + advert.getAdvertTypeStr());
        }
        if (!TextUtils.isEmpty(advert.getLocalAdvertUrl()) && !TextUtils.isEmpty(advert.getLocalFilePath())) {
            File cachedFile = new File(advert.getLocalFilePath());
            if (!cachedFile.exists()) {
                CommonUtils.logDebugArgs("开屏广告界面", "本地缓存文件不存在, 加载默认");
                showDefaultAdvert();
            } else {
                // 开始判定播放的是视频还是图片
                if (!TextUtils.isEmpty(advert.getVideo()) && TextUtils.equals(advert.getLocalAdvertUrl(), advert.getVideo())) {
                    CommonUtils.logDebugArgs("开屏广告界面", "视频广告开始播放");
                    try {
                        // Same parsing as the online ad, but a bad value falls back to 5000 ms
                        // instead of 3000 ms.
                        int serverTime = Integer.parseInt(advert.getShowTime());
                        showTimeMillis = serverTime * 1000L;
                        CommonUtils.logDebugArgs("开屏广告界面", "服务器返回的倒计时时间 秒数= " + serverTime);
                        countdownProgressbar.setTimeMillis(showTimeMillis);
                    } catch (NumberFormatException e) {
                        showTimeMillis = 5000L;
                        countdownProgressbar.setTimeMillis(5000L);
                        e.printStackTrace();
                    }
                    advImageView.setVisibility(GONE);
                    videoPlayer.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(advert.getBtnImg())) {
                        Glide.with(getContext()).load(advert.getBtnImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(new AdImageTarget(this, 0));
                    } else {
                        detailButton.setVisibility(GONE);
                    }
                    setVisibility(VISIBLE);
                    String playUrlVideo = "file://" + advert.getLocalFilePath();
                    videoPlayer.setUp(playUrlVideo, true, "");
                    // This branch neither shows the countdown control nor posts a tick; it only
                    // sets the countdown duration.
                    videoPlayer.startPlayLogic();
                } else if (!TextUtils.isEmpty(advert.getAdvPath()) && TextUtils.equals(advert.getLocalAdvertUrl(), advert.getAdvPath())) {
                    CommonUtils.logDebugArgs("开屏广告界面", "图片广告开始播放");
                    videoPlayer.setVisibility(GONE);
                    advImageView.setVisibility(VISIBLE);
                    // The cached image is decoded straight from the local file, without Glide.
                    Uri uri = Uri.fromFile(cachedFile);
                    advImageView.setImageURI(uri);
                    if (!TextUtils.isEmpty(advert.getBtnImg())) {
                        Glide.with(getContext()).load(advert.getBtnImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(new AdImageTarget(this, 1));
                    } else {
                        detailButton.setVisibility(GONE);
                    }
                    setVisibility(VISIBLE);
                    // Image ads always run for 3000 ms, whatever showTime the ad carries.
                    showTimeMillis = 3000L;
                    countdownProgressbar.setTimeMillis(3000L);
                    countdownProgressbar.setVisibility(VISIBLE);
                    // 按计数类型重置进度并重新开始倒计时
                    int ordinal = countdownProgressbar.progressType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            countdownProgressbar.progress = 100;
                        }
                    } else {
                        countdownProgressbar.progress = 0;
                    }
                    countdownProgressbar.running = false;
                    countdownProgressbar.removeCallbacks(countdownProgressbar.tickRunnable);
                    countdownProgressbar.running = true;
                    countdownProgressbar.post(countdownProgressbar.tickRunnable);
                } else {
                    CommonUtils.logDebugArgs("开屏广告界面", "无法匹配到正确的缓存类型, 加载默认");
                    showDefaultAdvert();
                }
            }
        } else {
            CommonUtils.logDebugArgs("开屏广告界面", "没有线上广告, 加载默认");
            showDefaultAdvert();
        }

    }

    public void setAdvertEndListener(OnEndListener endListener) {
        this.advertEndListener = endListener;
    }

}
