/*
 * Bottom-anchored dialog that lists AIKuanShi options by name and highlights the currently
 * selected one. setOptions must run before the dialog is shown, because onViewCreated reads title,
 * options and selectedIndex when it builds the title and adapter. onStart makes the window
 * transparent, full width and pinned to the bottom. Item clicks are routed to AiCreateListener,
 * and the list's height handling is given to RecyclerViewHeightLimiter.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.bean.AIKuanShi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import uibinding.AccountLogOffStatusBinding

class AiOptionSelectDialog : DialogFragment() {
    lateinit var binding: AccountLogOffStatusBinding
    var title: String = ""
    var options: List<AIKuanShi> = emptyList()
    /**
     * Stored by setOptions for the chosen option; nothing in this class invokes it directly.
     */
    var callback: ((AIKuanShi) -> Unit)? = null
    /**
     * Position of the highlighted option, or -1 when none matches.
     */
    var selectedIndex: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with no parent drops the root's XML layout params; the window size is set in
        // onStart instead.
        val root = inflater.inflate(R.layout.dialog_ai_option_select, null, false)
        // 逐个查找必需的子视图，缺少时抛出带资源名的异常
        var missingId = R.id.img_dialog_close
        val imgDialogClose = ViewFinder.findChildViewById(missingId, root) as ImageView?
        if (imgDialogClose != null) {
            missingId = R.id.rl_dialog_title
            if ((ViewFinder.findChildViewById(missingId, root) as RelativeLayout?) != null) {
                missingId = R.id.rv_option_list
                val rvOptionList = ViewFinder.findChildViewById(missingId, root) as RecyclerView?
                if (rvOptionList != null) {
                    missingId = R.id.tv_dialog_title
                    val tvDialogTitle = ViewFinder.findChildViewById(missingId, root) as TextView?
                    if (tvDialogTitle != null) {
                        binding = AccountLogOffStatusBinding(
                            root as RelativeLayout, imgDialogClose, rvOptionList, tvDialogTitle, 14
                        )
                        return root
                    }
                }
            }
        }
        // Names the first missing view, because missingId is updated before each lookup.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Reassigning attributes applies the gravity and size changes to the window; width
            // spans the screen and height wraps the content.
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.tvDialogTitle as TextView).text = title
        (binding.imgDialogClose as ImageView).setOnClickListener(ConfirmOrderClickListener(this, 12))
        val adapter = object : BaseQuickAdapter<AIKuanShi, BaseViewHolder>(
            R.layout.item_ai_option_select, options.toMutableList()
        ) {
            override fun convert(helper: BaseViewHolder, item: AIKuanShi) {
                val shi = item
                val tv = helper.getView<TextView>(R.id.tv_option_name)
                tv.text = shi.name
                val base = selectedIndex
                // Highlighting is decided at bind time; with selectedIndex -1 every row uses the
                // default colour.
                if (helper.bindingAdapterPosition == base) {
                    tv.setTextColor(Color.parseColor("#6857FF"))
                } else {
                    tv.setTextColor(Color.parseColor("#333333"))
                }
            }
        }
        (binding.rvOptionList as RecyclerView).setLayoutManager(LinearLayoutManager(requireContext()))
        (binding.rvOptionList as RecyclerView).setAdapter(adapter)
        adapter.setOnItemClickListener(AiCreateListener(this, 2))
        // Uses 70% of the screen height; on a 2400 px tall screen that is 1680 px.
        val height = (resources.displayMetrics.heightPixels * 0.7f).toInt()
        (binding.rvOptionList as RecyclerView).getViewTreeObserver().addOnGlobalLayoutListener(
            RecyclerViewHeightLimiter(this, height)
        )
    }

    fun setOptions(
        title: String,
        list: List<AIKuanShi>,
        selectedName: String,
        callback: ((AIKuanShi) -> Unit)?
    ) {
        this.title = title
        this.options = list
        // Linear search for the first option whose name equals selectedName. With names [A, B, C]
        // and "B", the index is 1. With duplicate names the first one wins, and with no match the
        // index is -1.
        val base = list
        val iterator = base.iterator()
        var index = 0
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            val shi = iterator.next()
            if (shi.name == selectedName) {
                break
            }
            index++
        }
        this.selectedIndex = index
        this.callback = callback
    }

    /**
     * Wraps show with the tag and manager arguments in the opposite order.
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
