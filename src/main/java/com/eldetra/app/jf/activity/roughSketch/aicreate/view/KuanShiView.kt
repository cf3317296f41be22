/*
 * These views share one AiMaterialViewModule through a store kept in CacheHolder under "aiCreate".
 * On construction the view asks that model for option set 1 and collects its aiOptionMapFlow in
 * the activity's lifecycle scope, handing type 1 events to an AiOptionCollector. ListAdapter binds
 * AIKuanShi items into fixed-size cards whose stroke shows selection, and it routes clicks to a
 * DispatchLambda. selectStyle sets those flags from the stored task's style before the list is
 * shown again. The context must be both a LifecycleOwner and a BaseKotlinActivity, or the casts in
 * the constructor throw.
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
import com.eldetra.app.jf.activity.BaseKotlinActivity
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
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class KuanShiView : FrameLayout {
    lateinit var activity: BaseKotlinActivity
    var goodsDetail: MutableList<AIKuanShi>?=null
    lateinit var curentView: View
    /**
     * The model is resolved from the shared store on the first read of viewModel, which happens in
     * the constructor's request call.
     */
    private val viewModelLazy: ViewModelLazy<AiMaterialViewModule>

    private val viewModel: AiMaterialViewModule
        get() = viewModelLazy.value;
    var screenWidth = 0
    var screenHeight = 0
    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        val owner = getContext() as LifecycleOwner
        // The view model store is shared by all views registered under the "aiCreate" key
        val storeMap = CacheHolder.cache
        // The first view to run creates and caches the store, and later views reuse it. Every view
        // registers its own owner.
        val store: HostViewModelStore = if (storeMap.keys.contains("aiCreate")) {
            storeMap["aiCreate"]!! as HostViewModelStore
        } else {
            SharedHelpers.createStore("aiCreate", storeMap)
        }
        store.register(owner)
        viewModelLazy = ViewModelLazy(
            AiMaterialViewModule::class, ViewModelStoreSupplier(store), ViewModelFactory(), EmptyExtrasProducer.INSTANCE
        )
        // Every card is a quarter of ScreenUtils.getScreenWidth() less SizeUtils.dp2px(15f) wide.
        screenWidth = (ScreenUtils.getScreenWidth() / 4 - SizeUtils.dp2px(15f));
        // Height is a fixed 83dp. On a 1080px-wide screen at density 3, the width is 1080 / 4 - 45
        // = 225px and the height is 249px.
        screenHeight = (SizeUtils.dp2px( 83f));

        // The model is asked for option set 1, which is the only type the collector below lets
        // through.
        viewModel.getMianliaoOptions(1)
        activity=context as BaseKotlinActivity
        // The collector lives in the activity's scope, so it keeps running until the activity's
        // scope is cancelled, whether or not this view is attached.
        activity.lifecycleScope.launch {
            val optionFlow = flow<Any> {
                viewModelOf(this@KuanShiView).aiOptionMapFlow.collect(TypeOneFilter(this))
            }
            // Only type 1 events get past TypeOneFilter, and they all share one type. So
            // distinctUntilChangedBy forwards just the first of them: with events 1, 1, 1, only
            // the first one reaches AiOptionCollector.
            optionFlow.distinctUntilChangedBy { (it as AIOptionEvent).type }.collect(
                AiOptionCollector(this@KuanShiView,7))
        }

    }


    inner class ListAdapter(data: List<AIKuanShi>) :
        BaseQuickAdapter<AIKuanShi, BaseViewHolder>(R.layout.item_kuanshi_ai, data) {
        val items=data
        public override fun convertPayloads(
            holder: BaseViewHolder,
            item: AIKuanShi,
            payloads: MutableList<Any>
        ) {
            // A non-empty payload list only redraws the stroke for each String payload, leaving
            // the image and text as they are. An empty list goes to the base class.
            if (payloads.size > 0) {
                for (payload in payloads) {
                    if (payload is String) {
                        val view=holder.getView<MaterialCardView>(R.id.fl_goods_card_cotnainer)
                        // Selected cards get a 2dp stroke in #6857FF, and the others get a 1dp
                        // stroke in #E6EBF0.
                        view.setStrokeColor(Color.parseColor(if (item.isSelected) "#6857FF" else "#E6EBF0"))
                        view.setStrokeWidth(SizeUtils.dp2px(if (item.isSelected) 2f else 1f))
                    }
                }
            } else {
                super.convertPayloads(holder, item, payloads)
            }
        }

        public override fun convert(holder: BaseViewHolder, item: AIKuanShi) {


            // The cast needs the list to be laid out by a FlexboxLayoutManager. Every bind resets
            // the card to the shared size with 10dp left and top margins.
            val card =
                holder.getView<View>(R.id.fl_goods_card_cotnainer).layoutParams as FlexboxLayoutManager.LayoutParams;
            card.width = screenWidth
            card.height = screenHeight
            card.setMargins(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), 0, 0)

            var iv = holder.getView<ImageView>(R.id.img)
            var data = item.image;
            // Glide is called only for a non-empty image path, and it shows the default drawable
            // while loading and on error.
            if (!TextUtils.isEmpty(data)) {
                Glide.with(iv).load(data).error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(iv);
            }
            holder.setText(R.id.text, item.name)
            val view=holder.getView<MaterialCardView>(R.id.fl_goods_card_cotnainer)
            view.setStrokeColor(Color.parseColor(if (item.isSelected) "#6857FF" else "#E6EBF0"))
            view.setStrokeWidth(SizeUtils.dp2px(if (item.isSelected) 2f else 1f))
            // A new listener is installed on each bind, holding the adapter, this item, the view
            // and 12.
            holder.itemView.setOnClickListener(
                FunctionClickListener(DispatchLambda(this, item, this@KuanShiView, 12), 0)
            )
        }
    }
    /**
     * Nothing changes when the model has no tempAiTaskBean. Otherwise each item is selected
     * exactly when its name equals params.style, and every match writes its name to the "style"
     * property, so with duplicate names the last one written stays. The adapter is not notified
     * here.
     */
    fun selectStyle(goodsDetail: MutableList<AIKuanShi>) {
        val aiTaskBean = viewModel.tempAiTaskBean
        if(aiTaskBean!=null){
            for (aiBean in goodsDetail) {
                if(aiBean.name == aiTaskBean.params.style){
                    aiBean.isSelected=true
                    viewModel.mianliaoPromptCreateJsonObject.addProperty("style",aiBean.name)
                }else{
                    aiBean.isSelected=false
                }
            }
        }

    }
    companion object{
        /**
         * This exposes the private model to code in this file, such as the flow builder in the
         * constructor.
         */
        fun viewModelOf(view: KuanShiView): AiMaterialViewModule {
            return view.viewModel
        }
    }

}
