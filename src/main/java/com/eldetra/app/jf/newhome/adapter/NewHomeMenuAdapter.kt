/*
 * Binds the home menu grid. Each bind casts the item to a category, sizes its cell from the screen
 * width, and shows either a static Glide image or, when img_json is set, a Lottie animation loaded
 * from that URL with load and failure listeners. It also sets the title and a click listener that
 * receives this adapter. onClickMenu launches a ClickMenuCoroutine in the screen's lifecycle
 * scope, and that coroutine reads advService to report the tapped name.
 */
package com.eldetra.app.jf.newhome.adapter

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.RoughSketchClickListener
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.model.AppConfigModel
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import format.StringFormatter
import image.GlideListeners
import app.util3.DeviceUtils

class NewHomeMenuAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.main_tab_main_header_menu_adapter) {

    /**
     * The service is built on first access to value, not when the adapter is created.
     */
    val advService = lazy(ServiceFactory(28))

    override fun convert(holder: BaseViewHolder, item: Any) {
        val catBean = item as AppConfigModel.CatBean
        val context = holder.itemView.context
        val container = holder.getView<LinearLayout>(R.id.main_tab_main_header_menu_ll_container)
        val lp = container.layoutParams
        val widthScreen = DeviceUtils.getScreenWidth(context)
        // The cell width is recomputed from the current screen width on each bind.
        lp.width = StringFormatter.splitWidth(64f, widthScreen, 5)
        container.layoutParams = lp

        val imageView = holder.getView<ImageView>(R.id.main_tab_main_header_menu_iv_image)
        val lottieAnimationView = holder.getView<LottieAnimationView>(R.id.main_tab_main_header_menu_lottie_view)
        // Clearing the old listeners keeps a recycled view from running callbacks left by its
        // previous item.
        lottieAnimationView.removeAllLottieOnCompositionLoadedListener()
        // An empty img_json means a static image, with the default icon shown while loading and on
        // error.
        if (catBean.img_json.isNullOrEmpty()) {
            Glide.with(imageView.context)
                .load(catBean.img)
                .error(R.drawable.main_tab_main_header_ic_menu_default)
                .placeholder(R.drawable.main_tab_main_header_ic_menu_default)
                .override(SizeUtils.dp2px(61f), SizeUtils.dp2px(44f))
                .fitCenter()
                .addListener(GlideListeners.requestListener)
                .into(imageView)
            imageView.visibility = View.VISIBLE
            lottieAnimationView.visibility = View.GONE
        } else {
            lottieAnimationView.setAnimationFromUrl(catBean.img_json)

            val lottieLoadListener =
                HomeLottieLoadListener(
                    imageView,
                    lottieAnimationView
                )
            // 已加载完成时会立即回调
            lottieAnimationView.addLottieOnCompositionLoadedListener(
                lottieLoadListener
            )

            // The failure listener also gets the category, unlike the load listener.
            lottieAnimationView.setFailureListener(
                HomeCatImageResultListener(
                    imageView,
                    catBean,
                    lottieAnimationView
                )
            )
        }

        val categoryTagTextView =
            holder.getView<TextView>(R.id.main_tab_main_header_menu_title)
        categoryTagTextView.text = catBean.name ?: ""
        // The text color is reset on every bind so that a recycled view starts from the same
        // color.
        categoryTagTextView.setTextColor(Color.parseColor("#333333"))

        holder.itemView.setOnClickListener(
            RoughSketchClickListener(
                context,
                catBean,
                this,
                holder,
                2
            )
        )
    }

    // Reports the tapped menu entry to the server in the screen's scope; the answer is not used.
    fun onClickMenu(context: android.content.Context, name: String) {
        // A context that is not a LifecycleOwner returns without sending the report.
        val owner = context as? androidx.lifecycle.LifecycleOwner ?: return
        owner.lifecycleScope.launch { ClickMenuCoroutine(this@NewHomeMenuAdapter, name).clickMenu() }
    }
}
