/*
 * Shows a model picker with a title bar, five fixed tabs and a three-column grid of ModelItemBean
 * cells that show an image and a name. When its view is created, it removes any "model_id" from
 * the shared view model's JSON object and calls getModelList. It then launches ModelListCollectJob
 * in lifecycleScope. Item clicks go to AiCreateListener and tab changes go to
 * ModelListTabListener. The view model is the AiMaterialViewModule in the shared "aiCreate" store,
 * so it is the same instance other screens on that key use.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.PushHelper
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import app.util.CacheHolder
import app.listener.ModelListTabListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.bean.ModelItemBean
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.coroutines.launch
import com.eldetra.app.jf.widgets.JYTitleBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

class ModelListFragment : Fragment() {
    /**
     * Assigned in onCreateView; any getBinding call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : PushHelper
    private fun getBinding(): PushHelper {
        return binding
    }

    inner class ListAdapter(layoutResId: Int, data: List<ModelItemBean>) : BaseQuickAdapter<ModelItemBean,BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ModelItemBean) {
            val imageView = holder.getView<ImageView>(R.id.order_item_good_img)
            var url = item.image
            // With an empty or null URL, Glide does not load anything and the cell shows the
            // default product image.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(imageView).load(url).error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(
                        imageView
                    )
            } else {
                // Clearing cancels any load still pending on this recycled view, so a previous
                // item's image cannot land over the default.
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.img_default_popular_products_type_2)
            }
            holder.setText(R.id.text,item.name)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PushHelper.inflateModelList(inflater, container)
        // The root view is the binding's context field, which must be a LinearLayout or the cast
        // throws.
        return getBinding().context as LinearLayout
    }

    /**
     * Tabs are added in this order, so tab index 0 is the first title.
     */
    private val tabTitles = listOf("全部","女模","女童","男模","男童")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeBar.setupWithRoot(requireActivity(),
            EdgeBarConfig(
                true,
                false,
                getBinding().callback as View,
                false
            ), getBinding().context as LinearLayout, getBinding().callback as JYTitleBar, getBinding().primary as RecyclerView
        )
        // Removes any "model_id" from the shared JSON object, so no earlier model choice carries
        // into this screen.
        if(getViewModel().mianliaoPromptCreateJsonObject.has("model_id")){
            getViewModel().mianliaoPromptCreateJsonObject.remove("model_id")
        }
        for (title in tabTitles) {
            (getBinding().secondary as TabLayout).addTab((getBinding().secondary as TabLayout).newTab().setText(title))
        }
        (getBinding().secondary as TabLayout).addOnTabSelectedListener(ModelListTabListener(this, 2))
        (getBinding().primary as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
        (getBinding().primary as RecyclerView).addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(8.0f),0))
        (getBinding().primary as RecyclerView).setPadding(SizeUtils.dp2px(8.0f),SizeUtils.dp2px(4.0f),SizeUtils.dp2px(8.0f),0)
        // The click listener is set before the adapter is attached, so it is already in place for
        // the first bound items.
        listAdapter.setOnItemClickListener(AiCreateListener(this, 8))
        (getBinding().primary as RecyclerView).adapter = listAdapter

        // The load request goes out before the collection below begins.
        getViewModel().getModelList()

        // lifecycleScope ties this coroutine to the fragment's lifecycle, and the coroutine is
        // cancelled when that lifecycle is destroyed.
        lifecycleScope.launch { ModelListCollectJob(this@ModelListFragment).collect() }
        (getBinding().callback as JYTitleBar).setLeftImageViewOnClickListener(ConfirmOrderClickListener(this, 19))
    }

    // View model shared between the screens registered under the "aiCreate" key
    private val viewModelLazy = run {
        // This run block executes when the fragment is constructed, so the store is found or
        // created and registered then, before any view exists.
        val stores = CacheHolder.cache
        val owner = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            androidx.lifecycle.SharedHelpers.createStore("aiCreate", stores)
        }
        owner.register(this)
        androidx.lifecycle.ViewModelLazy(
            AiMaterialViewModule::class,
            ScopeStoreProducer(owner),
            ScopeFactoryProducer(),
            androidx.lifecycle.EmptyExtrasProducer.INSTANCE
        )
    }
    fun getViewModel(): AiMaterialViewModule {
        // The first call creates or fetches the instance from the "aiCreate" store; later calls
        // return the cached value.
        return viewModelLazy.value as AiMaterialViewModule
    }

     /**
      * Every cell uses item_ai_mianliao_list, and the list starts empty.
      */
     @JvmField val listAdapter = ListAdapter(R.layout.item_ai_mianliao_list, emptyList())
}
