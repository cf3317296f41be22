/*
 * Lets the user pick one of several video plans from a row of chips and shows the text of the
 * selected plan, using a view model held in the shared "aiCreate" scope. onCreateView inflates the
 * layout and checks that every required child exists. onViewCreated copies the view model's
 * videoPlanList into planList, closes the activity if it is empty, and otherwise binds the chip
 * labels and selects index 0. Each chip tap goes through showPlan, which updates selectedPosition
 * and then triggers a payload refresh so that ChipAdapter restyles every chip. Submit stores
 * planList[selectedPosition] in the view model and then runs VideoPlanAction.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.ToastConfig
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.lifecycle.ViewModelLazy
import common.DebounceClickListener
import common.ScopeFactoryProducer
import app.util.CacheHolder
import common.ScopeStoreProducer
import views.ViewFinder

class AiVideoPlanFragment : Fragment() {

    // ── 1. 业务层逻辑 ────────────────────────────────────────────────────────
    private val chipAdapter = ChipAdapter()
    /**
     * Each pair holds a chip label in first and the plan text shown by showPlan in second, so chip
     * positions and planList indexes match.
     */
    @JvmField val planList = ArrayList<Pair<String, String>>()
    /**
     * Index into planList. ChipAdapter reads it to style chips and submit reads it to pick the
     * plan, so only showPlan changes it, after a range check.
     */
    @JvmField var selectedPosition = 0

    /**
     * run executes while the fragment is being constructed, so the scope lookup or creation and
     * the register call happen then. ViewModelLazy still resolves the view model from that scope
     * only when viewModel is first read.
     */
    val viewModel: AiMaterialViewModule by run {
        // 取得或创建 aiCreate 共享作用域，并将本页面挂到该作用域上
        val scopes = CacheHolder.cache
        // The !! below is reached only when the key is present. Otherwise a new store is created
        // under "aiCreate" in the same cache map.
        val scope = if (scopes.keys.contains("aiCreate")) {
            scopes["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", scopes)
        }
        scope.register(this)
        ViewModelLazy(AiMaterialViewModule::class, ScopeStoreProducer(scope), ScopeFactoryProducer(), EmptyExtrasProducer.INSTANCE)
    }
    private lateinit var binding: SharedHolder

    // ── 2. 生命周期 ─────────────────────────────────────────────────────────
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ai_video_plan, container, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var missingId = R.id.bottom_area
        val bottomArea = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
        if (bottomArea != null) {
            missingId = R.id.btn_prev
            val btnPrev = ViewFinder.findChildViewById(missingId, view) as CardView?
            if (btnPrev != null) {
                missingId = R.id.btn_submit
                val btnSubmit = ViewFinder.findChildViewById(missingId, view) as CardView?
                if (btnSubmit != null) {
                    missingId = R.id.new_monthly_titleBar
                    val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
                    if (titleBar != null) {
                        missingId = R.id.recycler_chip
                        val recyclerChip = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                        if (recyclerChip != null) {
                            missingId = R.id.tv_plan_content
                            val tvPlanContent = ViewFinder.findChildViewById(missingId, view) as TextView?
                            if (tvPlanContent != null) {
                                // The cast requires the layout's root to be a LinearLayout.
                                val root = view as LinearLayout
                                binding = SharedHolder(root, bottomArea, btnPrev, btnSubmit, titleBar, recyclerChip, tvPlanContent, 23)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hostActivity = requireActivity()
        val config = EdgeBarConfig(true, false, binding.h as JYTitleBar, false)
        EdgeBar.setupWithRoot(
            hostActivity,
            config,
            binding.c as LinearLayout,
            binding.h as JYTitleBar,
            binding.d as LinearLayout
        )

        // A. 初始化数据（通过 ViewModel 获取，非 Bundle）
        planList.addAll(viewModel.videoPlanList.value ?: emptyList())
        // A null or empty list shows a toast and finishes the activity. Returning here means the
        // adapter and showPlan are never set up with no data.
        if (planList.isEmpty()) {
            ToastConfig.showShort("精修指令方案数据异常")
            activity?.finish()
            return
        }

        // B. 顶部导航栏
        (binding.h as JYTitleBar).setLeftImageViewOnClickListener { activity?.finish() }

        // C. RecyclerView 装配
        (binding.i as RecyclerView).layoutManager = FlexboxLayoutManager(requireContext())
        (binding.i as RecyclerView).isNestedScrollingEnabled = false
        (binding.i as RecyclerView).adapter = chipAdapter
        // The adapter position equals the planList index because the chip names are mapped from
        // planList in order.
        chipAdapter.setOnItemClickListener { _, _, position ->
            showPlan(position)
        }

        // 绑定真实数据
        val chipNames = planList.map { it.first }
        chipAdapter.setNewData(chipNames)
        // The empty case has already returned, so index 0 exists.
        showPlan(0) // 默认选中第一张

        // D. 底部按钮
        (binding.f as CardView).setOnClickListener(DebounceClickListener({
            // The previous button does the same as system back, through the activity's dispatcher.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }, 0))
        (binding.g as CardView).setOnClickListener(DebounceClickListener({
            // The chosen pair is stored in the shared view model before VideoPlanAction runs.
            viewModel.selectVideoPlan(planList[selectedPosition])
            VideoPlanAction(this, 1).invoke()
        }, 0))

    }

    // ── 4. Chip 列表 Adapter ────────────────────────────────────────────────
    inner class ChipAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.ai_gongyi_view,
        ArrayList()
    ) {
        /**
         * Full bind: forces each chip to 113x30 dp with centered 13sp text filling it, then styles
         * the chip by comparing its position with selectedPosition.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.text, item)
            val lp = helper.itemView.layoutParams
            lp.width = SizeUtils.dp2px(113f)
            lp.height = SizeUtils.dp2px(30f)
            helper.itemView.layoutParams = lp
            val textView = helper.getView<TextView>(R.id.text)
            textView.textSize = 13f
            textView.gravity = Gravity.CENTER
            textView.setPadding(0, 0, 0, 0)
            val textLp = textView.layoutParams
            textLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            textLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            textView.layoutParams = textLp
            updateChipState(helper, helper.bindingAdapterPosition == selectedPosition)
        }

        /**
         * showPlan passes the payload true, so this branch only restyles the chip and skips the
         * text and size setup. An empty payload list falls back to the base class's full bind.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: String?, payloads: List<Any>) {
            if (payloads.isNotEmpty()) {
                updateChipState(helper, helper.bindingAdapterPosition == selectedPosition)
            } else {
                super.convertPayloads(helper, item, payloads)
            }
        }

        /**
         * Builds a new rounded background on every call. Only the selected chip gets a 1 dp
         * stroke, and the text color also changes with the selection.
         */
        private fun updateChipState(helper: BaseViewHolder, selected: Boolean) {
            val textColor = if (selected) "#6857FF" else "#32383D"
            helper.getView<TextView>(R.id.text).setTextColor(Color.parseColor(textColor))
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#F6F6F6"))
                cornerRadius = SizeUtils.dp2px(8f).toFloat()
                if (selected) setStroke(SizeUtils.dp2px(1f), Color.parseColor("#6857FF"))
            }
            helper.itemView.background = drawable
        }
    }

    // ── 5. 展示选中方案 ──────────────────────────────────────────────────────
    fun showPlan(position: Int) {
        // Positions outside planList are ignored and leave the current selection unchanged.
        if (position < 0 || position >= planList.size) return
        selectedPosition = position
        // An empty second shows a placeholder. Refreshing every chip with a payload lets both the
        // old and the new selected chip recompute their style.
        val item = planList[position]
        (binding.e as TextView).text = if (TextUtils.isEmpty(item.second)) "（该方案无文案内容）" else item.second
        // 仅刷新选中状态，无需重建全部 View
        chipAdapter.notifyItemRangeChanged(0, chipAdapter.data.size, true)
    }
}
