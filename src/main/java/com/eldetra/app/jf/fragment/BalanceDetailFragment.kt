/*
 * Shows the balance log as a list of header rows and entry rows, loaded through the
 * activity-scoped view model and filtered by balanceType. onCreateView must run before
 * onViewCreated, because onViewCreated reads the lateinit binding. onViewCreated then requests
 * data, builds the adapter over items, and wires three triggers that all call getBalanceData
 * again: pull-to-refresh, a scroll listener and a reload LinearLayout. Results come back through a
 * LiveData observer tied to the view lifecycle. Header rows open a year-and-month picker that
 * starts at the date captured when the fragment was constructed.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.collection.UiCallback
import app.listener2.ObserverFunctionWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.SuperBalance
import com.eldetra.app.jf.viewmodel.AccountDetailViewModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.B0_2
import com.xiaomi.push.h
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import app.util.MoneyUtil
import app.util.FunctionClickListener

class BalanceDetailFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: h

    lateinit var adapter: BalanceDetailFragmentAdapter

    /**
     * One shared instance scoped to the hosting activity, so it outlives this fragment's view and
     * is seen by other fragments of that activity.
     */
    val viewModel: AccountDetailViewModule by activityViewModels()
    /**
     * Today's date, fixed once in the init block when the fragment is constructed. month is
     * 1-based: in March, Calendar.MONTH gives 2 and month holds 3.
     */
    private val year: Int
    private val month: Int
    private val day: Int
    val items: ArrayList<SuperBalance> = ArrayList<SuperBalance>()
    @JvmField var balanceType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root cast to FrameLayout here is also the parent used when the empty view is
        // inflated in onViewCreated.
        binding = h.G(inflater, container)

        return binding.c_4 as FrameLayout
    }

    val pendingItems = ArrayList<Any>()

    /**
     * year, month and day have no initializer, so this block must assign each of them exactly
     * once.
     */
    init {
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH] + 1
        day = calendar[Calendar.DAY_OF_MONTH]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load starts before the adapter and observer exist; LiveData hands the latest
        // value to an observer when it registers, so a result that arrives early is still shown.
        viewModel.getBalanceData(balanceType);
        ((binding.d as B0_2).b as LinearLayout).visibility = View.GONE
        adapter = BalanceDetailFragmentAdapter(items)
        // Inflated with attachToRoot false so that the adapter, not the FrameLayout, places it;
        // the adapter shows it when items has no rows.
        val emptyView = requireActivity().layoutInflater.inflate(R.layout.layout_no_data, binding.c_4 as FrameLayout, false)
        adapter.setEmptyView(emptyView)
        (binding.e as RecyclerView).setAdapter(adapter)
        (binding.f as SmartRefreshLayout).setEnableLoadMore(false)
        (binding.f as SmartRefreshLayout).setOnRefreshListener { viewModel.getBalanceData(balanceType) }

        (binding.e as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only once scrolling stops. With 8 rows, itemCount - 1 is 7, so the
                // reload LinearLayout appears only when row 7 is the last visible row and hides
                // otherwise. A staggered grid always hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition()
                        if (adapter.itemCount - 1 == lastVisiblePosition) {
                            ((binding.d as B0_2).b as LinearLayout).visibility = View.VISIBLE

                        } else {
                            ((binding.d as B0_2).b as LinearLayout).visibility = View.GONE

                        }
                    } else if (layoutManager is StaggeredGridLayoutManager) {
                        ((binding.d as B0_2).b as LinearLayout).visibility = View.GONE
                    }
                }
            }
        })

        ((binding.d as B0_2).b as LinearLayout).setOnClickListener(FunctionClickListener({
            // Load-more is turned off before the reload, so the adapter's own load-more does not
            // run alongside this request.
            adapter.setEnableLoadMore(false)
            viewModel.getBalanceData(balanceType)
        }, 0))

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. UiCallback 11 dates
        // each log and lists them under a header per month.
        viewModel.getBalanceListLiveData().observe(viewLifecycleOwner, ObserverFunctionWrapper(UiCallback(this, 11), 11))

        adapter.setOnItemClickListener { _, _, _ ->
        }
    }

    fun showDatePicker() {
        // The picked month becomes balanceType and the logs of that month are loaded.
        val dateSetListener = FragmentDateSetListener(this, 0)
        // month - 1 turns the value back into the 0-based month that DatePickerDialog expects, so
        // in March the dialog gets 2.
        val dialog = DatePickerDialog(
            requireContext(), AlertDialog.THEME_HOLO_LIGHT,
            dateSetListener, year, month - 1, day
        )
        val datePicker = dialog.datePicker
        // Dates after the moment the picker opens cannot be chosen.
        datePicker.maxDate = Date().time
        dialog.show()
        // Hide the day spinner so only year and month can be picked
        val childAt = datePicker.getChildAt(0) as ViewGroup?
        val group = childAt?.getChildAt(0) as ViewGroup?
        group?.getChildAt(2)?.visibility = View.GONE
    }

    /**
     * Maps itemTy to a row layout: type 0 is a header row whose group view opens the date picker,
     * and type 1 is a balance entry. Any other value binds nothing.
     */
    inner class BalanceDetailFragmentAdapter(list: ArrayList<SuperBalance>) : BaseMultiItemQuickAdapter<SuperBalance, BaseViewHolder>(list) {

        init {
            addItemType(0, R.layout.item_balance_detail_tips)
            addItemType(1, R.layout.item_balance_detail_fragment)

        }

        override fun convert(helper: BaseViewHolder, item: SuperBalance) {
            when (item.itemTy) {
                0 -> {
                    val mNamePar: String? = item.namePar
                    // The header text and click handler are set only when namePar is present.
                    if (mNamePar != null) {
                        helper.setText(R.id.text1, mNamePar)
                        helper.getView<View>(R.id.group).setOnClickListener(FunctionClickListener({
                            showDatePicker()
                        }, 0))
                    }
                }
                1 -> {
                    val cartPar = item.cartPar

                    if (cartPar != null) {
                        val img3: ImageView = helper.getView<View>(R.id.img_new_crash_detail_img_state) as ImageView
                        val lgIcon = cartPar.getLg_icon()
                        // Glide is skipped when the icon URL is empty. The placeholder and the
                        // error image are the same default drawable.
                        if (!TextUtils.isEmpty(lgIcon)) {
                            Glide.with(img3)
                                .load(lgIcon)
                                .error(R.drawable.img_default_popular_products_type_2)
                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                .into(img3)
                        }
                        helper.setText(R.id.text1, cartPar.getLgTypeDes())
                        helper.setText(R.id.text2, cartPar.timeStrUI)
                        val tip: String
                        // Only positive amounts get a "+" sign. "12.5" becomes "+" followed by
                        // formatPrice("12.5"), while "0" and "-3" get no sign. BigDecimal throws
                        // on text that is not a number.
                        if (!TextUtils.isEmpty(cartPar.lgAvAmount)) {
                            val lgAvAmount = cartPar.lgAvAmount
                            val mBigDecimal = BigDecimal(lgAvAmount)
                            tip = if (mBigDecimal.compareTo(BigDecimal.ZERO) > 0) "+" + MoneyUtil.formatPrice(cartPar.lgAvAmount) else MoneyUtil.formatPrice(cartPar.lgAvAmount)

                        } else {

                            tip = MoneyUtil.formatPrice(cartPar.lgAvAmount)
                        }
                        helper.setText(R.id.text_tip, tip)
                        var moneyColor: String = ""
                        if (!TextUtils.isEmpty(cartPar.lgAvAmount)) {
                            val lgAvAmount = cartPar.lgAvAmount
                            val mBigDecimal = BigDecimal(lgAvAmount)
                            // Uses the same sign test as the amount text. Positive amounts get
                            // #FF5900; zero, negative and empty amounts get #333333, so -3 shows
                            // in #333333.
                            moneyColor = if (mBigDecimal.compareTo(BigDecimal.ZERO) > 0) "#FF5900" else "#333333"

                        } else {
                            moneyColor = "#333333"
                        }
                        helper.setTextColor(R.id.text_tip, Color.parseColor(moneyColor))
                        // The balance row is visible only when balance is non-empty, but its
                        // labelled text is set in every case.
                        helper.setGone(R.id.balance, !TextUtils.isEmpty(cartPar.balance))
                        helper.setText(R.id.balance, "余额：" + MoneyUtil.formatPrice(cartPar.balance))
                    }
                }
            }
        }

    }

}
