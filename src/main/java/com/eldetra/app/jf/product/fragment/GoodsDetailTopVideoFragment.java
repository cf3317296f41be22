/*
 * Shows a product's video at the top of a goods detail page in a GSY video player and lets the
 * user save that video to the device. newInstance packs the video bean and ids into the arguments,
 * findViews builds and configures the player, and onFragmentResume reads the arguments back to set
 * a thumbnail and URL, starting playback depending on a stored preference and the network type.
 * Each time the player is prepared, a playback statistic request is sent. After a download
 * finishes with a non-empty file, a download statistic is sent and the file is handed to the media
 * gallery. Boolean fields shared between each request method and its callbacks keep one request of
 * each kind in flight, and mDownloadingVideo blocks overlapping downloads.
 */
package com.eldetra.app.jf.product.fragment;

import androidx.core.app.ActivityCompat;

import java.nio.file.Files;
import app.util.ApiResponseCallback;
import app.util.CallbackObserver;
import app.util.CommonUtils;
import app.util.DownloadCallback;
import app.util.Downloader;
import androidx.core.content.ContextCompat;
import format.StringFormatter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.VideoBean;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.net.GoodsDetailService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gsyvideoplayer.video.LandLayoutVideo;
import com.evvevik.app.framework.fragment.LazyFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * onFragmentResume needs mVideoView to be set by findViews, otherwise it sets nothing up; the
 * static handle methods at the end repeat the click and lock actions wired in findViews.
 */
public class GoodsDetailTopVideoFragment extends LazyFragment {
    private VideoBean mVideoEntity;//商品视频
    private LandLayoutVideo mVideoView;//视频
    private OrientationUtils orientationUtils;
    private String mGoodsId;//商品的id
    private String mStoreId;//商品店铺id
    /**
     * One service instance per fragment, built at construction and shared by both statistics
     * requests.
     */
    private GoodsDetailService goodsDetailService = RetrofitHelper.INSTANCE.getService()
            .create(GoodsDetailService.class);
    private ImageView mDownloadImage;//下载视频

    /**
     * 是否在请求视频播放次数接口
     */
    private boolean mRequestStatisticsVideoPlaybackTimes = false;
    /**
     * 视频的播放次数
     */
    private int mPlaybackTimes = 0;
    /**
     * 是否首次下载
     */
    private boolean mFirstDownload = false;
    /**
     * 是否在请求首次下载视频统计
     */
    private boolean mRequestFirstDownload = false;

    @Override
    public void onFragmentResume(boolean visible, boolean isExecuteLazy) {
        // Acts only when visible and isExecuteLazy is false, and rereads the arguments on each
        // such resume, so the thumbnail and setUp are redone every time.
        if (visible && !isExecuteLazy) {
            if (getArguments() != null) {
                // Keys must match those written in newInstance; a missing or null id becomes ""
                // through the getString default.
                mVideoEntity = (VideoBean) getArguments().getSerializable("video");
                mGoodsId = getArguments().getString("goodsId", "");
                mStoreId = getArguments().getString("storeId", "");
                if (mVideoEntity != null && mVideoView != null) {
                    if (!TextUtils.isEmpty(mVideoEntity.getVideo_img())) {//显示视频预览图
                        // A fresh ImageView is built on each pass and replaces the player's
                        // thumbnail view.
                        ImageView imageView = new ImageView(getContext());
                        Glide.with(imageView.getContext())
                                .load(mVideoEntity.getVideo_img())
                                .placeholder(R.mipmap.image_load)//占位图
                                .error(R.mipmap.image_load)//异常情况下图片
                                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                                .dontAnimate()
                                .into(imageView);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mVideoView.setThumbImageView(imageView);
                    }
                    //下面是判断是否需要播放视频
                    int autoPlay = 0;//默认不自动播放
                    // Stored setting: 1 always auto-plays, 2 (the default when the key is absent)
                    // auto-plays only on Wi-Fi, any other value never auto-plays; if MMKV is
                    // unavailable autoPlay stays 0, so nothing auto-plays.
                    MMKV mmkv = MMKV.defaultMMKV();
                    if (mmkv != null) {
                        autoPlay = mmkv.decodeInt("key_auto_play_goods_detail_video", 2);//默认2
                    }
                    ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                    // With no connected network the method returns before startPlayVideo, so the
                    // player gets no URL on this resume.
                    if (networkInfo == null || !networkInfo.isConnected()) {//没有网络
                        return;
                    }
                    if (autoPlay == 1) {//自动播放
                        startPlayVideo(mVideoEntity, true);
                    } else if (autoPlay == 2) {//检测是否是wifi
                        ConnectivityManager wifiConnectivityManager = (ConnectivityManager) Utils.getApp()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = wifiConnectivityManager == null ? null : wifiConnectivityManager.getActiveNetworkInfo();
                        // Example: with the default value 2 on mobile data, the video is set up
                        // but waits for a tap; on Wi-Fi it starts at once.
                        if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {//wifi播放
                            startPlayVideo(mVideoEntity, true);
                        } else {
                            startPlayVideo(mVideoEntity, false);
                        }
                    } else {
                        startPlayVideo(mVideoEntity, false);
                    }
                }
            }
        }
    }

    /**
     * 设置视频地址和标题, 需要时开始播放
     */
    private void startPlayVideo(VideoBean videoBean, boolean autoPlay) {
        // Needs the view and a non-empty URL, otherwise it only logs; a missing title falls back
        // to "", and the true argument matches setCacheWithPlay(true) in findViews.
        if (mVideoView != null && videoBean != null && !TextUtils.isEmpty(videoBean.getVideo_url())) {
            if (!TextUtils.isEmpty(videoBean.getVideo_title())) {
                mVideoView.setUp(videoBean.getVideo_url(), true, videoBean.getVideo_title());
            } else {
                mVideoView.setUp(videoBean.getVideo_url(), true, "");
            }
            if (autoPlay) {
                // Playback start later fires onPrepared, which sends the playback statistic.
                mVideoView.startPlayLogic();
            }
        } else {
            CommonUtils.logErrorArgs("GoodsDetailTopVideoFragment", "无法播放视频");
        }
    }

    /**
     * The ids are stored with putSerializable, but getString in onFragmentResume still reads them
     * because the stored objects are Strings.
     */
    public static GoodsDetailTopVideoFragment newInstance(VideoBean videoBean, String goodsId, String storeId) {
        GoodsDetailTopVideoFragment fragment = new GoodsDetailTopVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("video", videoBean);
        args.putSerializable("goodsId", goodsId);
        args.putSerializable("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutView() {
        // The layout is expected to hold the player and download views looked up in findViews.
        return R.layout.goods_detail_top_video_fragment;
    }

    @Override
    public void findViews(View rootView) {
        // Title and back button are hidden because the player sits inside the page rather than in
        // its own screen.
        mVideoView = rootView.findViewById(R.id.goods_detail_top_image_fragment_video_view);
        if (mVideoView != null) {
            if (mVideoView.getTitleTextView() != null) {
                mVideoView.getTitleTextView().setVisibility(View.GONE);
            }
            if (mVideoView.getBackButton() != null) {
                mVideoView.getBackButton().setVisibility(View.GONE);
            }
        }
        mDownloadImage = rootView.findViewById(R.id.download_video);
        if (mDownloadImage != null) {//下载视频
            // The download starts only after the storage check in
            // checkStoragePermissionsByVideoDownload passes.
            mDownloadImage.setOnClickListener(v -> {
                checkStoragePermissionsByVideoDownload();
            });
        }
        // Rotation is disabled so turning the device does not switch to fullscreen; only the lock
        // listener and onPrepared change it afterwards.
        orientationUtils = new OrientationUtils(getActivity(), mVideoView);
        //设置旋转
        orientationUtils.setEnable(false);//控制旋转
        // These IJK format options go to the GSYVideoManager singleton, so they apply to every
        // player using that manager, not just this one.
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        list.add(videoOptionModel);
        VideoOptionModel videoOptionModel2 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
        list.add(videoOptionModel2);
        GSYVideoManager.instance().setOptionModelList(list);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The builder's settings take effect only when build(mVideoView) runs at the end of the
        // chain.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Rotation stays off after preparing, and each prepare counts as one
                        // playback for the statistics request.
                        orientationUtils.setEnable(false);
                        //视频播放统计
                        statisticsVideoPlaybackTimes();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // objects[1] is cast as the player; any exception from the visibility or
                        // hide calls is caught and printed.
                        GSYBaseVideoPlayer gsyVideoPlayer = (GSYBaseVideoPlayer) objects[1];
                        if (gsyVideoPlayer != null) {
                            try {
                                // Only the small-window player is changed: its controls are
                                // hidden, and if playback had already completed, the small window
                                // is closed.
                                if (gsyVideoPlayer.getId() == GSYVideoManager.SMALL_ID) {//小窗口
                                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏
                                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                                    gsyVideoPlayer.getStartButton().setVisibility(View.GONE);
                                    if (gsyVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                                        gsyVideoPlayer.hideSmallVideo();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // On completion a small window closes; otherwise the screen goes back to
                        // portrait and the window fullscreen player is left.
                        GSYBaseVideoPlayer gsyBaseVideoPlayer = (GSYBaseVideoPlayer) objects[1];
                        if (gsyBaseVideoPlayer != null) {
                            try {
                                if (gsyBaseVideoPlayer.getId() == GSYVideoManager.SMALL_ID) {
                                    gsyBaseVideoPlayer.hideSmallVideo();
                                } else {
                                    if (orientationUtils != null) {
                                        orientationUtils.backToProtVideo();
                                    }
                                    try {
                                        if (getContext() != null) {
                                            // backFromWindowFull is guarded separately, so a
                                            // failure there still leaves the portrait restore
                                            // done.
                                            GSYVideoManager.backFromWindowFull(getContext());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // A locked fullscreen disables orientation changes and unlocking turns them back
                // on.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(mVideoView);

        // Replaces the default fullscreen action with a direct switch to the window fullscreen
        // player, since rotation-driven fullscreen is off.
        mVideoView.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            if (mVideoView != null) {
                mVideoView.startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    /**
     * Listeners are all set in findViews, so nothing is needed here.
     */
    @Override
    public void setViewListener() {
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * On Q and later RELATIVE_PATH places the entry in DCIM/Camera; title and display name are the
     * file name and the size is the file's current length.
     */
    public ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            localContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Camera");
        }
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }

    public LandLayoutVideo getVideoView() {
        return mVideoView;
    }

    /**
     * 检测外部存储的权限
     */
    private void checkStoragePermissionsByVideoDownload() {
        // Below Q both read and write storage permission must already be granted; if either is
        // missing, permissions are requested with code 0 and this call does not download.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                storagePermissionGrantedVideoDownload();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_EXTERNAL_STORAGE"}, 0x0);
            }
        } else {
            // From Q on no runtime permission is checked before downloading.
            storagePermissionGrantedVideoDownload();
        }
    }

    @Override
    public void onBackPressed() {
        // Restores portrait first; if the window fullscreen player was showing, leaving it
        // consumes the back press, otherwise (or after an exception) the super handler runs.
        try {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (getContext() != null && GSYVideoManager.backFromWindowFull(getContext())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The view is completed and released, then releaseAllVideos stops every player on the
        // shared manager, and the orientation listener is released; any exception is printed so
        // destruction continues.
        super.onDestroy();
        try {
            if (getVideoView() != null) {
                getVideoView().onCompletion();
                getVideoView().release();
            }
            GSYVideoManager.releaseAllVideos();
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Playback is not paused or resumed here; both lifecycle methods only defer to the
        // superclass.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("CheckResult")
    private void statisticsVideoDownloadTimes() {
        // Needs a goods id and a video id; type code "6" is sent at most once per fragment.
        if (TextUtils.isEmpty(mGoodsId)) {//商品id为空 就不做网络请求
            return;
        }
        if (mVideoEntity == null || TextUtils.isEmpty(mVideoEntity.getId())) {//无法获取视频id
            return;
        }
        // mFirstDownload is set only on a successful reply, so a failed report is retried on the
        // next finished download, while mRequestFirstDownload blocks a second call during a
        // pending one.
        if (mRequestFirstDownload || mFirstDownload) {//判断是否在请求 视频下载接口 或者是否已统计过首次下载
            return;
        }
        mRequestFirstDownload = true;
        Observable<ApiResponse<Object>> goodsStatVideoDownloadRxObservable = goodsDetailService.goodsStatRx(mGoodsId, "6", mVideoEntity.getId());
        ApiResponseCallback apiResponseCallback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse apiResponse) {
                mRequestFirstDownload = false;
                mFirstDownload = true;
            }

            @Override
            public void handleError(int code, String msg) {
                mRequestFirstDownload = false;
            }
        };
        // Results are observed on the main thread, so the callbacks change the flags there.
        StringFormatter.prepare(goodsStatVideoDownloadRxObservable, "observable").observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<ApiResponse<Object>>(apiResponseCallback));
    }

    /**
     * 统计视频播放次数
     */
    @SuppressLint("CheckResult")
    private void statisticsVideoPlaybackTimes() {
        // Counts a playback each time the player is prepared, using type code "7".
        if (mVideoEntity == null || TextUtils.isEmpty(mVideoEntity.getId())) {//无法获取视频id
            return;
        }
        if (TextUtils.isEmpty(mGoodsId)) {//商品id为空 就不做网络请求
            return;
        }
        // If an earlier report is still pending, this playback is neither sent nor counted;
        // example: two prepares before the first reply leave mPlaybackTimes at 1.
        if (mRequestStatisticsVideoPlaybackTimes) {//判断是否在请求 视频播放统计的接口
            return;
        }
        // mPlaybackTimes is only used for the debug log.
        mPlaybackTimes += 1;
        CommonUtils.logDebugArgs("GoodsDetailTopVideoFragment", "PlaybackTimes: " + mPlaybackTimes);
        // Both callbacks clear the flag, so the next prepare can report again whatever the
        // outcome.
        mRequestStatisticsVideoPlaybackTimes = true;
        Observable<ApiResponse<Object>> goodsStatVideoPlaybackRxObservable = goodsDetailService.goodsStatRx(mGoodsId, "7", mVideoEntity.getId());
        ApiResponseCallback apiResponseCallback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse apiResponse) {
                mRequestStatisticsVideoPlaybackTimes = false;
            }

            @Override
            public void handleError(int code, String msg) {
                mRequestStatisticsVideoPlaybackTimes = false;
            }
        };
        StringFormatter.prepare(goodsStatVideoPlaybackRxObservable, "observable").observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<ApiResponse<Object>>(apiResponseCallback));
    }

    /**
     * 外部存储读写权限已授予(视频下载)
     */
    private void storagePermissionGrantedVideoDownload() {
        // Without a URL the user is told to retry, and while a download runs further clicks only
        // show a toast.
        if (mVideoEntity == null || TextUtils.isEmpty(mVideoEntity.getVideo_url())) {
            CommonUtils.showToastNormal("无法获取视频下载地址 请稍后重试!!!");
            return;
        }
        if (mDownloadingVideo) {
            CommonUtils.showToastNormal("视频正在下载，请勿重复点击");
            return;
        }
        String result = mVideoEntity.getVideo_url();
        try {
            if (TextUtils.isEmpty(result)) {
                CommonUtils.showErrorToast("更新失败,更新的地址不存在或文件名称获取失败");
                return;
            }
            // The extension is everything from the last dot of the URL's last path segment, e.g.
            // "…/b.mp4?x=1" gives ".mp4". A last segment with no dot gives no extension.
            String lastSegment = Uri.parse(result).getLastPathSegment();
            // A URL with no path segment makes lastSegment null; the exception lands in the catch
            // below and shows the error toast.
            int dotIndex = lastSegment.lastIndexOf(".");
            String suffix = dotIndex >= 0 ? lastSegment.substring(dotIndex) : "";// 获取扩展名
            // The name is the current time in milliseconds plus the suffix, e.g. "<millis>.mp4",
            // so two downloads get different names unless they start in the same millisecond.
            String fileName = System.currentTimeMillis() + suffix;// 文件名称
            // Files go into a "shopvideo" folder under CommonUtils.getVideoDir; the mkdirs result
            // is only logged and the download proceeds either way.
            File fileDirectory = new File(CommonUtils.getVideoDir(getContext()) + "/shopvideo");//根目录
            if (!fileDirectory.isDirectory()) {
                CommonUtils.logObject("视频下载创建文件夹是否成功mkdirs:" + fileDirectory.mkdirs());
            }
            File file = new File(fileDirectory, fileName);
            downloadVideo(result, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showErrorToast("更新失败,更新的地址不存在或文件名称获取失败");
        }
    }

    private boolean mDownloadingVideo = false;//是否正在下载视频 防止多次重复下载

    /**
     * 下载视频
     *
     * @param resultUrl 视频的下载地址
     * @param path      下载到手机的路径
     */
    private void downloadVideo(String resultUrl, String path) {
        CommonUtils.showToastNormal("开始下载视频中...");
        // Set before the asynchronous download begins; both callbacks clear it, so a new download
        // is allowed after success or failure.
        mDownloadingVideo = true;
        Downloader.download(resultUrl, path, resultUrl, new DownloadCallback() {
            @Override
            public void onFailed(Throwable t) {//下载失败
                mDownloadingVideo = false;
                t.printStackTrace();
                CommonUtils.showErrorToast("下载失败, 请稍后重试!");
            }

            @Override
            public void onSuccess(File result) {
                mDownloadingVideo = false;
                // A zero-length file counts as failure: no statistic is sent and nothing is saved
                // to the gallery.
                if (result.length() > 0) {
                    statisticsVideoDownloadTimes();
                    // The toast depends on a Q+ device and a Q+ targetSdk, the same condition
                    // under which copyFileAfterQ moves the file into DCIM/Camera.
                    CommonUtils.showToast(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Utils.getApp().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q ? "视频下载完成，保存在DCIM/Camera文件夹下" : "视频下载完成，保存在shopvideo文件夹下");
                    saveVideo(Utils.getApp(), result);
                } else {
                    CommonUtils.showToastNormal("视频下载失败.");
                    CommonUtils.logErrorArgs("GoodsDetailTopVideoFragment", "result == null || result.length() <=0");
                }
            }
        });
    }

    public void saveVideo(Context paramContext, File paramFile) {
        Uri uri1 = null;
        // Below Q the file stays in shopvideo and is passed to the media scanner as video so
        // galleries index it; the scan callback does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(paramContext, new String[]{paramFile.getAbsolutePath()}, new String[]{"video/*"}, (path, uri) -> {
            });
        } else {
            // From Q on a MediaStore video row is inserted with the values from
            // getVideoContentValues, the file bytes are copied into it, and the row is then
            // updated with the emptied values.
            ContentResolver localContentResolver = paramContext.getContentResolver();
            ContentValues localContentValues = getVideoContentValues(paramContext, paramFile, System.currentTimeMillis());
            uri1 = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
            copyFileAfterQ(paramContext, localContentResolver, paramFile, uri1);
            localContentValues.clear();
            paramContext.getContentResolver().update(uri1, localContentValues, null, null);
        }
    }

    private void copyFileAfterQ(Context paramContext, ContentResolver paramContentResolver, File paramFile, Uri paramUri) {
        // On a Q+ device with a targetSdk below Q nothing is copied and the downloaded file stays
        // in shopvideo.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || paramContext.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q) {
            return;
        }
        try (OutputStream localOutputStream = paramContentResolver.openOutputStream(paramUri)) {
            // The file is deleted only after the copy succeeds; any exception returns early and
            // keeps it.
            Files.copy(paramFile.toPath(), localOutputStream);
        } catch (Exception ignored) {
            return;
        }
        paramFile.delete();
    }

    /** Lock click of the fullscreen player (VideoLoadListener): locking stops orientation changes. */
    public static void handleFullscreenFocusChange(GoodsDetailTopVideoFragment fragment, View view, boolean lock) {
        // Same effect as the lock listener set in findViews.
        if (fragment.orientationUtils != null) {
            fragment.orientationUtils.setEnable(!lock);
        }
    }

    /** Fullscreen button (FragmentClickDispatcher type 1). */
    public static void handleFullscreenClick(GoodsDetailTopVideoFragment fragment, View view) {
        // Same action as the fullscreen button listener set in findViews.
        if (fragment.mVideoView != null) {
            fragment.mVideoView.startWindowFullscreen(fragment.getContext(), true, true);
        }
    }

    /** Download button (FragmentClickDispatcher type 0). */
    public static void handleDownloadClick(GoodsDetailTopVideoFragment fragment, View view) {
        // Same path as the download button listener: the permission check comes first, then the
        // download.
        fragment.checkStoragePermissionsByVideoDownload();
    }

    /** Scan-completed callback of saveVideo below Q (MediaScanListener mode != 0): nothing to do. */
    public static void onVideoScanned(String path, Uri uri) {
    }
}
