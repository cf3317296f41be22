/*
 * Plays a boutique pavilion's video and lets the user share it or open its detail page.
 * setContentView inflates the layout and packs the required views into a SharedHolder, which init,
 * setViewListener and the other callbacks then read, so it has to run first. init reads the
 * pavilion from the launching intent and finishes if it is absent; otherwise it starts the video,
 * fills the description and fades in the view-more strip. A title bar tap opens a SharePopup whose
 * selected row is handled by handleSharePopItem, which either calls shareToPlatform or copies a
 * link, and onDestroy releases the player, orientation listener, popup and share SDK.
 */
package com.eldetra.app.jf.boutique;

import views.ViewFinder;

import app.util.CommonUtils;

import image.ImageLoader;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SharedHolder;

import format.PriceFormatter;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.ShareMenuClickListener;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYBoutiquePavilion;
import com.eldetra.app.jf.bean.JYSharePopBean;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.SharePopup;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;


public class JYBoutiquePavilionVideoPlayActivity extends JYBaseActivity implements View.OnClickListener, UMShareListener {
    /**
     * Filled once by setContentView; every other method reads its fields, so none of them may run
     * before it.
     */
    public SharedHolder binding;
    /**
     * Created in init; onBackPressed reads its screen type and onDestroy releases its listener.
     */
    public OrientationUtils orientationUtils;
    /**
     * Read from the intent in init; when it is null, init finishes the activity and both sharing
     * and the view-more click do nothing.
     */
    public JYBoutiquePavilion pavilion;

    // 分享面板
    public SharePopup sharePopup;
    /**
     * Holds one JYSharePopBean per label, built in init and handed to the popup when it is first
     * created.
     */
    public ArrayList sharePopItems;
    /**
     * The order matters: handleSharePopItem treats a selected index as a position in this array,
     * so index 0 is the first label and index 6 is the copy-link entry.
     */
    public final String[] shareLabels = new String[]{"朋友圈", "微信好友", "支付宝", "QQ好友", "QQ空间", "新浪微博", "复制链接"};
    /**
     * Must keep the same order and length as shareLabels, since init pairs the two arrays by
     * index.
     */
    public final int[] shareIcons = new int[]{R.drawable.share_circle,
            R.drawable.share_wx,
            R.drawable.share_alipay,
            R.drawable.share_qq,
            R.drawable.share_qzone,
            R.drawable.share_weibo,
            R.drawable.share_copy};

    @Override
    public final int setContentView() {
        // Inflated without a parent; the root is cast to RelativeLayout further down, so the
        // layout's root has to be that type.
        View rootView = getLayoutInflater().inflate(R.layout.boutique_pavilion_video_play_activity, null, false);
        // 依次查找布局中的控件，缺少任一控件时抛出异常
        int id = R.id.boutique_detail_iv_video_cover;
        ImageView videoCover = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (videoCover != null) {
            id = R.id.boutique_detail_iv_video_view_more_image;
            ImageView viewMoreImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (viewMoreImage != null) {
                id = R.id.boutique_detail_rl_video_container;
                RelativeLayout videoContainer = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
                if (videoContainer != null) {
                    id = R.id.boutique_detail_rl_video_view_more_container;
                    RelativeLayout viewMoreContainer = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
                    if (viewMoreContainer != null) {
                        id = R.id.boutique_detail_tv_video_description;
                        TextView description = (TextView) ViewFinder.findChildViewById(id, rootView);
                        if (description != null) {
                            id = R.id.boutique_detail_tv_video_view_more;
                            if ((TextView) ViewFinder.findChildViewById(id, rootView) != null) {
                                id = R.id.boutique_detail_video_play_titleBar;
                                JYTitleBar titleBar = (JYTitleBar) ViewFinder.findChildViewById(id, rootView);
                                if (titleBar != null) {
                                    id = R.id.boutique_detail_videoView;
                                    StandardGSYVideoPlayer videoView = (StandardGSYVideoPlayer) ViewFinder.findChildViewById(id, rootView);
                                    if (videoView != null) {
                                        RelativeLayout root = (RelativeLayout) rootView;
                                        binding = new SharedHolder(root, videoCover, viewMoreImage, videoContainer, viewMoreContainer, description, titleBar, videoView, 16);
                                        setContentView(root);
                                        return 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first missing view; for
        // example, a missing description view leaves id at boutique_detail_tv_video_description.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getReturnView() {
        return (JYTitleBar) binding.h;
    }

    @Override
    public final void findViews() {

    }

    @Override
    public final void init(Bundle savedInstanceState) {
        ((StandardGSYVideoPlayer) binding.i).getBackButton().setVisibility(View.GONE);
        ((StandardGSYVideoPlayer) binding.i).getTitleTextView().setVisibility(View.GONE);
        ((StandardGSYVideoPlayer) binding.i).getFullscreenButton().setVisibility(View.VISIBLE);
        ((StandardGSYVideoPlayer) binding.i).setIsTouchWiget(false);
        ((StandardGSYVideoPlayer) binding.i).setNeedShowWifiTip(false);
        ((StandardGSYVideoPlayer) binding.i).setIfCurrentIsFullscreen(true);
        ((StandardGSYVideoPlayer) binding.i).setBottomProgressBarDrawable(null);
        ((StandardGSYVideoPlayer) binding.i).setRotateViewAuto(true);
        // Built after the player options are set; the full-screen button listener below relies on
        // it, and clicking that button is how onBackPressed leaves the rotated state.
        orientationUtils = new OrientationUtils(this, (StandardGSYVideoPlayer) binding.i);

        ((StandardGSYVideoPlayer) binding.i).getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());

        // 分享面板
        sharePopItems = new ArrayList();
        // Loops by label count and indexes shareIcons in step, so seven labels and seven icons
        // give seven items; a shorter icon array would throw an index exception.
        for (int i = 0; i < shareLabels.length; i++) {
            sharePopItems.add(new JYSharePopBean(shareIcons[i], shareLabels[i]));
        }

        // The view-more click passes the pavilion on to the detail screen under this same key.
        pavilion = (JYBoutiquePavilion) getIntent().getSerializableExtra("boutique_pavilion_detail_model");
        if (pavilion != null) {
            // Without a video URL nothing is shown or played, but the activity stays open.
            if (!TextUtils.isEmpty(pavilion.getVideo())) {
                ((RelativeLayout) binding.f).setVisibility(View.VISIBLE);
                Context context = ((ImageView) binding.c).getContext();
                ImageView imageView = (ImageView) binding.c;
                ImageLoader.loadBlurred(25, R.drawable.img_circle_video_bg, context, imageView, pavilion.getImg());
                ((StandardGSYVideoPlayer) binding.i).setUp(pavilion.getVideo(), false, "");
                ((StandardGSYVideoPlayer) binding.i).startPlayLogic();

                // An empty description leaves the text the layout already holds unchanged.
                if (!TextUtils.isEmpty(pavilion.getDescription()))
                    ((TextView) binding.e).setText(pavilion.getDescription());
                if (((RelativeLayout) binding.f).getVisibility() == View.VISIBLE) {
                    ImageLoader.loadRoundedCrossFade(((ImageView) binding.d).getContext(), pavilion.getImg(), (ImageView) binding.d, 2);
                    if (binding != null) {
                        ((RelativeLayout) binding.g).setVisibility(View.VISIBLE);
                        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder((RelativeLayout) binding.g, alpha);
                        animator.setDuration(500);
                        animator.start();
                    }
                }
            }
        } else {
            // With no pavilion there is nothing to play or share, so the screen closes at once.
            finish();
        }
    }

    /**
     * Both title bar images and the view-more strip route to onClick, which tells them apart by
     * view ID.
     */
    @Override
    public final void setViewListener() {
        ((JYTitleBar) binding.h).setLeftImageViewOnClickListener(this);
        ((JYTitleBar) binding.h).setRightImageViewOnClickListener(this);
        ((RelativeLayout) binding.g).setOnClickListener(this);
    }

    @Override
    public final void onActivityPageStart() {

    }

    /**
     * Pauses rather than releases, so the player is freed only in onDestroy or when leaving
     * through the view-more strip.
     */
    @Override
    public final void onActivityPageEnd() {
        ((StandardGSYVideoPlayer) binding.i).onVideoPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that shares started here can report back to the
        // UMShareListener methods below.
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // 横屏时先切回竖屏
        if (orientationUtils.getScreenType() == 0) {
            ((StandardGSYVideoPlayer) binding.i).getFullscreenButton().performClick();
            // Returning here keeps the activity open; the click goes through
            // orientationUtils.resolveByClick as wired in init.
            return;
        }
        //释放所有
        ((StandardGSYVideoPlayer) binding.i).setVideoAllCallBack(null);
        // Player callbacks are cleared before the default back handling finishes the activity.
        super.onBackPressed();
    }

    // 分享类型
    public final void shareToPlatform(SHARE_MEDIA share_media) {
        // Without a pavilion there is nothing to build a share from.
        if (pavilion == null) return;

        // 分享链接，目前写死分享地址
        String url = "";
        // The item ID is appended to the fixed share address only when it is present.
        if (!TextUtils.isEmpty(pavilion.getId())) {
            url = PriceFormatter.concat("https://www.shop.example/default.php?act=quality_detail&id=", pavilion.getId());
        }

        // Only SHARE_MEDIA.WEIXIN sends a mini program card, with the image as thumbnail and a
        // page path carrying the ID; every other platform, WEIXIN_CIRCLE included, sends a web
        // link with thumbnail through CommonUtils.
        if (share_media == SHARE_MEDIA.WEIXIN) {// 微信好友
            UMMin umMin = new UMMin(url);
            UMImage thumb = new UMImage(this, pavilion.getImg());
            umMin.setThumb(thumb);
            umMin.setTitle(pavilion.getTitle());
            umMin.setDescription(pavilion.getDescription());
            umMin.setPath("/pages/jingping/detail/index?id=" + pavilion.getId());
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            // This activity receives the share callbacks, and all of those methods are empty.
            new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).share();
        } else {
            CommonUtils.shareWebWithThumb(this, share_media,
                    pavilion.getTitle(), pavilion.getDescription(), pavilion.getImg(), url, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titleBar_left_img) {// 返回按钮
            finish();
        } else if (v.getId() == R.id.iv_titleBar_right_img) {// 分享按钮
            if (pavilion != null) {
                // Created on the first tap and reused afterwards; onDestroy dismisses its window.
                if (sharePopup == null) {
                    sharePopup = new SharePopup(this, sharePopItems);
                    sharePopup.clickListener = new ShareMenuClickListener(this, 6);
                }
                sharePopup.show();
            }
        } else if (v.getId() == R.id.boutique_detail_rl_video_view_more_container) {// 查看更多
            // Starts the detail screen with the same pavilion, closes this one and releases the
            // player, so playback stops when leaving this way.
            if (binding != null && pavilion != null) {
                Intent intent = new Intent(v.getContext(), JYBoutiquePavilionDetailActivity.class);
                intent.putExtra("boutique_pavilion_detail_model", pavilion);
                startActivity(intent);
                finish();
                ((StandardGSYVideoPlayer) binding.i).release();
            }
        }
    }

    @Override
    public final void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public final void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public final void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public final void onCancel(SHARE_MEDIA platform) {

    }

    // 处理分享选项，自定义item点击事件
    public static void handleSharePopItem(JYBoutiquePavilionVideoPlayActivity mana, int selectedIndex) {
        // Static and given the activity, so it can be called with any instance; each index matches
        // a position in shareLabels, and an index outside 0 to 6 does nothing.
        switch (selectedIndex) {
            case 0:// 朋友圈
                // Each share case first checks that the target app is installed and shows a toast
                // instead of sharing when it is not.
                if (UMShareAPI.get(mana.mContext).isInstall(mana.mActivity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    mana.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    mana.showBaseToast("请先安装微信");
                }
                break;
            case 1:// 微信好友
                if (UMShareAPI.get(mana.mContext).isInstall(mana.mActivity, SHARE_MEDIA.WEIXIN)) {
                    mana.shareToPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    mana.showBaseToast("请先安装微信");
                }
                break;
            case 2:// 支付宝
                if (UMShareAPI.get(mana.mContext).isInstall(mana.mActivity, SHARE_MEDIA.ALIPAY)) {
                    mana.shareToPlatform(SHARE_MEDIA.ALIPAY);
                } else {
                    mana.showBaseToast("请先安装支付宝");
                }
                break;
            case 3:// QQ
                if (UMShareAPI.get(mana.mContext).isInstall(mana.mActivity, SHARE_MEDIA.QQ)) {
                    mana.shareToPlatform(SHARE_MEDIA.QQ);
                } else {
                    mana.showBaseToast("请先安装QQ");
                }
                break;
            case 4:// QQ空间
                // Qzone sharing goes ahead when either the QQ or the Qzone app is present.
                if (UMShareAPI.get(mana.mContext).isInstall(mana.mActivity, SHARE_MEDIA.QQ) ||
                        UMShareAPI.get(mana.mContext).isInstall(mana.mActivity, SHARE_MEDIA.QZONE)) {
                    mana.shareToPlatform(SHARE_MEDIA.QZONE);
                } else {
                    mana.showBaseToast("请先安装QQ");
                }
                break;
            case 5:// 新浪微博
                if (UMShareAPI.get(mana.mContext).isInstall(mana.mActivity, SHARE_MEDIA.SINA)) {
                    mana.shareToPlatform(SHARE_MEDIA.SINA);
                } else {
                    mana.showBaseToast("请先安装新浪微博");
                }
                break;
            case 6:// 复制链接
                // Copies the share address with the pavilion ID appended; pavilion is non-null
                // here because onClick shows the popup only when a pavilion is loaded.
                ClipboardManager cm = (ClipboardManager) JFApplication.getInstance().getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", "https://www.shop.example/default.php?act=quality_detail&id=" + mana.pavilion.getId());
                cm.setPrimaryClip(mClipData);
                mana.showBaseToast("已复制链接");
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The cleanup steps run in order inside one try, so an exception in one step is printed
        // and skips the steps after it instead of crashing.
        try {
            if (binding != null)
                ((StandardGSYVideoPlayer) binding.i).release();
            if (orientationUtils != null)
                orientationUtils.releaseListener();
            if (sharePopup != null && sharePopup.popupWindow != null) {
                sharePopup.popupWindow.dismiss();
            }
            // Releases the share SDK resources held for this activity.
            UMShareAPI.get(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
