/*
 * Shows the launch screen with a Lottie view and then routes the user onward. Until agreement is
 * recorded it goes to the agreement page; after that it goes to the main screen or the guide page.
 * setContentView applies the splash setup for the running API level and builds the binding.
 * setViewListener then schedules navigateNext 100 ms after posting and attaches failure and
 * animator listeners to the Lottie view. navigateNext reads three values from the "app_preference"
 * SharedPreferences and finishes this activity on the agreement and guide paths. onDestroy
 * detaches the Lottie listeners again.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation3.SplashAnimationListener
import app.binding.SplashScreenBinding
import app.device.ActivityNavigator
import app.event.CallbackAdapter
import app.notch.NotchHelper
import app.rom.RomInfo
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.login.JYAgreementActivity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.airbnb.lottie.LottieAnimationView
import com.evvevik.app.framework.R as FrameworkR
import com.umeng.message.PushAgent
import splash.SplashSetupApi31
import views.ViewFinder

/**
 * 启动页
 */
class SplashScreenActivity : JYBaseActivity() {
    /**
     * Set only by navigateNext and cleared in onDestroy.
     */
    var preferences: SharedPreferences? = null

    override fun init(savedInstanceState: Bundle?) {
    }

    /**
     * 未同意协议时跳转协议页；已同意时，引导页已看过且版本未变则进入首页，否则进入引导页
     */
    fun navigateNext() {
        preferences = getSharedPreferences("app_preference", MODE_PRIVATE)
        val newVersionCode = CommonUtils.getVersionCode(this@SplashScreenActivity)
        var isFirst = false
        var versionCode = 0
        var isAgree = false
        preferences?.let {
            // Defaults to false, so a fresh install is treated as not having seen the guide.
            isFirst = it.getBoolean("guid_flag", false)
            // The default of 1 can matter only when guid_flag is true. When guid_flag is missing,
            // isFirst is already false and the version check cannot send the user to the main
            // screen.
            versionCode = it.getInt("app_version_code", 1)
            //已同意协议
            isAgree = it.getBoolean("key_agree_agreement", false)
        }
        //隐私协议,用户协议同意检查
        if (!isAgree) {
            //跳转到隐私协议页面
            val intent = Intent()
            intent.setClass(this, JYAgreementActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)// 关闭其他所有activity
            startActivity(intent)
            finish() // 关闭启动页
            // Called right after startActivity and finish so the push-left animation replaces the
            // default transition.
            overridePendingTransition(FrameworkR.anim.jy_base_push_left_in, FrameworkR.anim.jy_base_push_left_out)
        } else {
            //开启推送
            PushAgent.getInstance(this).onAppStart()
            // The main screen needs both the guide flag and a stored version equal to the
            // installed one. For example, stored 12 with installed 13 sends the user to the guide
            // again.
            if (isFirst && versionCode == newVersionCode) {
                //请求属性数据
                BackgroundRequest.fetchProductAttributes()
                JFActivity.startMainActivity(mContext, -1, false, false, true, 0, 0, false)
            } else {
                val intent = Intent()
                intent.setClass(this, GuideActivityV2::class.java)
                // activity的启动模式相关设置
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)// 关闭其他所有activity
                startActivity(intent)
                finish() // 关闭启动页
                overridePendingTransition(FrameworkR.anim.jy_base_push_left_in, FrameworkR.anim.jy_base_push_left_out)
            }
        }
    }

    /**
     * 不是任务根且由桌面启动器启动时直接关闭，否则继续跳转
     */
    fun exitIfRelaunched() {
        // A launcher intent reaching an instance that is not the task root means the task already
        // exists. This copy finishes instead of starting another navigation.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == action
            ) {
                finish()
                return
            }
        }
        // runOnUiThread runs navigateNext at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread { navigateNext() }
    }

    override fun setContentView(): Int {
        // The splash setup runs before the layout is inflated: SplashSetupApi31 on API 31 and
        // above, CallbackAdapter below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashSetupApi31(this).setupSplashScreen()
        } else {
            CallbackAdapter(this, 3).loadSplashAttributes()
        }
        val view = layoutInflater.inflate(R.layout.splash_screen_activity, null, false)
        val lottieView: LottieAnimationView =
            ViewFinder.findChildViewById(R.id.splash_screen_lottie_view, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.splash_screen_lottie_view)
                )
        val root = view as ConstraintLayout
        binding = SplashScreenBinding(root, lottieView)
        setContentView(root)
        return 0
    }

    override fun onActivityPageStart() {
    }

    override fun onActivityPageEnd() {
    }

    /**
     * Null until setContentView builds it. Every later use goes through ?. so the listener calls
     * are skipped if it was never built.
     */
    @JvmField var binding: SplashScreenBinding? = null


    override fun setImmersionBar() {
        try {
            // 支持刘海屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // RomInfo.type selects the branch. Type 1 applies ActivityNavigator only when it
                // is both supported and enabled, and type 3 checks NotchHelper.
                if (RomInfo.type == 1) {
                    if (ActivityNavigator.isSupported(mContext)) {
                        if (ActivityNavigator.isEnabled(mContext)) {
                            ActivityNavigator.applyImmersive(mActivity)
                        }
                    }
                } else if (RomInfo.type == 3) {
                    if (NotchHelper.hasNotch(mContext)) {
                        var notchAtTop = true
                        try {
                            // True when the secure setting display_notch_status reads 0, including
                            // when the setting is absent (default 0). A read error sets it to
                            // false, so the notch mode is not applied.
                            notchAtTop = Settings.Secure.getInt(
                                mContext.contentResolver,
                                "display_notch_status",
                                0
                            ) == 0
                        } catch (ignore: Exception) {
                            notchAtTop = false
                        }
                        if (notchAtTop) {
                            NotchHelper.setNotchMode(window)
                        }
                    }
                }
            }
            val window = window
            // Runs on every version and ROM after the notch handling. Any exception in the block
            // is printed and ignored so the splash still shows.
            EdgeBar.setSystemBarVisibility(window, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setViewListener() {
        // navigateNext runs about 100 ms after posting, whether or not the animation has played.
        binding?.lottieView?.postDelayed({ navigateNext() }, 100)
        binding?.lottieView?.setFailureListener(
            SplashLottieErrorListener(
                this
            )
        )
        binding?.lottieView?.addAnimatorListener(SplashAnimationListener(this, 1))
    }

    override fun findViews() {}

    /**
     * Back is ignored, so the user cannot dismiss the splash before navigation.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {}
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Only drops the reference; the stored values are untouched.
            if (preferences != null) {
                preferences = null
            }
            // Removes the listeners added in setViewListener so the Lottie view stops calling back
            // into this destroyed activity.
            binding?.lottieView?.removeAllAnimatorListeners()
            binding?.lottieView?.removeAllLottieOnCompositionLoadedListener()
            binding?.lottieView?.setFailureListener(null)
        } catch (e: Exception) {
            CommonUtils.logErrorArgs("启动界面", e.message ?: "")
            e.printStackTrace()
        }
    }
}
