/*
 * Sets up process-wide services when the app's main process starts, and holds state that the rest
 * of the app shares. onCreate runs its steps in a fixed order: it stores the singleton, shares one
 * Gson, reads the debug flag from the manifest, and adds a log adapter. It then sets the
 * refresh-layout defaults, observes process start and stop, and initializes MMKV. The third-party
 * SDKs start only once the stored agreement flag is true, after which activity tracking is
 * registered and the order view model is created. The logged-in account is cached in memory and
 * stored as JSON in MMKV, with values in old SharedPreferences moved across on first read.
 * handleCode reacts to server error codes: it closes every open mini program, then either logs out
 * or shows a warning on the current activity.
 */
package com.eldetra.app.jf

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import app.log.VivoAdapter
import com.luck.picture.lib.engine.PictureSelectorEngine
import refresh.animation.MultiModeRunnable
import app.jf.dispatch2.DispatchRunnable
import app.listener.CallbackDispatcher
import app.jf.listener.ActivityClickHandler
import app.jf.listener.ActivityLifecycleTracker
import app.jf.listener.ClickDispatcher
import app.network.NetworkHelper
import app.resource.ResourceManager
import app.sdk.SdkInitializer
import app.typesystem.LogConfig
import app.typesystem.TaggedLogger
import app.ui.dispatch.MultiRoleHandler
import com.luck.picture.lib.app.IApp
import app.util.AddCartSuccessClickListener
import app.util.IoExecutor
import app.util.SearchHistoryMigrator
import app.util.TaskScheduler
import app.util.UniMPEventReceiver
import app.util.UniMpLauncher
import app.util.UniMpCloseCallback

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.service.JYAccessibilityService
import com.eldetra.app.jf.viewmodel.OrderModule
import com.eldetra.app.jf.widgets.JYRefreshHeader
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.entity.UMessage

import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import app.dialog.AlertDialogBuilder
import app.dialog.ConfirmDialog

/**
 * Application class
 */
open class JFApplication : Application(), IApp, LifecycleEventObserver, ViewModelStoreOwner {
    private var mAccessibilityService: JYAccessibilityService? = null
    /**
     * Weak references let finished activities be collected while still listed; the copy-on-write
     * list lets code iterate it while other code adds or removes entries. Other classes reach it
     * only through getActivityStack.
     */
    private val mActivityStack: MutableList<WeakReference<Activity>> = CopyOnWriteArrayList()
    @JvmField
    var ai_create_token: String? = null
    private var mBitmap: Bitmap? = null
    /**
     * Set from outside through setCurrentActivityRef and read by currentActivity, which ignores
     * activities that are finishing or destroyed.
     */
    private var mCurrentActivityRef: WeakReference<Activity?>? = null
    private var mDeviceToken: String? = null
    private var mNewcomerNoticeImg: ADModel? = null
    private var mNotificationUMessage: UMessage? = null
    private var mOrderView: OrderModule? = null
    private var mSchemeUri: Uri? = null
    /**
     * Caches the "filtertype" preference; an empty value means getType reads SharedPreferences
     * again.
     */
    private var mType: String? = null
    private var mWarningDialog: ConfirmDialog? = null
    /**
     * In-memory account cache, null until getAccount parses the stored JSON or setAccount assigns
     * it.
     */
    private var model: PersonModel? = null

    /**
     * Volatile because other threads may read it through hasFinishInit; onCreate resets it to
     * false and initThirdPartySDK sets it to true.
     */
    @Volatile
    private var mFinishInit = false

    @Volatile
    private var mShowAdv = true
    @JvmField
    var draftList: MutableList<JYDraftModel?>? = null
    @JvmField
    var goodsDetailSpecList: MutableList<GoodsDetailSpec?>? = null
    @JvmField
    var selectGoods: String? = null

    @JvmField
    var tempOrder: OrderDetailInfo? = null

    /**
     * Returns a new engine object on every call, not a shared one.
     */
    override fun getPictureSelectorEngine(): PictureSelectorEngine {
        return NetworkHelper(12)
    }

    @JvmField
    var zhifaNote: String? = null

    override fun getAppContext(): Context {
        return this
    }

    /**
     * Null until onCreate reaches its last step, and in processes that return early from onCreate.
     */
    fun getmOrderView(): OrderModule? = mOrderView

    /** Holds the view models shared by the whole app, such as the order list state. */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * commit writes synchronously before returning. An empty or null type deletes the key and
     * caches "", so the next getType reads the preference again and also gets "".
     */
    fun setType(type: String?) {
        val sp = applicationContext.getSharedPreferences("app_type_preference", MODE_PRIVATE)
        if (TextUtils.isEmpty(type)) {
            sp.edit().remove("filtertype").commit()
            mType = ""
        } else {
            sp.edit().putString("filtertype", type).commit()
            mType = type
        }
    }

    /**
     * Reads lazily: the preference is read whenever the cached value is null or empty, so a stored
     * empty value is read again on every call.
     */
    fun getType(): String? {
        if (TextUtils.isEmpty(mType)) {
            val sp = applicationContext.getSharedPreferences("app_type_preference", MODE_PRIVATE)
            mType = sp.getString("filtertype", "")
        }
        return mType
    }

    var schemeUri: Uri?
        get() = mSchemeUri
        set(uri) {
            mSchemeUri = uri
        }
    var notificationUMessage: UMessage?
        get() = mNotificationUMessage
        set(uMessage) {
            mNotificationUMessage = uMessage
        }

    var newcomerNoticeImg: ADModel?
        get() = mNewcomerNoticeImg
        set(imgUrl) {
            mNewcomerNoticeImg = imgUrl
        }

    /**
     * Initializes the uni-app mini-program SDK and registers its event and close callbacks. The
     * context comes from getInstance(), so this must run after onCreate has set instance.
     */
    private fun initDCloud() {
        val openedApps = UniMpLauncher.openedApps
        val initConfig = DCSDKInitConfig.Builder()
            .setCapsule(false)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#ff00ff")
            .setMenuDefFontWeight("normal")
            .setEnableBackground(false)
            .build()

        // The guard makes repeat calls only build the config, so the callbacks are never
        // registered twice.
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            DCUniMPSDK.getInstance().initialize(getInstance()!!.getAppContext(), initConfig)
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack(UniMPEventReceiver())
            DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(UniMpCloseCallback())
        }
    }

    private fun initLifecycle() {
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
    }

    /**
     * Must run before any MMKV read, such as the one in getAccount. The log level depends on
     * DEBUG_MODE, which onCreate has already set, and the migration task is handed to
     * TaskScheduler with a zero argument.
     */
    private fun initMMKV() {
        MMKV.initialize(this, CallbackDispatcher(this, 2))
        if (DEBUG_MODE) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug)
        } else {
            MMKV.setLogLevel(MMKVLogLevel.LevelError)
        }
        TaskScheduler.schedule(SearchHistoryMigrator(), 0)
    }

    /**
     * When there is a current activity, a fresh non-cancelable dialog replaces the stored one.
     * Otherwise the previous dialog, or null, is reused. Only codes 10036–10039 set a message,
     * built as the text plus "(ex" + code + ")"; for example, 10038 ends in "(ex10038)". Other
     * codes keep whatever message the dialog already has.
     */
    private fun getWarningDialog(code: Int): ConfirmDialog? {
        val activity = currentActivity
        if (activity != null) {
            val builder = AlertDialogBuilder(activity)
            builder.setTitle("温馨提示")
            builder.cancelable = false
            builder.positiveListener = ActivityClickHandler(this, 0)
            mWarningDialog = builder.build()
        }
        if (mWarningDialog != null) {
            when (code) {
                10036 -> mWarningDialog!!.messageView.setText("认证失败，请返回重新登录(ex" + code + ")")
                10037 -> mWarningDialog!!.messageView.setText("进入黑名单，请返回重新登录(ex" + code + ")")
                10038 -> mWarningDialog!!.messageView.setText("请求信息无效，请返回重新登录(ex" + code + ")")
                10039 -> mWarningDialog!!.messageView.setText("用户不存在了，请返回重新登录(ex" + code + ")")
            }
        }
        return mWarningDialog
    }


    /**
     * Clears the cached and stored account, empties AccessToken in the default MMKV, then restarts
     * the main activity. These steps match the 10040 branch of handleCode.
     */
    private fun logout(code: View?) {
        getInstance()!!.setAccount(null)
        val kv = MMKV.defaultMMKV()
        kv.encode("AccessToken", "")
        JFActivity.startMainActivity(this.getAppContext(), -1, false, false, false, -1, -1, true)
    }

    /**
     * Null or empty input throws IllegalArgumentException before anything is logged or loaded.
     */
    private fun loadLibrary(libDir: String?) {
        val library = ResourceManager(6)

        if (libDir == null || libDir.length == 0) throw IllegalArgumentException("Given library is either null or empty")

        ResourceManager.logFormat("Beginning load of %s...", libDir)

        library.loadNativeLibrary(this, libDir)
    }

    private fun initThirdPartyService() {
        SdkInitializer.init(this.applicationContext, DEBUG_MODE)
    }


    /**
     * Takes the MMKV "app_preference" value first. If it is empty, it falls back to the
     * SharedPreferences file of the same name and copies any value found there into MMKV, so later
     * reads skip the fallback. For example, if only SharedPreferences holds the login JSON, the
     * first call migrates it, parses it and caches the model.
     */
    fun getAccount(): PersonModel? {
        if (model == null) {
            val user = MMKV.mmkvWithID("app_preference")
            var json = user.getString("login", "")
            if (TextUtils.isEmpty(json)) {
                val sp = this.applicationContext.getSharedPreferences("app_preference", MODE_PRIVATE)
                json = sp.getString("login", "")
                if (!TextUtils.isEmpty(json)) {
                    user.putString("login", json)
                }
            }
            // Malformed JSON is only printed; model stays null, so the method returns null and
            // tries again on the next call.
            try {
                if (!TextUtils.isEmpty(json)) {
                    model = json?.let { GsonUtils.fromJson(it, PersonModel::class.java) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return model
    }

    /** Kotlin callers read and write the account as a property. */
    var account: PersonModel?
        @JvmName("accountProperty") get() = getAccount()
        /**
         * The JVM names keep this property from clashing with the explicit getAccount/setAccount
         * methods, and both paths share the same cache.
         */
        @JvmName("accountProperty") set(value) = setAccount(value)

    /**
     * Null clears MMKV, SharedPreferences and the cache. A non-null account is written to MMKV
     * only, which getAccount reads first.
     */
    fun setAccount(account: PersonModel?) {
        val user = MMKV.mmkvWithID("app_preference")
        if (account == null) {
            user.removeValueForKey("login")
            val localSp = this.applicationContext.getSharedPreferences("app_preference", MODE_PRIVATE)
            localSp.edit().remove("login").apply()
            model = null
        } else {
            user.putString("login", GsonUtils.toJson(account))
            model = account
        }
    }

    fun setShowAdv(show: Boolean) {
        mShowAdv = show
    }

    fun isShowAdv(): Boolean {
        return mShowAdv
    }


    /**
     * The bitmap stays referenced for the life of the process until it is replaced or set to null.
     */
    fun setBitmapData(bitmap: Bitmap?) {
        mBitmap = bitmap
    }

    fun getBitmap(): Bitmap? {
        return mBitmap
    }

    fun getAccessibilityService(): JYAccessibilityService? {
        return null
    }

    fun setAccessibilityService(service: JYAccessibilityService?) {
        this.mAccessibilityService = service
    }

    /**
     * Reads and writes go through getInstance() rather than this, so both throw until onCreate has
     * set instance.
     */
    fun setDeviceToken(deviceToken: String?) {
        getInstance()!!.mDeviceToken = deviceToken
    }

    fun getDeviceToken(): String? {
        return getInstance()!!.mDeviceToken
    }

    /**
     * Pins text to scale 1.0 so the system font-size setting does not enlarge the app's text.
     * Below API 33, setToDefaults resets every configuration field, not only fontScale, and the
     * result is applied to the existing Resources. On API 33 and above, a configuration context is
     * created on every call, and scaledDensity is set to density × 1.0; for example, a density of
     * 3.0 gives a scaledDensity of 3.0.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val newRes: Resources

        // 判断系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 已经调用过super.getResources()方法，这里直接改字体大小即可
            val configuration = Configuration()
            configuration.setToDefaults()  //设置默认
            res.updateConfiguration(configuration, res.displayMetrics)
            newRes = res
        } else {
            val configCtx = createConfigurationContext(res.configuration)
            newRes = configCtx.resources
            val config = newRes.configuration
            config.fontScale = 1.0f
            newRes.displayMetrics.scaledDensity = newRes.displayMetrics.density * config.fontScale
        }
        return newRes
    }

    override fun onCreate() {
        super.onCreate()

        // Secondary processes stop here, so instance stays null in them and getInstance would
        // throw there.
        if (!UMUtils.isMainProgress(this)) return
        // Boot flow begins here

        mFinishInit = false

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        // Set before every step below that calls getInstance, such as initDCloud.
        instance = this
        // Lets GsonUtils share RetrofitHelper's Gson so both parse alike; when it is null,
        // GsonUtils keeps its own default and the call's result is discarded.
        val gson = RetrofitHelper.getGson()
        if (gson == null) {
            GsonUtils.getGson()
        } else {
            GsonUtils.setGsonDelegate(gson)
        }

        Utils.init(this)

        val info = getApplicationInfo()
        try {
            // Must run before initMMKV and the logger setup, which both read DEBUG_MODE.
            DEBUG_MODE = ((info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val isDebug = DEBUG_MODE

        val tag: String = if (TextUtils.isEmpty("91JFLog")) "JYJFLog" else "91JFLog"

        // 创建基本配置
        val config: LogConfig = LogConfig().apply {
            showThreadInfo = false
            methodCount = 1
            methodOffset = 1
            logStrategy = VivoAdapter()
            logTag = tag
        }

        // 创建配置的副本
        val copyConfig = LogConfig().apply {
            methodCount = config.methodCount
            methodOffset = config.methodOffset
            showThreadInfo = config.showThreadInfo
            logStrategy = config.logStrategy as VivoAdapter?  // 直接复制适配器实例
            logTag = config.logTag as String?     // 直接复制标签
        }

        // The cast needs the printer's adapter list to be an ArrayList at runtime, or it throws
        // ClassCastException. Only the integer argument differs between debug and release.
        if (!isDebug) {
            // 非调试模式
            (TaggedLogger.printer.logAdapters as ArrayList<Any?>).add(AddCartSuccessClickListener(copyConfig, 0))
        } else {
            // 调试模式
            (TaggedLogger.printer.logAdapters as ArrayList<Any?>).add(AddCartSuccessClickListener(copyConfig, 1))
        }

        // SmartRefreshLayout 默认样式
        initSmartRefreshLayout()

        // Process-level events arrive in onStateChanged: ON_START when the first activity starts
        // and ON_STOP when the last one stops.
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        MultiRoleHandler.getInstance().app = this
        // If initMMKV throws, the agreement check is skipped. initLifecycle and the view model
        // setup still run either way.
        try {
            initMMKV()
            // The flag is read from plain SharedPreferences, not MMKV. Until it is true,
            // mFinishInit stays false and the DispatchRunnable task is not queued.
            if (getSharedPreferences("app_preference", MODE_PRIVATE)
                    .getBoolean("key_agree_agreement", false)
            ) {
                initThirdPartySDK()
                IoExecutor.execute(DispatchRunnable(this, 2))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initLifecycle()

        // The model lives in this application's own ViewModelStore, so it lasts as long as the
        // process.
        mOrderView = androidx.lifecycle.ViewModelProvider(this).get(OrderModule::class.java)
    }

    /**
     * DCloud failures are only printed and mFinishInit is still set, so hasFinishInit reports that
     * init was attempted, not that it succeeded.
     */
    fun initThirdPartySDK() {
        try {
            initDCloud()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mFinishInit = true
    }


    fun hasFinishInit(): Boolean {
        return mFinishInit
    }

    /**
     * Returns null when no reference was set, when the activity was collected, or when it is
     * finishing or destroyed.
     */
    val currentActivity: Activity?
        get() {
            val activityRef = mCurrentActivityRef
            val activity = activityRef?.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return null
            }
            return activity
        }


    /**
     * Stores the result in the companion's static field, which isAppAlive reads.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) isAppInForeground = true
        else if (event == Lifecycle.Event.ON_STOP) isAppInForeground = false
    }

    /**
     * First closes every open mini program; the !! throws if a key maps to null. Code 10040 logs
     * out at once. Codes 10036–10039 post a runnable on the UI thread of the current activity, and
     * do nothing more when there is none. Any other code only closes the mini programs.
     */
    fun handleCode(i: Int) {
        val openedApps = UniMpLauncher.openedApps
        if (openedApps.size > 0) {
            val keys = openedApps.keys
            for (key in keys) {
                val iUniMP = openedApps.get(key)
                iUniMP!!.closeUniMP()
            }
        }

        if (i == 10040) {
            getInstance()!!.setAccount(null)
            val kv = MMKV.defaultMMKV()
            kv.encode("AccessToken", "")
            JFActivity.startMainActivity(this.getAppContext(), -1, false, false, false, -1, -1, true)
            return
        }

        // The codes are distinct, so at most one iteration matches even without a break.
        for (i2 in errorCodes.indices) {
            if (errorCodes[i2] == i) {
                val currentActivity = currentActivity
                if (currentActivity != null) {
                    currentActivity.runOnUiThread(MultiModeRunnable(i, 2, this))
                }
            }
        }
    }

    companion object {
        @JvmField
        var DEBUG_MODE: Boolean = false
        private const val NETWORK_TIMEOUT = 30000

        private const val UMENG_APM_DATA_SOURCE_ID = ""

        private var instance: JFApplication? = null

        private var isAppInForeground = false
        /**
         * The codes that take the warning path in handleCode; 10040 is handled separately, before
         * this list is scanned.
         */
        private val errorCodes = intArrayOf(10036, 10037, 10038, 10039)

        /**
         * These static bridges give other classes access to private members and methods without
         * making those members public.
         */
        @JvmStatic
        fun getActivityStack(application: JFApplication): MutableList<WeakReference<Activity>> {
            return application.mActivityStack
        }

        @JvmStatic
        fun getCurrentActivityRef(application: JFApplication): WeakReference<Activity?>? {
            return application.mCurrentActivityRef
        }

        @JvmStatic
        fun setCurrentActivityRef(application: JFApplication, ref: WeakReference<Activity?>?) {
            application.mCurrentActivityRef = ref
        }

        @JvmStatic
        fun obtainWarningDialog(application: JFApplication, code: Int): ConfirmDialog? {
            return application.getWarningDialog(code)
        }

        @JvmStatic
        fun createRefreshHeader(
            context: Context,
            refreshLayout: SmartRefreshLayout
        ): RefreshHeader {
            return newRefreshHeader(context, refreshLayout)
        }

        @JvmStatic
        fun createRefreshFooter(
            context: Context,
            refreshLayout: SmartRefreshLayout
        ): RefreshFooter {
            return newRefreshFooter(context, refreshLayout)
        }

        @JvmStatic
        fun markRefreshLayout(context: Context, refreshLayout: SmartRefreshLayout) {
            tagRefreshLayout(context, refreshLayout)
        }

        @JvmStatic
        fun logoutOnWarningClick(application: JFApplication, code: View) {
            application.logout(code)
        }

        @JvmStatic
        fun loadLibrary(application: JFApplication, libDir: String?) {
            application.loadLibrary(libDir)
        }

        @JvmStatic
        fun initCoreServices(application: JFApplication) {
            application.initThirdPartyService()
        }

        /**
         * Throws NullPointerException before onCreate has run, or in a process that returned
         * early.
         */
        @JvmStatic
        fun getInstance(): JFApplication {
            return instance!!
        }

        /**
         * True from the process ON_START until its ON_STOP, and false before the first event.
         */
        @JvmStatic
        val isAppAlive: Boolean
            get() = isAppInForeground

        /**
         * The library's global defaults apply only to layouts built after these setters run, which
         * is why onCreate calls this early.
         */
        private fun initSmartRefreshLayout() {
            SmartRefreshLayout.setDefaultRefreshInitializer(ClickDispatcher(0))

            SmartRefreshLayout.setDefaultRefreshHeaderCreator(ClickDispatcher(1))

            SmartRefreshLayout.setDefaultRefreshFooterCreator(ClickDispatcher(2))
        }

        private fun newRefreshHeader(context: Context, layout: RefreshLayout?): RefreshHeader {
            return JYRefreshHeader(context)
        }

        /**
         * Translate style makes the footer move together with the content as it is pulled.
         */
        private fun newRefreshFooter(context: Context, layout: RefreshLayout?): RefreshFooter {
            val footer = ClassicsFooter(context)
            footer.setSpinnerStyle(SpinnerStyle.Translate)
            return footer
        }

        /**
         * Replaces any tag already set on the layout's view with a fixed string.
         */
        private fun tagRefreshLayout(context: Context, layout: RefreshLayout) {
            layout.getLayout().setTag("close egg")
        }
    }

    /**
     * The application context, for callers that hold no activity.
     */
    val appContext: Context
        /**
         * Returns applicationContext, while getAppContext returns this. The JVM name keeps the
         * getter from clashing with getAppContext().
         */
        @JvmName("appContextProperty") get() = applicationContext
}
