package com.eldetra.app.jf.boutique;

import androidx.core.content.ContextCompat;
import format.StringFormatter;

import views.ViewFinder;

import app.webview.MultiModeWebViewClient;

import download.WebDownloadListener;

import app.util.CommonUtils;
import app.util.CallbackObserver;

import app.ui.ChromeClientWrapper;

import app.jsbridge.JsBridge;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppUtils;

import network.RetrofitClient;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.ApiResponseHandler;
import com.eldetra.app.jf.activity.ShareMenuClickListener;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYBoutiquePavilion;
import com.eldetra.app.jf.bean.JYSharePopBean;
import com.eldetra.app.jf.net.BoutiqueService;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.widgets.SharePopup;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.xiaomi.push.h;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Detail page for one boutique pavilion, shown in a WebView, with a share popup and a full-screen
 * custom view that the back button and the title-bar back arrow close first.
 */
public class JYBoutiquePavilionDetailActivity extends JYBaseActivity implements UMShareListener, View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public h binding;
    public SharePopup sharePopup;
    /**
     * shareLabels and shareIcons are parallel arrays: index i of each makes one popup item, and
     * that index is the position onShareItemClick receives, so reordering one array means
     * reordering the other and the switch cases too.
     */
    public final String[] shareLabels = {"朋友圈", "微信好友", "支付宝", "QQ好友", "QQ空间", "新浪微博", "复制链接"};
    public final int[] shareIcons = {R.drawable.share_circle, R.drawable.share_wx, R.drawable.share_alipay, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_weibo, R.drawable.share_copy};
    public JYBoutiquePavilion pavilion;
    public ArrayList<JYSharePopBean> shareItems;

    @Override
    public final int setContentView() {
        View view = getLayoutInflater().inflate(R.layout.boutique_pavilion_detailt_activity, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int id = R.id.boutique_detail_fl_html_video_container;
        FrameLayout videoContainer = (FrameLayout) ViewFinder.findChildView(id, view);
        if (videoContainer != null) {
            id = R.id.boutique_detail_loadingView;
            JYLoadingView loadingView = (JYLoadingView) ViewFinder.findChildView(id, view);
            if (loadingView != null) {
                id = R.id.boutique_detail_titleBar;
                JYTitleBar titleBar = (JYTitleBar) ViewFinder.findChildView(id, view);
                if (titleBar != null) {
                    id = R.id.boutique_detail_webView;
                    WebView webView = (WebView) ViewFinder.findChildView(id, view);
                    if (webView != null) {
                        // The inflated layout root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new h(root, videoContainer, loadingView, titleBar, webView, 24);
                        setContentView(root);
                        return 0;
                    }
                }
            }
        }
        // id still holds the first lookup that returned null, so the message names exactly that
        // view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final View getBottomInsetView() {
        return (WebView) binding.f;
    }

    @Override
    public final View getReturnView() {
        return (JYTitleBar) binding.e;
    }

    @Override
    public final void findViews() {
    }

    @Override
    public final void setViewListener() {
        ((JYTitleBar) binding.e).setLeftImageViewOnClickListener(this);
        ((JYTitleBar) binding.e).setRightImageViewOnClickListener(this);
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        if (binding != null) {
            ((WebView) binding.f).getSettings().setJavaScriptEnabled(true);
            ((WebView) binding.f).getSettings().setUseWideViewPort(true);
            ((WebView) binding.f).getSettings().setSupportZoom(false);
            ((WebView) binding.f).getSettings().setAllowFileAccess(false);
            ((WebView) binding.f).getSettings().setNeedInitialFocus(true);
            ((WebView) binding.f).getSettings().setBuiltInZoomControls(false);
            ((WebView) binding.f).getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            ((WebView) binding.f).getSettings().setLoadWithOverviewMode(true);
            ((WebView) binding.f).getSettings().setLoadsImagesAutomatically(true);
            ((WebView) binding.f).getSettings().setBlockNetworkImage(false);
            ((WebView) binding.f).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // One bridge object is registered under two names, so page scripts can reach it as
            // either "take" or "android".
            JsBridge jsBridge = new JsBridge(((WebView) binding.f).getContext(), 14);
            ((WebView) binding.f).addJavascriptInterface(jsBridge, "take");
            ((WebView) binding.f).addJavascriptInterface(jsBridge, "android");
            ((WebView) binding.f).setWebViewClient(new MultiModeWebViewClient(this, 3));
            ((WebView) binding.f).setWebChromeClient(new ChromeClientWrapper(this, 1));
            ((WebView) binding.f).setDownloadListener(new WebDownloadListener(this));
        }
        // A full model in the intent loads the page straight away; with only an id the detail is
        // fetched first; with neither the activity finishes.
        pavilion = (JYBoutiquePavilion) getIntent().getSerializableExtra("boutique_pavilion_detail_model");
        String id = getIntent().getStringExtra("key_boutique_pavilion_id");
        shareItems = new ArrayList<>();
        // The loop runs over shareLabels.length, so a shorter shareIcons throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < shareLabels.length; i++) {
            shareItems.add(new JYSharePopBean(shareIcons[i], shareLabels[i]));
        }
        if (pavilion != null) {
            ((WebView) binding.f).loadUrl("https://www.shop.example/default.php?act=quality_detail&id=" + pavilion.getId());
        } else {
            // TextUtils.isEmpty treats both null and "" as no id.
            if (!TextUtils.isEmpty(id)) {
                showLoadingDialog();
                ApiResponseHandler handler = new ApiResponseHandler(4, this, id);
                BoutiqueService service = RetrofitClient.boutiqueService;
                HashMap map = new HashMap<>(AppUtils.commonParams());
                map.put("id", id);
                StringFormatter.prepare(RetrofitClient.boutiqueService.getBoutiquePavilionDetail(map), "observable")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver(handler));
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titleBar_left_img) {
            if (customView != null) {
                hideCustomView();
            } else {
                this.finish();
            }
        } else if (v.getId() == R.id.iv_titleBar_right_img) {
            // Sharing is ignored while pavilion is null, so no popup opens before the model is
            // known.
            if (pavilion == null) {
                return;
            }
            // The popup is built once, on the first tap, and reused after that.
            if (sharePopup == null) {
                sharePopup = new SharePopup(this, shareItems);
                sharePopup.clickListener = new ShareMenuClickListener(this, 5);
            }
            sharePopup.show();
        }
    }

    // Handles a tap on the share popup item at the given position
    public static void onShareItemClick(JYBoutiquePavilionDetailActivity activity, int position) {
        switch (position) {
            case 0:
                // 朋友圈
                if (UMShareAPI.get(activity.mContext).isInstall(activity.mActivity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    activity.shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    activity.showBaseToast("请先安装微信");
                }
                break;
            case 1:
                // 微信
                if (UMShareAPI.get(activity.mContext).isInstall(activity.mActivity, SHARE_MEDIA.WEIXIN)) {
                    activity.shareMedia(SHARE_MEDIA.WEIXIN);
                } else {
                    activity.showBaseToast("请先安装微信");
                }
                break;
            case 2:
                // 支付宝
                if (UMShareAPI.get(activity.mContext).isInstall(activity.mActivity, SHARE_MEDIA.ALIPAY)) {
                    activity.shareMedia(SHARE_MEDIA.ALIPAY);
                } else {
                    activity.showBaseToast("请先安装支付宝");
                }
                break;
            case 3:
                // QQ好友
                if (UMShareAPI.get(activity.mContext).isInstall(activity.mActivity, SHARE_MEDIA.QQ)) {
                    activity.shareMedia(SHARE_MEDIA.QQ);
                } else {
                    activity.showBaseToast("请先安装QQ");
                }
                break;
            case 4:
                // QQ空间
                if (UMShareAPI.get(activity.mContext).isInstall(activity.mActivity, SHARE_MEDIA.QQ) || UMShareAPI.get(activity.mContext).isInstall(activity.mActivity, SHARE_MEDIA.QZONE)) {
                    activity.shareMedia(SHARE_MEDIA.QZONE);
                } else {
                    activity.showBaseToast("请先安装QQ");
                }
                break;
            case 5:
                // 新浪微博
                if (UMShareAPI.get(activity.mContext).isInstall(activity.mActivity, SHARE_MEDIA.SINA)) {
                    activity.shareMedia(SHARE_MEDIA.SINA);
                } else {
                    activity.showBaseToast("请先安装新浪微博");
                }
                break;
            case 6:
                // 复制连接
                ClipboardManager manager = (ClipboardManager) JFApplication.getInstance().getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // pavilion is not null-checked here; this case is reached only from the popup,
                // which onClick opens only when pavilion is set.
                manager.setPrimaryClip(ClipData.newPlainText("text", "https://www.shop.example/default.php?act=quality_detail&id=" + activity.pavilion.getId()));
                activity.showBaseToast("已复制链接");
                break;
            default:
                break;
        }
    }

    @Override
    public final void showLoadingDialog() {
        // Without a binding this falls back to the base class dialog; with one it uses the loading
        // view and skips setting a visibility that is already current.
        if (binding != null) {
            if (((JYLoadingView) binding.d).getVisibility() != View.VISIBLE) {
                ((JYLoadingView) binding.d).setVisibility(View.VISIBLE);
            }
        } else {
            super.showLoadingDialog();
        }
    }

    @Override
    public final void dismissLoadingDialog() {
        if (binding != null) {
            if (binding != null) {
                if (((JYLoadingView) binding.d).getVisibility() == View.VISIBLE) {
                    ((JYLoadingView) binding.d).setVisibility(View.GONE);
                }
            }
        } else {
            super.dismissLoadingDialog();
        }
    }

    @Override
    public final void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public final void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public final void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public final void onCancel(SHARE_MEDIA share_media) {
    }

    public final void shareMedia(SHARE_MEDIA platform) {
        if (pavilion == null) {
            return;
        }
        String url = "";
        // With a null or empty id the link stays "", while the mini-program path below still
        // appends the id.
        if (!TextUtils.isEmpty(pavilion.getId())) {
            url = Intrinsics.stringPlus("https://www.shop.example/default.php?act=quality_detail&id=", pavilion.getId());
        }
        // WeChat friends get a mini-program card with a thumbnail and page path; every other
        // platform, WeChat Moments included, gets a web link card.
        if (platform == SHARE_MEDIA.WEIXIN) {
            UMMin min = new UMMin(url);
            min.setThumb(new UMImage(this, pavilion.getImg()));
            min.setTitle(pavilion.getTitle());
            min.setDescription(pavilion.getDescription());
            min.setPath("/pages/jingping/detail/index?id=" + pavilion.getId());
            min.setUserName("gh_placeholder");
            new ShareAction(this)
                    .withMedia(min)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(this)
                    .share();
        } else {
            CommonUtils.shareWebWithThumb(this,
                    platform,
                    pavilion.getTitle(),
                    pavilion.getDescription(),
                    pavilion.getImg(),
                    url,
                    this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK's result is forwarded here, so it gets the answer back when the platform
        // app returns control.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The current orientation decides the direction: portrait goes to landscape with the system
     * bars hidden, and anything else goes back to portrait with the bars shown.
     */
    public final void toggleOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (getWindow() != null) {
                EdgeBar.setSystemBarVisibility(getWindow(), false);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (getWindow() != null) {
                EdgeBar.setSystemBarVisibility(getWindow(), true);
            }
        }
    }

    /**
     * Restores the normal page: title bar look, WebView shown, container emptied, WebView callback
     * notified, customView cleared. Does nothing when no custom view is showing.
     */
    public final void hideCustomView() {
        if (customView == null) {
            return;
        }

        // This flips from the current orientation rather than setting portrait, so it assumes the
        // screen is in landscape while a custom view is up.
        toggleOrientation();

        if (binding != null) {
            JYTitleBar titleBar = (JYTitleBar) binding.e;
            titleBar.setBackgroundColor(ContextCompat.getColor(titleBar.getContext(), com.evvevik.app.framework.R.color.white));
            ((JYTitleBar) binding.e).setLeftImageResource(com.evvevik.app.framework.R.drawable.ic_title_gray_back);
            ((JYTitleBar) binding.e).setShowRightImageView(true);

            if (((JYTitleBar) binding.e).getTvTitle() != null) {
                ((JYTitleBar) binding.e).getTvTitle().setVisibility(View.VISIBLE);
            }

            ((WebView) binding.f).setVisibility(View.VISIBLE);
            ((FrameLayout) binding.c_4).setVisibility(View.GONE);
            ((FrameLayout) binding.c_4).removeAllViews();
        }

        // Tells the WebView that full-screen mode has ended.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }

        // Cleared last, so later back presses and back-arrow taps close the activity.
        customView = null;
    }

    @Override
    public final void onBackPressed() {
        if (customView != null) {
            hideCustomView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityPageStart() {

    }

    @Override
    public final void onActivityPageEnd() {

    }

    @Override
    public final void onDestroy() {
        // Any exception in the cleanup below is printed and swallowed, and the steps after the
        // failing one are skipped.
        super.onDestroy();
        try {
            // Runs before the WebView is destroyed, because it still sets visibility on the bound
            // views and notifies the WebView callback.
            hideCustomView();
            if (customViewCallback != null) {
                customViewCallback = null;
            }
            if (binding != null) {
                ((WebView) binding.f).removeAllViews();
                ((WebView) binding.f).destroy();
            }

            ((ViewGroup) getWindow().getDecorView()).removeAllViews();

            if (sharePopup != null) {
                PopupWindow popupWindow = sharePopup.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
            // Frees the share SDK's hold on this activity.
            UMShareAPI.get(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
