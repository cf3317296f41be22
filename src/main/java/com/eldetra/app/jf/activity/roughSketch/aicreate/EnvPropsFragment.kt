/*
 * Shows a page for picking environment props over a form, using options of type 4 loaded through a
 * view model resolved from the store cached under aiCreate. Each options emission replaces the
 * list and re-marks items whose image is in the selected set. It then rebuilds the secondary
 * category chips from des and filters the grid to the fixed primary category plus the chosen chip.
 * Tapping an item toggles it in the image-keyed set and tapping a chip refilters the grid. Confirm
 * writes the set into the request's props array before EnvPropsAction takes over, while back and
 * cancel only remove the fragment.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.BatchEvaluateBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import androidx.lifecycle.ViewModelLazy
import app.util.FunctionClickListener
import app.util.CacheHolder
import app.util.ViewModelFactory
import app.util.ViewModelStoreSupplier
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * 环境道具选择页：按 des 字段的一级 / 二级分类筛选道具，并支持多选。
 */
class EnvPropsFragment : Fragment() {
    /**
     * Set in onCreateView, so touching it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BatchEvaluateBinding
    private lateinit var secondaryAdapter: SecondaryCategoryAdapter

    /**
     * Looks up the store cached under aiCreate, creates and caches one if none exists, and
     * registers this fragment with it; ViewModelLazy then resolves AiMaterialViewModule from that
     * store on first access.
     */
    val viewModel: AiMaterialViewModule by (CacheHolder.cache["aiCreate"]
        ?: androidx.lifecycle.SharedHelpers.createStore("aiCreate", CacheHolder.cache)).also {
        it.register(this)
    }.let {
        ViewModelLazy(
            AiMaterialViewModule::class,
            ViewModelStoreSupplier(it),
            ViewModelFactory(),
            androidx.lifecycle.EmptyExtrasProducer.INSTANCE
        )
    }

    // ==================== 数据与状态变量 ====================
    val listAdapter = ListAdapter()


    // 选项列表（数据源）
    @JvmField var kuanShiList: List<AIKuanShi> = emptyList()

    // ==================== 分类配置 ====================
    private val primaryCategory = "家具"

    // 当前选中的次级分类
    var selectedSecondaryCategory = ""

    // 已选中的项
    val selectedProps = run {
        LinkedHashSet<String>()
    }

    // ==================== 生命周期 ====================
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The views are found by hand, and findRequired throws with the resource name when an id
        // is missing from the layout.
        val root = inflater.inflate(R.layout.fragment_env_props, container, false)

        // 缺少必需的子视图时抛出异常
        fun <T : View> findRequired(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        binding = BatchEvaluateBinding(
            root as LinearLayout,
            findRequired<LinearLayout>(R.id.bottom_content_layout),
            findRequired<MaterialCardView>(R.id.btn_cancel),
            findRequired<MaterialCardView>(R.id.btn_confirm),
            findRequired<JYTitleBar>(R.id.new_monthly_titleBar),
            findRequired<RecyclerView>(R.id.recycler),
            findRequired<RecyclerView>(R.id.recycler_secondary),
            findRequired<TabLayout>(R.id.select_column_ctb),
            findRequired<TextView>(R.id.tv_selected_count),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeBar.setupWithRoot(
            requireActivity(), EdgeBarConfig(
                true, false, binding.titleBar, false
            ), binding.root, binding.titleBar, binding.bottomContentLayout
        )
        binding.titleBar.setTitleText("环境道具")
        // Props saved by an earlier confirm (their images) are loaded back, so confirming again
        // keeps them in "props".
        if (viewModel.mianliaoPromptCreateJsonObject.has("props")) {
            // Filled before the options arrive, so the flow collector below can mark the matching
            // items as selected when the list loads.
            viewModel.envPropsImages.forEach { selectedProps.add(it) }
        }

        // Three columns with 8dp spacing; the side padding matches the spacing so the edge cards
        // keep the same gap.
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recycler.addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(8f), 0))
        binding.recycler.setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(4f), SizeUtils.dp2px(8f), 0)
        binding.recycler.adapter = listAdapter

        // 初始化二级分类 RecyclerView（横向）
        secondaryAdapter = SecondaryCategoryAdapter(
        ).also {
            // This must happen before the options flow is collected, because
            // refreshSecondaryCategories reads the lateinit secondaryAdapter.
            binding.recyclerSecondary.layoutManager =
                LinearLayoutManager(
                    requireContext(), LinearLayoutManager.HORIZONTAL, false
                )
            binding.recyclerSecondary.adapter = it
        }

        // The page lies over the form: back and cancel take it away, not the form.
        binding.titleBar.setLeftImageViewOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        // Cancel closes the page without touching "props", so the request keeps its previous value.
        binding.btnCancel.setOnClickListener(
            FunctionClickListener({
                parentFragmentManager.beginTransaction().remove(this).commit()
            }, 0))

        binding.btnConfirm.setOnClickListener(
            FunctionClickListener({
                // "props" is overwritten with the current set; EnvPropsAction then writes the picked
                // props' names there (none: no key), their images, hands them to the form and closes the page.
                viewModel.mianliaoPromptCreateJsonObject.add("props",
                    JsonArray().also {
                        selectedProps.forEach(it::add)
                    }
                )
                EnvPropsAction(this, 1).invoke()
            }, 0))

        // 拉取道具列表数据
        viewModel.getMianliaoOptions(4)
        // The fragment's lifecycleScope is cancelled when the fragment is destroyed, which ends
        // the collection.
        lifecycleScope.launch {
            launch {
                // Only emissions of type 4 are handled, matching the getMianliaoOptions(4) request
                // above; each one fully replaces kuanShiList.
                viewModel.aiOptionMapFlow.filter { it.type == 4 }.collect { result ->
                    kuanShiList = result.list
                    // Selection flags are rebuilt from selectedProps on every emission, so picks
                    // survive a reload whenever an item has the same image.
                    kuanShiList.forEach { it.isSelected = it.image in selectedProps }
                    updateSelectedCount()
                    // 先刷新二级分类，applyPropFilter 会使用 selectedSecondaryCategory
                    refreshSecondaryCategories()
                    applyPropFilter()
                }
            }
        }
    }

    inner class ListAdapter : BaseQuickAdapter<AIKuanShi, BaseViewHolder>(
        R.layout.item_env_props, emptyList()
    ) {
        /**
         * Items with a null or empty image skip Glide and keep whatever the view already shows.
         */
        override fun convert(holder: BaseViewHolder, item: AIKuanShi) {
            val imgView = holder.getView<ImageView>(R.id.order_item_good_img)
            item.image?.takeIf { it.isNotEmpty() }?.let {
                Glide.with(imgView).load(it).error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(imgView)
            }
            holder.setText(R.id.text, item.name)

            // 选中状态样式
            val cardView = holder.getView<MaterialCardView>(R.id.card_container)
            // Selected cards get a 2dp purple stroke and purple text; all others get a 1dp grey
            // stroke and dark text.
            if (item.isSelected) {
                cardView.strokeColor = Color.parseColor("#6857FF")
                cardView.strokeWidth = SizeUtils.dp2px(2f)
                holder.getView<TextView>(R.id.text).setTextColor(Color.parseColor("#6857FF"))
            } else {
                cardView.strokeColor = Color.parseColor("#E6EBF0")
                cardView.strokeWidth = SizeUtils.dp2px(1f)
                holder.getView<TextView>(R.id.text).setTextColor(Color.parseColor("#32383D"))
            }

            // Toggles the item's flag and its image in selectedProps together, then rebinds the
            // whole list so the stroke and the count match the new state.
            holder.itemView.setOnClickListener(FunctionClickListener({
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    selectedProps.add(item.image)
                } else {
                    selectedProps.remove(item.image)
                }
                updateSelectedCount()
                notifyDataSetChanged()
            }, 0))
        }
    }

    inner class SecondaryCategoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_secondary_category, emptyList()
    ) {
        /**
         * The chip equal to selectedSecondaryCategory is highlighted; no chip is highlighted when
         * the value is empty.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val tvTag = holder.getView<TextView>(R.id.tv_tag)
            val cardTag = holder.getView<MaterialCardView>(R.id.card_secondary_tag)
            tvTag.text = item
            if (item == selectedSecondaryCategory) {
                tvTag.setTextColor(Color.parseColor("#6857FF"))
                cardTag.setCardBackgroundColor(Color.parseColor("#F1F0FF"))
            } else {
                tvTag.setTextColor(Color.parseColor("#7A868E"))
                cardTag.setCardBackgroundColor(Color.parseColor("#F5F6F7"))
            }
            // Rebinding every chip clears the highlight on the chip chosen before, and the grid is
            // refiltered first.
            holder.itemView.setOnClickListener(FunctionClickListener({
                selectedSecondaryCategory = item
                applyPropFilter()
                secondaryAdapter.notifyDataSetChanged()
            }, 0))
        }
    }

    /**
     * 将 des 字段按 "/" 分割后的二级分类名称。
     * 例如 "家具 / 沙发" → "沙发"
     */
    fun getSecondaryCategory(item: AIKuanShi): String {
        // A des with no slash gives an empty string, and segments after the second are ignored,
        // e.g. "家具/沙发/皮" gives "沙发".
        val parts = item.des.split("/")
        return if (parts.size >= 2) parts[1].trim() else ""
    }

    /**
     * Collects the distinct second segments of items whose first segment is the primary category,
     * in list order. For example, des values 家具/沙发, 家具/灯, 户外/伞 and 家具/沙发 give chips [沙发, 灯].
     */
    fun refreshSecondaryCategories() {
        val secondarySet = LinkedHashSet<String>()
        kuanShiList.forEach { item ->
            val parts = item.des.split("/")
            if (parts.size >= 2) {
                val primary = parts[0].trim()
                val secondary = parts[1].trim()
                if (primary == primaryCategory && secondary.isNotBlank()) {
                    secondarySet.add(secondary)
                }
            }
        }
        // 重置二级分类选中态为第一个
        selectedSecondaryCategory = secondarySet.firstOrNull() ?: ""
        secondaryAdapter.setNewData(secondarySet.toList())
    }

    /**
     * 同时按主分类和二级分类过滤道具列表。
     * 主分类使用 des 字段第一段匹配，二级分类使用第二段匹配。
     * 若 selectedSecondaryCategory 为空则只按主分类过滤。
     */
    fun applyPropFilter() {
        // An item with des "家具" has an empty secondary and is shown only while no chip is
        // selected. Because the first chip is chosen whenever any exist, such items are hidden as
        // long as at least one chip exists.
        val filtered = kuanShiList.filter { item ->
            val parts = item.des.split("/")
            val primary = if (parts.isNotEmpty()) parts[0].trim() else ""
            val secondary = if (parts.size >= 2) parts[1].trim() else ""
            primary == primaryCategory &&
                    (selectedSecondaryCategory.isBlank() || secondary == selectedSecondaryCategory)
        }
        listAdapter.setNewData(filtered)
    }

    /** 根据 kuanShiList 中已选中项计数并刷新底部文本 */
    fun updateSelectedCount() {
        // Counts flagged items across the whole loaded list, not only the filtered ones, so picks
        // in other chips still count; restored images that match no loaded item are not counted.
        val count = kuanShiList.count { it.isSelected }
        binding.tvSelectedCount.text = "已选中${count}个道具"
    }
}
