/*
 * The view shares the AiMaterialViewModule kept under "aiCreate" in CacheHolder, just as the style
 * view does. It differs in that it requests and collects option set 6 only while attached to a
 * window, and it cancels its collector on detach. ListAdapter binds AIKuanShi cards whose stroke
 * shows selection and sends clicks to a DispatchLambda with 13. selectCameraAngle sets the
 * selection flags from the stored task's camera_angle and records the names it selects in
 * selectNameList. The context must be a LifecycleOwner and, once attached, an
 * AiDanpinInfoActivity.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.lifecycle.lifecycleScope
import app.dispatch3.DispatchLambda
import app.util.FunctionClickListener
import app.util.CacheHolder
import app.util.HostViewModelStore
import app.util.ViewModelFactory
import app.util.ViewModelStoreSupplier
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiDanpinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiOptionCollector
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.AIOptionEvent
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PaishejiaoduView: FrameLayout {
    lateinit var activity: AiDanpinInfoActivity
    var goodsDetail: MutableList<AIKuanShi>?=null
    lateinit var curentView: View
    private val viewModelLazy: ViewModelLazy<AiMaterialViewModule>

    private val viewModel: AiMaterialViewModule
        get() = viewModelLazy.value;
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Names selected by selectCameraAngle build up here. The list is never cleared in this view,
     * so repeated calls append the same names again.
     */
    var selectNameList: MutableList<String> = mutableListOf<String>()
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The store is looked up or created exactly as in the style view, and this owner is
        // registered with it.
        val owner = getContext() as LifecycleOwner
        // The view model store is shared by all views registered under the "aiCreate" key
        val storeMap = CacheHolder.cache
        val store: HostViewModelStore = if (storeMap.keys.contains("aiCreate")) {
            storeMap["aiCreate"]!! as HostViewModelStore
        } else {
            SharedHelpers.createStore("aiCreate", storeMap)
        }
        store.register(owner)
        viewModelLazy = ViewModelLazy(
            AiMaterialViewModule::class, ViewModelStoreSupplier(store), ViewModelFactory(), EmptyExtrasProducer.INSTANCE
        )
        // The card size matches the style view: a quarter of the screen width less 15dp, by 83dp
        // high.
        screenWidth = (ScreenUtils.getScreenWidth() / 4 - SizeUtils.dp2px(15f));
        screenHeight = (SizeUtils.dp2px( 83f));

    }
    inner class ListAdapter(data: List<AIKuanShi>) :
        BaseQuickAdapter<AIKuanShi, BaseViewHolder>(R.layout.item_kuanshi_ai, data) {
        val items=data
        public override fun convert(holder: BaseViewHolder, item: AIKuanShi) {


            val card =
                holder.getView<View>(R.id.fl_goods_card_cotnainer).layoutParams as FlexboxLayoutManager.LayoutParams;
            card.width = screenWidth
            card.height = screenHeight
            card.setMargins(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), 0, 0)

            val iv = holder.getView<ImageView>(R.id.img)
            var data = item.image;
            if (!TextUtils.isEmpty(data)) {
                Glide.with(iv).load(data).error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(iv);
            }
            holder.setText(R.id.text, item.name)
            val view=holder.getView<MaterialCardView>(R.id.fl_goods_card_cotnainer)
            view.setStrokeColor(Color.parseColor(if (item.isSelected) "#6857FF" else "#E6EBF0"))
            view.setStrokeWidth(SizeUtils.dp2px(if (item.isSelected) 2f else 1f))
            // The argument order here is item, view, adapter, then 13, which differs from the
            // style view's listener.
            holder.itemView.setOnClickListener(
                FunctionClickListener(DispatchLambda(item, this@PaishejiaoduView, this, 13), 0)
            )

        }

        public override fun convertPayloads(
            holder: BaseViewHolder,
            item: AIKuanShi,
            payloads: MutableList<Any>
        ) {
            // A String payload redraws only the stroke from isSelected, and an empty payload list
            // goes to the base class.
            if (payloads.size > 0) {
                for (payload in payloads) {
                    if (payload is String) {
                        val view=holder.getView<MaterialCardView>(R.id.fl_goods_card_cotnainer)
                        view.setStrokeColor(Color.parseColor(if (item.isSelected) "#6857FF" else "#E6EBF0"))
                        view.setStrokeWidth(SizeUtils.dp2px(if (item.isSelected) 2f else 1f))
                    }
                }
            } else {

                super.convertPayloads(holder, item, payloads)
            }
        }
    }
    /**
     * With no tempAiTaskBean nothing changes. Otherwise each item whose name camera_angle contains
     * is selected and appended to selectNameList, and every other item is cleared.
     */
    fun selectCameraAngle(goodsDetail: MutableList<AIKuanShi>) {
        var aiTaskBean = viewModel.tempAiTaskBean
        if(aiTaskBean!=null){
            val camera_angle = aiTaskBean.params.camera_angle
            for (aiKuanShi in goodsDetail) {
                if(camera_angle.contains(aiKuanShi.name)){
                    aiKuanShi.isSelected=true
                    selectNameList.add(aiKuanShi.name)
                }else{
                    aiKuanShi.isSelected=false
                }
            }
        }
    }
    companion object{
        fun viewModelOf(view: PaishejiaoduView): AiMaterialViewModule {
            return view.viewModel
        }
    }

    /**
     * This holds the running collector so that detach can cancel it. It is null while the view is
     * detached.
     */
    private var collectJob: Job? = null

    /**
     * Each attach requests type 6 options again and launches another collector in the activity's
     * scope. The collector is cancelled when the view is detached.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The request is sent before the collector starts.
        viewModel.getMianliaoOptions(6)
        activity=context as AiDanpinInfoActivity
        collectJob = activity.lifecycleScope.launch {
            // Unlike the style view's distinct step, filter passes every type 6 event along, so
            // each later emission also reaches AiOptionCollector.
            viewModelOf(this@PaishejiaoduView).aiOptionMapFlow
                .filter { (it as AIOptionEvent).type == 6 }
                .collect(
                    AiOptionCollector(this@PaishejiaoduView,13)
                )
        }

    }

    public override fun onDetachedFromWindow() {
        // The collector is cancelled before super runs. Clearing the reference lets the next
        // attach start a fresh collector instead of leaving two running.
        collectJob?.cancel()
        collectJob = null
        super.onDetachedFromWindow()
    }

}
