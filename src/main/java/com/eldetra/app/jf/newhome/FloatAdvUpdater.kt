/*
 * Shows, refreshes or hides the home screen's floating ad from a nullable AdvBaseModel, working on
 * the fragment's own fields. The first call with a model that has an image inflates the float
 * layout and attaches it to the title CoordinatorLayout. That call also wires the click listeners
 * and a global layout listener. Later calls reuse the stored views: they only toggle visibility,
 * reload the image with Glide and reapply grayscale. A null model or an empty image hides all
 * three views rather than detaching them, so a later ad can show them again.
 */
package com.eldetra.app.jf.newhome

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.AdvBaseModel
import com.bumptech.glide.Glide

internal class FloatAdvUpdater(
    private val window: NewHomeFragment
) {
    suspend fun update(value: AdvBaseModel?) {
        val model = value
        window.run {
            // This is stored before the branch, so the fragment's advBaseModel also tracks null or
            // image-less models that end up hidden.
            advBaseModel = model

            if (model != null && !model.img.isNullOrEmpty()) {

                // 1. 如果浮窗控件还没被创建 (addedView == null)
                if (addedView == null) {
                    // The null check on addedView makes inflation, listener setup and attachment
                    // happen once per stored view.
                    val inflater = LayoutInflater.from(requireContext())

                    // 2. 加载 XML 布局
                    val view = inflater.inflate(
                        R.layout.main_tab_main_float_viewstub,
                        null,
                        false
                    )
                    addedView = view

                    // 3. 绑定视图控件
                    bannerBgView = view.findViewById<ImageView>(R.id.main_tab_main_iv_float_image) // 图片
                    topMaskView = view.findViewById<ImageView>(R.id.main_tab_main_iv_float_close) // 关闭按钮

                    // 4. 初始化 Handler
                    if (mainHandler == null) {
                        // The handler is kept on the fragment and created only if absent, so
                        // repeated inflations never replace an existing one.
                        mainHandler = Handler(Looper.getMainLooper())
                    }

                    // 5. 设置点击事件
                    bannerBgView?.setOnClickListener(NewHomeAdClickListener(window, 0))
                    // Both views share one listener class and are told apart only by the integer 0
                    // or 1.
                    topMaskView?.setOnClickListener(NewHomeAdClickListener(window, 1))

                    // 6. 设置浮窗在 CoordinatorLayout 中的布局参数 (右上角)
                    val density = resources.displayMetrics.density
                    // The sizes are converted from dp to px by adding 0.5 before truncating, so
                    // they round to the nearest pixel. For example, at density 2.75 the size is 80
                    // × 2.75 + 0.5 = 220.5, which truncates to 220 px.
                    val sizePx = (80 * density + 0.5f).toInt()
                    val layoutParams = CoordinatorLayout.LayoutParams(sizePx, sizePx).apply {
                        gravity = Gravity.END or Gravity.TOP
                        // At density 2.75 the margin is 330 × 2.75 + 0.5 = 908 px.
                        topMargin = (330 * density + 0.5f).toInt()
                    }

                    // 7. 将浮窗视图添加到主标题布局 (CoordinatorLayout) 中
                    (binding?.titleLayout as CoordinatorLayout?)?.addView(view, layoutParams)

                    // 8. 添加全局布局监听器
                    view.viewTreeObserver.addOnGlobalLayoutListener(
                        NewHomeLayoutListener(
                            view,
                            window
                        )
                    )
                }

                // 9. 确保视图是可见的
                addedView?.visibility = View.VISIBLE
                // The views may have been set to GONE by an earlier call with no ad, so visibility
                // is reset on every update.
                bannerBgView?.visibility = View.VISIBLE
                topMaskView?.visibility = View.VISIBLE

                // 10. 使用 Glide 加载图片
                bannerBgView?.let { imageView ->
                    Glide.with(imageView.context)
                        .load(model.img)
                        .dontAnimate()
                        .into(imageView)
                }

                // 11. 根据 memorialDay 设置浮窗灰度
                val memorialDay = viewModel.state.value.memorialDay
                // memorialDay is read from the current state only when this method runs, which
                // happens when floatAdv changes.
                addedView?.let { view ->
                    CommonUtils.setGrayscale(memorialDay, view)
                }
            } else {
                // 隐藏浮窗
                addedView?.visibility = View.GONE
                // The views stay attached and keep their listeners, so an ad arriving later only
                // needs to make them visible again.
                bannerBgView?.visibility = View.GONE
                topMaskView?.visibility = View.GONE
            }
        }
    }
}
