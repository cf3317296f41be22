/*
 * Lets a user swap an ordered item for other patterns. getLayout inflates the layout and packs its
 * views into mBind, then onCreate reads the order item and its order ids from the launching Intent
 * and fills the header views. onClick routes taps: the select view opens a popup over shopperList,
 * the confirm view calls loadChangeData for the chosen spec, and the bottom bar gathers adapter
 * rows with a positive specNum and passes them, with the order ids, to
 * JYChangePatternConfirmActivity. mBind and mTypeAdapter are lateinit, so getLayout and onCreate
 * must run before any click handler.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZanCircleBinding
import app.listener3.InputWatcher
import app.util.CommonUtils
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.bean.ChangePatternSizeModel
import com.eldetra.app.jf.bean.TipsBean
import com.eldetra.app.jf.changeGoodsType.adapter.ChangePatternSelectTypeAdapter
import com.eldetra.app.jf.widgets.BorderTextView
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.eldetra.app.jf.net.ShoppingCartService
import image.ImageLoader
import kotlinx.coroutines.launch
import holder.LazyHolder
import app.jf.adapter.FlowTagAdapter
import views.ViewFinder

class JYChangeOtherGoodsActivity : BaseKotlinActivity(), View.OnClickListener {

    /**
     * Set only in getLayout; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBind: ChooseColorSpecBinding

    var shopperName: String? = null

    var hasSearched = false

    var shopperPopup: ZanCircleBinding? = null
    /**
     * Handed to a new ZanCircleBinding on each select tap.
     */
    val shopperList: ArrayList<Any> = ArrayList()

    var extraList: ArrayList<Any> = ArrayList()

    lateinit var mTypeAdapter: ChangePatternSelectTypeAdapter

    /**
     * Set from the "data" extra in onCreate and forwarded unchanged as the "data" extra to the
     * confirm screen.
     */
    lateinit var orderGoods: OrderGoodsBean
    var specId: String? = null
    var goodsId: String? = null
    var orderId: String? = null
    var realNum: String? = null
    var paySn: String? = null
    
    var depotId: String? = null
    /**
     * Rebuilt on each bottom-bar tap from the adapter rows with specNum above zero, then sent as
     * the "list" extra.
     */
    val selectedTypes: ArrayList<Any> = ArrayList()

    /**
     * Created on first access by invoking the ServiceFactory result and casting it; the cast
     * throws if the factory yields another type.
     */
    val shoppingCartService: ShoppingCartService by LazyHolder { ServiceFactory(14)() as ShoppingCartService }


    /**
     * This same view is also given this activity as its click listener in onCreate.
     */
    override fun getBottomInsetView(): View {
        return mBind.weightText as View
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_change_pattern_other_shop, null, false)

        // Every view of the layout has to be present; the first missing one is reported by its resource name
        fun findRequiredView(id: Int): View {
            return ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Views whose results are not kept are still looked up, so a missing view fails here and a
        // view of another class fails its cast with ClassCastException.
        findRequiredView(R.id.activity_change_pattern_other_shop_btv_operate) as BorderTextView
        val selectShopper = findRequiredView(R.id.activity_change_pattern_other_shop_et_select_shopper) as EditText
        val flowLayout = findRequiredView(R.id.activity_change_pattern_other_shop_fl_order_detail_adapter_flow) as FlowTagLayout2
        val goodsImage = findRequiredView(R.id.activity_change_pattern_other_shop_img) as CustomRoundImageView
        findRequiredView(R.id.activity_change_pattern_other_shop_img_cloud_warehouse) as ImageView
        findRequiredView(R.id.activity_change_pattern_other_shop_img_order_modify_follower_type) as ImageView
        val desText = findRequiredView(R.id.activity_change_pattern_other_shop_item_tv_des) as TextView
        findRequiredView(R.id.activity_change_pattern_other_shop_ll_content) as LinearLayout
        val flowContainer = findRequiredView(R.id.activity_change_pattern_other_shop_ll_order_detail_flow) as LinearLayout
        val recycler = findRequiredView(R.id.activity_change_pattern_other_shop_recycler) as RecyclerView
        findRequiredView(R.id.activity_change_pattern_other_shop_rl_content) as RelativeLayout
        findRequiredView(R.id.activity_change_pattern_other_shop_rl_good_item) as RelativeLayout
        findRequiredView(R.id.activity_change_pattern_other_shop_status) as TextView
        val titleBar = findRequiredView(R.id.activity_change_pattern_other_shop_title) as JYTitleBar
        val confirmText = findRequiredView(R.id.activity_change_pattern_other_shop_tv_confirm) as TextView
        val detailText = findRequiredView(R.id.activity_change_pattern_other_shop_tv_detail) as TextView
        val numText = findRequiredView(R.id.activity_change_pattern_other_shop_tv_num) as TextView
        findRequiredView(R.id.activity_change_pattern_other_shop_tv_pay) as TextView
        val selectText = findRequiredView(R.id.activity_change_pattern_other_shop_tv_select) as TextView
        val singlePriceText = findRequiredView(R.id.activity_change_pattern_other_shop_tv_single_price) as TextView
        findRequiredView(R.id.activity_change_pattern_other_shop_tv_status_num) as TextView
        findRequiredView(R.id.activity_change_pattern_other_shop_tv_tip) as TextView
        findRequiredView(R.id.activity_change_pattern_other_shop_tv_title_select_goods) as TextView
        findRequiredView(R.id.dialog_change_pattern_confirm_tv) as TextView
        val bottomLayout = findRequiredView(R.id.dialog_change_pattern_ll_bottom) as LinearLayout

        // The inflated root must itself be a RelativeLayout, otherwise this cast throws.
        val root = view as RelativeLayout
        // Views are passed by position, so their order must match the parameter order of the
        // ChooseColorSpecBinding constructor.
        mBind = ChooseColorSpecBinding(
            root,
            selectShopper,
            flowLayout,
            goodsImage,
            desText,
            flowContainer,
            recycler,
            titleBar,
            confirmText,
            detailText,
            numText,
            selectText,
            singlePriceText,
            bottomLayout,
        )

        return root
    }

    override fun getReturnView(): JYTitleBar {
        return mBind.currentVideo as JYTitleBar
    }

    override fun onClick(v: View) {
        val id = v.id

        if (id == R.id.activity_change_pattern_other_shop_tv_select) {
            // A fresh popup is built on every tap and replaces the previous reference. It is shown
            // only when the text input holds more than whitespace, so input of "  " keeps it
            // hidden.
            shopperPopup = ZanCircleBinding(this, mBind.selectedSpec, shopperList).apply {
                pageSelectListener = ChangeTypeClickListener(this@JYChangeOtherGoodsActivity)
            }

            if (!TextUtils.isEmpty((mBind.rootView as EditText).text.toString().trim())) {
                shopperPopup!!.setVisible(true)
            }

        }else if (id == R.id.activity_change_pattern_other_shop_tv_confirm) {
            val specNo = (mBind.selectedSpec as TextView).text.toString().trim()
            // A blank goodsId or a blank trimmed spec text stops here with a toast, so
            // loadChangeData never gets an empty spec number. Null ids in the call below become
            // empty strings.
            if (TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(specNo)) {
                CommonUtils.showFormattedToastAlt( "请重新选择")
                return
            }

            // Running in lifecycleScope ties the load to the activity, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                loadChangeData(
                    specId?:"",
                    goodsId?:"",
                    depotId?:"",
                    specNo)
            }

        } else if (id == R.id.iv_titleBar_left_img) {
            finish()
        } else if (id == R.id.dialog_change_pattern_ll_bottom) {
            // Cleared first so repeated taps do not add the same rows twice.
            selectedTypes.clear();
            for (i in 0..<mTypeAdapter.data.size) {
                // Each row is cast to ChangeInfoBean, and a row of another type throws. With rows
                // of specNum 2, 0 and 1, two rows are kept; with all zero, the toast is shown
                // instead.
                if ((mTypeAdapter.data[i] as ChangePatternSizeModel.ChangeInfoBean).specNum > 0) {
                    selectedTypes.add(mTypeAdapter.data[i])
                }
            }
            if (selectedTypes.isNotEmpty()) {
                val intent = Intent(this, JYChangePatternConfirmActivity::class.java)
                intent.putExtra("data", orderGoods)
                intent.putExtra("list", selectedTypes)
                intent.putExtra("orderId", orderId)
                intent.putExtra("paySn", paySn)
                intent.putExtra("realNum", realNum)
                startActivity(intent)
            } else {
                CommonUtils.showFormattedToastAlt( "请选择更换花型")
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed "data" extra makes this cast throw, and the screen fails to
        // open.
        orderGoods = intent.getSerializableExtra("data") as OrderGoodsBean
        orderId = intent.getStringExtra("orderId")
        paySn = intent.getStringExtra("paySn")
        realNum = intent.getStringExtra("realNum")
        orderGoods.goodsId
        specId = orderGoods.specId
        ImageLoader.load(orderGoods.goodsImage, mBind.colorText as ImageView)
        (mBind.confirmText as TextView).text = orderGoods.goodsName
        (mBind.priceText as TextView).text = orderGoods.specName
        (mBind.sizeText as TextView).text = PriceFormatter.concat("￥", orderGoods.unitPrice)
        (mBind.selectedText as TextView).text = PriceFormatter.concat("x", orderGoods.num)
        // Reuses the FlowTagAdapter already on the flow layout if there is one; otherwise it
        // creates one and attaches it.
        val adapter_flow =
            (mBind.colorGroup as FlowTagLayout2).adapter as? FlowTagAdapter ?: FlowTagAdapter(this).apply {
                (mBind.colorGroup as FlowTagLayout2).setAdapter(this)
            }
        val tabSelectedData: MutableList<TipsBean> = ArrayList()
        // The blue tag appears only for a depotId that is neither empty nor "0". For example,
        // depotId "7" with an empty sendMessage gives one tag, so the tag row shows and the spec
        // text is held to one line. With no tags, the row is hidden and two lines are allowed.
        if (!TextUtils.isEmpty(orderGoods.depotId) && !TextUtils.equals(orderGoods.depotId, "0")) {
            var temp = TipsBean()
            temp.color = "#0583F1"
            temp.name = "仓储商品"
            tabSelectedData.add(temp)
        }

        if (!TextUtils.isEmpty(orderGoods.sendMessage)) {
            var temp = TipsBean()
            temp.color = "#fe4500"
            temp.name = orderGoods.sendMessage
            tabSelectedData.add(temp)
        }

        adapter_flow.setData(tabSelectedData)
        if (tabSelectedData.isNotEmpty()) {
            (mBind.listAdapter as View).visibility = View.VISIBLE
            (mBind.priceText as TextView).maxLines = 1
        } else {
            (mBind.listAdapter as View).visibility = View.GONE
            (mBind.priceText as TextView).maxLines = 2
        }


        // The pattern list starts hidden.
        mBind.videoPlayer!!.visibility = View.GONE
        var layoutManage = LinearLayoutManager(this)
        (mBind.videoPlayer as RecyclerView).layoutManager = layoutManage
        // Item taps are switched off, so only taps on child views inside rows reach
        // ChangeTypeClickListener.
        mTypeAdapter = ChangePatternSelectTypeAdapter(0)
        (mBind.videoPlayer as RecyclerView).adapter = mTypeAdapter
        mTypeAdapter.setOnItemClickListener(null)
        mTypeAdapter.setOnItemChildClickListener(ChangeTypeClickListener(this@JYChangeOtherGoodsActivity));


        (mBind.currentVideo as JYTitleBar).setLeftImageViewOnClickListener(this)

        val selectInputListener = InputWatcher(this, 16)
        (mBind.rootView as EditText).addTextChangedListener(selectInputListener);

        (mBind.selectedSpec as View).setOnClickListener(this)

        (mBind.plusPriceText as View).setOnClickListener(this)
        (mBind.weightText as View).setOnClickListener(this)
    }



}
