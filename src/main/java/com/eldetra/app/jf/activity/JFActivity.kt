/*
 * Hosts the app's main screen: a five-tab bottom bar that drives a ViewPager2 of fragments, plus
 * an optional full-screen advert and a first-run tips overlay, both inflated from ViewStubs.
 * setContentView must run first, because it builds mainViews and almost every other method
 * dereferences that with !!. init then wires the tabs, moves old SharedPreferences data into MMKV,
 * and either shows a cached advert or calls enterMainPage. enterMainPage starts the version,
 * config and background requests and consumes any pending deep link or push message. Deep links
 * and push messages wait in JFApplication until a logged-in pass through handleScheme clears them.
 */
package com.eldetra.app.jf.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabFragmentAdapter
import views.ViewFinder
import app.bridge.DispatchHolder
import app.dialog.ConfirmDialog
import app.event.CallbackAdapter
import app.typesystem.TaggedLogger
import countdown.RequestHandle
import app.ui.tabs.TabConfig
import app.util.ActionClickListener
import app.util.CallbackObserver
import app.util.CommonUtils
import app.util.PushMessageRouter
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity
import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.activity.fabric.JYShellFabricActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYAdvert
import com.eldetra.app.jf.bean.VersionBean
import com.eldetra.app.jf.event.JYShowPopEvent
import com.eldetra.app.jf.event.LoginSuccessEvent
import com.eldetra.app.jf.event.RefreshMainEvent
import com.eldetra.app.jf.event.SignOutEvent
import com.eldetra.app.jf.event.ViewpagerEvent
import com.eldetra.app.jf.fragment.GoodsCategoryFragment
import com.eldetra.app.jf.fragment.NewTabAccountFragment
import com.eldetra.app.jf.fragment.ShoppingCartFragment
import com.eldetra.app.jf.fragment.TabLiveFragment
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest
import com.eldetra.app.jf.manager.httpManager.BackgroundRequestTask
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.HomeService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.newhome.NewHomeFragment
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.widgets.JYAdvertisementView
import com.eldetra.app.jf.widgets.ProgressDialog
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.huawei.hms.ml.scan.HmsScan
import com.evvevik.app.framework.fragment.GoHomeEvent
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.umlink.MobclickLink
import com.xiaomi.push.service.W_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

class JFActivity : JYBaseActivity(), View.OnClickListener {
    /**
     * Set only in setContentView from the six child views found there. Most methods read it with
     * !!, so they must not run before setContentView.
     */
    var mainViews: W_2? = null
    /**
     * Inflated lazily from the ViewStub in mainViews.e. A ViewStub can be inflated only once, so
     * each inflate call site first checks that this is still null.
     */
    var advertView: JYAdvertisementView? = null
    var newFunctionTipsLayout: RelativeLayout? = null
    var imageSearchTips: ImageView? = null
    /**
     * Marked volatile so a write from one thread is visible to others; it is read and written by
     * code outside this class.
     */
    @Volatile
    @JvmField
    var loadingDialog: ConfirmDialog? = null
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * leaves the app.
     */
    var lastBackPressTime: Long = 0
    @JvmField
    var versionBean: VersionBean? = null
    @Volatile
    @JvmField
    var updateDialog: ProgressDialog? = null
    @JvmField
    var apkFile: File? = null
    @Volatile
    @JvmField
    var progressDialog: ConfirmDialog? = null
    /**
     * Guards loadAppConfig so that each activity instance sends at most one config request.
     * Nothing in this class resets it.
     */
    @JvmField
    var configRequested = false
    /**
     * Set to true when refreshUserInfo sends the user info request.
     */
    var userInfoRequested = false
    var initialized = false
    /**
     * Released in onDestroy if set.
     */
    var requestHandle: RequestHandle? = null
    /**
     * Both services are created while the activity is being constructed and are reused for every
     * request it makes.
     */
    val userService = RetrofitHelper.getService().create(UserService::class.java)
    val homeService = RetrofitHelper.getService().create(HomeService::class.java)

    /**
     * Installs straight away below Android O. From O on, it installs only if the app may request
     * package installs; otherwise it posts a DialogShowRunnable with code 0 to the UI thread and
     * does not install.
     */
    fun checkInstallPermission(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                val os = arrayOf<Any>()
                TaggedLogger.printer.log(4, null, "8.0手机已经拥有安装未知来源应用的权限，直接安装！", *os)
                installApk(file)
                return
            }
            runOnUiThread(DialogShowRunnable(this, 0))
            return
        }
        installApk(file)
    }

    /**
     * A missing file returns silently with no message. Any failure while building or starting the
     * install intent, such as a FileProvider authority the manifest does not declare, is caught
     * and shown as a toast.
     */
    fun installApk(file: File) {
        try {
            if (!file.exists()) {
                return
            }
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.flags = 268435456
            intent.addFlags(1)
            // The authority string must match the FileProvider declared for this package, or
            // getUriForFile throws and the catch below shows the toast.
            val uriForFile = FileProvider.getUriForFile(
                Utils.getApp(),
                "com.eldetra.app.jf.fileprovider",
                file
            )
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showBaseToast("手机系统暂不支持安装")
        }
    }

    /**
     * Consumes one pending entry point, checking the scheme URI in JFApplication before the push
     * notification message. An entry is cleared only once it has been handled while logged in. If
     * no account exists, the login page opens and the entry stays stored, so a later call after
     * login can replay it.
     */
    fun handleScheme() {
        var loggedIn: Boolean
        if (JFApplication.getInstance().schemeUri != null) {
            val uri = JFApplication.getInstance().schemeUri as Uri
            // Web links are routed by their act, action and id query parameters. A URI starting
            // with http also covers https.
            if (uri.toString()
                    .startsWith("http") || uri.toString()
                    .startsWith("https")
            ) {
                try {
                    if (JFApplication.getInstance().schemeUri != null) {
                        // Without an account the login page opens, and schemeUri is left set so
                        // the link survives until after login.
                        if (JFApplication.getInstance().account == null) {
                            JYLoginActivity.startLoginPage(mContext)
                            loggedIn = false
                        } else {
                            loggedIn = true
                        }
                        if (loggedIn) {
                            var queryParameter = uri.getQueryParameter("act")
                            var queryParameter2 = uri.getQueryParameter("action")
                            var queryParameter3 = uri.getQueryParameter("id")
                            // When act is live_d, none of the branches below run, but schemeUri is
                            // still cleared at the end.
                            if (!TextUtils.equals(queryParameter, "live_d")) {
                                // An auction link with no id opens the auction list. With an id,
                                // the detail page opens with that id under auctionid.
                                if (TextUtils.equals(queryParameter, "auction")) {
                                    if (TextUtils.isEmpty(queryParameter3)) {
                                        startActivity(
                                            Intent(
                                                this,
                                                JYAuctionActivity::class.java
                                            )
                                        )
                                    } else {
                                        val intent = Intent(
                                            this,
                                            JYAuctionDetailActivity::class.java
                                        )
                                        intent.putExtra("auctionid", queryParameter3)
                                        startActivity(intent)
                                    }
                                } else if (TextUtils.equals(
                                        queryParameter2,
                                        "app_share_download"
                                    )
                                ) {
                                    // The first number passed to JumpToGoodsRunnable tells apart
                                    // the link types handled here (5, 0, 1) from those in the
                                    // app-scheme branch (2, 3, 4).
                                    runOnUiThread(JumpToGoodsRunnable(5, this, queryParameter3))
                                } else if (TextUtils.equals("goods", queryParameter2)) {
                                    runOnUiThread(JumpToGoodsRunnable(0, this, queryParameter3))
                                } else if (TextUtils.equals("store", queryParameter2)) {
                                    runOnUiThread(JumpToGoodsRunnable(1, this, queryParameter3))
                                } else if (TextUtils.equals("mianliao", queryParameter2)) {
                                    startActivity(
                                        Intent(
                                            this,
                                            JYShellFabricActivity::class.java
                                        )
                                    )
                                } else if (!TextUtils.equals("91buy", queryParameter2)) {
                                    // This is the fallback for any other action except 91buy. It
                                    // opens the whole URI in the web page activity, but only if
                                    // the link has a path or a query.
                                    val path = uri.path
                                    val query = uri.query
                                    if (!TextUtils.isEmpty(path) || !TextUtils.isEmpty(query)) {
                                        val title = ""
                                        val url = uri.toString()
                                        JYWebH5Activity.startPage(this, title, url, 0, true)
                                    }
                                }
                            }
                            // Cleared only on the logged-in path, after routing, so that each link
                            // is handled once.
                            JFApplication.getInstance().schemeUri = null
                        }
                    }
                } catch (e: Exception) {
                    CommonUtils.logErrorArgs("主页面-JFActivity", " handleAppLink() error")
                    e.printStackTrace()
                }
            } else if (uri.toString().startsWith("myapp://app.example/content")) {
                // An app-scheme link needs both type and id to be non-empty, and type must not be
                // live or live_pre. Otherwise nothing opens, but the URI is still cleared.
                try {
                    if (JFApplication.getInstance().schemeUri != null) {
                        if (JFApplication.getInstance().account == null) {
                            JYLoginActivity.startLoginPage(mContext)
                            loggedIn = false
                        } else {
                            loggedIn = true
                        }
                        if (loggedIn) {
                            // Here type plays the role that action plays for web links, and id is
                            // passed on to the target page.
                            val queryParameter = uri.getQueryParameter("type")
                            val queryParameter2 = uri.getQueryParameter("id")
                            if (!TextUtils.isEmpty(queryParameter) && !TextUtils.isEmpty(
                                    queryParameter2
                                ) && !TextUtils.equals(queryParameter, "live") && !TextUtils.equals(
                                    queryParameter,
                                    "live_pre"
                                )
                            ) {
                                if (TextUtils.equals(queryParameter, "app_share_download")) {
                                    runOnUiThread(JumpToGoodsRunnable(2, this, queryParameter2))
                                } else if (TextUtils.equals("goods", queryParameter)) {
                                    runOnUiThread(JumpToGoodsRunnable(3, this, queryParameter2))
                                } else if (TextUtils.equals("store", queryParameter)) {
                                    runOnUiThread(JumpToGoodsRunnable(4, this, queryParameter2))
                                } else if (TextUtils.equals("auction", queryParameter)) {
                                    if (TextUtils.isEmpty(queryParameter2)) {
                                        startActivity(
                                            Intent(
                                                this,
                                                JYAuctionActivity::class.java
                                            )
                                        )
                                    } else {
                                        val intent2 = Intent(
                                            this,
                                            JYAuctionDetailActivity::class.java
                                        )
                                        intent2.putExtra("auctionid", queryParameter2)
                                        startActivity(intent2)
                                    }
                                } else if (TextUtils.equals("mianliao", queryParameter)) {
                                    startActivity(
                                        Intent(
                                            this,
                                            JYShellFabricActivity::class.java
                                        )
                                    )
                                } else {
                                    TextUtils.equals("91buy", queryParameter)
                                }
                            }
                            // Same one-shot clearing as the web-link branch, and it also happens
                            // only when logged in.
                            JFApplication.getInstance().schemeUri = null
                        }
                    }
                } catch (e2: Exception) {
                    CommonUtils.logErrorArgs("主页面-JFActivity", " handleSchemeOpenApp() error")
                    e2.printStackTrace()
                }
            } else {
                // Any other URI is handed to the UMeng link SDK with umLinkCallback. It is then
                // cleared at once, whatever the login state.
                val umLinkHandler = umLinkCallback
                if (umLinkHandler != null) {
                    MobclickLink.handleUMLinkURI(this, uri, umLinkHandler)
                }
                JFApplication.getInstance().schemeUri = null
            }
        } else if (JFApplication.getInstance().notificationUMessage != null && JFApplication.getInstance().notificationUMessage!!
                .extra != null && JFApplication.getInstance().notificationUMessage!!
                .extra.size > 0
        ) {
            // A push message with at least one extra needs login too. Without an account it stays
            // stored and the login page opens.
            if (JFApplication.getInstance().getAccount() == null) {
                JYLoginActivity.startLoginPage(mContext)
            } else {
                PushMessageRouter.routePushMessage(
                    this,
                    JFApplication.getInstance().notificationUMessage!!.getExtra()
                )
                // Cleared only after routing, so a message that arrived before login is routed on
                // a later call.
                JFApplication.getInstance().notificationUMessage = null
            }
        }
    }

    /**
     * Only results with resultCode -1 are handled. Request code 2020 is ignored, 501 goes on to
     * the APK install, and 1 with data is a scan result.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i2 != -1) {
            return
        }
        if (i != 2020) {
            if (i == 501) {
                // Install is retried only if the downloaded APK reference is still set and the
                // file is still on disk.
                if (!(apkFile == null || !apkFile!!.exists())) {
                    val file = apkFile
                    if (file != null) {
                        checkInstallPermission(file)
                    }
                }
            } else if (i == 1 && intent != null) {
                val hmsScan = intent.getParcelableExtra<HmsScan>("SCAN_RESULT")
                if (hmsScan != null) {
                    // Scanned web URLs are rejected with an error toast, before any other check.
                    if (hmsScan.originalValue.startsWith("http://") || hmsScan.originalValue
                            .startsWith("https://")
                    ) {
                        CommonUtils.showToast("扫码错误")
                        return
                    }
                    // Any other non-empty scan value is sent to the server through scanLogin, and
                    // the response goes to SimpleResponseHandler(0). The open_91plus values below
                    // take the other path.
                    if (!TextUtils.equals(
                            hmsScan.originalValue,
                            "open_91plus"
                        ) && !TextUtils.equals(hmsScan.showResult, "open_91plus_android")
                    ) {
                        val originalValue = hmsScan.originalValue
                        if (TextUtils.isEmpty(originalValue)) {
                            CommonUtils.showToastNormal("扫码失败请重试！")
                        } else {
                            val call: Observable<ApiResponse<Any>> =
                                RetrofitHelper.getService().create(UserService::class.java).scanLogin(originalValue)
                            call.subscribeOn(Schedulers.io()).observeOn(
                                AndroidSchedulers.mainThread()
                            ).subscribe(
                                CallbackObserver(
                                    SimpleResponseHandler(
                                        0
                                    )
                                )
                            )
                        }
                    } else if (JFApplication.getInstance().getAccount() != null) {
                        // The open_91plus codes open the web page with type 6, but only when
                        // logged in and when the main config cached in MMKV has isShowPlus equal
                        // to "1". A missing or empty cached config does nothing.
                        val model = MMKV.mmkvWithID("app_preference").decodeString("sp_main_config", "")
                        val jfAppConfigModel2: AppConfigModel? = if (!TextUtils.isEmpty(model)) {
                            GsonUtils.fromJson(model, AppConfigModel::class.java) as AppConfigModel?
                        } else {
                            null
                        }
                        if (jfAppConfigModel2 != null && TextUtils.equals(
                                "1",
                                jfAppConfigModel2.isShowPlus
                            )
                        ) {
                            JYWebH5Activity.startPage(
                                this,
                                "",
                                "",
                                6,
                                true
                            )
                        }
                    } else {
                        // The open_91plus path without an account only shows a login prompt.
                        CommonUtils.showToastNormal("请先登录")
                    }
                } else {
                    // The intent carried no SCAN_RESULT parcel.
                    CommonUtils.showToastNormal("扫码失败请重试！")
                }
            }
        }
    }

    /**
     * Resumes the advert countdown and the video player only while the advert view exists and is
     * visible. Analytics resume is always reported.
     */
    override fun onActivityPageStart() {
        val view: View? = advertView
        if (view != null && view.visibility == View.VISIBLE) {
            val advertisementView = advertView!!
            if (advertisementView.visibility == View.VISIBLE) {
                val progressBar = advertisementView.countdownProgressbar
                // Restart the countdown of the advert's progress bar if it was stopped
                if (progressBar != null && !progressBar.running) {
                    // Before restarting, the bar's total time and progress are restored from the
                    // advert view.
                    progressBar.setTimeMillis(advertisementView.showTimeMillis)
                    advertisementView.countdownProgressbar.setProgress(advertisementView.progressValue)
                    val restartedBar = advertisementView.countdownProgressbar
                    // Removing the tick runnable before posting it again leaves exactly one tick
                    // runnable queued, even if an old one was still pending.
                    restartedBar.running = false
                    restartedBar.removeCallbacks(restartedBar.tickRunnable)
                    restartedBar.running = true
                    restartedBar.post(restartedBar.tickRunnable)
                }
                try {
                    GSYVideoManager.onResume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Paired with MobclickAgent.onPause in onActivityPageEnd.
        MobclickAgent.onResume(this)
    }

    override fun onActivityPageEnd() {
        // Pauses the advert countdown so it does not run while the page is not showing.
        // onActivityPageStart restarts it.
        if (advertView != null && advertView!!.visibility == View.VISIBLE) {
            advertView!!.pauseCountdown()
        }
        MobclickAgent.onPause(this)
    }

    /**
     * While the advert is visible, back does nothing. Registered dispatcher callbacks take
     * priority. After that, a two-press rule applies before the app goes to the home screen.
     */
    override fun onBackPressed() {

        try {
            if (advertView != null && advertView!!.visibility == View.VISIBLE) {
                return
            }
            if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                onBackPressedDispatcher.onBackPressed()
                return
            }
            // Example: the first press at t=10000 shows the toast and stores 10000. A press at
            // 11500 (a gap of 1500, which is not over 2000) sends the user home. A press at 12500
            // instead (a gap of 2500) toasts again. Because the field starts at 0, the first press
            // always toasts.
            var currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastBackPressTime > 2000) {
                CommonUtils.showStringResToast(R.string.app_exit)
                lastBackPressTime = currentTimeMillis
                return
            }
            // Opening the launcher moves the app to the background instead of finishing this
            // activity.
            val intent: Intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.HOME")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If anything above throws, the default back behaviour runs.
            super.onBackPressed()
        }
    }


    /**
     * Passed both to MobclickLink.getInstallParams in init and to handleUMLinkURI in handleScheme.
     */
    val umLinkCallback = DispatchHolder(this,9);

    /**
     * A tap on the tips overlay hides it. It also clears the first-run flag that belongs to the
     * tab selected at that moment, so the tip for that tab is not offered again.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.main_new_rl_new_function_tips) {
            val mmkv = MMKV.mmkvWithID("main_first_in")
            if (newFunctionTipsLayout != null) {
                newFunctionTipsLayout!!.visibility = View.GONE
            }
            if (mainViews != null) {
                // Only tab 0 and tab 3 have flags. A tap while another tab is selected only hides
                // the overlay.
                if ((mainViews!!.c as JYTabLayout).selectedTabIndex == 0) {
                    mmkv.encode("isTabMainFirst", false)
                }
                if ((mainViews!!.c as JYTabLayout).selectedTabIndex == 3) {
                    mmkv.encode("isAddGoodsFirst", false)
                }
            }
        }
    }

    /**
     * refreshUserInfo(1) runs after the base class onCreate has finished.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        refreshUserInfo(1)
    }

    /**
     * Cleanup runs inside one try block, so an exception at any step skips all the steps after it
     * and is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (requestHandle != null) {
                requestHandle?.release()
            }
            this.versionBean = null
            apkFile = null
            // Codes 4 and 5 are posted here at teardown. onDestroy runs on the UI thread, so
            // runOnUiThread runs them immediately.
            runOnUiThread(DialogShowRunnable(this, 4))
            runOnUiThread(DialogShowRunnable(this, 5))
            if (this.progressDialog != null) {
                val loadingProgressDialog = progressDialog
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing) {
                    loadingProgressDialog.dismiss()
                }
            }
            // Unregistering here matches the registration in init and stops event handlers from
            // running after destroy.
            if (app.event.EventBus.getDefault().isRegistered(this)) {
                app.event.EventBus.getDefault().unregister(this)
            }
            // Detaches the pager listener, the pager callback and both adapter references from the
            // tab layout at teardown.
            if (mainViews != null) {
                val jYTabLayout = mainViews!!.c as JYTabLayout
                val viewPager = jYTabLayout.viewPager
                if (viewPager != null) {
                    viewPager.removeOnPageChangeListener(jYTabLayout)
                }
                jYTabLayout.pagerAdapter = null
                val viewPager2 = jYTabLayout.viewPager2
                if (viewPager2 != null) {
                    val viewPager2OnPageChangeCallback = jYTabLayout.pageChangeCallback
                    if (viewPager2OnPageChangeCallback != null) {
                        viewPager2.unregisterOnPageChangeCallback(viewPager2OnPageChangeCallback)
                    }
                }
                jYTabLayout.pager2Adapter = null
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * Called when the activity is brought back with a new intent, for example from login or with a
     * target tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (mainViews != null) {
            // Without an account the login tip is shown through adjustBottomBar. With one it is
            // hidden.
            if (JFApplication.getInstance().getAccount() == null) {
                adjustBottomBar()
            } else {
                (mainViews!!.g as ImageView).setVisibility(View.GONE)
            }
        }
        if (intent != null) {
            // The new intent replaces the stored one, so onResume's is_new check reads this
            // intent.
            setIntent(intent)
            // An intent from login with an advert image shows a full-screen advert and returns
            // without calling handleScheme, so any pending link stays stored in JFApplication.
            // With no advert or no image, the pending link is handled at once.
            if (intent.getBooleanExtra("fromLogin", false)) {
                val jYAdvert = intent.getSerializableExtra("loginAdvert") as JYAdvert?
                if (jYAdvert == null || TextUtils.isEmpty(jYAdvert.img)) {
                    checkLoginState()
                    handleScheme()
                    return
                } else {
                    // Sets the advert type label before showing the advert.
                    jYAdvert.advertTypeStr = "登录后全屏广告"
                    try {
                        // The ViewStub may already have been inflated by init, so it is inflated
                        // only when there is no advert view yet.
                        if (advertView == null) {
                            advertView =
                                (mainViews!!.e as ViewStub).inflate() as JYAdvertisementView?
                        }
                        // JFActivityEndCallback code 1 is used here for the advert after login;
                        // init uses code 0 for the startup advert.
                        advertView!!.setAdvertEndListener(JFActivityEndCallback(this, 1))
                        advertView!!.showOnlineAdvert(jYAdvert)
                        return
                    } catch (e: Exception) {
                        // If the advert fails, its stub is hidden and the flow goes on as if there
                        // were no advert.
                        e.printStackTrace()
                        (mainViews!!.e as ViewStub).visibility = View.GONE
                        checkLoginState()
                        handleScheme()
                        return
                    }
                }
            }
            // tag1 is the target tab index written by startMainActivity. If it is missing, the
            // current tab is kept.
            if (intent.hasExtra("tag1")) {
                val i = intent.getIntExtra("tag1", 0)
                if (mainViews != null) {
                    (mainViews!!.c as JYTabLayout).setCurrentItem(i)
                }
            }
            handleScheme()
        }
    }

    /**
     * An is_new value of "1" opens NewVerifyActivity on the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.equals(intent.getStringExtra("is_new"), "1")) {
            val intent = Intent(this, NewVerifyActivity::class.java)
            intent.putExtra("is_new", "1")
            startActivity(intent)
            // Removing the extra from the stored intent makes the verify page open only once, and
            // not again on later resumes.
            getIntent().removeExtra("is_new")
        }
    }

    /**
     * Returns to the first tab whenever a GoHomeEvent is posted.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoHomeEvent(goHomeEvent: GoHomeEvent) {
        (mainViews!!.c as JYTabLayout).setCurrentItem(0)
    }

    /**
     * Shows the login tip, then either opens login in bindPhone mode or returns to the first tab.
     * The bindPhone path never changes the tab.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    override fun onSignOutEvent(signOutEvent: SignOutEvent) {
        if (signOutEvent.isQuit) {
            CommonUtils.logDebugArgs("主页面-JFActivity", "退出登录")
        }
        adjustBottomBar()
        val loginMode = signOutEvent.loginMode
        if (TextUtils.equals(loginMode, "bindPhone")) {
            if (mContext != null) {
                val intent = Intent(mContext, JYLoginActivity::class.java)
                intent.putExtra("loginMode", loginMode)
                mContext.startActivity(intent)
                // If the context is an Activity, the login page uses the picture library's
                // slide-up and fade animations. Any failure here is printed and ignored.
                try {
                    if (mContext is Activity) {
                        (mContext as Activity).overridePendingTransition(
                            com.luck.picture.lib.R.anim.ps_anim_up_in,
                            com.luck.picture.lib.R.anim.ps_anim_fade_in
                        )
                        return
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            } else {
                return
            }
        }
        (mainViews!!.c as JYTabLayout).setCurrentItem(0)
    }

    /**
     * MAIN_ORDERED queues the tab switch on the main thread even when the event is posted from it.
     * Negative or null indexes are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onViewPagerEvent(viewpagerEvent: ViewpagerEvent?) {
        if (viewpagerEvent != null && viewpagerEvent.localindex >= 0) {
            (mainViews!!.c as JYTabLayout).setCurrentItem(viewpagerEvent.localindex)
        }
    }

    /**
     * Gives the base class the tab bar as the view that takes the bottom inset.
     */
    override fun getBottomInsetView(): View {
        return mainViews!!.c as JYTabLayout
    }

    /**
     * Views are looked up in setContentView instead, so nothing is needed here.
     */
    override fun findViews() {}

    /**
     * Order: event registration, back-stack reset, tab setup, preference import, then the advert
     * or enterMainPage, the install-params lookup, the login tip and the tips overlay.
     */
    override fun init(bundle: Bundle?) {
        // The isRegistered check makes this safe when init runs again on the same instance.
        if (!app.event.EventBus.getDefault().isRegistered(this)) {
            app.event.EventBus.getDefault().register(this)
        }
        // A non-null bundle means the activity is being recreated, so the restored fragment back
        // stack is popped at once.
        if (bundle != null) {
            this.supportFragmentManager.popBackStackImmediate(
                null, 1
            )
        }
        val arrayList = ArrayList<TabConfig>()
        // The names come from a resource array, while icons, Lottie files and fragments are fixed
        // lists. All are matched by index.
        val stringArray = resources.getStringArray(R.array.tab_name)
        val intArray = intArrayOf(
            R.drawable.tab_main,
            R.drawable.tab_goods_cate,
            R.drawable.selector_tab_live,
            R.drawable.tab_shop,
            R.drawable.tab_user
        )
        val lottieFiles = arrayListOf<String?>(
            "tab_main_lottie.json", "tab_goods_cate_lottie.json",
            "tab_live_lottie.json", "tab_shop_lottie.json", "tab_user_lottie.json"
        )


        val listOf = listOf<Fragment>(
            NewHomeFragment(),
            GoodsCategoryFragment(),
            TabLiveFragment(),
            ShoppingCartFragment(),
            NewTabAccountFragment()
        )
        // Tabs and pager are set up only when the resource has exactly five names, matching the
        // five icons, animations and fragments. Any other count leaves both empty.
        if (5 == stringArray.size) {
            for (index in stringArray.indices) {
                arrayList.add(
                    TabConfig(
                        stringArray[index],
                        intArray[index],
                        R.color.selector_tab_text_color_qingcang,
                        lottieFiles[index]
                    )
                )
            }
            (mainViews!!.c as JYTabLayout).setNewTabData(arrayList)

            // The offscreen limit equals the fragment count, so all five pages stay alive. Swiping
            // is turned off, so pages change only through the tab layout.
            val tabFragmentAdapter = TabFragmentAdapter(this, listOf)
            (mainViews!!.d as ViewPager2).setAdapter(tabFragmentAdapter)
            (mainViews!!.d as ViewPager2).setOffscreenPageLimit(listOf.size)
            (mainViews!!.d as ViewPager2).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            (mainViews!!.d as ViewPager2).setUserInputEnabled(false)
            (mainViews!!.c as JYTabLayout).setViewPager(
                mainViews!!.d as ViewPager2,
                0
            )
            (mainViews!!.c as JYTabLayout).setBackgroundResource(com.evvevik.app.framework.R.color.white)
        }
        // One-time moves of old SharedPreferences into MMKV, each guarded by a marker key in the
        // default MMKV. The marker is written even when the preferences are null, so the import is
        // never tried again.
        try {
            val defaultMMKV = MMKV.defaultMMKV()
            val mainFirstImported = defaultMMKV.getBoolean("is_impprt_main_is_first", false)
            val mainFirstMMKV = MMKV.mmkvWithID("main_first_in")
            if (!mainFirstImported) {
                val sharedPreferences = getSharedPreferences(
                    "main_isFirst", MODE_PRIVATE
                )
                if (sharedPreferences != null) {
                    mainFirstMMKV.importFromSharedPreferences(sharedPreferences)
                    // The old main_isFirst preferences are cleared after the import. The
                    // app_preference file below is imported but left in place.
                    val edit = sharedPreferences.edit()
                    edit.clear()
                    edit.apply()
                }
                defaultMMKV.encode("is_impprt_main_is_first", true)
            }

            val appPreferenceImported = defaultMMKV.getBoolean("is_impprt_app_preference", false)
            val appPreferenceMMKV = MMKV.mmkvWithID("app_preference")
            if (!appPreferenceImported) {
                val sharedPreferences2 = getSharedPreferences(
                    "app_preference", MODE_PRIVATE
                )
                if (sharedPreferences2 != null) {
                    appPreferenceMMKV.importFromSharedPreferences(sharedPreferences2)
                }
                defaultMMKV.encode("is_impprt_app_preference", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The startup advert shows only if the app flag allows it and a cached advert with an
        // existing local file is stored. Every other case, including a JSON or inflate error, goes
        // straight to enterMainPage.
        if (JFApplication.getInstance().isShowAdv()) {
            try {
                val decodeString =
                    MMKV.defaultMMKV().decodeString("jy_advert_img_bean", "")
                var jYAdvert: JYAdvert? = null
                if (!TextUtils.isEmpty(decodeString)) {
                    jYAdvert = JSON.parseObject<JYAdvert?>(
                        decodeString, JYAdvert::class.java
                    )
                }
                if (jYAdvert == null || TextUtils.isEmpty(jYAdvert.localFilePath)) {
                    enterMainPage()
                } else {
                    jYAdvert.setAdvertTypeStr("开屏广告界面")
                    if (File(jYAdvert.localFilePath).exists()) {
                        // Shares the lazy inflation guard used in onNewIntent, so the stub is
                        // inflated at most once.
                        if (advertView == null) {
                            advertView =
                                (mainViews!!.e as ViewStub).inflate() as JYAdvertisementView?
                        }
                        advertView!!.setAdvertEndListener(
                            JFActivityEndCallback(
                                this,
                                0
                            )
                        )
                        // From here the advert end callback takes over. enterMainPage is not
                        // called in this branch.
                        advertView!!.showCachedAdvert(jYAdvert)
                    } else {
                        enterMainPage()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                (mainViews!!.e as ViewStub).visibility = View.GONE
                enterMainPage()
            }
        } else {
            enterMainPage()
        }
        // Install params are requested only until a stored flag says they have been fetched. A
        // failed read counts as false, so the request is sent again.
        val isUmLinkHasGetInstallParams: Boolean = try {
            MMKV.defaultMMKV().decodeBool("key_um_link_has_get_install_params", false)
        } catch (e: Exception) {
            CommonUtils.logErrorArgs(
                "MMKVHelper",
                androidx.lifecycle.SharedHelpers.appendMessage(e, StringBuilder("isUmLinkHasGetInstallParams,获取异常："))
            )
            false
        }
        if (!isUmLinkHasGetInstallParams) {
            if (umLinkCallback != null) {
                MobclickLink.getInstallParams(this, false, umLinkCallback)
            }
        }


        // Shows the login tip when there is no account and hides it otherwise, the same rule as in
        // onNewIntent.
        if (JFApplication.getInstance().getAccount() == null) {
            adjustBottomBar()
        } else {
            (mainViews!!.g as ImageView).setVisibility(View.GONE)
        }
        // Called with 0, the only argument that lets the overlay become visible.
        updateFunctionTips(0)

    }

    /**
     * An empty stored token means signed out. In that case local state is cleared and sign-out
     * events are posted, and the user info request is not sent. Otherwise the request runs and i
     * and the token are passed to AccountInfoCallback.
     */
    fun refreshUserInfo(i: Int) {
        val string = MMKV.defaultMMKV().decodeString("AccessToken", "")
        if (TextUtils.isEmpty(string)) {
            CommonUtils.logDebugArgs("主页面-JFActivity", "JFApplication.getInstance().getAccount() == null")
            // The server logout call is made only when an in-memory account still exists and the
            // SharedHelpers check also passes. The local cleanup below runs either way.
            if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                val call: Observable<ApiResponse<Any>> =
                    RetrofitHelper.getService().create(UserService::class.java).logout()
                call.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(
                    CallbackObserver(
                        SimpleResponseHandler(
                            2
                        )
                    )
                )
            }
            JFApplication.getInstance().setAccount(null)
            MMKV.defaultMMKV().encode("AccessToken", "")
            // Other screens are told about the sign-out. This activity receives the SignOutEvent
            // too, through onSignOutEvent.
            app.event.EventBus.getDefault().post(
                SignOutEvent(
                    true,
                    ""
                )
            )
            app.event.EventBus.getDefault().post(
                RefreshMainEvent(
                    -1
                )
            )
            return
        }
        // Set before the request is sent, whatever its result.
        userInfoRequested = true
        val call: Observable<ApiResponse<PersonModel>> =
            userService.getUserInfo()
        call.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            CallbackObserver(
                AccountInfoCallback(
                    i,
                    this,
                    string
                )
            )
        )
    }

    /**
     * Runs once the advert step is over. The flag is turned off first, so a later pass through
     * init goes straight here.
     */
    fun enterMainPage() {
        JFApplication.getInstance().setShowAdv(false);
        // Version check, login check, config, background work, the pending link, then the popup
        // event, in that order. The network requests only start their observables here; their
        // results come back later on the main thread.
        val call: Observable<ApiResponse<VersionBean>> =
            RetrofitHelper.getService().create(UserService::class.java).version()
        call.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            CallbackObserver(
                ActivityResponseHandler(this, 2)
            )
        )
        checkLoginState()
        // loadAppConfig ignores the call if a config request has already been sent by this
        // instance.
        loadAppConfig(1)
        BackgroundRequest.scope.launch(kotlinx.coroutines.Dispatchers.IO, block = BackgroundRequestTask(2))
        // Deep links and push messages waiting from cold start are handled here, after the
        // requests above have started.
        handleScheme()
        app.event.EventBus.getDefault().post(JYShowPopEvent())
    }

    /**
     * i is passed to AppConfigResponseHandler. The flag is set before sending, so a second call
     * does nothing even while the first request is still in flight.
     */
    fun loadAppConfig(i: Int) {
        if (!configRequested) {
            configRequested = true
            val call: Observable<ApiResponse<AppConfigModel>> =
                homeService.requestAppConfig(3)
            call.subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                CallbackObserver(
                    AppConfigResponseHandler(
                        this,
                        i
                    )
                )
            )
        }
    }

    /**
     * The overlay exists while either first-run flag is still true. It shows only when
     * isTabMainFirst is true and i is 0. Example: isTabMainFirst false and isAddGoodsFirst true
     * with i=0 inflates the overlay but keeps it hidden.
     */
    fun updateFunctionTips(i: Int) {
        val mmkvWithID = MMKV.mmkvWithID("main_first_in")
        val decodeBool = mmkvWithID.decodeBool("isTabMainFirst", true) as Boolean
        val decodeBool2 = mmkvWithID.decodeBool("isAddGoodsFirst", true) as Boolean
        if (decodeBool || decodeBool2) {
            if (newFunctionTipsLayout == null) {
                // This ViewStub is inflated at most once, because the newFunctionTipsLayout check
                // above skips inflation on later calls.
                val inflate =
                    (mainViews!!.f as ViewStub).inflate()
                newFunctionTipsLayout =
                    inflate.findViewById<View>(R.id.main_new_rl_new_function_tips) as RelativeLayout?
                imageSearchTips =
                    inflate.findViewById<View>(R.id.main_new_iv_image_search_tips) as ImageView?
                if (newFunctionTipsLayout != null) {
                    newFunctionTipsLayout!!.setOnClickListener(this)
                }
            }
            // Both views are hidden when the tab-main flag is cleared or when a non-zero i is
            // passed.
            if (!decodeBool || i != 0) {
                if (newFunctionTipsLayout != null) {
                    newFunctionTipsLayout!!.visibility = View.GONE
                }
                if (imageSearchTips != null) {
                    imageSearchTips!!.visibility = View.GONE
                    return
                }
                return
            }
            if (newFunctionTipsLayout != null) {
                newFunctionTipsLayout!!.visibility = View.VISIBLE
            }
            if (imageSearchTips != null) {
                // Top padding is set for the title bar before the image is shown.
                EdgeBar.setTitleBarPadding(this, imageSearchTips as View)
                imageSearchTips!!.visibility = View.VISIBLE
                return
            }
            return
        } else if (newFunctionTipsLayout != null) {
            // Both flags cleared: only the layout is hidden, and nothing is inflated.
            newFunctionTipsLayout!!.visibility = View.GONE
        }
    }

    /**
     * Inflates the main layout and looks up six required children in order. The first one missing
     * raises an exception, and the id in i names it.
     */
    override fun setContentView(): Int {
        val inflate = layoutInflater.inflate(R.layout.main_new_activity, null as ViewGroup?, false)
        // i always holds the id being looked up, so the exception below reports the exact view
        // that was not found. Example: a layout without the tab layout fails with i set to
        // main_new_tabLayout.
        var i: Int = R.id.main_new_ll_container
        if ((ViewFinder.findChildView(i, inflate) as LinearLayout?) != null) {
            val relativeLayout = inflate as RelativeLayout
            i = R.id.main_new_tabLayout
            val jYTabLayout = ViewFinder.findChildView(i, inflate) as JYTabLayout?
            if (jYTabLayout != null) {
                i = R.id.main_new_view_pager
                val viewPager2 = ViewFinder.findChildView(i, inflate) as ViewPager2?
                if (viewPager2 != null) {
                    i = R.id.main_new_viewstub_advertisement_contianer
                    val advertStub = ViewFinder.findChildView(i, inflate) as ViewStub?
                    if (advertStub != null) {
                        i = R.id.main_new_viewstub_new_function_tips_contianer
                        val tipsStub = ViewFinder.findChildView(i, inflate) as ViewStub?
                        if (tipsStub != null) {
                            i = R.id.main_tip_login_iv
                            val loginTipView = ViewFinder.findChildView(i, inflate) as ImageView?
                            if (loginTipView != null) {
                                // The six views and the value 17 are stored together as mainViews.
                                // Every other method reaches the views through it.
                                this.mainViews = W_2(
                                    relativeLayout,
                                    jYTabLayout,
                                    viewPager2,
                                    advertStub,
                                    tipsStub,
                                    loginTipView,
                                    17
                                )
                                // Returns 0 after setting the view directly. The return value is
                                // the base class's own convention.
                                setContentView(relativeLayout)
                                return 0
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The container id is checked first, so a
        // missing container is reported under its own name.
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A click handler goes on the login tip image and a reselect handler on the tab bar. Both are
     * built from number codes passed to their constructors.
     */
    override fun setViewListener() {
        (mainViews!!.g as ImageView).setOnClickListener(
            ActionClickListener(1)
        )
        (mainViews!!.c as JYTabLayout).setOnTabReselectedListener(
            CallbackAdapter(
                this,
                9
            )
        )
    }

    /**
     * Positions and shows the login tip above the tab bar. A tip that is already visible keeps its
     * margin and is not recalculated.
     */
    fun adjustBottomBar() {
        val imageView = mainViews!!.g as ImageView
        if (imageView.visibility != View.VISIBLE) {
            val marginLayoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
            if (EdgeBar.isEdgeToEdgeActive(this)) {
                // Example: at density 3.0 the base margin is round(59 × 3.0) = 177 px. With
                // edge-to-edge on and a 126 px navigation bar, it becomes 303 px.
                marginLayoutParams.bottomMargin =
                    Math.round(59 * resources.displayMetrics.density) + EdgeBar.getNavigationBarHeight(this)
            } else {
                marginLayoutParams.bottomMargin = Math.round(59 * resources.displayMetrics.density)
            }
            imageView.layoutParams = marginLayoutParams
            imageView.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Tab index 0 is the home tab, the same index used by onGoHomeEvent and the sign-out
         * handler.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Reads the account and the stored token, but no result is returned or stored.
         */
        @JvmStatic
        fun checkLoginState() {
            if (JFApplication.getInstance().account != null) {
                TextUtils.isEmpty(MMKV.defaultMMKV().getString("AccessToken", ""))
            }
        }

        /**
         * Opens the main activity with optional flags, a target tab, a LoginSuccessEvent,
         * finishing of the caller, and a custom transition.
         */
        @JvmStatic
        fun startMainActivity(
            context: Context?,
            tabIndex: Int,
            clearTop: Boolean,
            postLoginSuccess: Boolean,
            finishCaller: Boolean,
            enterAnim: Int,
            exitAnim: Int,
            newTask: Boolean
        ) {
            // A null context does nothing, and no event is posted.
            if (context != null) {
                val intent: android.content.Intent =
                    android.content.Intent(context, JFActivity::class.java)
                if (clearTop) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // With newTask, tag1 is first set to 0. A non-negative tabIndex then overwrites
                // it, so a negative tabIndex with newTask still opens the first tab. A negative
                // tabIndex without newTask writes no tag1, and the current tab is kept.
                if (newTask) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("tag1", 0)
                }
                if (tabIndex >= 0) {
                    intent.putExtra("tag1", tabIndex)
                }
                context.startActivity(intent)
                // The event is posted after startActivity, so the launch is already requested when
                // subscribers receive it.
                if (postLoginSuccess) {
                    app.event.EventBus.getDefault().post(LoginSuccessEvent())
                }
                if (context is Activity) {
                    if (finishCaller) {
                        (context as Activity).finish()
                    }
                    // A custom transition is applied only when both animation ids are
                    // non-negative. Any negative value keeps the default.
                    if (enterAnim >= 0 && exitAnim >= 0) {
                        (context as Activity).overridePendingTransition(enterAnim, exitAnim)
                    }
                }
            }
        }

        /**
         * This and the next two helpers each return the activity's mContext.
         */
        @JvmStatic
        fun getActivityContext(jFActivity: JFActivity): Context {
            return jFActivity.mContext
        }

        @JvmStatic
        fun getHostContext(jFActivity: JFActivity): Context {
            return jFActivity.mContext
        }

        @JvmStatic
        fun getAppContext(jFActivity: JFActivity): Context {
            return jFActivity.mContext
        }

        /**
         * Marks the launch as coming from login, so onNewIntent can show the optional advert and
         * then handle the pending link. The caller is always finished when it is an Activity.
         */
        @JvmStatic
        fun startFromLogin(context: Context?, jYAdvert: JYAdvert?, i: Int) {
            if (context != null) {
                val intent: android.content.Intent =
                    android.content.Intent(context, JFActivity::class.java)
                if (jYAdvert != null) {
                    intent.putExtra("loginAdvert", jYAdvert)
                }
                intent.putExtra("fromLogin", true)
                context.startActivity(intent)
                app.event.EventBus.getDefault().post(LoginSuccessEvent())
                if (context is Activity) {
                    (context as Activity).finish()
                    // Only the exit animation is customised, with i. The enter animation is 0.
                    if (i >= 0) {
                        (context as Activity).overridePendingTransition(0, i)
                    }
                }
            }
        }

        /**
         * Same as startFromLogin, with str added as is_new. onResume opens the verify page only
         * when it equals "1".
         */
        @JvmStatic
        fun startFromLoginWithNew(context: Context?, jYAdvert: JYAdvert?, i: Int, str: String?) {
            if (context != null) {
                val intent: android.content.Intent =
                    android.content.Intent(context, JFActivity::class.java)
                if (jYAdvert != null) {
                    intent.putExtra("loginAdvert", jYAdvert)
                }
                intent.putExtra("fromLogin", true)
                intent.putExtra("is_new", str)
                context.startActivity(intent)
                app.event.EventBus.getDefault().post(LoginSuccessEvent())
                if (context is Activity) {
                    (context as Activity).finish()
                    if (i >= 0) {
                        (context as Activity).overridePendingTransition(0, i)
                    }
                }
            }
        }
    }
}
