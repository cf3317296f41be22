/*
 * Lets activity content draw behind transparent system bars, either under API 35 edge-to-edge or
 * through legacy fullscreen layout flags, and pushes title bars and bottom views clear of those
 * bars. setup colors the bars, chooses the window mode, extends the configured title bar and sets
 * icon colors. setupWithRoot runs setup, then sizes a top and a bottom view and keeps both updated
 * from one root insets listener. Sizes start from framework dimension resources and are refreshed
 * by WindowInsets listeners that never go below those values. extendTitleBar caches the original
 * height and top padding in view tags so repeated passes do not stack.
 */
package com.eldetra.app.jf.tools.edge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import kotlin.math.max

//Edge-to-edge 沉浸式状态栏辅助工具类
object EdgeBar {
    // 标题栏原始高度 / 原始顶部 padding 的 tag key
    private const val TAG_ORIG_HEIGHT = 0x60000001
    /**
     * Keys for the View tags where extendTitleBar keeps a title bar's height and top padding from
     * before its first extension.
     */
    private const val TAG_ORIG_PAD_TOP = 0x60000002

    /**
     * When edge-to-edge is inactive and fitsTitleBar is null, only the status bar color and the
     * icon appearance change.
     */
    @JvmStatic
    fun setup(activity: Activity, config: EdgeBarConfig = EdgeBarConfig()) {
        val window = activity.window

        // 设置状态栏背景透明
        window.statusBarColor = Color.TRANSPARENT

        // Both branches extend the title bar the same way; they differ only in how the window is
        // made to draw behind the bars.
        if (isEdgeToEdgeActive(activity)) {
            // 沉浸式：不让系统自动处理布局，由标题栏适配刘海
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // 导航栏背景透明
            window.navigationBarColor = Color.TRANSPARENT

            // API 29+：关闭导航栏背景对比度强制
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }

            // 标题栏向上扩展，适配刘海
            config.fitsTitleBar?.let { titleBar ->
                val statusH = getStatusBarHeight(activity)
                // Extending at once with the resource height sizes the bar without waiting for an
                // insets pass; the listener then takes the larger value, e.g. a top inset of 96
                // against a resource 80 gives 96.
                extendTitleBar(titleBar, statusH)

                ViewCompat.setOnApplyWindowInsetsListener(titleBar) { v, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    extendTitleBar(v, max(bars.top, statusH))
                    insets
                }
            }
        } else if (config.fitsTitleBar != null) {
            // 回退到传统方式：状态栏下方预留标题栏默认高度空间（由标题栏背景填充）
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    // Content may draw under the status bar while the layout stays stable as bars
                    // show or hide; the title bar padding fills that area.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // 标题栏向上扩展，适配刘海
            config.fitsTitleBar?.let { titleBar ->
                val statusH = getStatusBarHeight(activity)
                extendTitleBar(titleBar, statusH)

                ViewCompat.setOnApplyWindowInsetsListener(titleBar) { v, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    extendTitleBar(v, max(bars.top, statusH))
                    insets
                }
            }

        }
        // 设置状态栏/导航栏图标颜色
        setStatusBarAppearance(window, config.darkFont)


    }

    /**
     * If topView is also config.fitsTitleBar, the tag cache in extendTitleBar stops the second
     * extension from adding the status height twice.
     */
    @JvmStatic
    fun setupWithRoot(
        activity: Activity,
        config: EdgeBarConfig,
        rootView: View,
        topView: View?,
        bottomView: View?,
    ) {
        // 先基于当前页面配置的结果执行状态栏配置
        setup(activity, config)

        val edgeToEdge = isEdgeToEdgeActive(activity)
        val statusH = getStatusBarHeight(activity)
        val navH = getNavigationBarHeight(activity)

        if (topView != null && statusH > 0) {
            extendTitleBar(topView, statusH)
        }

        // The bottom margin is applied only under edge-to-edge, matching the listener below.
        if (edgeToEdge && bottomView != null && navH > 0) {
            applyBottomInset(bottomView, navH)
        }

        // This listener replaces any earlier one on rootView, and requestApplyInsets asks for a
        // new pass so it runs.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 1. 处理顶部标题栏高度
            topView?.let {
                extendTitleBar(it, max(bars.top, statusH))
            }
            // 2. 处理底部 bottomView 的 Margin (修改 LayoutParams)
            if (edgeToEdge) {
                bottomView?.let { bv ->
                    // 手动设置 bottomMargin
                    applyBottomInset(bv, max(bars.bottom, navH))
                }
            }
            // 返回 insets 继续分发
            insets
        }
        ViewCompat.requestApplyInsets(rootView)
    }

    /**
     * 沉浸式时给底部视图加上导航栏高度的 bottomMargin
     */
    @JvmStatic
    fun addNavigationBarInset(rootView: View, bottomView: View) {
        // Outside edge-to-edge it returns before setting any listener; the margin is set to the
        // height, not added to it.
        if (!isEdgeToEdgeActive(rootView.context)) return
        val navH = getNavigationBarHeight(rootView.context)
        if (navH > 0) {
            val lp = bottomView.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.bottomMargin = navH
                bottomView.layoutParams = lp
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = bottomView.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                // Example: a reported bottom inset of 0 with a resource height of 132 still gives
                // a 132 margin.
                lp.bottomMargin = max(bars.bottom, navH)
                bottomView.layoutParams = lp
            }
            insets
        }
        ViewCompat.requestApplyInsets(rootView)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        return getSystemBarDimension(context, "status_bar_height")
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        return getSystemBarDimension(context, "navigation_bar_height")
    }

    private fun getSystemBarDimension(context: Context, dimensionName: String): Int {
        // getIdentifier returns 0 when the framework has no such dimen, giving a 0 height that
        // callers treat as nothing to do.
        val identifier = context.resources.getIdentifier(dimensionName, "dimen", "android")
        return if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
    }

    /**
     * 系统与应用 targetSdk 均为 35 及以上时，系统强制启用 edge-to-edge
     */
    @JvmStatic
    fun isEdgeToEdgeActive(context: Context): Boolean {
        // Both the device API level and the app's targetSdkVersion must be at least 35.
        return Build.VERSION.SDK_INT >= 35 && context.applicationInfo.targetSdkVersion >= 35
    }

    private fun setStatusBarAppearance(window: Window, dark: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // 顶部状态栏图标
        controller.isAppearanceLightStatusBars = dark
        // 底部导航栏按钮颜色
        if (isEdgeToEdgeActive(window.context)) {
            // Navigation bar buttons follow the status bar icon choice only under edge-to-edge.
            controller.isAppearanceLightNavigationBars = dark
        }


    }

    /**
     * 标题栏向上扩展，高度加上状态栏高度，顶部用背景填充刘海区
     */
    private fun extendTitleBar(titleBar: View, statusH: Int) {
        if (statusH <= 0) return
        val lp = titleBar.layoutParams ?: return
        // Later calls reuse the cached height, so the result is original plus the latest statusH:
        // 150 with 80 becomes 230, and a later call with 96 gives 246, not 326.
        val originH = titleBar.getTag(TAG_ORIG_HEIGHT) as? Int ?: lp.height.also {
            titleBar.setTag(TAG_ORIG_HEIGHT, it)
        }
        // WRAP_CONTENT and MATCH_PARENT are negative, so for them only the padding changes; the
        // equality check skips a needless relayout.
        if (originH > 0 && lp.height != originH + statusH) {
            lp.height = originH + statusH
            titleBar.layoutParams = lp
        }
        // 顶部加 padding 把内容推开
        val origPadTop = titleBar.getTag(TAG_ORIG_PAD_TOP) as? Int ?: titleBar.paddingTop.also {
            titleBar.setTag(TAG_ORIG_PAD_TOP, it)
        }
        if (titleBar.paddingTop != origPadTop + statusH) {
            titleBar.setPadding(
                titleBar.paddingLeft,
                origPadTop + statusH,
                titleBar.paddingRight,
                titleBar.paddingBottom
            )
        }
    }

    /**
     * Views whose params carry no margins are left unchanged.
     */
    private fun applyBottomInset(view: View, inset: Int) {
        val params = view.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin = inset
            view.layoutParams = params
        }
    }





    @JvmStatic
    fun setSystemBarVisibility(window: Window, visible: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) {
            // 显示状态栏和导航栏
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            // 隐藏并设置交互模式
            controller.hide(WindowInsetsCompat.Type.systemBars())

            // 设置系统栏行为：滑动时临时显示
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Fragment 中调用入口
     */
    @JvmStatic
    fun setTitleBarPaddingInFragment(fragment: Fragment, view: View) {
        // A fragment with no activity gets no change.
        val activity = fragment.activity ?: return
        setTitleBarPadding(activity.window, view)
    }

    /**
     * Activity 中调用入口
     */
    @JvmStatic
    fun setTitleBarPadding(activity: Activity, view: View) {
        setTitleBarPadding(activity.window, view)
    }


    /**
     * 为顶部 TitleBar 设置状态栏高度的 topMargin，使其内容不进入刘海区域。
     *
     * 沉浸式模式下还会监听 WindowInsets，以实际状态栏高度（不小于初始值）更新 topMargin。
     *
     * @param window Activity 的 Window 对象
     * @param view   需要添加间距的顶部标题栏视图
     */
    @JvmStatic
    fun setTitleBarPadding(window: Window, view: View) {
        // The name says padding, but this sets topMargin, and only for MarginLayoutParams; outside
        // edge-to-edge the margin stays at the resource height with no listener.
        val statusH = getStatusBarHeight(window.context)
        if (statusH <= 0) return

        // 判断是否为全面屏/沉浸式模式。
        if (isEdgeToEdgeActive(window.context)) {
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = statusH
                view.layoutParams = lp
            }

            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val params = v.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    // The margin follows the live top inset but never drops below the resource
                    // height.
                    params.topMargin = max(bars.top, statusH)
                    v.layoutParams = params
                }
                insets
            }
            ViewCompat.requestApplyInsets(view)

        } else {
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = statusH
                view.layoutParams = lp
            }
        }
    }


}
