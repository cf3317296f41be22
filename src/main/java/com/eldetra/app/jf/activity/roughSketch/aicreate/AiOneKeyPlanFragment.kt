/*
 * Shows generated plans as selectable chips and renders the chosen plan's fields as editable text
 * boxes. onViewCreated parses the "plans" argument into JsonObjects and takes the field list from
 * the first plan. It then shows the cost and case flag from the shared view model, wires the
 * buttons and calls selectPlan(0). selectPlan rebuilds the field container for one plan, restyles
 * the chips through a payload update, and fills each box from savedTexts first and from the plan's
 * own value second. The view model is kept in the store cached under "aiCreate", so any fragment
 * resolving that key the same way gets the same instance.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.recyclerview.widget.RecyclerView
import layoutbinding.BatchEvaluateBinding
import app.util.FunctionClickListener
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import app.util.HostViewModelStore
import app.util.CacheHolder
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.FieldTextWatcher
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.ToastConfig
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.lifecycle.ViewModelLazy

class AiOneKeyPlanFragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: BatchEvaluateBinding
    /**
     * The view model is stored in the shared scope kept under "aiCreate". An existing scope is
     * reused; otherwise SharedHelpers.createStore is called with the scopes map. Either way this fragment is
     * registered with the scope before the lazy view model is built.
     */
    val viewModelLazy = run {
        val scopes = CacheHolder.cache
        val scope = if (scopes.keys.contains("aiCreate")) {
            // The cached entry is cast without a check, so an entry of another type under
            // "aiCreate" fails with ClassCastException here.
            scopes["aiCreate"]!! as HostViewModelStore
        } else {
            SharedHelpers.createStore("aiCreate", scopes)
        }
        scope.register(this)
        ViewModelLazy(AiMaterialViewModule::class, ScopeStoreProducer(scope), ScopeFactoryProducer(), EmptyExtrasProducer.INSTANCE)
    }
    val viewModel: AiMaterialViewModule by viewModelLazy
    /**
     * Holds one chip per plan, in the same order as plans, so a chip's adapter position is also
     * the plan index.
     */
    val chipAdapter = ChipAdapter()
    /**
     * Index of the highlighted chip and of the plan whose fields are shown; convert and
     * convertPayloads compare each holder's position against it.
     */
    var selectedPosition = 0
    val plans = ArrayList<JsonObject>()
    /**
     * Field keys taken from the first plan, excluding "name"; the same list is used for every
     * plan.
     */
    val fieldNames = ArrayList<String>()
    /**
     * Maps each field name to the EditText currently shown; it is rebuilt whenever a plan is
     * selected.
     */
    val fieldViews = mutableMapOf<String, EditText>()
    /**
     * Keyed by "position#fieldName", so edits to the same field in different plans are kept apart.
     */
    val savedTexts = mutableMapOf<String, String>()

    inner class ChipAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.ai_gongyi_view, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.text, item)
            updateChipStyle(helper, helper.bindingAdapterPosition == selectedPosition)
        }

        fun updateChipStyle(helper: BaseViewHolder, isSelected: Boolean) {
            val colorStr = if (isSelected) "#6857FF" else "#32383D"
            helper.getView<TextView>(R.id.text).setTextColor(Color.parseColor(colorStr))
            helper.itemView.setBackgroundResource(
                if (isSelected) R.drawable.goods_spec_orange_ai else R.drawable.bg_radius_3_solid_f5f5f5
            )
        }

        // A non-empty payload, such as the true sent by selectPlan, only restyles the chip and
        // keeps its text; an empty payload falls back to a full bind.
        override fun convertPayloads(helper: BaseViewHolder, item: String, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                updateChipStyle(helper, helper.bindingAdapterPosition == selectedPosition)
            } else {
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_ai_onekey_plan, container, false)
        // 逐个查找必需的子视图，缺少时抛出带资源名的异常
        var missingId = R.id.bottom_area
        val bottomArea = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
        if (bottomArea != null) {
            missingId = R.id.btn_prev
            val btnPrev = ViewFinder.findChildViewById(missingId, root) as CardView?
            if (btnPrev != null) {
                missingId = R.id.btn_submit
                val btnSubmit = ViewFinder.findChildViewById(missingId, root) as CardView?
                if (btnSubmit != null) {
                    missingId = R.id.fields_container
                    val fieldsContainer = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
                    if (fieldsContainer != null) {
                        missingId = R.id.new_monthly_titleBar
                        val titleBar = ViewFinder.findChildViewById(missingId, root) as JYTitleBar?
                        if (titleBar != null) {
                            missingId = R.id.recycler_chip
                            val recyclerChip = ViewFinder.findChildViewById(missingId, root) as RecyclerView?
                            if (recyclerChip != null) {
                                missingId = R.id.shop_select
                                val shopSelect = ViewFinder.findChildViewById(missingId, root) as CheckBox?
                                if (shopSelect != null) {
                                    missingId = R.id.text_tip
                                    val textTip = ViewFinder.findChildViewById(missingId, root) as TextView?
                                    if (textTip != null) {
                                        // The root is cast to LinearLayout, so the layout's
                                        // top-level view must be one.
                                        binding = BatchEvaluateBinding(
                                            root as LinearLayout, bottomArea, btnPrev, btnSubmit,
                                            fieldsContainer, titleBar, recyclerChip, shopSelect, textTip
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edgeConfigAiOnekeyPlan = EdgeBarConfig(true, false, binding.titleBar as JYTitleBar, false)
        EdgeBar.setupWithRoot(
            requireActivity(), edgeConfigAiOnekeyPlan, binding.root as LinearLayout,
            binding.titleBar as JYTitleBar, binding.bottomArea as LinearLayout
        )

        // A missing argument falls through to the same parsing path and ends up in the error toast
        // below if nothing is parsed.
        val json = arguments?.getString("plans") ?: ""
        try {
            val type = AiPlanListType().type
            GsonUtils.getGson().fromJson<MutableList<JsonObject>>(json, type)?.let { plans.addAll(it) }
        } catch (e: Exception) {
            // Fallback when the typed parse throws: read a plain JsonArray and keep only its
            // object elements, silently skipping any other entries.
            try {
                GsonUtils.fromJson(json, JsonArray::class.java)!!.forEach {
                    if (it is JsonObject) plans.add(it)
                }
            } catch (e: Exception) {
                ToastConfig.showShort("策划方案数据解析异常")
            }
        }
        // With no plans the method returns here, so no listeners, adapter or fields are set up.
        if (plans.isEmpty()) {
            ToastConfig.showShort("策划方案数据异常")
            return
        }
        // 以第一个方案中除 name 外的键作为字段列表
        fieldNames.clear()
        // Only the first plan's keys are used; a key that appears only in a later plan is never
        // shown, and one missing from a later plan renders as empty.
        plans[0].keySet().forEach { if (it != "name") fieldNames.add(it) }
        // 显示算力和状态
        val num = viewModel.mianliaoPromptCreateJsonObject.get("num")?.asString?.replace("张", "")?.toIntOrNull() ?: 0
        val imageSize = viewModel.mianliaoPromptCreateJsonObject.get("image_size")?.asString ?: "2K"
        // A missing image_size is treated as "2K"; any other value costs 7.0 per image.
        val points = if (imageSize == "2K") 3.5 else 7.0
        (binding.textTip as TextView).text = "消耗算力${points * num}"

        // Only an is_case value of exactly 1 checks the box; a missing value leaves it unchecked.
        val isCase = viewModel.mianliaoPromptCreateJsonObject.get("is_case")?.asInt
        (binding.shopSelect as CheckBox).isChecked = (isCase == 1)
        // 绑定
        (binding.shopSelect as CheckBox).setOnClickListener(FunctionClickListener(AiOneKeyPlanAction(this, 0), 0))
        (binding.titleBar as JYTitleBar).setLeftImageViewOnClickListener(ConfirmOrderClickListener(this, 11))

        (binding.btnPrev as CardView).setOnClickListener(FunctionClickListener(AiOneKeyPlanAction(this, 1), 0))
        (binding.btnSubmit as CardView).setOnClickListener(FunctionClickListener(AiOneKeyPlanAction(this, 2), 0))

        val layoutManager = FlexboxLayoutManager(requireContext())
        (binding.recyclerChip as RecyclerView).layoutManager = layoutManager
        (binding.recyclerChip as RecyclerView).isNestedScrollingEnabled = false
        (binding.recyclerChip as RecyclerView).adapter = chipAdapter
        chipAdapter.setOnItemClickListener(AiCreateListener(this, 1))
        // A plan whose name is missing or is not a primitive gets an empty chip label, so the chip
        // list stays index-aligned with plans.
        chipAdapter.setNewData(plans.map { it.get("name")?.takeIf { n -> n.isJsonPrimitive }?.asString ?: "" })
        if (plans.isNotEmpty()) selectPlan(0)
    }

    fun selectPlan(position: Int) {
        // Out-of-range positions are ignored and leave the current selection and fields unchanged.
        if (position !in plans.indices) return
        selectedPosition = position

        // 渲染该方案下的动态字段
        val currentPlan = plans[position]
        (binding.fieldsContainer as LinearLayout).removeAllViews()
        fieldViews.clear()
        // Passing a payload routes every chip through convertPayloads, so only the colours and
        // backgrounds change.
        chipAdapter.notifyItemRangeChanged(0, chipAdapter.data.size, true)

        for (fieldName in fieldNames) {
            val item = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_ai_onekey_plan_field, binding.fieldsContainer as LinearLayout, false)
            // Both ids must exist in the field layout; the non-null assertions throw otherwise.
            val label = item.findViewById<CommonNextTextView>(R.id.label)!!
            val content = item.findViewById<EditText>(R.id.edit_text)!!
            // A JSON null gives an empty string. Primitives use asString, and when asString
            // throws, for example on an object, the raw JSON text is shown.
            val value = currentPlan[fieldName]?.let { if (it.isJsonNull) "" else try { it.asString } catch (e: Exception) { it.toString() } } ?: ""
            label.setTvTextAI("$fieldName *")

            // 标题/副标题/版式形式 44dp，其他字段 88dp
            val minHeightDp = when (fieldName) {
                "标题",
                "副标题",
                "版式形式" -> 44
                else     -> 88
            }
            // The dp value is converted to pixels; at density 3.0 a title box gets 132 px and
            // other fields get 264 px.
            content.minHeight = (minHeightDp * resources.displayMetrics.density).toInt()
            // 赋值优先使用缓存（跨方案保存）
            val key = "${position}#$fieldName"
            val cached = savedTexts[key]
            // An empty cached string does not count as a saved edit, so the plan's original value
            // is shown instead.
            if (!cached.isNullOrEmpty()) {
                content.setText(cached)
            } else if (!TextUtils.isEmpty(value)) {
                content.setText(value)
            }

            // The watcher is attached after setText, so filling in the initial value does not
            // reach it.
            content.addTextChangedListener(FieldTextWatcher(1, this, key))

            fieldViews[fieldName] = content
            (binding.fieldsContainer as LinearLayout).addView(item)

            // 在“副标题”“风格参考”后添加空白 margin 8dp
            if (fieldName == "副标题" || fieldName == "风格参考") {
                // An 8 dp light-grey spacer view is inserted after these two fields to split the
                // form into sections.
                val space = View(requireContext())
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (8 * space.resources.displayMetrics.density).toInt()
                )
                space.layoutParams = lp
                space.setBackgroundColor(Color.parseColor("#F5F8FA"))
                (binding.fieldsContainer as LinearLayout).addView(space)
            }
        }
    }
}
