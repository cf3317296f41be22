/*
 * Shows the goods of the shared order, grouped by store, so the user can check quality flags,
 * change sizes and view hangtag images, then returns the edits to the caller as JSON extras.
 * onCreate reads the quality and sxbdp lists from the launching intent with Gson. It then builds
 * store header items (type 1) and goods items (type 2) from CommonUtils.orderBean, and flags goods
 * whose primary key appears in the quality list. Tapping a goods detail stores it in
 * currentGoodsDetail and starts NewChangeSpecActivity with request code 611; onActivityResult
 * writes the returned size changes into both that detail and the matching spec of the shared
 * order. When the user leaves through the title bar or the back key, buildResultIntent walks the
 * adapter items and returns edit_size, sxbdp and quality extras.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.QualitySizeBinding
import app.util.CommonUtils
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.newConfirmOrder.NewQualitySizeAdapter
import com.eldetra.app.jf.bean.JYRequestEditSizeBean
import com.eldetra.app.jf.bean.JYRequestQualityBean
import com.eldetra.app.jf.bean.JYRequestSxbdpBean
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.bean.OrderCart
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderMultiItem
import com.eldetra.app.jf.model.newConfirmOrder.bean.CartStoreBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.DropDetailBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.GoodsDetailBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.NewConOrdGoodsBean
import com.eldetra.app.jf.widgets.JYTitleBar
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.coroutines.launch

class NewQualitySizeActivity : BaseKotlinActivity(), View.OnClickListener {
    private lateinit var binding: QualitySizeBinding
    lateinit var adapter: NewQualitySizeAdapter
    /**
     * Detail the user last tapped; onActivityResult applies the returned size changes to it, so it
     * must stay set until request 611 comes back, and a null value makes that result do nothing.
     */
    private var currentGoodsDetail: GoodsDetailBean? = null
    /**
     * Key passed to getCartData and getPrimary throughout; it is an empty string when the intent
     * has no "type" extra.
     */
    var orderType: String = ""
    /**
     * Raw JSON from the intent; an empty string means the matching list is not parsed and stays
     * null.
     */
    private var qualityJson = ""
    private var sxbdpJson = ""
    private var orderBean: OrderBean? = null
    /**
     * Null unless the quality extra was non-empty; while items are built it decides which goods
     * get qualityStatus 1.
     */
    private var qualityList: List<JYRequestQualityBean>? = null
    /**
     * Parsed from the sxbdp extra; it stays null when that extra is missing or empty.
     */
    var sxbdpList: List<JYRequestSxbdpBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to empty strings, which makes the parsing below skip them.
        qualityJson = intent?.getStringExtra("quality") ?: ""
        sxbdpJson = intent?.getStringExtra("sxbdp") ?: ""
        orderType = intent?.getStringExtra("type") ?: ""
        val gson = Gson()
        //数据是否质检的集合
        if (qualityJson.isNotEmpty()) {
            // The TypeToken subclass supplies the full generic list type, so Gson builds
            // JYRequestQualityBean elements rather than plain maps.
            qualityList = gson.fromJson(qualityJson, JYRequestQualityListType().type) as List<JYRequestQualityBean>?
        }
        //商品是否水洗标点评的集合
        if (sxbdpJson.isNotEmpty()) {
            sxbdpList = gson.fromJson(sxbdpJson, JYRequestSxbdpListType().type) as List<JYRequestSxbdpBean>?
        }

        //适配器初始化
        adapter = NewQualitySizeAdapter().apply {
            isFirstOnly(true)
            closeLoadAnimation()
            listener = SimpleCommonUtilsCallback {
                // Kept so onActivityResult knows which detail to update when request 611 returns.
                currentGoodsDetail = it as GoodsDetailBean?
                val intent = Intent(this@NewQualitySizeActivity, NewChangeSpecActivity::class.java)
                // The size list is loaded for the goods holding the tapped detail, with its earlier
                // edits preselected.
                val goodsItem = adapter.data.map { item -> item as ConfirmOrderMultiItem }
                        .firstOrNull { item -> item.goodsBean?.goodsDetailList?.contains(currentGoodsDetail) == true }
                // goods_id is null when no goods item contains the tapped detail.
                intent.putExtra("goods_id", goodsItem?.goodsBean?.goods_id)
                currentGoodsDetail?.specChangeList?.let { intent.putExtra("selectedEditSizeList", ArrayList(it)) }
                // onActivityResult acts only on this request code and only on RESULT_OK.
                startActivityForResult(intent, 611)
            }
            setOnItemChildClickListener { quickAdapter, v, position ->
                if (v.id == R.id.qualitySizeRlSelectSxbdp) {
                    // Only the sxbdp selector view reacts; position indexes adapter.data, and that
                    // goods item carries the hangtag image URL.
                    val tag = quickAdapter.data[position] as ConfirmOrderMultiItem
                    showDialogImage(v.context, 5, tag.goodsBean?.hangtagImg)
                }
            }
        }

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // binding is lateinit and is only assigned in getLayout, so getLayout must have run before
        // this line.
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter

        val animator = binding.recycler.itemAnimator
        if (animator is DefaultItemAnimator) {
            // Without change animations, rows do not flash when onActivityResult refreshes every
            // item.
            animator.supportsChangeAnimations = false
        }

        //标题图片高度控制
        val layoutParams = binding.qualityTitleImage.layoutParams as LinearLayout.LayoutParams
        val ratio = 20f
        val sumHeight = 355f
        // Height is the value of ScreenUtils.getScreenWidth() minus 20dp, scaled by 20/355. Multiplying before the
        // integer divide keeps precision: (1080 - 60) * 20 / 355 = 57, truncated.
        val maxHeight = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(20, this)) * ratio.toInt() / sumHeight.toInt()
        layoutParams.height = maxHeight
        binding.qualityTitleImage.layoutParams = layoutParams
        // The image starts hidden and is shown only when the order has a quality_title URL;
        // onClick checks this visibility before opening anything.
        binding.qualityTitleImage.visibility = View.GONE

        // Same object as CommonUtils.orderBean, so the spec edits made in onActivityResult land in
        // the shared order.
        orderBean = CommonUtils.orderBean
        if (!orderBean?.quality_title.isNullOrEmpty()) {
            binding.qualityTitleImage.visibility = View.VISIBLE
            Glide.with(this).load(orderBean?.quality_title).fitCenter().into(binding.qualityTitleImage)
        }

        //初始化数据
        val list: List<OrderCart> = orderBean?.getCartData(orderType) ?: emptyList()

        // Flat list: each store adds one type 1 header followed by one type 2 item per goods, so a
        // store with two goods adds three items.
        val multiItemList: MutableList<ConfirmOrderMultiItem> = ArrayList()
        list.forEach {
            //商铺列表
            val storeTag = CartStoreBean().apply {
                storeName = it.store_name
            }
            //MultiItem
            val storeItem = ConfirmOrderMultiItem(1, storeTag)
            multiItemList.add(storeItem)

            //商品列表
            it.goods.forEach { orderGoods ->
                val goodsBean = NewConOrdGoodsBean().apply {
                    qualityPrice = orderGoods.quality_price
                    goods_id = orderGoods.goods_id
                    goods_name = orderGoods.goods_name
                }

                //商品详情列表
                val detailList: MutableList<GoodsDetailBean> = mutableListOf()
                // Each spec becomes one detail row; spec_size_change is copied to specChangeList
                // so earlier size edits show as already chosen.
                orderGoods.specs.forEach { specTag ->
                    val detailBean = GoodsDetailBean().apply {
                        goods_image = specTag.goods_image
                        goodsName = specTag.goods_name
                        goods_num = specTag.num.toString()
                        goods_price = specTag.goods_price
                        isZhiFa = specTag.is_zhifa.toString()
                        spec_chicun = specTag.spec_name
                        setCart_id(specTag.cart_id)
                        depot_ids = specTag.depot_id
                        spec_id = specTag.spec_id
                        specChangeList = specTag.spec_size_change
                    }
                    detailList.add(detailBean)
                }
                //处理质检信息的标识
                if (!qualityList.isNullOrEmpty()) {
                    // Only the first detail's primary key is compared, and any match flags the
                    // whole goods with qualityStatus 1; detailList[0] needs at least one spec per
                    // goods once qualityList is non-empty.
                    qualityList?.forEach { quality ->
                        if (TextUtils.equals(detailList[0].getPrimary(orderType), quality.primary)) {
                            goodsBean.qualityStatus = 1
                        }
                    }
                }

                goodsBean.goodsDetailList = detailList
                goodsBean.dropInfoBean = DropDetailBean()

                // Type 2 marks a goods row, and buildResultIntent reads only rows of this type.
                val goodsListItem = ConfirmOrderMultiItem(2, goodsBean, null)
                goodsListItem.setQualityNote(orderBean?.quality_note)
                multiItemList.add(goodsListItem)
            }
        }

        //设置数据
        adapter.setNewData(multiItemList)

        //标题栏返回
        val titleBar = binding.titleBar
        titleBar.setLeftImageViewOnClickListener(View.OnClickListener {
            // The title bar's back button and the back key in onKeyDown both return RESULT_OK with
            // the current edits, even when nothing changed.
            setResult(RESULT_OK, buildResultIntent())
            finish()
        })

        //标题栏的图片
        binding.qualityTitleImage.setOnClickListener(this)

        // loadSxbdpTags runs on the lifecycle scope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            loadSxbdpTags()
        }
    }

    override fun getLayout(): View {
        // Sets the lateinit binding that the other methods here read.
        binding = QualitySizeBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun getBottomInsetView(): View? {
        return binding.recycler
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key returns the same result as the title bar's button, and super.onKeyDown is
        // skipped for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, buildResultIntent())
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    //得到返回的结果
    fun buildResultIntent(): Intent {
        // Each goods detail adds one edit-size entry if it has size changes, one sxbdp entry per
        // tag in its goods' sxbdp list, and one quality entry if the goods is flagged; for
        // example, a flagged goods with two details (one edited) and two sxbdp tags gives 1
        // edit-size, 4 sxbdp and 2 quality entries.
        val editSizeBeanList: MutableList<JYRequestEditSizeBean?> = mutableListOf()
        val sxbdpBeans: MutableList<JYRequestSxbdpBean?> = mutableListOf()
        val qualityBeans: MutableList<JYRequestQualityBean?> = mutableListOf()
        adapter.data.forEach { item ->
            if (item.itemType == 2) {
                val goodsBean = item.goodsBean
                //修改尺码
                val goodsDetailList: List<GoodsDetailBean?> = goodsBean?.goodsDetailList ?: emptyList()
                goodsDetailList.forEach { detailTag ->
                    if (!detailTag?.specChangeList.isNullOrEmpty()) {
                        val beanTag = JYRequestEditSizeBean().apply {
                            type = orderType
                            primary = detailTag?.getPrimary(orderType)
                            val editList = detailTag?.specChangeList
                            // Only the es_id and message of each EditSizeBean are sent back.
                            list = editList?.map { JYRequestEditSizeBean.RequestEditSize(it.es_id, it.message) }
                        }
                        editSizeBeanList.add(beanTag)
                    }
                    //水洗标比对
                    val washingHangtags = goodsBean?.sxbdp
                    washingHangtags?.forEach { tag ->
                        val sxbdpBean = JYRequestSxbdpBean().apply {
                            type = orderType
                            primary = detailTag?.getPrimary(orderType)
                            id = tag?.sxbdp_id
                        }
                        sxbdpBeans.add(sxbdpBean)
                    }
                    //质检信息
                    if (goodsBean?.qualityStatus == 1) {
                        val qualityTag = JYRequestQualityBean().apply {
                            type = orderType
                            primary = detailTag?.getPrimary(orderType)
                        }
                        qualityBeans.add(qualityTag)
                    }
                }
            }
        }
        // An extra is added only when its list is non-empty, so a missing key means there is
        // nothing of that kind; the output is written with fastjson, while the input was read with
        // Gson.
        val resultIntent = Intent()
        if (editSizeBeanList.isNotEmpty()) {
            resultIntent.putExtra("edit_size", JSON.toJSONString(editSizeBeanList))
        }
        if (sxbdpBeans.isNotEmpty()) {
            resultIntent.putExtra("sxbdp", JSON.toJSONString(sxbdpBeans))
        }
        if (qualityBeans.isNotEmpty()) {
            resultIntent.putExtra("quality", JSON.toJSONString(qualityBeans))
        }
        return resultIntent
    }

    //处理修改尺码的回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves both the current detail and the order untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 611) {
            //尺码修改的回调
            if (data == null) {
                return
            }
            //CancleType
            val isCanle = data.getBooleanExtra("isCancel", false)
            val goodsId = data.getStringExtra("goods_id")
            currentGoodsDetail?.let { curGoods ->
                if (isCanle) {
                    curGoods.specChangeList = null
                    orderBean?.let { bean ->
                        val orderCarts = bean.getCartData(orderType) ?: return@let
                        orderCarts.forEach {
                            it.goods.filter { TextUtils.equals(it.goods_id, goodsId) }
                                    .forEach { goodsTag ->
                                        goodsTag.specs.filter {
                                            TextUtils.equals(curGoods.getPrimary(orderType), it.getPrimaryId(orderType))
                                        }.forEach {
                                            it.spec_size_change = arrayListOf()
                                        }
                                    }
                        }
                    }
                } else {
                    // A missing extra or one of another type yields null, which is stored as-is on
                    // the detail but as an empty list on the order spec.
                    val specChangeTag = data.getSerializableExtra("spec_change") as? List<EditSizeBean>
                    curGoods.specChangeList = specChangeTag
                    //更新订单中的数据
                    orderBean?.let { bean ->
                        val orderCarts = bean.getCartData(orderType) ?: return@let
                        orderCarts.forEach {
                            it.goods.filter { TextUtils.equals(it.goods_id, goodsId) }
                                    .forEach { goodsTag ->
                                        goodsTag.specs.filter {
                                            TextUtils.equals(curGoods.getPrimary(orderType), it.getPrimaryId(orderType))
                                        }.forEach {
                                            it.spec_size_change = specChangeTag ?: emptyList()
                                        }
                                    }
                        }
                    }
                }
                // Refreshes every row from DEFAULT_INDEX, since the tapped detail's adapter
                // position is not kept.
                adapter.notifyItemRangeChanged(DEFAULT_INDEX, adapter.itemCount)
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.quality_size_iv_quality_title_image -> {
                // The click is ignored while the title image is hidden or the order has no
                // quality_url.
                if (v.visibility != View.VISIBLE) {
                    return
                }
                if (orderBean?.quality_url.isNullOrEmpty()) {
                    return
                }
                val context = v.context
                JYWebH5Activity.startPage(context, "活动说明", orderBean?.quality_url, 0, false)
            }
        }
    }

    companion object {
        /**
         * Start position for the full-range refresh in onActivityResult.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Shows the image at url in a dialog that a tap closes (type 5: a goods item's hangtag). Without
     * a url nothing is shown.
     */
    fun showDialogImage(context: android.content.Context, type: Int, url: String?) {
        if (TextUtils.isEmpty(url)) return
        val dialog = androidx.appcompat.app.AppCompatDialog(context)
        val imageView = android.widget.ImageView(context)
        // adjustViewBounds lets the view keep the image's aspect ratio when fitCenter scales it.
        imageView.adjustViewBounds = true
        imageView.setOnClickListener { dialog.dismiss() }
        Glide.with(context).load(url).fitCenter().into(imageView)
        dialog.setContentView(imageView)
        dialog.show()
    }
}
