/*
 * Shows a bottom-anchored dialog that lists named plans as chips, with the fields of the selected
 * plan below them. Plans come from the "plans" argument as a JSON array string, or from the shared
 * view model when that argument is empty; the view model is resolved in onAttach, before any view
 * exists. onViewCreated parses and filters the plans, fills the chip adapter with their names and
 * calls selectPlan(0). Chip clicks go through AiCreateListener, and selectPlan re-renders the
 * field rows and restyles the chips through a payload update.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.PushHelper
import app.util.CacheHolder
import common.DebounceClickListener
import app.util.HostViewModelStore
import com.eldetra.app.jf.R
import com.google.gson.JsonParser
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonObject

/**
 * AI 辅助材料方案查看对话框
 */
class ViewPlanDialog : DialogFragment() {

    private val chipAdapter = ChipAdapter()
    /**
     * Holds the plan objects in array order, so chip position N shows the name of plans[N];
     * selectPlan relies on this.
     */
    private val plans = ArrayList<JsonObject>()
    /**
     * Holds the index of the chip drawn as selected, and only selectPlan changes it, after its
     * range check.
     */
    private var selectedIndex = 0
    private lateinit var viewModel: AiMaterialViewModule
    /**
     * Set in onCreateView only when every looked-up view is found, and read from onViewCreated on.
     */
    private lateinit var binding: PushHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cached entry under "aiCreate" must be a HostViewModelStore or the cast throws.
        // Building the provider on that store yields the same AiMaterialViewModule instance as any
        // other provider using it.
        val vm = CacheHolder.cache["aiCreate"] as HostViewModelStore
        viewModel = ViewModelProvider(vm, ViewModelProvider.NewInstanceFactory())[AiMaterialViewModule::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent, and its root must be a LinearLayout because it is
        // cast to one below.
        val view = inflater.inflate(R.layout.dialog_view_plan, null, false)
        // id is reassigned before each lookup, so the exception at the end names the first view
        // that was not found.
        var id = R.id.btn_close
        val closeButton = view.findViewById<ImageView>(id)
        if (closeButton != null) {
            id = R.id.btn_confirm
            val confirmButton = view.findViewById<CardView>(id)
            if (confirmButton != null) {
                id = R.id.fields_container
                val fieldsContainer = view.findViewById<LinearLayout>(id)
                if (fieldsContainer != null) {
                    id = R.id.recycler_chip
                    val recyclerChip = view.findViewById<RecyclerView>(id)
                    if (recyclerChip != null) {
                        id = R.id.text
                        val text = view.findViewById<TextView>(id)
                        if (text != null) {
                            binding = PushHelper(view as LinearLayout, closeButton, confirmButton, fieldsContainer, recyclerChip, 27)
                            return view
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()
        // The window is only available once the dialog exists, so it is styled here with a
        // transparent background, bottom gravity, full width and 80% of screen height; a 2000 px
        // screen gives 1600.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.context as ImageView).setOnClickListener(DebounceClickListener({ dismiss() }, 0))
        (binding.callback as CardView).setOnClickListener(DebounceClickListener({ dismiss() }, 0))

        // 解析方案 JSON
        val plansJson = arguments?.getString("plans")
        // A non-empty argument takes precedence, and text that fails to parse or is not an array
        // yields null through the catch. Otherwise the view model's "plans" member is used, which
        // is null when absent.
        val plansArray = if (!plansJson.isNullOrEmpty()) {
            try {
                JsonParser.parseString(plansJson).asJsonArray
            } catch (e: Exception) {
                null
            }
        } else {
            // 从 ViewModel 获取
            viewModel.mianliaoPromptCreateJsonObject.getAsJsonArray("plans")
        }

        // With no plan source there is nothing to show, so the dialog closes itself.
        if (plansArray == null) {
            dismiss()
            return
        }

        plans.clear()
        // Non-object elements are skipped, so indices refer to the filtered list.
        for (element in plansArray) {
            if (element.isJsonObject) {
                plans.add(element.asJsonObject)
            }
        }

        // If every element was filtered out, the dialog also closes.
        if (plans.isEmpty()) {
            dismiss()
            return
        }

        // Chip 布局
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        (binding.secondary as RecyclerView).layoutManager = flexboxLayoutManager
        (binding.secondary as RecyclerView).isNestedScrollingEnabled = false
        (binding.secondary as RecyclerView).adapter = chipAdapter
        // Chip clicks are handled by AiCreateListener with this dialog as its target.
        chipAdapter.setOnItemClickListener(AiCreateListener(this, 9))
        // Each label is the plan's primitive "name", or empty text otherwise. Labels are built in
        // plans order so chip positions match plan indices.
        chipAdapter.setNewData(plans.map { it.get("name")?.takeIf { n -> n.isJsonPrimitive }?.asString ?: "" })

        // 默认展示第一个方案
        if (plans.isNotEmpty()) {
            // Shows the first plan's fields and marks its chip as selected.
            selectPlan(0)
        }
    }

    fun selectPlan(index: Int) {
        // Out-of-range indices are ignored, leaving the current selection and fields unchanged.
        if (index < 0 || index >= plans.size) return
        selectedIndex = index
        val plan = plans[index]

        // 渲染字段
        (binding.primary as LinearLayout).removeAllViews()
        // The non-empty payload sends every chip through convertPayloads, which restyles it for
        // the new selectedIndex without rebinding its text.
        chipAdapter.notifyItemRangeChanged(0, chipAdapter.data.size, true)

        // Rows follow the key order of the plan object. "name" is skipped because it is already
        // shown as the chip label.
        plan.entrySet().forEach { (key, value) ->
            if (key == "name") return@forEach
            val fieldView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_dialog_plan_field, binding.primary as LinearLayout, false,
            )
            fieldView.findViewById<TextView>(R.id.label)!!.setText(key)
            // Primitives show their string, JSON null shows empty, and values asString cannot
            // convert, such as a nested object, fall back to their JSON text.
            fieldView.findViewById<TextView>(R.id.content)!!.setText(
                if (value == null || value.isJsonNull) "" else try { value.asString } catch (e: Exception) { value.toString() },
            )
            (binding.primary as LinearLayout).addView(fieldView)
            // An 8 dp spacer row follows only these two keys; at density 3 it is 24 px.
            if (key == "副标题" || key == "风格参考") {
                val divider = View(requireContext())

                divider.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (8 * divider.getResources().displayMetrics.density).toInt(),
                )
                divider.setBackgroundColor(android.graphics.Color.parseColor("#F5F8FA"))
                (binding.primary as LinearLayout).addView(divider)
            }
        }
    }

    /**
     * Chip 文字列表适配器
     */
    private inner class ChipAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.ai_gongyi_view, ArrayList()) {
        /**
         * Full bind that sets the label, then picks the selected or normal text colour and
         * background by comparing this holder's position with selectedIndex.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.text, item)
            val textView = helper.getView<TextView>(R.id.text)
            val isSelected = helper.bindingAdapterPosition == selectedIndex

            textView.setTextColor(
                android.graphics.Color.parseColor(if (isSelected) "#6857FF" else "#32383D"),
            )

            helper.itemView.setBackgroundResource(
                if (helper.bindingAdapterPosition == selectedIndex) R.drawable.goods_spec_orange_ai
                else R.drawable.bg_radius_3_solid_f5f5f5,
            )
        }

        /**
         * The payload bind triggered by selectPlan updates only colour and background, and an
         * empty payload list falls back to the full bind.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: String?, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                val isSelected = helper.bindingAdapterPosition == selectedIndex

                helper.getView<TextView>(R.id.text).setTextColor(
                    android.graphics.Color.parseColor(if (isSelected) "#6857FF" else "#32383D"),
                )

                helper.itemView.setBackgroundResource(
                    if (isSelected) R.drawable.goods_spec_orange_ai
                    else R.drawable.bg_radius_3_solid_f5f5f5,
                )
            } else super.convertPayloads(helper, item, payloads)
        }
    }

    /**
     * Wraps show, taking the tag before the manager.
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
