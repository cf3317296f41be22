/*
 * Shows withdrawal records for a chosen date in a RecyclerView with a two-type adapter. On view
 * creation it asks the activity-scoped AccountDetailViewModule for data using cueDateStr. Each
 * LiveData emission rebuilds the list as one header row followed by one row per record. Picking a
 * date in showDatePicker stores the new date string, clears the shown rows and repeats the
 * request, so the observer redraws the list.
 */
package com.eldetra.app.jf.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.ModeScrollListener
import common.DebounceClickListener
import app.util.MoneyUtil
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.JYRechargeActivity
import com.eldetra.app.jf.activity.account.WithdrawHistoryListActivity
import com.eldetra.app.jf.bean.SuperWithDraw
import com.eldetra.app.jf.model.WithDrawHistoryModel
import com.eldetra.app.jf.viewmodel.AccountDetailViewModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.B0_2
import com.xiaomi.push.h
import java.util.Calendar
import java.util.Date

/**
 * @description : 提现详情
 */
class WithdrawFragment : Fragment() {
    lateinit var binding: h
    lateinit var adapter: WithdrawFragmentAdapter
    val accountViewModel: AccountDetailViewModule by activityViewModels()
    /**
     * Captured once in init when the instance is created; month is 1-based here (Calendar.MONTH +
     * 1), so showDatePicker subtracts 1 again for the 0-based picker.
     */
    private val year: Int
    private val month: Int
    private val day: Int

    init {
        val mCalendar = Calendar.getInstance()
        year = mCalendar[Calendar.YEAR]
        month = mCalendar[Calendar.MONTH] + 1
        day = mCalendar[Calendar.DAY_OF_MONTH]
    }

    val historyList = ArrayList<WithDrawHistoryModel>()
    /**
     * Date filter sent with every request; it starts empty and is set only by the picker, as
     * year-month-day without zero padding.
     */
    @JvmField var cueDateStr = ""
    val adapterData = ArrayList<SuperWithDraw>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = h.G(inflater, container)
        return binding.c_4 as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //调用接口
        accountViewModel.getWithDrawData(cueDateStr)

        ((binding.d as B0_2).b as LinearLayout).visibility = View.GONE
        adapter = WithdrawFragmentAdapter(adapterData)
        val emptyView =
            requireActivity().layoutInflater.inflate(R.layout.layout_no_data, binding.e as RecyclerView, false)
        adapter.setEmptyView(emptyView) // 空数据布局

        (binding.e as RecyclerView).adapter = adapter
        // 关闭刷新功能
        (binding.f as SmartRefreshLayout).setEnableLoadMore(false)
        (binding.f as SmartRefreshLayout).setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh(1000)
        }
        (binding.e as RecyclerView).addOnScrollListener(ModeScrollListener(this, 9))
        ((binding.d as B0_2).b as LinearLayout).setOnClickListener(DebounceClickListener({ v: View ->
            if (v.id == R.id.et_search_layout) {

                // Only a click whose view id is et_search_layout opens the picker.
                showDatePicker()

            }
        }, 0))
        // Registered after the first request; LiveData hands its latest value to a newly active
        // observer, so an early reply is not missed. The first emission also reveals the date
        // search bar hidden above, so a date can be picked only after data has arrived.
        accountViewModel.getWithDrawListLiveData().observe(viewLifecycleOwner) {
            ((binding.d as B0_2).b as LinearLayout).visibility = View.VISIBLE
            // The header row (itemTy 0) comes first. One itemTy 1 row then follows for each
            // withdrawal record, in order.
            val withDrawList = ArrayList<SuperWithDraw>()
            withDrawList.add(SuperWithDraw("提现详情"))
            // A null list still yields the header row, so the adapter data is never empty after an
            // emission.
            it?.forEach { cartParent->
                val superWithDraw = SuperWithDraw(cartParent as WithDrawHistoryModel, "")
                withDrawList.add(superWithDraw)
            }

            // Rows replace the current data, so each result shows only its own header and
            // records.
            adapter.replaceData(withDrawList)
            adapter.loadMoreComplete()
        }

        // The recharge screen opens only when the clicked view has id group and the item's namePar
        // is exactly 账户.
        adapter.setOnItemClickListener { adapter, view, position ->
            if(view.id == R.id.group){
                val namePar = (adapter.getItem(position) as SuperWithDraw).namePar

                if(namePar == "账户"){
                    startActivity(Intent(requireContext(), JYRechargeActivity::class.java))
                }
            }
        }
    }

    /**
     * The picker starts at the date taken when the fragment was created, and maxDate is set to
     * now, so future days cannot be chosen. Choosing a date clears the rows at once, so old rows
     * vanish before the new emission arrives.
     */
    fun showDatePicker() {

        // Inside the listener, year, month and dayOfMonth are the picker's values and shadow the
        // fields. month is 0-based, so month index 2 with day 5 becomes "<year>-3-5".
        val dateDialog = DatePickerDialog(requireContext(),
            AlertDialog.THEME_HOLO_LIGHT,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                cueDateStr = "$year-${month+1}-$dayOfMonth"

                //加载数据
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                accountViewModel.getWithDrawData(cueDateStr)
            },
            year, month - 1, day
        )
        // 设置可以选择的最大值
        val minDate = Date()
        dateDialog.datePicker.maxDate = minDate.time  // 设置最大值为当前日期

        // The header child is reached by the fixed positions 0, 0, 2 in the picker's own view
        // tree; the safe calls turn the step into a no-op when a level is null.
        dateDialog.show()

        //隐藏日期上方文字
        val viewGroup = dateDialog.datePicker.getChildAt(0) as ViewGroup?
        val viewGroup0 = viewGroup?.getChildAt(0) as ViewGroup?
        viewGroup0?.getChildAt(2)?.visibility = View.GONE
    }

    /**
     * Row type 0 uses the tips layout for the header and type 1 uses the withdraw layout for a
     * record, and convert branches on item.itemTy. Because the class is inner, it can start
     * activities through the fragment.
     */
    inner class WithdrawFragmentAdapter(list: ArrayList<SuperWithDraw>) : BaseMultiItemQuickAdapter<SuperWithDraw, BaseViewHolder>(list) {

        init {
            addItemType(0, R.layout.item_balance_detail_tips)
            addItemType(1, R.layout.item_balance_detail_fragment_withdraw)
        }
        override fun convert(helper: BaseViewHolder, item: SuperWithDraw) {
            when (item.itemTy) {
                0 -> {
                    // Header text and click are bound only when namePar is set; the click opens
                    // the full withdrawal history.
                    item.namePar?.let {
                        helper.setText(R.id.text1, it)
                        helper.getView<View>(R.id.group).setOnClickListener(DebounceClickListener({ v: View ->
                            if(v.id == R.id.group){
                                startActivity(Intent(requireActivity(), WithdrawHistoryListActivity::class.java))
                            }
                        }, 0))
                    }
                }
                1 -> {
                    val cartPart = item.cartPar
                    cartPart?.let {
                        val ivIcon: ImageView =
                            helper.getView<View?>(R.id.img_new_crash_detail_img_state) as ImageView
                        if (!TextUtils.isEmpty(it.icon)) {
                            Glide.with(ivIcon).load(it.icon).error(R.drawable.img_default_popular_products_type_2)
                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                .into(ivIcon)
                        }
                        //提现
                        helper.setText(R.id.text1, "提现")
                        //时间
                        helper.setText(R.id.text2, it.timeStrUI)
                        //提现金额
                        SharedHelpers.setLabelledText("-", MoneyUtil.formatPrice(it.price), helper, R.id.text_tip)
                        helper.setTextColor(R.id.text_tip, Color.parseColor("#333333"))

                        //提现状态（0为提现中，1为成功，其他为失败）
                        helper.setText(
                            R.id.balance,
                            if (it.status.equals("0")) "提现中" else if (it.status.equals("1")) {
                                "提现成功"
                            } else "提现失败"
                        )
                        // Status sets text and colour together: "0" is in progress (orange), "1"
                        // is success (grey), and any other value counts as failed (red).
                        helper.setTextColor(
                            R.id.balance,
                            Color.parseColor(
                                if (it.status.equals("0")) "#FF901A" else if (it.status.equals(
                                        "1"
                                    )
                                ) "#999999" else "#FF5C59"
                            )
                        )
                        // A non-empty failure reason shows the group and its warning text;
                        // otherwise the group is hidden, so a recycled row does not keep an old
                        // reason.
                        if (!TextUtils.isEmpty(it.fail_reason)) {

                            SharedHelpers.setVisibility(helper, R.id.group, "getView(...)", View.VISIBLE)
                            helper.setText(R.id.tv_withdraw_warning,it.fail_reason)

                        }else{
                            SharedHelpers.setVisibility(helper, R.id.group, "getView(...)", View.GONE)
                        }
                    }
                }
            }
        }

    }
}
