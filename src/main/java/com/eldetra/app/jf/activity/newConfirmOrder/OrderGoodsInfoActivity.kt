/*
 * Lists the shared order's goods for one kind of order, storage or ordinary, together with store
 * messages and voucher choice. getLayout inflates the layout and binds the recycler and the title
 * bar by hand. getReturnView sets the title from intent extras, and onCreate builds a
 * StoreCartAdapter from CommonUtils.orderBean. The adapter is given the selectedGoods and
 * storeMessages maps held here. showVoucherPopup opens a new VoucherDialog whose listener receives
 * the list, spec, store id, adapter and position.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.bean.OrderSpec
import com.eldetra.app.jf.viewmodel.store_message
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.VoucherDialog
import app.adapter2.StoreCartAdapter
import app.util.CommonUtils
import com.google.gson.Gson
import com.xiaomi.push.x3_2
import views.ViewLookup
import voucher.VoucherType

class OrderGoodsInfoActivity : BaseKotlinActivity() {
    private var orderBean: OrderBean? = null

    private lateinit var adapter: StoreCartAdapter
    /**
     * Set from the "iscang" extra; when true, the adapter gets the depot data instead of the cart
     * data.
     */
    private var isStorage = false

    private lateinit var binding: x3_2

    public override fun getBottomInsetView(): View? {
        return binding.c as RecyclerView
    }

    //手动绑定布局中的视图，缺少必需的视图时抛出异常
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.confirm_order_goods_list_activity, null, false)
        // viewId holds the ID of the last lookup, so the exception names the view that was
        // missing.
        var viewId = R.id.confirm_order_goods_list_container
        val recycler = ViewLookup.findChildViewById(viewId, view) as RecyclerView?
        if (recycler != null) {
            viewId = R.id.title
            val titleBar = ViewLookup.findChildViewById(viewId, view) as JYTitleBar?
            if (titleBar != null) {
                binding = x3_2(view as LinearLayout, recycler, titleBar)
                return binding.b as LinearLayout
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): JYTitleBar {
        // The title defaults from the iscang flag, and a non-empty byp_order_id replaces it.
        val titleString = if(intent.getBooleanExtra("iscang",false))"仓储商品" else "普通商品"
        (binding.d as JYTitleBar).setTitleText(titleString)
        if(!TextUtils.isEmpty(intent.getStringExtra("byp_order_id")))
            (binding.d as JYTitleBar).setTitleText("包邮拼商品")
        return binding.d as JYTitleBar
    }

    /**
     * Both maps are passed to the adapter by reference, so entries written here later are visible
     * to it; LinkedHashMap keeps insertion order.
     */
    private val selectedGoods = LinkedHashMap<String,Any>()
    private val storeMessages = LinkedHashMap<String,String>()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        orderBean = CommonUtils.orderBean
        isStorage = intent.getBooleanExtra("iscang", false)
        // With no order in CommonUtils, the adapter is never created and the recycler gets no
        // adapter.
        orderBean?.let{
            sumWeight = it.sum_weight
            adapter = StoreCartAdapter(
                if (isStorage) it.depot else it.cart,
                this,
                selectedGoods,
                storeMessages,
                isStorage,
                intent.getIntExtra("is_quality_store", 0)
            )
            val messageString = intent.getStringExtra("message")
            // A null message or the literal "[]" skips parsing; otherwise each entry's message is
            // stored under its store_id, and a later duplicate id overwrites an earlier one.
            if(messageString != null && messageString != "[]" ){
                val type1 = StoreMessageListType().type
                val list2 = Gson().fromJson(messageString, type1) as List<store_message>
                list2.forEach {
                    storeMessages[it.store_id] = it.message
                }

            }
            (binding.c as RecyclerView).adapter = adapter
        }
        onBackPressedDispatcher.addCallback(this, androidx.fragment.app.FinishOnBackCallback(this, 2, false))
    }

    /**
     * Copied from the order's sum_weight in onCreate; it stays empty when there is no order.
     */
    var sumWeight = ""

    lateinit var voucherPopup: VoucherDialog
    fun showVoucherPopup(type: VoucherType?, list: List<*>, position: Int, gAdapter: Adapter<*>, store_id: String, spec: OrderSpec? ) {
        // Each call builds a new dialog and replaces voucherPopup; the list, spec, store_id,
        // adapter and position are handed to VoucherSelectListener.
        voucherPopup = VoucherDialog(this)
        val listener = VoucherSelectListener(list,spec,store_id,gAdapter,position)
        voucherPopup.listener = listener
        voucherPopup.setPopupData(list,type)
        voucherPopup.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
