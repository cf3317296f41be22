/*
 * Runs the refund-request screen. It binds the required views, then sums the refundable amount
 * from the goods selected in the shared RefundModule and the order held on JFApplication. The user
 * picks a reason, writes remarks and attaches pictures uploaded through CosUploadDownloadHelper,
 * and submitRefund sends a Refund through the view model. The view model lives in a
 * HostViewModelStore cached under "refund", so any screen resolving the same key sees the same
 * refund_goods, goodsSize and showUIList. Pictures move from onActivityResult to upload, then
 * uploadPictureSuccessAfter, then imageUrls, and finally the request.
 */
package com.eldetra.app.jf.activity

import com.luck.picture.lib.config.PictureConfig
import com.tencent.cos.xml.model.CosXmlResult
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.adapter.JYFeedBackAddImgAdapter
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.bean.Refund
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import com.eldetra.app.jf.view.RefundGoodsView
import com.eldetra.app.jf.viewmodel.RefundModule
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import androidx.lifecycle.ViewModelLazy
import app.util.FunctionClickListener
import app.util.HostViewModelStore
import app.util.CacheHolder
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import decoration.GridSpacingItemDecoration
import app.media.SharedHelper
import app.listener2.FunctionObserver
import app.permission.FragmentHelper
import views.ViewFinder
import app.listener3.InputWatcher
import java.math.BigDecimal

class RefundInfoActivity : BaseKotlinActivity() {

    var reasonsDialog: RefundReasonsDialog? = null
    /**
     * binding is assigned only inside getLayout; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChooseColorSpecBinding
    lateinit var imgAdapter: JYFeedBackAddImgAdapter
    /**
     * uploadHelper is created on the first picked picture and reused for every later upload.
     */
    var uploadHelper: CosUploadDownloadHelper? = null
    /**
     * selectedMedia holds the most recently picked media and is read when its upload succeeds.
     */
    var selectedMedia: LocalMedia? = null
    val items = ArrayList<Any>()
    /**
     * imageList backs the picture grid and always starts with one add-placeholder item, which is
     * added in onCreate.
     */
    val imageList = ArrayList<JYImageBean>()
    /*商品总金额*/
    var totalAmount = BigDecimal("0.00")
    /**
     * imageUrls holds the uploaded picture URLs in upload order; submitRefund joins them with
     * commas.
     */
    val imageUrls = ArrayList<String>()
    var remark = ""

    //拿到viewModel
    val viewModel: RefundModule by run {
        // 按 key 复用共享的 ViewModelStore，没有时新建
        val stores = CacheHolder.cache
        val store: HostViewModelStore = if (stores.keys.contains("refund")) {
            stores["refund"]!! as HostViewModelStore
        } else {
            androidx.lifecycle.SharedHelpers.createStore("refund", stores)
        }
        // The run block executes while the activity object is constructed, so the store lookup and
        // register(this) happen before onCreate. Only the ViewModel itself is created lazily.
        store.register(this)
        ViewModelLazy(RefundModule::class, ScopeStoreProducer(store), ScopeFactoryProducer(), androidx.lifecycle.EmptyExtrasProducer.INSTANCE)
    }

    companion object {
        /**
         * DEFAULT_VALUE (0) and the literal 1 select between two behaviours of the shared callback
         * classes created in onCreate.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_refund_info, null, false)
        // id always holds the view currently being looked up, so on failure the exception message
        // names exactly that view. For example, a missing flex view leaves id at R.id.flex.
        var id = R.id.bottom_nar_bar
        // 逐个查找必需的子视图，缺少时抛出异常
        run {
            val bottomNarBar = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.choose_reason
            val chooseReason = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.confirm_order_tv_nine_one_agreement
            val agreement = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.ed_content
            val edContent = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
            id = R.id.flex
            val flex = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
            id = R.id.modifyAmount
            val modifyAmount = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.new_monthly_titleBar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar? ?: return@run
            id = R.id.refund_amount
            val refundAmount = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
            id = R.id.refund_goods
            val refundGoods = ViewFinder.findChildViewById(id, view) as RefundGoodsView? ?: return@run
            id = R.id.set_pass
            val setPass = ViewFinder.findChildViewById(id, view) as Button? ?: return@run
            id = R.id.text1
            // text1, text2 and text3 are checked only for presence; they are not passed into the
            // binding.
            if (ViewFinder.findChildViewById(id, view) as TextView? == null) return@run
            id = R.id.text2
            if (ViewFinder.findChildViewById(id, view) as TextView? == null) return@run
            id = R.id.text3
            if (ViewFinder.findChildViewById(id, view) as TextView? == null) return@run
            id = R.id.text_tip
            val textTip = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_content_rate
            val tvContentRate = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            binding = ChooseColorSpecBinding(
                view as LinearLayout,
                bottomNarBar, chooseReason, agreement, edContent, flex, modifyAmount,
                titleBar, refundAmount, refundGoods, setPass, textTip, tvContentRate
            )
            // run is inline, so this return leaves getLayout itself; reaching the throw below
            // means some lookup returned null.
            return binding.rootView as View
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar? = binding.plusPriceText as JYTitleBar?

    override fun getBottomInsetView(): View? = binding.colorGroup as View?

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reasons arrive asynchronously through this observer after getRefundReasons is called at
        // the end of onCreate.
        viewModel.refund_Reasons.observe(this, RefundInfoListObserver(this))
        (binding.selectedSpec as Button).setOnClickListener(FunctionClickListener(RefundInfoCallback(this,DEFAULT_VALUE), 0))
        // refreshList and rec_id share the same callback class with mode 0 and mode 1; the
        // trailing 5 is passed through unchanged.
        viewModel.refreshList.observe(this, FunctionObserver(RefundInfoResultCallback(this,DEFAULT_VALUE), 5))
        viewModel.rec_id.observe(this, FunctionObserver(RefundInfoResultCallback(this,1), 5))
        var binding = binding
        /*填充图片容器*/
        imageList.add(JYImageBean(true))
        imgAdapter = JYFeedBackAddImgAdapter(R.layout.item_feedback_add_img_adapter, imageList)
        imgAdapter.setOnItemClickListener(RefundImageClickListener(this))
        imgAdapter.setOnItemChildClickListener(RefundImageClickListener(this))
        (binding.confirmText as TextView).isSelected = false
        (binding.confirmText as TextView).setOnClickListener(FunctionClickListener(ViewToggleAction(binding,0), 0))

        // The grid uses 4 columns with 10dp spacing and no edge spacing.
        val itemDecoration = GridSpacingItemDecoration(4, com.blankj.utilcode.util.SizeUtils.dp2px(10f), 0, false)
        (binding.videoPlayer as RecyclerView).addItemDecoration(itemDecoration)
        (binding.videoPlayer as RecyclerView).adapter = imgAdapter
        (binding.colorText as TextView).setOnClickListener(FunctionClickListener(RefundInfoCallback(this,1), 0))
        (binding.currentVideo as ImageView).setOnClickListener(FunctionClickListener(ViewToggleAction(binding,1), 0))
        (binding.priceText as EditText).addTextChangedListener(FieldTextWatcher(DEFAULT_VALUE, this, binding))
        // These force-unwraps require tempOrder, refund_goods and selectGoods to be set before
        // this screen opens; otherwise onCreate throws.
        val order = JFApplication.getInstance().tempOrder!!
        val selectRefundGoods = viewModel.refund_goods.value!!
        // selectGoods is a comma-separated list of recIds, matched by exact string. For example,
        // "11,12" gives ["11","12"], so an item with recId "12" counts. An empty string still
        // yields one element, [""].
        val split =
            JFApplication.getInstance().selectGoods!!.split(",")
        // This sums price_select over the selected sent and unsent goods. BigDecimal(String)
        // throws NumberFormatException on non-numeric text.
        if (!selectRefundGoods.send.isNullOrEmpty()) {
            for (s in selectRefundGoods.send) {
                if (split.contains(s.recId)) {
                    totalAmount = totalAmount.add(BigDecimal(s.price_select))
                }
            }
        }
        if (!selectRefundGoods.unsend.isNullOrEmpty()){
            for (s in selectRefundGoods.unsend){
                if (split.contains(s.recId)){
                    totalAmount = totalAmount.add(BigDecimal(s.price_select))
                }
            }
        }
        // When the order status is 2 and the selection size equals goodsSize, the total becomes
        // the paid amount minus earlier refunds (unit_price × num) across stores other than
        // "9041". For example, pay 100.00 with one earlier refund of 20.00 × 2 gives 60.00.
        if (order.status.toInt() == 2 && split.size == viewModel.goodsSize){
            // Multiplying by zero discards the summed item prices before the paid amount is added.
            totalAmount = totalAmount.multiply(BigDecimal.ZERO)
            totalAmount = totalAmount.add(BigDecimal(order.priceInfo.pay))
            JFApplication.getInstance().tempOrder!!.storeInfo.forEach {
                if (!it.storeId.equals("9041")) {
                    it.goods.forEach { goodsBean ->
                        if (goodsBean.refundList != null) {
                            if (goodsBean.refundList.size > 0) {
                                for (refundListBean in goodsBean.refundList) {
                                    totalAmount = totalAmount.subtract(
                                        BigDecimal(refundListBean.unit_price).multiply(
                                            BigDecimal(
                                                refundListBean.num
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        (binding.priceText as EditText).setText(totalAmount.toString())
        // Only status 2 with the full selection shows the order's freight in the note; every other
        // case shows ￥0.00.
        if (order.status.toInt() == 2) {
            if (split.size == viewModel.goodsSize) {
                (binding.sizeText as TextView).text =
                    "不可修改，含发货运费￥${order.priceInfo.freight}，具体参照退运费规则"
            } else {
                (binding.sizeText as TextView).text = "不可修改，含发货运费￥0.00，具体参照退运费规则"
            }
        } else {
            (binding.sizeText as TextView).text = "不可修改，含发货运费￥0.00，具体参照退运费规则"
        }
        // This assumes showUIList is non-empty and its first entry is an OrderGoodsBean; otherwise
        // it throws. When that item's sendStatus is not "2", confirmText is hidden and
        // selectedSpec is enabled at full opacity.
        if (!TextUtils.equals("2", (viewModel.showUIList[0] as OrderGoodsBean).sendStatus)) {
            (binding.confirmText as TextView).visibility = View.GONE
            (binding.selectedSpec as Button).isEnabled = true
            (binding.selectedSpec as Button).alpha = 1.0f
        }
        (binding.listAdapter as EditText).addTextChangedListener(InputWatcher(binding, 8))
        (binding.selectedText as RefundGoodsView).initView()
        // The order status selects which reasons are loaded; the result feeds the refund_Reasons
        // observer registered above.
        viewModel.getRefundReasons(JFApplication.getInstance().tempOrder!!.status)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (resultCode == -1) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    val localMedia = SharedHelper.extractMediaResults(data)
                    // Only the first returned media is uploaded. addRefreshImage here pairs with
                    // dismissRefreshImage in uploadPictureSuccessAfter.
                    if (localMedia.size > 0) {
                        addRefreshImage()
                        selectedMedia = localMedia[0]
                        if (uploadHelper == null) uploadHelper = CosUploadDownloadHelper(this, RefundUploadCallback(this))
                        uploadHelper?.upload(FragmentHelper.getMediaPath(localMedia[0]), "feedback_")
                    }
                }
            }
        }
    }


    fun submitRefund() {

        // The reason is the text before the first space in colorText, and the amount is sent
        // exactly as typed. The image field is an empty string when nothing was uploaded.
        val refund = Refund(
            JFApplication.getInstance().tempOrder!!.orderId,
            GsonUtils.toJson((binding.selectedText as RefundGoodsView).refund_goods),
            (binding.colorText as TextView).text.toString().split(" ")[0],
            (binding.priceText as EditText).text.toString(),
            (binding.listAdapter as EditText).text.toString(),
            imageUrls.joinToString(",")
        )

        viewModel.refundGoods(refund)

    }

    /**
     * The uploaded picture's URL is kept for submitRefund, and the picked media takes the place
     * before the add item; the add item leaves once three pictures are in.
     */
    fun uploadPictureSuccessAfter(result: CosXmlResult) {
        dismissRefreshImage()
        imageUrls.add(result.accessUrl)
        val addIndex = imageList.indexOfFirst { it.isAddImage }
        // Trace: [A, add] gives addIndex 1 and becomes [A, B, add], size 3. A third upload gives
        // [A, B, C, add], size 4, and the trailing add item is removed. With no add item left
        // (addIndex -1), the picture is appended and nothing is removed.
        imageList.add(if (addIndex >= 0) addIndex else imageList.size, JYImageBean(selectedMedia))
        if (imageList.size > 3 && addIndex >= 0) imageList.removeAt(imageList.size - 1)
        imgAdapter.notifyDataSetChanged()
    }
}
