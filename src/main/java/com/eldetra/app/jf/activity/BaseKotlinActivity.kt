/*
 * Shared base for activities: onCreate builds the subclass layout, wires the title bar's left icon
 * to finish(), applies insets through EdgeBar and prepares a centered loading spinner that lives
 * in its own window rather than in the layout. getLayout runs before any getReturnView or
 * getBottomInsetView call, so those may depend on what getLayout built. addRefreshImage and
 * dismissRefreshImage share the spinner frame, its layout params and the handler. The handler
 * exists only once onCreate has finished. Resources are overridden so text ignores the system font
 * scale.
 */
package com.eldetra.app.jf.activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.eldetra.app.jf.R
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.KeyboardUtils
import app.dialog.AlertDialogBuilder
import app.dialog.ConfirmDialog

abstract class BaseKotlinActivity : AppCompatActivity() {

    lateinit var del_dialog: ConfirmDialog
    lateinit var frame_load: FrameLayout
    lateinit var window: WindowManager
    lateinit var lp: WindowManager.LayoutParams
    lateinit var handler: Handler


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        frame_load = FrameLayout(this)
        val img = ImageView(this, null, 0, R.style.load)
        img.setImageResource(com.evvevik.app.framework.R.drawable.loading_icon)
        // Translucent, wrap-content params centered in the window; this one object is reused for
        // every addView of the spinner.
        lp = WindowManager.LayoutParams()
        lp.format = PixelFormat.TRANSLUCENT
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER

        frame_load.addView(img)
        // Called once and before getReturnView, which is called three times below and can rely on
        // views this call created.
        val rootView = getLayout()!!
        setContentView(rootView)
        getReturnView()!!.setLeftImageViewOnClickListener { finish() }
        EdgeBar.setupWithRoot(
            this,
            EdgeBarConfig(fitsTitleBar = getReturnView()!!),
            rootView,
            getReturnView()!!,
            getBottomInsetView()
        )
        // Bound to the looper of the thread running onCreate, the main thread for an activity, so
        // the spinner timeout runs there.
        handler = Handler(Looper.myLooper()!!)
    }

    open fun getBottomInsetView(): View? = null

    abstract fun getLayout(): View?
    abstract fun getReturnView(): JYTitleBar?

    fun addRefreshImage() {
        // WindowManager rejects adding a view that is already attached, so a showing spinner is
        // removed before it is added again.
        if (frame_load.parent != null) window.removeViewImmediate(frame_load)
        window.addView(frame_load, lp)
        val myAnim = AnimationUtils.loadAnimation(this, com.evvevik.app.framework.R.anim.rotate_spinner)
        myAnim.reset()
        frame_load.getChildAt(0).startAnimation(myAnim)
        // Removes the spinner after 30000 ms (30 s) if nothing has dismissed it sooner.
        handler.postDelayed({
            if (frame_load.parent != null) window.removeViewImmediate(frame_load)
        }, 30000L)
    }

    fun dismissRefreshImage() {
        // Clears every pending callback and message on this handler, not only the spinner timeout.
        handler.removeCallbacksAndMessages(null)
        // The isInitialized checks let this run even if onCreate never got as far as setting
        // window and frame_load.
        if (::window.isInitialized && ::frame_load.isInitialized && frame_load.parent != null) window.removeViewImmediate(
            frame_load
        )
    }


    override fun getResources(): Resources {
        // From API 33 a new configuration context is built on each call, with font scale forced to
        // 1 and scaledDensity set equal to density, e.g. density 3.0 gives scaledDensity 3.0
        // whatever the system text size.
        if (Build.VERSION.SDK_INT >= 33) {
            return createConfigurationContext(super.getResources().configuration).getResources().apply {
                getConfiguration().fontScale = 1f //1 设置正常字体大小的倍数
                displayMetrics.scaledDensity = displayMetrics.density * getConfiguration().fontScale
            }
        } else {
            val res = super.getResources()
            // Older versions reset the shared resources' configuration to defaults, which include
            // a font scale of 1.
            res.updateConfiguration(
                Configuration().apply { setToDefaults() },
                res.displayMetrics
            )
            return res
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending spinner timeout and detaches a showing spinner so neither outlives the activity.
        dismissRefreshImage()
    }

    fun hideInput() {
        val v = currentFocus
        if (v != null) {
            v.clearFocus()
            KeyboardUtils.hideSoftInput(v)
        }
    }

    fun showCommonDialog(
        content: String,
        title: String = "提示",
        confirmText: String = "确定",
        type: Int = 0,
        cancelable: Boolean = false,
        confirmListener: View.OnClickListener? = null,
        dissmissListener: View.OnClickListener? = null,
    ) {

        // Only the first call sets title, button text, type, cancelable and listeners; later calls
        // change only the message before showing the same dialog.
        if (!::del_dialog.isInitialized) {
            val builder: AlertDialogBuilder = AlertDialogBuilder(this).apply {
                this.type = 0
                setMessage(content)
                themeResId = com.evvevik.app.framework.R.style.BlackDialogStyle
                this.type = type
                this.cancelable = cancelable
                setTitle(title)
                setPositiveText(confirmText)
                this.positiveListener = confirmListener
                this.negativeListener = dissmissListener
            }

            del_dialog = builder.build()
        } else {
            del_dialog.builder.setMessage(content)
        }
        del_dialog.show()
    }
}
