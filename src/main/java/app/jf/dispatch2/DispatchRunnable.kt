package app.jf.dispatch2

import app.filter.FilterDialog
import com.eldetra.app.jf.activity.account.NewJYAccountReconciliationDetailActivity
import android.app.Activity
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity
import com.eldetra.app.jf.activity.fabric.JYShellFabricActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYEditorPlaceOrderActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYSenderActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.ModelActionFragment
import com.eldetra.app.jf.model.GoodDetailModel
import com.google.android.material.tabs.TabLayout
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.util.CommonUtils
import app.webview.ShareDialogClickListener

/**
 * One Runnable for several unrelated deferred jobs. kind picks the branch, and target must be the
 * type that branch casts to.
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Third-party services start off the main thread once the agreement is accepted.
            2 -> JFApplication.initCoreServices(target as JFApplication)
            // The reconciliation page's filter dialog opens; later taps show the same dialog again.
            12 -> {
                val activity = target as NewJYAccountReconciliationDetailActivity
                if (activity.payDialog == null) {
                    activity.payDialog = FilterDialog(activity)
                }
                activity.payDialog!!.show()
            }
            // The search field gets focus and the keyboard once the screen has settled.
            16 -> KeyboardUtils.showSoftInput((target as JYSearchFabricActivity).binding!!.etSearchFabricSearch)
            // The floating ad slides back from its parked offset and becomes opaque again, so the
            // next scroll can park it once more.
            17 -> {
                val activity = target as JYShellFabricActivity
                val offset = activity.scrollState
                if (offset > 0 && !activity.firstLoad) {
                    activity.firstLoad = true
                    val translate = TranslateAnimation(offset.toFloat(), 0.0f, 0.0f, 0.0f).apply { duration = 300 }
                    val alpha = AlphaAnimation(0.5f, 1.0f).apply { duration = 300 }
                    val set = AnimationSet(true).apply {
                        fillAfter = true
                        addAnimation(translate)
                        addAnimation(alpha)
                    }
                    activity.floatContainer?.startAnimation(set)
                }
            }
            18 -> {
                val edit = (target as Activity).findViewById<EditText>(R.id.et_search_fabric_search)
                if (edit != null) {
                    KeyboardUtils.showSoftInput(edit)
                }
            }
            19 -> KeyboardUtils.showSoftInput((target as JYEditorPlaceOrderActivity).mBinding.nameInput as EditText)
            20 -> KeyboardUtils.showSoftInput((target as JYSenderActivity).mBinding.c as EditText)
            // The order has been submitted: the confirm screen closes.
            21 -> (target as Activity).finish()
            // The first category tab is selected again now that the list is laid out, so its
            // presets are shown.
            27 -> {
                val fragment = target as ModelActionFragment
                val tabs = fragment.view?.findViewById<TabLayout>(R.id.select_column_ctb) ?: return
                val first = tabs.getTabAt(0) ?: return
                tabs.selectTab(null)
                first.select()
            }
            // Saves every goods image to the gallery; runs on a background thread because Glide's
            // blocking get() is not allowed on the main thread.
            29 -> {
                val listener = target as ShareDialogClickListener
                val model = listener.payload as GoodDetailModel
                val context = JFApplication.getInstance()!!.applicationContext
                var saved = 0
                for (url in model.goods_image_more) {
                    try {
                        val file = Glide.with(context).asFile().load(url).submit().get()
                        if (CommonUtils.saveImageToGallery(context, file) != null) {
                            saved++
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                ToastUtils.showShort(if (saved > 0) "图片保存成功" else "图片保存失败")
            }
        }
    }
}
