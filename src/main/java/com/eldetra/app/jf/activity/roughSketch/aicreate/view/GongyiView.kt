/*
 * A FrameLayout showing one group of selectable AIKuanShi options, chosen by its type attribute.
 * Construction reads attributes and posts loadOptions, which asks the shared AiMaterialViewModule
 * for that type's options and launches GongyiOptionCollector in the activity's lifecycle scope.
 * bindLayout builds the list from goodsDetail, so goodsDetail must be set first. Each item's
 * isSelected flag is the selection state, mirrored into mianliaoPromptCreateJsonObject under the
 * getServerTypeName key.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.core.graphics.toColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding2.NextTextRecyclerBinding
import app.util.FunctionClickListener
import app.util.CacheHolder
import app.util.HostViewModelStore
import app.util.ViewModelFactory
import app.util.ViewModelStoreSupplier
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.verify.VerifyClickAction
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.blankj.utilcode.util.ReflectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonArray
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.launch
import span.TextSpanStyle

class GongyiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {

    /**
     * Set only by bindLayout; calling setTipCancelText or setTipCancelText2 before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NextTextRecyclerBinding
    /**
     * Assigned in loadOptions by casting context, so the view must sit in a BaseKotlinActivity.
     */
    lateinit var activity: BaseKotlinActivity

    // View model shared through the store registered under "aiCreate"
    val viewModel: AiMaterialViewModule by run {
        // This block runs once during construction, before init, so context must already be a
        // LifecycleOwner; only the returned ViewModelLazy is deferred, creating the view model on
        // its first read.
        val owner = this.context as LifecycleOwner
        val stores = CacheHolder.cache
        // An existing store is reused, so views sharing CacheHolder.cache resolve the view model
        // from one store.
        val store: HostViewModelStore = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", stores)
        }
        store.register(owner)
        ViewModelLazy(AiMaterialViewModule::class, ViewModelStoreSupplier(store), ViewModelFactory(), EmptyExtrasProducer.INSTANCE)
    }
    /**
     * Must be non-null before bindLayout runs, because the adapter is built from it with a
     * non-null assertion.
     */
    var goodsDetail: List<AIKuanShi>? = null

    /**
     * Defaults to 2, the "process" key; it picks the JSON key and the special labels for types 10
     * and 11.
     */
    var type = 2
    private var aiLabelText: String = ""

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.aiCreateView)
        type = ta.getInt(R.styleable.aiCreateView_type, 2)
        ta.getBoolean(R.styleable.aiCreateView_isMust, true)
        aiLabelText = ta.getString(R.styleable.aiCreateView_aiLableText).orEmpty()

        ta.recycle()
        // Posting runs loadOptions later on the view's message queue instead of inside the
        // constructor.
        post {
            loadOptions()
        }
    }

    private fun loadOptions() {
        // A local copy keeps the request and the collector on the same type even if the field
        // changes.
        val type = type
        viewModel.getMianliaoOptions(type)
        activity = context as BaseKotlinActivity
        activity.lifecycleScope.launch {
            GongyiOptionCollector(this@GongyiView, type).collect()
        }

    }


    /**
     * Inflated without attaching, then added explicitly; id holds the last child tried, so the
     * error names the first missing view, e.g. R.id.recycler when the title exists but the list
     * doesn't.
     */
    fun bindLayout() {
        val view = (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(R.layout.gongyi_ai_create, this, false)
        addView(view)
        var id = R.id.et_fabric_title_name
        val textTitle = view.findViewById<CommonNextTextView>(id)
        if (textTitle != null) {
            id = R.id.recycler
            val recyclerView = view.findViewById<RecyclerView>(id)
            if (recyclerView != null) {
                id = R.id.tip_cancel
                val tipCancel = view.findViewById<TextView>(id)
                if (tipCancel != null) {
                    // Fails with ClassCastException if the layout root is anything other than a
                    // LinearLayout.
                    view as LinearLayout
                    binding = NextTextRecyclerBinding(textTitle, recyclerView, tipCancel)
                    binding.titleView.setTvTextAI(aiLabelText)
                    binding.recyclerView.layoutManager = FlexboxLayoutManager(
                        context
                    )
                    binding.recyclerView.adapter = ListAdapter(goodsDetail!!)
                    binding.recyclerView.isNestedScrollingEnabled = false
                    if (type == 10) {
                        setTipCancelText(0)
                    }
                    if (type == 11) {
                        setTipCancelText2(0)
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Adapter whose rows render each item's isSelected flag; saveSelection turns those flags into
     * JSON.
     */
    inner class ListAdapter(val list: List<AIKuanShi>) :
        BaseQuickAdapter<AIKuanShi, BaseViewHolder>(R.layout.ai_gongyi_view, list) {
        val selectedNames = ArrayList<String>()

        /**
         * Example with type 2: items A and C selected gives process = ["A","C"], replacing any
         * previous value; with none selected the key is removed rather than set to an empty array.
         */
        fun saveSelection() {
            selectedNames.clear()
            list.forEach {
                if (it.isSelected) {
                    selectedNames.add(it.name)
                }
            }
            if (selectedNames.isNotEmpty()) {
                val jsonArray = JsonArray()
                for (select in selectedNames) {
                    jsonArray.add(select)
                }
                viewModel.mianliaoPromptCreateJsonObject.add(getServerTypeName(), jsonArray)
            } else {
                viewModel.mianliaoPromptCreateJsonObject.remove(getServerTypeName())
            }
        }

        /**
         * Colour and background are set, then set again after the type-10 relabel; for type 10
         * only names "2K" and "4K" get display text, and any other name shows empty.
         */
        override fun convert(helper: BaseViewHolder, data: AIKuanShi) {
            helper.setText(R.id.text, data.name)
            helper.setTextColor(
                R.id.text,
                if (data.isSelected) "#6857FF".toColorInt() else "#32383D".toColorInt()
            )
            helper.itemView.setBackgroundResource(
                if (data.isSelected) R.drawable.goods_spec_orange_ai else R.drawable.bg_radius_3_solid_f5f5f5
            )

            if (type == 10) {
                helper.setText(
                    R.id.text,
                    if (data.name.equals("2K")) "高清2K" else if (data.name.equals("4K")) "超清4K" else ""
                )
            }
            helper.setTextColor(
                R.id.text,
                if (data.isSelected) "#6857FF".toColorInt() else "#32383D".toColorInt()
            )
            helper.itemView.setBackgroundResource(
                if (data.isSelected) R.drawable.goods_spec_orange_ai else R.drawable.bg_radius_3_solid_f5f5f5
            )
            helper.itemView.setOnClickListener(
                FunctionClickListener(
                    VerifyClickAction(
                        this@GongyiView,
                        this@ListAdapter,
                        data,
                        helper,
                        3
                    ),
                    0
                )
            )
        }

        /**
         * A Boolean payload repaints only colour and background, leaving the text; the last
         * Boolean wins, non-Boolean payloads are ignored, and an empty list goes to the base
         * implementation.
         */
        override fun convertPayloads(
            helper: BaseViewHolder,
            item: AIKuanShi?,
            payloads: MutableList<Any>
        ) {
            if (payloads.size > 0) {
                for (payload in payloads) {
                    if (payload is Boolean) {
                        helper.setTextColor(
                            R.id.text,
                            (if (payload) "#6857FF" else "#32383D").toColorInt()
                        )
                        helper.itemView.setBackgroundResource(
                            if (payload) R.drawable.goods_spec_orange_ai else R.drawable.bg_radius_3_solid_f5f5f5
                        )
                    }
                }
            } else {
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

    /**
     * Makes the label visible and builds "每张", the resolution, "k图片扣除 ", the coloured cost, then "
     * 算力"; 0 gives 2 and 3.5, any other value 4 and 7.
     */
    fun setTipCancelText(type: Int) {
        binding.label.visibility = VISIBLE
        val builder = SharedHolder(1)
        builder.appendPlain("每张")
        builder.appendPlain(if (type == 0) "2" else "4")
        builder.appendPlain("k图片扣除 ")
        builder.append(TextSpanStyle(if (type == 0) "3.5" else "7", "#6857FF".toColorInt()))
        builder.appendPlain(" 算力")
        binding.label.text = builder.build()

    }

    /**
     * 0 selects the shorter text; any other value selects the longer one.
     */
    fun setTipCancelText2(type: Int) {
        binding.label.text =
            if (type == 0) "图片包括详情页首图、生活化场景、卖点、材质、细节" else "图片包括详情页首图、生活化场景、卖点、卖点、材质、商品信息、细节、尺寸规格图"
    }

    /**
     * Reads the saved value for this view's key from tempAiTaskBean.params by reflection; nothing
     * happens without a bean. A String selects exactly the item with that name and writes it as a
     * property; if none match, all are cleared but the JSON key keeps its old value.
     */
    fun applySelection(list: List<AIKuanShi>) {
        viewModel.tempAiTaskBean?.let { bean ->
            val type = getServerTypeName()
            val reflected = ReflectUtils.reflect(bean).field("params").field(type)
            var value: Any? = reflected.get<Any?>()
            // Saved counts lack the suffix item names carry, e.g. "4" becomes "4张"; a null or
            // non-String count throws here.
            if (type.equals("num")) {
                value = (value as String) + "张"
            }
            if (value is String) {
                list.forEach {
                    if (it.name.equals(value)) {
                        it.isSelected = true
                        viewModel.mianliaoPromptCreateJsonObject.addProperty(type, it.name)
                    } else {
                        it.isSelected = false
                    }
                }
            }
            // An item is selected when its name is in the list. The key becomes an
            // array, which is empty when nothing matches.
            if (value is List<*>) {
                val addArray = JsonArray()
                list.forEach {
                    if (value.contains(it.name)) {
                        it.isSelected = true
                        addArray.add(it.name)

                    } else
                        it.isSelected = false


                }
                viewModel.mianliaoPromptCreateJsonObject.add(type, addArray)
            }

        }
    }

    /**
     * Types without a mapping, such as 6 or 9, give an empty key.
     */
    fun getServerTypeName() =
        when (type) {
            2 -> "process"
            3 -> "fashion"
            4 -> "props"
            5 -> "fabric"
            7 -> "camera_style"
            8 -> "aspect_ratio"
            10 -> "image_size"
            11 -> "num"
            12 -> "style"
            13 -> "language"
            else -> ""
        }

    companion object {
        fun viewModelOf(view: GongyiView): AiMaterialViewModule {
            return view.viewModel
        }
    }
}
