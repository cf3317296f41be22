/*
 * Lets the user pick order goods for a refund or complaint, with the mode set by the intent flags
 * isRefund, isComplain and isComplainFromOrder. getLayout inflates the screen and packs its views
 * into a ChooseColorSpecBinding, whose fields the other methods cast back to concrete view types.
 * onCreate fills goodsList and selectedRefundList from CommonUtils caches, the application's
 * tempOrder or RefundModule requests, then attaches SelectRefundAdapter to the main list and
 * SelectRefundListAdapter to the refund list. It also observes refund_goods, refund_detail,
 * refundFinish and orderDetailInfo through RefundGoodsCallback. Selection lives in selectedGoods
 * and allChecked: refreshList clears it and swaps the list for currentTab, and updateConfirmButton
 * shows it on the submit button.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.order.bean.RefundListBean
import com.eldetra.app.jf.activity.order.bean.Store
import com.eldetra.app.jf.viewmodel.RefundModule
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.lifecycle.ViewModelLazy
import app.listener.CallbackDispatcher
import app.jf.dispatch.ActionDispatcher
import app.util.FunctionClickListener
import app.util.CommonUtils
import common.ScopeFactoryProducer
import app.util.HostViewModelStore
import common.ScopeStoreProducer
import app.util.CacheHolder
import image.ImageLoader
import app.listener2.FunctionObserver
import select.GoodsSelectAction
import app.jf.adapter.FlowTagAdapter
import views.ViewFinder

class SelectRefundGoodsActivity : BaseKotlinActivity() {

    companion object {
        /**
         * Tab index 0, which shows goodsList in refreshList.
         */
        const val DEFAULT_STATE = 0
    }

    var allChecked = false
    /**
     * List shown on tab 1. While it is null, refreshList ignores a switch to tab 1.
     */
    var refundGoodsList: List<OrderGoodsBean>? = null
    var currentTab = DEFAULT_STATE
    var isRefund = false
    var isComplain = false
    var isComplainFromOrder = false//从订单端进入
    /**
     * Left margins in pixels that refreshList gives the tab slider (confirmText) for tab 0 and tab
     * 1.
     */
    @JvmField var firstTabMargin: Int = 0
    @JvmField var secondTabMargin: Int = 0
    /**
     * Lateinit and assigned only at the end of onCreate, so it cannot be used before then.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Its size alone decides whether the submit button is enabled.
     */
    val selectedGoods= arrayListOf<OrderGoodsBean>()
    /**
     * Data for tab 0. onCreate hands it to SelectRefundAdapter and appends to it in
     * complain-from-order mode.
     */
    var goodsList: MutableList<OrderGoodsBean> = arrayListOf()
    var orderId: String = ""
    /**
     * Refund records shown in the refundList group. SelectRefundListAdapter receives this same
     * list instance.
     */
    val selectedRefundList = arrayListOf<RefundListBean>()
    /**
     * Set to orderId only when isComplainFromOrder is true, otherwise it stays empty.
     */
    var complainOrderId = ""

    // 共享的 ViewModelStore，按 "refund" 缓存
    val refundModel: RefundModule by run {
        // The run block runs once while the activity is constructed. It reuses the
        // HostViewModelStore cached under "refund" or creates one, registers this activity with
        // it, and returns a ViewModelLazy. RefundModule itself is therefore only created on the
        // first read of refundModel.
        val stores = CacheHolder.cache
        val store: HostViewModelStore
        if (stores.keys.contains("refund")) {
            store = stores["refund"]!! as HostViewModelStore
        } else {
            store = SharedHelpers.createStore("refund", stores)
        }
        store.register(this)
        ViewModelLazy(RefundModule::class, ScopeStoreProducer(store), ScopeFactoryProducer(), EmptyExtrasProducer.INSTANCE)
    }
    var goodsAdapter: SelectRefundAdapter? = null
    /**
     * Set by getLayout. onCreate reads it straight after super.onCreate, so getLayout must have
     * run by then.
     */
    lateinit var binding: ChooseColorSpecBinding


    // 列表适配器
    inner class SelectRefundAdapter(data: MutableList<OrderGoodsBean>) :
        BaseQuickAdapter<OrderGoodsBean, BaseViewHolder>(R.layout.item_refund_goods_select, data) {


        /**
         * Every bind resets the checkbox to unchecked. The checked state is only applied through
         * Boolean payloads in convertPayloads.
         */
        override fun convert(helper: BaseViewHolder, item: OrderGoodsBean) {

            helper.getView<TextView>(R.id.name).maxLines = 3
            helper.setVisible(R.id.item_shop_checkbox, true)
            val img = item.goodsImage
            ImageLoader.loadWithPlaceholder(this@SelectRefundGoodsActivity, img, helper.getView(
                R.id.order_item_good_img))
            helper.setText(R.id.name, item.goodsName)
            helper.setText(R.id.spec_name, item.specName)
            helper.getView<CheckBox>(R.id.item_shop_checkbox).isChecked=false
            // Quantity prefers goods_num and falls back to num when it is null.
            SharedHelpers.setLabelledText("x", if (item.goods_num==null) item.num else item.goods_num, helper, R.id.spec_num)
            helper.getView<CheckBox>(R.id.item_shop_checkbox).setOnClickListener(FunctionClickListener(
                GoodsSelectAction(this@SelectRefundGoodsActivity, item, helper, 1), 0))
            // Price prefers unitPrice and falls back to price_select. For example, with unitPrice
            // null and price_select "12.50", the text is "¥ 12.50".
            helper.setText(R.id.spec_price, String.format("¥ %s",if (item.unitPrice==null) item.price_select else item.unitPrice))
            if (item.tipsBeanList.isNullOrEmpty().not()
            ) {
                val adapter_flow = helper.getView<FlowTagLayout2>(R.id.fl_order_detail_adapter_flow)
                adapter_flow.visibility = View.VISIBLE
                //创建TagAdapter
                if (adapter_flow.adapter==null) {
                    adapter_flow.setAdapter(FlowTagAdapter(this@SelectRefundGoodsActivity))
                }
                adapter_flow.adapter.setData(item.tipsBeanList)
            } else {
                helper.getView<View>(R.id.fl_order_detail_adapter_flow).visibility = View.GONE
            }

            // When isRefund is false, the ketui and count views are left untouched by this bind.
            if(isRefund){
                if (item.voucher_des.isNullOrEmpty().not()){
                    SharedHelpers.setVisibility(helper, R.id.ketui, "getView(...)", View.VISIBLE)
                    SharedHelpers.setLabelledText("可退¥ ", item.price_select, helper, R.id.ketui)
                    SharedHelpers.setVisibility(helper, R.id.count, "getView(...)", View.VISIBLE)
                    // Only the first voucher_des entry is shown. Its click goes to
                    // ActionDispatcher with code 8 and this item.
                    helper.setText(R.id.countName,item.voucher_des[0])
                    helper.getView<View>(R.id.count).setOnClickListener(FunctionClickListener(
                        ActionDispatcher(8, item, this@SelectRefundGoodsActivity), 0))
                } else {
                    helper.getView<View>(R.id.ketui).visibility = View.GONE
                    helper.getView<View>(R.id.count).visibility = View.GONE
                }
            }
        }

        /**
         * Empty payloads mean a full rebind through super. Otherwise only Boolean payloads are
         * applied to the checkbox, the last one wins, and convert is skipped.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: OrderGoodsBean?, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                super.convertPayloads(helper, item, payloads)

            } else {
                payloads.filterIsInstance<Boolean>()
                    .forEach {
                        helper.getView<CheckBox>(R.id.item_shop_checkbox).isChecked = it
                    }
            }
        }
    }
    // 列表适配器
    inner class SelectRefundListAdapter(data: ArrayList<RefundListBean>) :
        BaseQuickAdapter<RefundListBean, BaseViewHolder>(R.layout.item_refund_goods_select_refund, data) {


        /**
         * Shows an existing refund record. Its button shows refund_state_type and is routed to
         * ActionDispatcher with code 9.
         */
        override fun convert(helper: BaseViewHolder, item: RefundListBean) {
            val img = item.goods_image
            ImageLoader.loadWithPlaceholder(this@SelectRefundGoodsActivity, img, helper.getView(
                R.id.order_item_good_img))
            helper.setText(R.id.name, item.goods_name)
            helper.setText(R.id.spec_name, item.spec_name)
            helper.getView<CheckBox>(R.id.item_shop_checkbox).isChecked=false
            SharedHelpers.setLabelledText("x", item.num, helper, R.id.spec_num)
            SharedHelpers.setVisibility(helper, R.id.order_detail_tv_button1, "getView(...)", View.VISIBLE)
            helper.setText(R.id.order_detail_tv_button1,item.refund_state_type)
            helper.setText(R.id.spec_price, String.format("¥ %s",item.unit_price))
            helper.getView<View>(R.id.order_detail_tv_button1).setOnClickListener(FunctionClickListener(
                ActionDispatcher(9, this@SelectRefundGoodsActivity, item), 0))
            if (item.tips.isNullOrEmpty().not()
            ) {
                val adapter_flow = helper.getView<FlowTagLayout2>(R.id.fl_order_detail_adapter_flow)
                adapter_flow.visibility = View.VISIBLE
                //创建TagAdapter
                if (adapter_flow.adapter==null) {
                    adapter_flow.setAdapter(FlowTagAdapter(this@SelectRefundGoodsActivity))
                }
                adapter_flow.adapter.setData(item.tips)
            } else {
                helper.getView<View>(R.id.fl_order_detail_adapter_flow).visibility = View.GONE
            }

        }


    }




    /**
     * 设置页面的View
     */
    override fun getLayout(): View {
        // Each lookup first stores its id in id, so the exception at the end names the first
        // missing view. For example, if R.id.recycler is absent, the message names recycler.
        val view = layoutInflater.inflate(R.layout.activity_select_refund, null, false)
        var id = R.id.bottom_content_layout
        val layout1 = ViewFinder.find(id, view) as RelativeLayout?
        if (layout1 != null) {
            id = R.id.new_monthly_titleBar
            val bar = ViewFinder.find(id, view) as JYTitleBar?
            if (bar != null) {
                id = R.id.order_detail_tv_notification
                val view1 = ViewFinder.find(id, view) as TextView?
                if (view1 != null) {
                    id = R.id.recycler
                    val view2 = ViewFinder.find(id, view) as RecyclerView?
                    if (view2 != null) {
                        id = R.id.refundGroup
                        val layout2 = ViewFinder.find(id, view) as LinearLayout?
                        if (layout2 != null) {
                            id = R.id.refundList
                            val view3 = ViewFinder.find(id, view) as RecyclerView?
                            if (view3 != null) {
                                id = R.id.set_pass
                                val button = ViewFinder.find(id, view) as Button?
                                if (button != null) {
                                    id = R.id.shop_select
                                    val box = ViewFinder.find(id, view) as CheckBox?
                                    if (box != null) {
                                        id = R.id.tab_shop_bottom_all_tv
                                        // tab_shop_bottom_all_tv must exist but is not kept in the
                                        // binding.
                                        if (ViewFinder.find(id, view) as TextView? != null) {
                                            id = R.id.text
                                            val view4 = ViewFinder.find(id, view) as TextView?
                                            if (view4 != null) {
                                                id = R.id.text2
                                                val view5 = ViewFinder.find(id, view) as TextView?
                                                if (view5 != null) {
                                                    id = R.id.view1
                                                    val view6 = ViewFinder.find<View>(id, view)
                                                    if (view6 != null) {
                                                        id = R.id.view_mask
                                                        val layout3 = ViewFinder.find(id, view) as LinearLayout?
                                                        if (layout3 != null) {
                                                            // The inflated root must be a LinearLayout. The
                                                            // views are stored under the binding's own field
                                                            // names, for example the title bar in colorText and
                                                            // the main RecyclerView in videoPlayer.
                                                            val layout4 = view as LinearLayout
                                                            val viewBinding = ChooseColorSpecBinding()
                                                            viewBinding.rootView = layout4
                                                            viewBinding.colorGroup = layout1
                                                            viewBinding.colorText = bar
                                                            viewBinding.listAdapter = view1
                                                            viewBinding.videoPlayer = view2
                                                            viewBinding.currentVideo = layout2
                                                            viewBinding.plusPriceText = view3
                                                            viewBinding.priceText = button
                                                            viewBinding.selectedText = box
                                                            viewBinding.selectedSpec = view4
                                                            viewBinding.sizeText = view5
                                                            viewBinding.confirmText = view6
                                                            viewBinding.weightText = layout3
                                                            binding = viewBinding
                                                            return binding.rootView as LinearLayout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getReturnView(): JYTitleBar? {
        // Returns the title bar that getLayout stored in colorText.
        return binding.colorText as JYTitleBar
    }

    override fun getBottomInsetView(): View? {
        // Returns the bottom_content_layout stored in colorGroup.
        return binding.colorGroup as RelativeLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRefund = intent.getBooleanExtra("isRefund", false)
        isComplain= intent.getBooleanExtra("isComplain", false)
        isComplainFromOrder= intent.getBooleanExtra("isComplainFromOrder", false)
        // The "order_id" extra is required, because the non-null assertion throws when it is
        // absent.
        orderId = intent.getStringExtra("order_id")!!
        setContentView(binding.rootView as LinearLayout)
        (binding.listAdapter as TextView).requestFocus()
        goodsAdapter = SelectRefundAdapter(goodsList)
        addRefreshImage()
        if (isRefund) {
            // Requests the refund goods with an empty second argument. The result arrives through
            // the refund_goods observer registered below.
            refundModel.getRefundGoods(orderId, "")
            val cachedList = CommonUtils.cachedList
            // A non-null CommonUtils.cachedList takes priority. Otherwise refund records are
            // gathered from the goods of every tempOrder store except the one with id "9041", and
            // only while JFApplication's selectGoods is empty.
            if (cachedList!=null){
                selectedRefundList.addAll(cachedList as Collection<RefundListBean>)
            }
            else{
                JFApplication.getInstance().tempOrder!!.getStoreInfo().forEach {
                    if (!it.getStoreId().equals("9041")){
                        it.getGoods().forEach{goods->
                            if (TextUtils.isEmpty(JFApplication.getInstance().selectGoods)){
                                if (goods.refundList!=null&&goods.refundList.size>0){
                                goods.refundList.forEach{refund->
                                    selectedRefundList.add(refund)
                                }
                            }
                            }
                        }
                    }
                }
            }
            // The refund group stays hidden unless at least one refund record was collected.
            selectedRefundList.let{
                if (it.size>0){
                    (binding.currentVideo as LinearLayout).visibility = View.VISIBLE
                    (binding.plusPriceText as RecyclerView).adapter=SelectRefundListAdapter(selectedRefundList)
                }
            }

        }
        if (isComplain){
            (binding.listAdapter as TextView).visibility = View.GONE
            // Complaint mode hides the notification text and loads the refund detail, handled by
            // the refund_detail observer.
            refundModel.getRefundDetail(orderId)
        }
        if (isComplainFromOrder){
            (binding.listAdapter as TextView).visibility = View.GONE
            complainOrderId=orderId
            // Goods from every pending store except "9041" are appended to goodsList before the
            // adapter is attached. The refresh image is dismissed only when pendingList is
            // non-null.
            val pendingList = CommonUtils.pendingList
            pendingList?.let{
                (it as List<Store>).forEach{storeInfo->
                    if (!storeInfo.getStoreId().equals("9041")){
                        storeInfo.getGoods().forEach {goods->
                            goodsList.add(goods)
                        }
                    }
                }
                dismissRefreshImage()
            }
        }
        // Shown by the adapter when the current list has no rows.
        val textView = layoutInflater.inflate(R.layout.layout_no_data,null) as DrawableCenterView
        textView.text = "暂无数据噢~"
        goodsAdapter!!.setEmptyView(textView)
        (binding.videoPlayer as RecyclerView).adapter = goodsAdapter
        // Both complaint modes hide the bottom mask view and the tab slider.
        if (isComplain||isComplainFromOrder){
            (binding.weightText as LinearLayout).visibility = View.GONE
            binding.confirmText!!.visibility = View.GONE
        }

        // Select-all checkbox, the two tab texts and the submit button get SelectRefundGoodsAction
        // with codes 0 to 3.
        CommonUtils.setOnClickAction(binding.selectedText as CheckBox, SelectRefundGoodsAction(this, 0))
        CommonUtils.setOnClickAction(binding.selectedSpec as TextView, SelectRefundGoodsAction(this, 1))
        CommonUtils.setOnClickAction(binding.sizeText as TextView, SelectRefundGoodsAction(this, 2))
        CommonUtils.setOnClickAction(binding.priceText as Button, SelectRefundGoodsAction(this, 3))

        // Each observer wraps RefundGoodsCallback with its own code: 1 for goods, 2 for detail, 3
        // for finish and 0 for order info.
        refundModel.refund_goods.observe(this, FunctionObserver(RefundGoodsCallback(this, 1), 6))

        refundModel.refund_detail.observe(this, FunctionObserver(RefundGoodsCallback(this, 2), 6))
        refundModel.refundFinish.observe(this, FunctionObserver(RefundGoodsCallback(this, 3), 6))

        refundModel.orderDetailInfo.observe(this, FunctionObserver(RefundGoodsCallback(this, 0), 6))

        // Registered during onCreate, before the activity is started, as the activity result API
        // requires.
        resultLauncher=registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this,10))
    }

    /**
     * post queues both runnables on the views' UI thread, so they run after onResume returns.
     */
    override fun onResume() {
        super.onResume()
        (binding.selectedSpec as TextView).post(RefundPaddingRunnable(this, 0))
        (binding.sizeText as TextView).post(RefundPaddingRunnable(this, 1))
    }

    /**
     * Resets the selection, moves the slider and shows the list for currentTab. Tab 1 with a null
     * refundGoodsList returns early and leaves everything unchanged.
     */
    fun refreshList() {
        if (currentTab == 1) {
            //点击售后 tab
            if (refundGoodsList == null) {
                //售后商品列表为空直接返回
                return
            }
        }
        allChecked=false
        selectedGoods.clear()
        (binding.selectedText as CheckBox).isChecked=allChecked
        //更新底部提交按钮状态
        updateConfirmButton()
        //更改小滑块位置
        val layoutParams =
            LinearLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(2f))
        // The slider is a fresh 40dp × 2dp LayoutParams, and only its left margin differs per tab.
        if (currentTab == 0) {
            layoutParams.leftMargin = firstTabMargin
            binding.confirmText!!.layoutParams = layoutParams
        } else {
            layoutParams.leftMargin = secondTabMargin
            binding.confirmText!!.layoutParams = layoutParams
        }
        val adapter = goodsAdapter
        if (adapter != null) {
            // The early return above guarantees a non-null refundGoodsList when currentTab is 1.
            adapter.setNewData((if(currentTab == 0) goodsList else refundGoodsList)!!)
        }

    }

    /**
     * With at least one selected good, the button is enabled at full alpha. With none, it is
     * disabled and dimmed to 0.6.
     */
    fun updateConfirmButton() {
        (binding.priceText as Button).isEnabled = selectedGoods.size > 0
        (binding.priceText as Button).alpha=if(selectedGoods.size > 0) 1.0f else 0.6f
    }

}
