/*
 * A bottom-anchored dialog that cannot be cancelled, working on the view model in the shared
 * "aiCreate" scope. onAttach takes that view model from CacheHolder.cache, so the scope must exist
 * before the dialog attaches; AiVideoPlanFragment's viewModel delegate is one place that creates
 * it. On every onStart, the dialog sets up its window, launches DialogCollectorLauncher, asks for
 * water info when none has been emitted yet, wires its clicks and writes an MMKV flag.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.tencent.mmkv.MMKV
import common.DebounceClickListener
import app.util.CacheHolder
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.binding.PushHelper
import views.ViewFinder

class AiWaterDialog : DialogFragment() {
    var callback: ImageCreateCallback? = null

    lateinit var viewModel: AiMaterialViewModule// 引用 aiCreate 作用域的 ViewModel
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseKotlinActivity.
        val hostActivity = context as BaseKotlinActivity
        val scope = CacheHolder.cache["aiCreate"]
        val factory = NewInstanceFactory()
        // scope!! throws if "aiCreate" is not in the cache yet.
        viewModel = ViewModelProvider(scope!!, factory).get(AiMaterialViewModule::class.java)
    }

    lateinit var binding: PushHelper
    /**
     * Toggled by clicks on binding.primary and mirrored into that view's selected state.
     */
    var tipShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params from XML are not applied. The
        // window layout in onStart sets the width instead.
        val view = inflater.inflate(R.layout.dialog_ai_water, null, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var missingId = R.id.btn_close
        val btnClose = ViewFinder.findChildViewById(missingId, view) as ImageView?
        if (btnClose != null) {
            missingId = R.id.img
            val img = ViewFinder.findChildViewById(missingId, view) as ImageView?
            if (img != null) {
                missingId = R.id.set_pass
                val setPass = ViewFinder.findChildViewById(missingId, view) as CardView?
                if (setPass != null) {
                    missingId = R.id.text
                    // The text view is only checked for presence and is not passed to PushHelper.
                    if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                        binding = PushHelper(view as LinearLayout, btnClose, img, setPass, 25)
                        return binding.context as LinearLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // setBackgroundDrawableResource returns Unit, so the let block runs whenever the
            // window is non-null. It anchors the dialog to the bottom at full width.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
                ?.let {
                    val wlp = window!!.attributes
                    wlp.gravity = Gravity.BOTTOM
                    wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                    window!!.attributes = wlp
                }
        }

        DialogCollectorLauncher(this).launch(lifecycleScope)
        // Runs in lifecycleScope, so it is cancelled when the dialog's lifecycle ends.
        lifecycleScope.launch {
            // A refresh is requested only when no watermark state has been loaded yet.
            if (viewModel.waterInfo.replayCache.isEmpty()) {
                viewModel.loadWaterInfo()
            }
        }
        // 点击事件
        (binding.primary as ImageView).setOnClickListener(DebounceClickListener({
            tipShown = !tipShown
            (binding.primary as ImageView).isSelected = tipShown
        }, 0))
        (binding.secondary as CardView).setOnClickListener(DebounceClickListener({ WaterSwitchAction(this, 1)() }, 0))
        (binding.callback as ImageView).setOnClickListener { dismiss() }
        // Written on every onStart under key_ai_water_tip.
        MMKV.defaultMMKV().putString("key_ai_water_tip", "111")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 禁止点击 Dialog 外部关闭
        dialog?.setCanceledOnTouchOutside(false)

        // With isCancelable false, the back button cannot close the dialog either. It closes
        // through the close button's dismiss or other code.
        isCancelable = false
    }

    /**
     * A thin wrapper around show with the two arguments in swapped order.
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
