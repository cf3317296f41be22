/*
 * Shows recharge records from the AccountDetailViewModule that it shares with the host activity.
 * onViewCreated asks the view model for data of rechargeType, then sets up a multi-type list,
 * refresh handling and a LiveData observer that feeds the list. Rows are either tips (type 0) or
 * recharge records (type 1) showing icon, time, amount and a success or failure label.
 * showDatePicker offers a date no later than today.
 */
package com.eldetra.app.jf.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.collection.UiCallback
import app.dispatch5.ModeScrollListener
import format.PriceFormatter
import app.listener2.ObserverFunctionWrapper
import app.util.FunctionClickListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.bean.SuperRecharge
import com.eldetra.app.jf.viewmodel.AccountDetailViewModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.B0_2
import com.xiaomi.push.D0_2
import com.xiaomi.push.h
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class RechargeFragment : Fragment() {


    /**
     * Scoped to the activity, so it is shared with the host and with any other fragment that uses
     * activityViewModels.
     */
    val viewModel: AccountDetailViewModule by activityViewModels()
    private lateinit var binding: h
    private lateinit var adapter: RechargeFragmentAdapter

    /**
     * Today's date, captured when the fragment is constructed; month is 1-based, so in March
     * Calendar.MONTH gives 2, month holds 3, and the picker receives 3 - 1 = 2.
     */
    val year = Calendar.getInstance().get(Calendar.YEAR)
    val month= Calendar.getInstance().get(Calendar.MONTH) + 1
    val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    var tipList=ArrayList<String>()
    @JvmField var rechargeType=""
    /**
     * Handed to the adapter as its backing list when the adapter is created.
     */
    var itemList=ArrayList<SuperRecharge>()
    fun getAdapter(): RechargeFragmentAdapter {
        return adapter
    }
    fun getBinding(): h {
        return binding
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =  h.G(inflater,container)
        return binding.c_4 as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request goes out before the observer is added; LiveData gives a newly active
        // observer the latest value, so a result that arrives early is not lost.
        viewModel.getRechargeData(rechargeType)
        ((binding.d as B0_2).b as LinearLayout).visibility=View.GONE
        adapter= RechargeFragmentAdapter(itemList)
        // activity!! throws if the fragment is detached; the RecyclerView is used only for layout
        // params, and inflate does not attach the empty view to it.
        val inflate = activity!!.layoutInflater.inflate(
            R.layout.layout_no_data,
            binding.e as RecyclerView,
            false
        )

        getAdapter().setEmptyView(inflate)
        (getBinding().e as RecyclerView).adapter=getAdapter()

        (getBinding().f as SmartRefreshLayout).setEnableLoadMore(false)
        (getBinding().f as SmartRefreshLayout).setOnRefreshLoadMoreListener(
            D0_2(this,14)
        )
        (getBinding().e as RecyclerView).addOnScrollListener(ModeScrollListener(this,8))
        ((getBinding().d as B0_2).b as LinearLayout).setOnClickListener(FunctionClickListener(RechargeFragmentCallback(this,0), 0))
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not update a discarded binding.
        viewModel.getRechargeListLiveData().observe(viewLifecycleOwner,ObserverFunctionWrapper(
            UiCallback(
                this,
                15
            ),14))
        adapter.setOnItemClickListener(AiCreateListener(this,20))

    }

    /**
     * 选取日期
     */
    fun showDatePicker(){
        // The dialog takes 0-based months, hence month - 1.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            AlertDialog.THEME_HOLO_LIGHT,
            FragmentDateSetListener(this,1),
            year,
            month - 1,
            day
        )
        // Setting maxDate to the current time blocks picking a future date.
        val datePicker: DatePicker = datePickerDialog.datePicker
        // 设置日期选择器最大值为当前时间
        datePicker.maxDate = Date().getTime()

        datePickerDialog.show()
        // The nested views are read after show(); the null-safe chain skips the hiding when the
        // picker has no child group, and getChildAt returns null if there is no third child.
        val viewGroup = datePicker.getChildAt(0) as ViewGroup?
        val childGroup = viewGroup?.getChildAt(0) as ViewGroup?
        if (childGroup != null) {
            val yearView = childGroup.getChildAt(2)
            yearView?.visibility = View.GONE
        }

    }

    /**
     * Inner class so that row callbacks can pass this@RechargeFragment; itemTy selects the layout,
     * 0 for tips and 1 for a record.
     */
    inner class RechargeFragmentAdapter(list: ArrayList<SuperRecharge>) : BaseMultiItemQuickAdapter<SuperRecharge,BaseViewHolder>(list){
        init {
            addItemType(0, R.layout.item_balance_detail_tips);
            addItemType(1, R.layout.item_balance_detail_fragment);
        }
        override fun convert(helper: BaseViewHolder, item: SuperRecharge) {
            val data= item
            when (data.itemTy) {
                0 -> {
                    // A tip row gets its text and click handler only when namePar is non-null.
                    data.namePar?.let {
                        helper.setText(R.id.text1, it)
                        helper.getView<View>(R.id.group)
                            .setOnClickListener(FunctionClickListener(RechargeFragmentCallback(
                                this@RechargeFragment,1
                            ), 0))
                    }
                }
                1 ->{
                    val cardPar = data.cartPar
                    if (cardPar != null) {
                        val img_new_crash_detail_img_state = helper.getView<View>(R.id.img_new_crash_detail_img_state) as ImageView
                        val url = cardPar.icon
                        // Glide loads only a non-empty icon and uses the same default drawable as
                        // both placeholder and error image.
                        if (!TextUtils.isEmpty(url)) {
                            Glide.with(img_new_crash_detail_img_state)
                                .load(url)
                                .error(R.drawable.img_default_popular_products_type_2)
                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                .into(img_new_crash_detail_img_state)
                        }
                        helper.setText(R.id.text1,"充值")
                        helper.setText(R.id.text2,cardPar.timeStrUI)
                        // compareTo ignores scale, so "0.00" counts as zero: "25.00" goes through
                        // PriceFormatter.concat with "+", while "0.00" or "-5" are shown
                        // unchanged, and a non-numeric price makes BigDecimal throw.
                        helper.setText(R.id.text_tip, if (BigDecimal(cardPar.price).compareTo(BigDecimal.ZERO)>0)
                            PriceFormatter.concat("+", cardPar.price)
                        else cardPar.price)
                        helper.setTextColor(R.id.text_tip, Color.parseColor("#333333"))
                        // Status "1" reads as success in #999999; any other status shows failure
                        // in #FF5C59.
                        helper.setText(R.id.balance, if (cardPar.status.equals("1")){
                            //1颜色为999999
                            "充值成功"
                        }else {
                            //2颜色为FF5C59
                            "充值失败"
                        })
                        helper.setTextColor(R.id.balance, Color.parseColor(if (cardPar.status.equals("1")){
                            //1颜色为999999
                            "#999999"
                        }else {
                            //2颜色为FF5C59
                            "#FF5C59"
                        }))
                    }

                }
            }
        }


    }
}
