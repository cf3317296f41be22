/*
 * Shows an action preset screen inside AiModelInfoActivity, with a title bar, a row of three fixed
 * tabs and a three-column grid fed by ListAdapter. Items marked isSelected are drawn as
 * image-and-name goods cells, and all others as text-only action cells. A click on either kind
 * goes to ModelActionTask with flag 0 or 1. The view model is the AiMaterialViewModule held in the
 * shared "aiCreate" store, and opening the view removes any "prompt" from its JSON object.
 * onAttach must run before requireAiActivity, and onCreateView must run before any use of the
 * binding.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.PushHelper
import app.util.FunctionClickListener
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import app.util.CacheHolder
import app.jf.dispatch2.DispatchRunnable
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldetra.app.jf.widgets.JYTitleBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

class ModelActionFragment : Fragment() {

    /**
     * Set only in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var aiActivity: AiModelInfoActivity

    fun requireAiActivity(): AiModelInfoActivity {
        return aiActivity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AiModelInfoActivity, or this cast throws ClassCastException.
        aiActivity = context as AiModelInfoActivity
    }

    /**
     * Assigned in onCreateView; getBinding before that point throws.
     */
    private lateinit var binding : PushHelper
    private fun getBinding(): PushHelper {
        return binding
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

    inner class ListAdapter :
        BaseQuickAdapter<AIKuanShi, BaseViewHolder>(emptyList()) {

        @JvmField val typeAction = 1
        private val typeGoods = 2
        override fun convert(holder: BaseViewHolder, item: AIKuanShi) {
            // The value comes from getItemViewType below: 1 gives a text-only action cell and 2
            // gives a goods cell with an image.
            val type = holder.itemViewType
            if(type==typeAction){
                holder.setText(R.id.text, item.des)
                // Flag 0 tells ModelActionTask the click came from an action cell; goods cells
                // pass 1.
                holder.itemView.setOnClickListener(FunctionClickListener(ModelActionTask(this@ModelActionFragment, item, 0), 0))
            }else if(type==typeGoods){
                val imageView = holder.getView<ImageView>(R.id.order_item_good_img)
                var url = item.image
                // With an empty image URL, Glide is not called and the default image is shown.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(imageView).load(url).error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2).into(
                            imageView
                        )
                } else {
                    // Clearing cancels any Glide load still pending on this recycled view, so an
                    // older item's image cannot replace the default afterwards.
                    Glide.with(imageView).clear(imageView)
                    imageView.setImageResource(R.drawable.img_default_popular_products_type_2)
                }
                holder.setText(R.id.text,item.name)
                holder.itemView.setOnClickListener(FunctionClickListener(ModelActionTask(this@ModelActionFragment, item, 1), 0))

            }
        }

        /**
         * Chooses the cell kind from the item's isSelected flag; for example, a selected item
         * returns 2 and gets the item_ai_mianliao_list layout.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            if(item.isSelected){
                return typeGoods
            }
            return typeAction
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Any view type other than typeAction, which means goods cells, keeps this default
            // layout.
            var layout = R.layout.item_ai_mianliao_list
            if(viewType==typeAction){
                layout = R.layout.item_model_action
            }
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return BaseViewHolder(view)
        }

    }

    /**
     * Tabs are added in this order, so tab index 0 is the first title.
     */
    private val tabTitles = listOf("拍摄构图","动态互动","触感互动")

    /**
     * Stays -1 without arguments; with arguments that lack "position", Bundle.getInt returns 0.
     */
    private var selectedPosition = -1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            selectedPosition = it.getInt("position")
        }
        EdgeBar.setupWithRoot(requireActivity(),
            EdgeBarConfig(
                true,
                false,
                getBinding().callback as View,
                false
            ), getBinding().context as LinearLayout, getBinding().callback as JYTitleBar, getBinding().primary as RecyclerView
            )
        (binding.callback as JYTitleBar).setTitleText("动作预设库")
        // Removes the "prompt" entry from the JSON object in the shared view model, so this screen
        // starts with no prompt value set.
        if(getViewModel().mianliaoPromptCreateJsonObject.has("prompt")){
            getViewModel().mianliaoPromptCreateJsonObject.remove("prompt")
        }
        for (it in tabTitles){
            (getBinding().secondary as TabLayout).addTab((getBinding().secondary as TabLayout).newTab().setText(it))
        }
        (getBinding().secondary as TabLayout).addOnTabSelectedListener(ModelActionTabListener(this))
        (getBinding().primary as RecyclerView).layoutManager = GridLayoutManager(requireContext(),3).apply {
            // Column widths in the 3-span grid come from ModelSpanSizeLookup instead of one span
            // per item.
            spanSizeLookup = ModelSpanSizeLookup(this@ModelActionFragment)
        }
        (getBinding().primary as RecyclerView).addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(8.0f),0))
        (getBinding().primary as RecyclerView).setPadding(SizeUtils.dp2px(8.0f),SizeUtils.dp2px(4.0f),SizeUtils.dp2px(8.0f),0)
        (getBinding().primary as RecyclerView).adapter = listAdapter
        (getBinding().callback as JYTitleBar).setLeftImageViewOnClickListener(ConfirmOrderClickListener(this, 18))
        (getBinding().primary as RecyclerView).post(DispatchRunnable(this, 27))
    }

    // View model shared between the screens registered under the "aiCreate" key
    private val viewModelLazy = run {
        // This run block executes when the fragment object is constructed, so the store lookup or
        // creation and register(this) happen then; only the view model itself is created lazily.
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
        // On the first call ViewModelLazy gets the instance from the "aiCreate" store, so every
        // fragment using that store shares the same AiMaterialViewModule.
        return viewModelLazy.value as AiMaterialViewModule
    }

    /**
     * Starts empty; onViewCreated attaches it to the grid.
     */
    @JvmField val listAdapter = ListAdapter()



}
