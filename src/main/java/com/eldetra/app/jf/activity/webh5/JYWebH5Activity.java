/*
 * Hosts an in-app web page whose title bar and starting URL depend on an integer page type passed
 * in the launch intent. Static start methods put the type, title and URL parts into extras.
 * setContentView binds the title-bar views, and init reads the extras back, styles the bar for the
 * chosen type and calls loadWeb. loadWeb builds the AgentWeb view on its first call and only loads
 * URLs after that. Page scripts reach the app through one JsBridge object, file inputs go through
 * openFileChooser and an activity-result launcher, and EventBus events close the page or reload it
 * after a payment. Lifecycle methods forward to AgentWeb, and onDestroy dismisses dialogs and
 * popups, releases the share API and, for page types 4 and 10, wipes the web view's stored data.
 */
package com.eldetra.app.jf.activity.webh5;

import app.bridge.DispatchHolder;
import app.bridge.ViewDelegate;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.util.CommonUtils;
import app.util.DeviceInfo;

import com.luck.picture.lib.config.PictureConfig;
import org.greenrobot.eventbus.Subscribe;
import app.event.EventBus;


import format.PriceFormatter;

import androidx.core.content.ContextCompat;
import format.StringFormatter;

import views.ViewFinder;

import app.webh5.listeners.ShareMenuTask;
import app.webh5.listeners.WebH5ClickListener;
import app.webh5.listeners.WebH5JsBridge;
import app.webh5.listeners.WebH5ViewClient;
import app.webh5.listeners.WebH5PermissionInterceptor;
import app.webh5.listeners.WebH5ChromeClient;
import app.webh5.listeners.WebShareCallbacks;
import app.webh5.listeners.BooleanValueCallback;

import app.jsbridge.JsBridge;
import app.jsbridge.WebSettingsConfig;
import app.jsbridge.WebLogController;

import app.image.WebH5BottomMenuHost;

import app.dialog.PayForVipDialog;
import app.dialog.QrCodeDialog;

import pay.center.callbacks.IntPair;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.LongClickHandler;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYAdvModelWithStoreInfoBean;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.event.ViewpagerEvent;
import com.eldetra.app.jf.fragment.DefaultWebChromeClient;
import com.eldetra.app.jf.fragment.WebFragmentClient;
import com.eldetra.app.jf.packaging.activity.PackagingAdapterHandler;
import com.eldetra.app.jf.tools.UniBean;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.widgets.SharePopup;
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.push.service.i0_2;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * web 展示界面
 */
public class JYWebH5Activity extends JYBaseActivity implements UMShareListener {
    /**
     * Null until the first loadWeb call creates it. onResume, onPause, onKeyDown, onDestroy and
     * the payment handler all check it for null, so they do nothing to the web view before a page
     * has been loaded.
     */
    public AgentWeb agentWeb;//核心控制器
    /**
     * Filled only by setContentView, and each field holds the view assigned there, not the kind
     * its name suggests: for example videoItem is the title container, videoPlayer the root
     * LinearLayout and titleText the title TextView. Check those assignments before changing the
     * layout.
     */
    public ChooseColorSpecBinding viewHolder;

    /**
     * 页面启动参数，是否显示标题
     */
    public boolean showH5Title;

    /**
     * 页面类型
     */
    public int pageType;
    /**
     * 标题
     */
    public String titleName = "";
    /**
     * Final URL for loading. init replaces it for page type 2 and may append a uid parameter for
     * site URLs before any branch uses it.
     */
    public String webUrl = "";

    /**
     * Used when the intent carries no pageType extra. No branch in init handles 0, so such
     * launches take the generic else branch.
     */
    public static final int defaultPageType;

    static {
        defaultPageType = 0;
    }

    /**
     * Reads the activity's mContext field for callers outside this class. A null activity throws
     * NullPointerException.
     */
    public static Context contextOf(JYWebH5Activity activity) {
        return activity.mContext;
    }

    /**
     * Generic launcher that does nothing for a null context. Every argument becomes an extra that
     * init reads back, and pageType selects init's branch. For example, 3 opens the help page,
     * with a default title and URL when those are empty.
     */
    public static void startPage(Context context, String title, String url, int pageType, boolean showH5Title) {
        if (context != null) {
            Intent i = new Intent(context, JYWebH5Activity.class);
            i.putExtra("pageType", pageType);
            i.putExtra("showH5Title", showH5Title);
            i.putExtra("titleName", title);
            i.putExtra("webUrl", url);
            context.startActivity(i);
        }
    }

    /**
     * 头条跳转
     */
    public static void startTouTiao(Context context, String url, TouTiaoBean touTiaoBean) {
        if (context != null) {
            Intent i = new Intent(context, JYWebH5Activity.class);
            // Page type 12 makes init replace the text title with the header image and colour the
            // bar orange. It also shows a share icon, but only when the bean is present.
            i.putExtra("pageType", 12);
            i.putExtra("showH5Title", false);
            i.putExtra("titleName", "家纺头条");
            i.putExtra("webUrl", url);
            if (touTiaoBean != null)
                i.putExtra("touTiaoEntity", touTiaoBean);
            context.startActivity(i);
        }
    }

    /**
     * 广告跳转
     */
    public static void startTemplatePage(Context context, boolean showH5Title, String titleName, String tpl, String url, String act, boolean setRun2) {
        // All three template parts must be non-empty, or no page opens. init joins them into the
        // template URL for page type 2.
        if (context != null && !TextUtils.isEmpty(tpl) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(act)) {
            Intent i = new Intent(context, JYWebH5Activity.class);
            i.putExtra("pageType", 2);
            i.putExtra("showH5Title", showH5Title);
            i.putExtra("titleName", titleName);
            // Stored under url, not webUrl. For page type 2, init overwrites webUrl with a URL
            // built from the url, tpl and act extras.
            i.putExtra("url", url);

            i.putExtra("tpl", tpl);
            i.putExtra("act", act);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // such as an application context.
            if (setRun2)
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * 供应链店铺跳转
     */
    public static void startStorePage(
            Context context,
            boolean showH5Title,
            String titleName,
            String threeMarketStoreId,
            JYAdvModelWithStoreInfoBean storeInfo
    ) {
        // No URL extra is set here. For page type 7, init builds the store URL from storeInfo's
        // id, or from threeMarketStoreId when storeInfo is missing or has an empty id.
        if (context != null) {
            Intent i = new Intent(context, JYWebH5Activity.class);
            i.putExtra("pageType", 7);
            i.putExtra("showH5Title", showH5Title);
            i.putExtra("titleName", titleName);
            if (storeInfo != null)
                i.putExtra("storeInfo", storeInfo);
            if (!TextUtils.isEmpty(threeMarketStoreId))
                i.putExtra("threeMarketStoreId", threeMarketStoreId);
            context.startActivity(i);
        }
    }

    /**
     * Inflates the layout and looks up each required view in turn. The lookups are nested, so the
     * binding is built only when every one succeeds. The logo and search-container views are
     * checked for presence but not stored. On success it installs the inflated root as the content
     * view and returns 0.
     */
    @Override
    public final int setContentView() {
        View view = getLayoutInflater().inflate(R.layout.web_h5_activity, null, false);
        // id always holds the id of the lookup in progress, so the exception at the end names the
        // first view that was missing. For example, if web_h5_iv_back is absent, the chain falls
        // through with id still equal to R.id.web_h5_iv_back.
        int id = R.id.magical;
        View magical = ViewFinder.find(id, view);
        if (magical != null) {
            id = R.id.web_h5_center_img;
            ImageView centerImg = (ImageView) ViewFinder.find(id, view);
            if (centerImg != null) {
                id = R.id.web_h5_iv_back;
                ImageView backImg = (ImageView) ViewFinder.find(id, view);
                if (backImg != null) {
                    id = R.id.web_h5_iv_close;
                    ImageView closeImg = (ImageView) ViewFinder.find(id, view);
                    if (closeImg != null) {
                        id = R.id.web_h5_iv_right_image;
                        ImageView rightImg = (ImageView) ViewFinder.find(id, view);
                        if (rightImg != null) {
                            // Assumes the inflated root is a LinearLayout. Any other root type
                            // fails here with ClassCastException instead of the missing-view
                            // message.
                            LinearLayout root = (LinearLayout) view;
                            id = R.id.web_h5_rl_title_container;
                            RelativeLayout titleContainer = (RelativeLayout) ViewFinder.find(id, view);
                            if (titleContainer != null) {
                                id = R.id.web_h5_tv_right_text;
                                TextView rightText = (TextView) ViewFinder.find(id, view);
                                if (rightText != null) {
                                    id = R.id.web_h5_tv_title;
                                    TextView title = (TextView) ViewFinder.find(id, view);
                                    if (title != null) {
                                        id = R.id.web_h5_zhi_bo_iv_back;
                                        ImageView liveBack = (ImageView) ViewFinder.find(id, view);
                                        if (liveBack != null) {
                                            id = R.id.web_h5_zhi_bo_iv_camera;
                                            ImageView liveCamera = (ImageView) ViewFinder.find(id, view);
                                            if (liveCamera != null) {
                                                id = R.id.web_h5_zhi_bo_iv_logo;
                                                if ((ImageView) ViewFinder.find(id, view) != null) {
                                                    id = R.id.web_h5_zhi_bo_ll_search_container;
                                                    if ((LinearLayout) ViewFinder.find(id, view) != null) {
                                                        id = R.id.web_h5_zhi_bo_ll_title;
                                                        LinearLayout liveTitle = (LinearLayout) ViewFinder.find(id, view);
                                                        if (liveTitle != null) {
                                                            id = R.id.web_h5_zhi_bo_tv_search;
                                                            TextView liveSearch = (TextView) ViewFinder.find(id, view);
                                                            if (liveSearch != null) {
                                                                ChooseColorSpecBinding binding = new ChooseColorSpecBinding();
                                                                binding.confirmText = magical;
                                                                binding.rootView = centerImg;
                                                                binding.colorText = backImg;
                                                                binding.colorGroup = closeImg;
                                                                binding.listAdapter = rightImg;
                                                                binding.videoPlayer = root;
                                                                binding.videoItem = titleContainer;
                                                                binding.plusPriceText = rightText;
                                                                binding.titleText = title;
                                                                binding.selectedText = liveBack;
                                                                binding.selectedSpec = liveCamera;
                                                                binding.sizeText = liveTitle;
                                                                binding.weightText = liveSearch;
                                                                viewHolder = binding;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // resource name for the error message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Left empty because setContentView has already bound every view this activity uses.
     */
    @Override
    public final void findViews() {
    }

    /**
     * 获取返回的View
     */
    @Override
    public final View getReturnView() {
        // Returns the title container, the same view whose visibility and background init changes
        // for page types 6, 12, 13 and 15.
        return (RelativeLayout) viewHolder.videoItem;
    }

    /**
     * 注入监听
     */
    @Override
    public final void setViewListener() {
        ((ImageView) viewHolder.colorGroup).setOnClickListener(new WebH5ClickListener(this, 0));
        ((ImageView) viewHolder.colorText).setOnClickListener(new WebH5ClickListener(this, 1));
        ((ImageView) viewHolder.listAdapter).setOnClickListener(new WebH5ClickListener(this, 2));
        ((TextView) viewHolder.plusPriceText).setOnClickListener(new WebH5ClickListener(this, 3));
        ((ImageView) viewHolder.selectedText).setOnClickListener(new WebH5ClickListener(this, 4));
        ((TextView) viewHolder.weightText).setOnClickListener(new WebH5ClickListener(this, 5));
        ((ImageView) viewHolder.selectedSpec).setOnClickListener(new WebH5ClickListener(this, 6));
    }

    /**
     * Reads the launch extras, applies the uid rule to site URLs, then picks one branch by
     * pageType to style the title bar and load a URL. A null intent shows a toast and finishes.
     * Types 1 and 8 finish when there is no account. Types 4, 5 and 6 stay open without loading
     * when their login conditions fail.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        // The check keeps a single registration if init runs again. onDestroy unregisters with the
        // same kind of check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When edge-to-edge drawing is active, the root gets a bottom margin equal to the
        // navigation bar height so the web content is not drawn under that bar. An insets listener
        // is then attached to the root.
        if (EdgeBar.isEdgeToEdgeActive(this)) {
            LinearLayout root = (LinearLayout) viewHolder.videoPlayer;
            int navigationBarHeight = EdgeBar.getNavigationBarHeight(this);
            if (navigationBarHeight > 0) {
                // The cast assumes the root's parent supplies margin-capable layout params. A
                // height of 0 leaves the margin as it was.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
                params.bottomMargin = navigationBarHeight;
                root.setLayoutParams(params);
            }
            PackagingAdapterHandler handler = new PackagingAdapterHandler(19);
            ViewCompat.setOnApplyWindowInsetsListener(root, handler);
            // Requests a new insets pass so the listener just set runs without waiting for the
            // next system change.
            ViewCompat.requestApplyInsets(root);
        }
        try {
            // Any failure while reading preferences is printed, and init carries on.
            SharedPreferences sharedPreferences = getSharedPreferences("app_preference", Context.MODE_PRIVATE);
            //用户是否同意协议
            boolean isAgent = sharedPreferences.getBoolean("key_agree_agreement", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent() != null) {
            // A missing pageType gives defaultPageType, so the page falls to the final else
            // branch.
            pageType = getIntent().getIntExtra("pageType", defaultPageType);
            showH5Title = getIntent().getBooleanExtra("showH5Title", false);
            titleName = getIntent().getStringExtra("titleName");
            // Read for every page type and kept in a field for code outside this method.
            uniBean = getIntent().getParcelableExtra("uniBean");
            webUrl = getIntent().getStringExtra("webUrl");
            // For type 2, any webUrl extra is discarded and the URL is rebuilt from the tpl, url
            // and act extras that startTemplatePage supplied.
            if (pageType == 2) {//模板页的网址也按下面的规则带上uid
                webUrl = "https://www.homestore.example/newweb/index.php?tpl=" + getIntent().getStringExtra("tpl") + "&url=" + getIntent().getStringExtra("url") + "&act=" + getIntent().getStringExtra("act");
            }
            // uid is appended only to URLs containing the site host that lack "uid=", and only
            // when an account exists and the user is signed in. Example: a URL without "?" gets
            // "?uid=" plus the appid, and one already holding "?a=1" gets "&uid=" plus the appid.
            if (!TextUtils.isEmpty(webUrl) && webUrl.contains("homestore.example")) {
                if (!webUrl.contains("uid=") &&
                        JFApplication.getInstance().getAccount() != null &&
                        !SharedHelpers.isNotSignedIn()
                ) {
                    String uid = JFApplication.getInstance().getAccount().getAppid();
                    if (webUrl.contains("?")) {
                        webUrl += "&uid=" + uid;
                    } else {
                        webUrl += "?uid=" + uid;
                    }
                }
            }
            // Help page: the title falls back to a fixed default, and the URL falls back to the
            // site's home page.
            if (pageType == 3) {//预览 帮助文档 网页
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("帮助文档");
                }
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                } else {
                    loadWeb("https://www.homestore.example/");
                }
            } else if (pageType == 1) {//抽奖
                // The lottery needs an account; without one, the page shows a toast and closes.
                // The default URL carries CommonUtils.hashToHex of the appid rather than the raw
                // id.
                if (JFApplication.getInstance().getAccount() != null) {
                    if (!TextUtils.isEmpty(titleName)) {
                        ((TextView) viewHolder.titleText).setText(titleName);
                    } else {
                        ((TextView) viewHolder.titleText).setText("积分抽奖");
                    }
                    if (!TextUtils.isEmpty(webUrl)) {
                        loadWeb(webUrl);
                    } else {
                        loadWeb("https://www.homestore.example/newweb/index.php?tpl=wap&url=weixin&act=xydzp&sn=" + CommonUtils.hashToHex(JFApplication.getInstance().getAccount().getAppid()));
                    }
                } else {
                    CommonUtils.showToastNormal("请先登录");
                    finish();
                }
            } else if (pageType == 4) {//客服
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("在线客服");
                }
                // Customer service needs an account with both a service URL and a login id.
                // Otherwise a toast is shown and the page stays open with no web view created.
                if (JFApplication.getInstance().getAccount() != null &&
                        !TextUtils.isEmpty(JFApplication.getInstance().getAccount().getKefu_url()) &&
                        !TextUtils.isEmpty(JFApplication.getInstance().getAccount().getKefu_login_id())
                ) {
                    if (!TextUtils.isEmpty(webUrl)) {
                        loadWeb(webUrl);
                    } else {
                        // Builds the chat URL from the account's service URL, its login id and the
                        // nickname. The nickname is URL-encoded so spaces and non-ASCII characters
                        // survive, and an empty nickname is replaced by a fixed guest label.
                        loadWeb(
                                JFApplication.getInstance().getAccount().getKefu_url()
                                        + "?midThird="
                                        + JFApplication.getInstance().getAccount().getKefu_login_id()
                                        + "&accountThird="
                                        + java.net.URLEncoder.encode(TextUtils.isEmpty(JFApplication.getInstance().getAccount().getNickname()) ? "游客" : JFApplication.getInstance().getAccount().getNickname())
                                        + "&replyTheme=normal"
                        );
                    }
                } else {
                    CommonUtils.showToastNormal("暂无法联系客服，请重新登录后重试");
                }

            } else if (pageType == 2) {//广告
                String tpl = getIntent().getStringExtra("tpl");
                String url = getIntent().getStringExtra("url");
                String act = getIntent().getStringExtra("act");
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                }
                // webUrl here is the template URL rebuilt above, possibly with a uid appended.
                loadWeb(webUrl);

            } else if (pageType == 5) {//抽奖活动
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("抽奖活动界面");
                }
                if (JFApplication.getInstance().getAccount() != null &&
                        JFApplication.getInstance().getAccount().getAppid() != null) {
                    // Puts the appid straight into the URL without the uid rule above. Nothing
                    // loads when the account or its appid is null.
                    loadWeb("https://www.homestore.example/default.php?act=reward&uid=" + JFApplication.getInstance().getAccount().getAppid());
                } else {
                    CommonUtils.showToastNormal("请先登录");
                }
                // webLayout and agentWeb exist only after loadWeb has run, so pull-to-refresh is
                // enabled only when a page was actually loaded.
                if (webLayout != null && agentWeb != null) {
                    ((SmartRefreshLayout) ((i0_2) webLayout.target).c_4).setEnableRefresh(true);
                }
            } else if (pageType == 6) {//PLUS会员页面
                // Type 6 uses a dark title bar with white back, close and title. It shows the
                // right-hand text button and hides the right image.
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                }
                ((ImageView) viewHolder.colorText).setImageResource(R.drawable.ic_arrow_back_white);
                ((ImageView) viewHolder.colorGroup).setImageResource(R.drawable.ic_live_audiemce_close);
                ((TextView) viewHolder.titleText).setTextColor(getResources().getColor(com.evvevik.app.framework.R.color.white));
                ((RelativeLayout) viewHolder.videoItem).setBackgroundColor(Color.parseColor("#303033"));
                ((TextView) viewHolder.plusPriceText).setText("开通记录");
                ((TextView) viewHolder.plusPriceText).setTextColor(getResources().getColor(com.evvevik.app.framework.R.color.white));
                ((TextView) viewHolder.plusPriceText).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.listAdapter).setVisibility(View.GONE);

                // The page loads only for a signed-in account. Otherwise it stays open and blank,
                // with no toast.
                if (JFApplication.getInstance().getAccount() != null &&
                        !SharedHelpers.isNotSignedIn()
                ) {
                    loadWeb("https://www.homestore.example/default.php?act=plus_center&uid=" + JFApplication.getInstance().getAccount().getAppid());
                }
            } else if (pageType == 7) {//工厂主页
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("工厂详情");
                }
                // Both values come from startStorePage. A storeInfo with a non-empty id wins and
                // shows the right image. A bare threeMarketStoreId hides that image. With neither,
                // only a toast appears, and the refresh check below then finds no web view.
                storeInfo = (JYAdvModelWithStoreInfoBean) getIntent().getSerializableExtra("storeInfo");
                threeMarketStoreId = getIntent().getStringExtra("threeMarketStoreId");
                if (storeInfo != null && !TextUtils.isEmpty(storeInfo.getId())) {
                    loadWeb("https://pages.homestore.example/home?id=" + storeInfo.getId());
                    ((ImageView) viewHolder.listAdapter).setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(threeMarketStoreId)) {//当只是跳转到店铺页面的时候
                    ((ImageView) viewHolder.listAdapter).setVisibility(View.GONE);
                    loadWeb("https://pages.homestore.example/home?id=" + threeMarketStoreId);
                } else {
                    CommonUtils.showToast("请选择商家!");
                }
                if (webLayout != null && agentWeb != null) {
                    ((SmartRefreshLayout) ((i0_2) webLayout.target).c_4).setEnableRefresh(true);
                }

            } else if (pageType == 8) {//签到功能
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("我的签到");
                }
                // Returning here also skips the AgentWebConfig.debug call at the end of init.
                if (JFApplication.getInstance().getAccount() == null) {
                    CommonUtils.showToastNormal("请先登录");
                    finish();
                    return;
                }
                String uid = JFApplication.getInstance().getAccount().getAppid();

                // The saved sign-in prompt switch defaults to "1" and is passed into the URL as
                // is_note.
                SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                        "app_preference",
                        Context.MODE_PRIVATE);
                // 签到提示开关，默认 "1"
                String regionStatus = sharedPreferences.getString("show_sign_in", "1");
                // The device id and app version become query values of the sign-in URL.
                String mDeiceUUID = DeviceInfo.getInstance().generateDeviceId();
                String version = CommonUtils.getVersionName(mContext);

                String newUrl;
                // Tablets and phones get different sign-in actions. Only the phone URL ends with
                // the extra is_new parameter, which is why that branch needs a five-part concat
                // around the shared prefix.
                if (DeviceInfo.isTablet()) {
                    newUrl = StringFormatter.concat(SharedHelpers.concatFive("https://www.homestore.example/newweb/index.php?tpl=wap&url=weixin&act=sign_pad&uid=",
                                    uid, "&device_uuid=", mDeiceUUID, "&is_note="),
                            regionStatus,
                            "&version=",
                            version);
                } else {
                    newUrl = AiCreateHelper.concatFive(SharedHelpers.concatFive("https://www.homestore.example/newweb/index.php?tpl=wap&url=weixin&act=sign&uid=",
                                    uid, "&device_uuid=", mDeiceUUID, "&is_note="),
                            regionStatus,
                            "&version=",
                            version,
                            "&is_new=1");
                }
                loadWeb(newUrl);
            } else if (pageType == 9) {//微信支付
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("微信支付");
                }
                // With no URL, the payment page shows its title and loads nothing.
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                }
            } else if (pageType == 10) {//上传淘宝
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("上传淘宝");
                }
                ((ImageView) viewHolder.colorGroup).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                } else {
                    // Falls back to the site root when no URL was passed.
                    loadWeb("https://www.homestore.example");
                }
            } else if (pageType == 11) {
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    ((TextView) viewHolder.titleText).setText("查看物流单");
                }
                // WebView requires this call before any WebView exists in the process so that the
                // whole page can be drawn, not only the visible part. loadWeb creates the web view
                // after it.
                WebView.enableSlowWholeDocumentDraw();
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                } else {
                    loadWeb("https://www.homestore.example");
                }
            } else if (pageType == 12) {//家纺头条
                // The bean only decides whether the share icon is shown. Without it, the right
                // image keeps its layout state.
                touTiaoBean = (TouTiaoBean) getIntent().getSerializableExtra("touTiaoEntity");
                ((ImageView) viewHolder.colorText).setImageResource(R.drawable.ic_arrow_back_white);
                ((ImageView) viewHolder.colorGroup).setImageResource(R.drawable.ic_live_audiemce_close);
                ((TextView) viewHolder.titleText).setVisibility(View.GONE);
                ((ImageView) viewHolder.rootView).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.rootView).setImageResource(R.drawable.headtitle_toutiao);
                if (touTiaoBean != null) {
                    ((ImageView) viewHolder.listAdapter).setImageResource(R.drawable.share_white);
                    ((ImageView) viewHolder.listAdapter).setVisibility(View.VISIBLE);
                }
                View titleContainer = (RelativeLayout) viewHolder.videoItem;
                // The orange colour is resolved from the title container's own context.
                titleContainer.setBackgroundColor(ContextCompat.getColor(titleContainer.getContext(), R.color.color_login_btn_ff8300));
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                } else {
                    loadWeb("https://www.homestore.example");
                }
            } else if (pageType == 13) {
                ((RelativeLayout) viewHolder.videoItem).setVisibility(View.GONE);
                ((LinearLayout) viewHolder.sizeText).setVisibility(View.VISIBLE);
                // Type 13 hides the normal title bar and shows the view held in sizeText instead.
                // onActivityResult also skips clearing upload callbacks for this type.
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                } else {
                    loadWeb("https://www.homestore.example/");
                }
            } else if (pageType == 15) {
                // Type 15 hides the title bar and shows the view held in confirmText.
                viewHolder.confirmText.setVisibility(View.VISIBLE);
                ((RelativeLayout) viewHolder.videoItem).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                } else {
                    loadWeb("https://www.homestore.example");
                }
            } else {
                // Covers type 0 and any number without a branch, such as 14. When no title was
                // passed, showH5Title is forced to true.
                if (!TextUtils.isEmpty(titleName)) {
                    ((TextView) viewHolder.titleText).setText(titleName);
                } else {
                    showH5Title = true;
                }
                if (!TextUtils.isEmpty(webUrl)) {
                    loadWeb(webUrl);
                } else {
                    loadWeb("https://www.homestore.example/");
                }
            }
            // Turns on AgentWeb debugging only in debug mode, after the first load has started.
            if (JFApplication.DEBUG_MODE) {
                AgentWebConfig.debug();
            }
        } else {
            // Without an intent there is no URL or page type, so the page closes.
            CommonUtils.showToastNormal("请稍后重新打开");
            finish();
        }
    }

    /**
     * The first call builds the AgentWeb stack inside the root layout, reusing any client,
     * interceptor, layout or middleware field already set and storing a new one otherwise, then
     * starts loading url. Later calls only load the new URL on the same view. This lets each
     * branch of init call it without creating a second web view.
     */
    public final void loadWeb(String url) {
        if (agentWeb == null) {
            if (uiController == null) {
                uiController = new WebLogController();
            }
            // Uses the main orange progress bar at height 3 and strict security checking. Unknown
            // URL schemes are intercepted, and links that open other apps ask the user first.
            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(viewHolder != null ? (LinearLayout) viewHolder.videoPlayer : new LinearLayout(this), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                    .useDefaultIndicator(ContextCompat.getColor(this, com.evvevik.app.framework.R.color.main_orange), 3)// 使用默认进度条
                    .setWebViewClient(webViewClient == null ? (webViewClient = new WebH5ViewClient(this)) : webViewClient)
                    .setWebChromeClient(webChromeClient == null ? (webChromeClient = new DefaultWebChromeClient()) : webChromeClient)
                    .setPermissionInterceptor(permissionInterceptor == null ? (permissionInterceptor = new WebH5PermissionInterceptor()) : permissionInterceptor)
                    .setWebLayout(webLayout == null ? (webLayout = new ViewDelegate(this)) : webLayout)
                    .setAgentWebUIController(null) //设置 WebUIController
                    .interceptUnkownUrl() // 拦截找不到相关页面的Scheme
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .useMiddlewareWebChrome(chromeMiddleware == null ? (chromeMiddleware = new WebH5ChromeClient(this)) : chromeMiddleware) //设置WebChromeClient中间件
                    .useMiddlewareWebClient(webClientMiddleware == null ? (webClientMiddleware = new WebFragmentClient(this, 1)) : webClientMiddleware) //设置WebViewClient中间件
                    .setAgentWebWebSettings(new WebSettingsConfig()) //设置 AgentWebSettings。
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                    .createAgentWeb()//创建AgentWeb。
                    .ready()
                    .go(url);
            // One bridge instance is registered under both script names, so calls through either
            // name reach the same object, which was built with the current pageType. The app-page
            // listener links it back to this activity.
            JsBridge jsBridge = new JsBridge(this, pageType);
            agentWeb.getJsInterfaceHolder().addJavaObject("android", jsBridge);
            agentWeb.getJsInterfaceHolder().addJavaObject("take", jsBridge);
            jsBridge.setOpenAppPageListener(new WebH5JsBridge(this, this));

            // Long presses on the web view go to a LongClickHandler built with argument 3.
            agentWeb.getWebCreator().getWebView().setOnLongClickListener(new LongClickHandler(this, 3));
            // The refresh listener is attached on the first load only. Types 5 and 7 also enable
            // refreshing in init.
            if (webLayout != null) {
                ((SmartRefreshLayout) ((i0_2) webLayout.target).c_4).setOnRefreshListener(new WebShareCallbacks(this));
            }
        } else {
            // On later calls a null URL loader means the new URL is dropped without notice.
            if (agentWeb.getUrlLoader() != null)
                agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    /**
     * Filled from the uniBean extra on every init, whatever the page type.
     */
    public UniBean uniBean;

    /**
     * 供应链商家信息
     */
    public JYAdvModelWithStoreInfoBean storeInfo;

    /**
     * Set only for page type 7. Used when storeInfo is missing or has no id.
     */
    public String threeMarketStoreId;
    /**
     * 头条实体类
     */
    public TouTiaoBean touTiaoBean;

    /**
     * Resumes the web view before the base class's onResume. Nothing is forwarded until loadWeb
     * has built agentWeb.
     */
    @Override
    public final void onResume() {
        if (null != agentWeb)
            agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Pauses the web view first, then lets the base class pause.
     */
    @Override
    public final void onPause() {
        if (null != agentWeb)
            agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * Both callbacks are held until a picker result arrives. onActivityResult sends them null on a
     * non-OK result, and onDestroy drops them.
     */
    public ValueCallback uploadMessage;        //上传回调
    public ValueCallback filePathCallback;        //上传回调
    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the result API requires. Picker results go to a
     * WebShareCallbacks bound to this activity.
     */
    public final androidx.activity.result.ActivityResultLauncher fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new WebShareCallbacks(this));

    /**
     * Stores the upload callbacks and launches the system media picker. The media type comes from
     * the first accepted MIME type: one containing "video" gives video only, one containing
     * "image" gives images only, and anything else, or null params, gives images and video.
     * Example: "image/png" gives ImageOnly. acceptType is only logged.
     */
    public final void openFileChooser(ValueCallback uploadMsg, WebChromeClient.FileChooserParams fileChooserParams, ValueCallback filePathCallback, String acceptType) {
        this.filePathCallback = filePathCallback;
        this.uploadMessage = uploadMsg;
        if (!TextUtils.isEmpty(acceptType)) {
            CommonUtils.logDebugArgs("JYWebH5Activity", PriceFormatter.concat("mimeType:", acceptType));
        }
        ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
        if (fileChooserParams != null) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            // Only the first accept entry is examined. An empty array gives an empty type, which
            // takes the images-and-video path.
            String fileType = acceptTypes.length != 0 ? acceptTypes[0] : "";
            if (!fileType.contains("video")) {
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(fileType.contains("image") ? ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE : mediaType).build();
                fileChooserLauncher.launch(request);
            } else {
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build();
                fileChooserLauncher.launch(request);
            }
        } else {
            androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
            fileChooserLauncher.launch(request);
        }
    }

    /**
     * The first loadWeb call fills these if they are still null, so assigning one earlier replaces
     * the default that would be created.
     */
    public DefaultWebChromeClient webChromeClient;
    public WebFragmentClient webClientMiddleware;

    /**
     * For the chooser and camera request codes, a non-OK result sends null to both upload
     * callbacks, except on type 13. An OK result is not handled here. Other codes go to the base
     * class. Every result, whatever its code, is also passed to UMShareAPI.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {// 选择文件的回传
            if (resultCode != RESULT_OK) {
                if (pageType != 13) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                    }
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public WebH5ViewClient webViewClient;
    public WebH5ChromeClient chromeMiddleware;
    public WebH5PermissionInterceptor permissionInterceptor;
    /**
     * loadWeb and init cast its target through i0_2 to reach a SmartRefreshLayout, so it must stay
     * the ViewDelegate that loadWeb creates.
     */
    public ViewDelegate webLayout;
    public WebLogController uiController;
    /**
     * Dismissed in onDestroy when set.
     */
    public WebH5BottomMenuHost loadingDialog;

    /**
     * All cleanup runs inside one try block. If a step throws, the error is printed, the remaining
     * steps are skipped and super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (null != agentWeb) {
                if (agentWeb.getWebCreator() != null) {
                    // For types 4 and 10, history, form data and cache are wiped and cookies are
                    // removed. CookieManager is shared across the app, so this removes cookies for
                    // every web view in the process, not just this one.
                    if (pageType == 4 || pageType == 10) {//客服页面、上传淘宝页面
                        agentWeb.getWebCreator().getWebView().clearHistory();
                        agentWeb.getWebCreator().getWebView().clearFormData();
                        agentWeb.getWebCreator().getWebView().clearCache(true);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        cookieManager.removeSessionCookies(new BooleanValueCallback());
                        cookieManager.removeAllCookies(new BooleanValueCallback());
                    }
                }
                // Destroys through AgentWeb's lifecycle after the clearing above, so the web view
                // still exists while its data is wiped.
                if (agentWeb.getWebLifeCycle() != null) {
                    agentWeb.getWebLifeCycle().onDestroy();
                }
            }
            filePathCallback = null;
            uploadMessage = null;
            UMShareAPI.get(this).release();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            runOnUiThread(new ShareMenuTask(this, 1));
            // Dismisses the popup only if it is showing, so one that is already closed is left
            // alone.
            if (popupHolder != null) {
                PopupWindow popupWindow = popupHolder.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    PopupWindow popupWindow2 = popupHolder.popupWindow;
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                }
            }
            // Same rule for the VIP dialog: dismissed only while showing.
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            // Pairs with the registration in init, so this page stops receiving events once it is
            // destroyed.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether or not the cleanup above threw.
        super.onDestroy();
    }

    /**
     * Offers the key to AgentWeb first, which can consume it, for example to go back within the
     * page history. Only keys it does not consume reach the base class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null) {
            boolean b = agentWeb.handleKeyEvent(keyCode, event);
            if (b) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty, so this activity adds nothing at these base-class hooks.
     */
    @Override
    public final void onActivityPageStart() {

    }

    @Override
    public final void onActivityPageEnd() {

    }

    /**
     * With edge-to-edge active, the base class styling is used. Otherwise the status bar is white
     * with dark icons so they stay readable on it, and the system bars are hidden when
     * fullScreen() returns true.
     */
    @Override
    public final void setImmersionBar() {
        if (EdgeBar.isEdgeToEdgeActive(this)) {
            super.setImmersionBar();
        } else {
            getWindow().setStatusBarColor(Color.WHITE);
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            // 状态栏使用深色图标
            controller.setAppearanceLightStatusBars(true);
            if (fullScreen()) {
                EdgeBar.setSystemBarVisibility(getWindow(), false);
            }
        }
    }

    /**
     * Of the share callbacks, only a successful share gives feedback. Start, error and cancel are
     * ignored.
     */
    @Override
    public final void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public final void onResult(SHARE_MEDIA platform) {
        CommonUtils.showToastNormal("分享成功!");
    }

    @Override
    public final void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public final void onCancel(SHARE_MEDIA platform) {
    }

    /**
     * Any ViewpagerEvent closes this page, delivered on the main thread in posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ViewpagerEvent event) {
        finish();
    }

    /**
     * volatile makes a write from another thread visible to the checks in onDestroy that dismiss
     * these.
     */
    public volatile SharePopup popupHolder;
    public volatile PayForVipDialog popupMenu;

    /**
     * 支付成功后刷新页面。
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onPaySuccessEvent(IntPair bafwPayBean) {
        // Only an event whose second value is 111 and whose first is 0 or 1 reloads the page and
        // posts RefreshMainEvent(501). For example, (1, 111) reloads, while (2, 111) and (0, 5) do
        // nothing. Nothing is posted when no web view has been built.
        if (bafwPayBean == null)
            return;

        if (bafwPayBean.second == 111) {
            if (agentWeb != null)
                switch (bafwPayBean.first) {
                    case 1:
                    case 0:
                        if (agentWeb.getUrlLoader() != null)
                            agentWeb.getUrlLoader().reload();
                        EventBus.getDefault().post(new RefreshMainEvent(501));
                        break;
                }
        }
    }

    /**
     * Dismissed in onDestroy when it is showing.
     */
    public QrCodeDialog dialog;
}
