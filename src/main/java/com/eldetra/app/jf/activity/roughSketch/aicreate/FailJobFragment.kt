/*
 * Shows the user's failed AI generation tasks and lets them select tasks and delete them, either
 * in bulk after a confirmation dialog or one row at a time. The view model comes from a
 * HostViewModelStore cached under "aiCreate", so other pages using that key share its state.
 * onViewCreated asks the view model for failed tasks and collects failTaskList, replacing the
 * adapter data on each emission. selectedJobs holds the checked beans and is kept in step by the
 * select-all box, the row checkboxes and the delete callbacks. updateSelectedCount reads
 * selectedJobs to show or hide the counter.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.databinding.FragmentFailJobBinding
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.CacheHolder
import app.util.HostViewModelStore
import app.util.loadImage
import app.util.onClick
import app.util.showThreeButtonDialog
import app.util.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FailJobFragment : Fragment() {
    lateinit var binding: FragmentFailJobBinding

    // 与同一 "aiCreate" 作用域内的页面共享 ViewModel
    val viewModel: AiMaterialViewModule by run {
        val stores = CacheHolder.cache
        val store: HostViewModelStore
        // The first caller creates the store and caches it, and later callers reuse it; a
        // ViewModelLazy over the same store and class resolves to one shared AiMaterialViewModule.
        if (stores.keys.contains("aiCreate")) {
            store = stores["aiCreate"]!!
        } else {
            store = HostViewModelStore()
            stores["aiCreate"] = store
        }
        store.register(this)
        ViewModelLazy(
            AiMaterialViewModule::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() }
        )
    }
    @JvmField val adapter = ListAdapter()

    //已选择的任务
    @JvmField val selectedJobs = arrayListOf<AiTaskBean>()
    var allSelected = false // 全选标记

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFailJobBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeBar.setupWithRoot(
            requireActivity(),
            EdgeBarConfig(true, false, binding.newMonthlyTitleBar, false),
            binding.root, binding.newMonthlyTitleBar, binding.homeToolbarLayout
        )
        binding.recycler.adapter = adapter
        // Only starts the load; this fragment sees the results solely through the failTaskList
        // collection below.
        viewModel.getFailTask()
        // 观察失败任务列表
        lifecycleScope.launch {
            // Each emission replaces the whole adapter list but leaves selectedJobs unchanged, so
            // only the counter is recomputed here.
            viewModel.failTaskList.collectLatest {
                adapter.setNewData(it)
                updateSelectedCount()
            }
        }
        // Hint text whose middle phrase is coloured by a span over just that appended segment.
        binding.textViewGif.text = SpannableStringBuilder()
            .append("生成失败的图片，算力将于")
            .append("次日凌晨", ForegroundColorSpan(Color.parseColor("#6857FF")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("自动退回")

        binding.newMonthlyTitleBar.setLeftImageViewOnClickListener {
            requireActivity().finish()
        }

        //全选
        binding.shopSelect.setOnClickListener {
            // The checkbox has already toggled when the click arrives, so isChecked is the new
            // state.
            val selectAll = binding.shopSelect.isChecked()
            (selectAll).let { select ->
                allSelected = select
                binding.shopSelect.setChecked(selectAll)
                // Every loaded bean's flag is overwritten to match the box, then the whole list is
                // redrawn.
                adapter.data.forEach {
                    it.isSelected = select
                }
                adapter.notifyDataSetChanged()
                // The selection is rebuilt from scratch, so afterwards it is either empty or holds
                // exactly the loaded beans, with no leftovers or duplicates.
                selectedJobs.clear()
                if (select) {
                    selectedJobs.addAll(adapter.data)
                }
                updateSelectedCount()
            }
        }
        //删除失败任务
        binding.downloadImg.setOnClickListener {
            // An empty selection does nothing, so the dialog never opens with nothing to delete.
            if(selectedJobs.isEmpty()) return@setOnClickListener
            requireActivity().showThreeButtonDialog(
                isCloseShow = false,
                isTvCloseShow = false,
                textContent = "确定要删除选中的任务吗？\n删除后算力将进行撤销",
                textBtnOk = "确认删除",
                okOnClick = {
                    viewModel.deleteTaskFail(selectedJobs) {
                        // Runs only in the delete callback: the selection is emptied and the list
                        // is re-requested, and its emission then replaces the adapter data.
                        selectedJobs.clear()
                        updateSelectedCount()
                        toast("删除成功")
                        viewModel.getFailTask()
                    }
                },
            )
        }
    }
    /**
     * Inner class so that row actions can reach viewModel, selectedJobs and updateSelectedCount of
     * the fragment.
     */
    inner class ListAdapter: BaseQuickAdapter<AiTaskBean, BaseViewHolder>(
        R.layout.item_ai_fail_job, emptyList()
    ) {
        override fun convert(holder: BaseViewHolder, item: AiTaskBean) {
            val bean = item

            // The thumbnail is the first entry of params.images, so each task is expected to carry
            // at least one image.
            holder.getView<ImageView>(R.id.order_item_good_img).loadImage(bean.params.images[0])
            holder.setText(R.id.name, viewModel.getTypeToCName(item))
            holder.setText(R.id.spec_name, item.created_time)
            //删除单个失败任务
            holder.getView<View>(R.id.price).onClick {
                // Deleting one row updates the screen locally instead of refetching: the bean
                // leaves the selection and its row is removed from the adapter.
                viewModel.deleteTaskFail(arrayListOf(bean)) {
                    selectedJobs.remove(bean)
                    // The position is looked up from the bean when the delete callback runs, so
                    // recycled rows and rows removed earlier are taken into account.
                    val position = data.indexOfFirst { it === bean }
                    if (position >= 0) remove(position)
                    updateSelectedCount()
                }
            }
            //查看失败详情
            holder.getView<View>(R.id.phTime).onClick {
                // The whole task is handed over as JSON in the "taskBean" extra.
                startActivity(android.content.Intent(requireContext(), AiImageCreateActivity::class.java).putExtra("taskBean", com.blankj.utilcode.util.GsonUtils.toJson(bean)))
            }
            holder.getView<View>(R.id.item_shop_checkbox).onClick {
                // Reads the checkbox after its own toggle and copies that state into the bean
                // before syncing the selection list.
                bean.isSelected = holder.getView<CheckBox>(R.id.item_shop_checkbox).isChecked
                //选中则加入列表，否则从列表中移除
                if (bean.isSelected) {
                    selectedJobs.add(bean)
                } else {
                    selectedJobs.remove(bean)
                }
                // 更新UI显示已选中数量
                updateSelectedCount()
            }
        }
        /**
         * Partial rebind that touches only the checkbox: a String payload re-reads bean.isSelected
         * and a Boolean payload is applied as given. Without payloads it falls back to the full
         * bind.
         */
        override fun convertPayloads(holder: BaseViewHolder, item: AiTaskBean, payloads: List<Any>) {
            val bean = item

            if (payloads.size > 0) {
                payloads.forEach { payload ->
                    if (payload is String) {
                        holder.getView<CheckBox>(R.id.item_shop_checkbox).setChecked(
                            bean.isSelected
                        )
                    }
                    if(payload is Boolean){
                        holder.getView<CheckBox>(R.id.item_shop_checkbox).setChecked(
                            payload
                        )
                    }
                }
            } else {
                super.convertPayloads(holder, bean, payloads)
            }
        }
    }

    /**
     * Shows "已选中N个任务" with N coloured, or hides the view when nothing is selected; for example, 3
     * selected tasks give the visible text 已选中3个任务.
     */
    fun updateSelectedCount() {
        // 有选中的任务时显示已选中数量

        if (selectedJobs.size > 0) {
            binding.scrollable.visibility = View.VISIBLE
        } else {
            binding.scrollable.visibility = View.GONE
        }

        val originalString = "已选中"
        val count = selectedJobs.size.toString()
        val unit = "个任务"

        val spannableBuilder = SpannableStringBuilder()

        // 使用 append 方法拼接文本并应用颜色
        spannableBuilder.append(originalString)
        spannableBuilder.append(count, ForegroundColorSpan(Color.parseColor("#6857FF")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.append(unit)

        binding.scrollable.text = spannableBuilder
    }
}
