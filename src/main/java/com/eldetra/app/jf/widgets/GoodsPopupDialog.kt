/*
 * Shows a bottom-anchored dialog where a user picks a goods item's specifications and a quantity,
 * and then closes it with the join or purchase button. bindModel fills the views from a
 * GoodDetailModel. Values of a "text" spec become selectable tag TextViews in the FlowLayout, and
 * values of an "image" spec go into the size adapter. A tag click stores otherSpecId and a size
 * pick stores selectedSpecId; both then call updateSelection, which joins the two ids, finds the
 * matching GoodsDetailSpec in specs, and passes it to applySpec to refresh the price, retail
 * price, storage and weight. While the loading image is visible, updateSelection stops early and
 * shows a toast.
 */
package com.eldetra.app.jf.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.bean.AddToCartSpec
import com.eldetra.app.jf.bean.GoodsSelectBean
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.evvevik.app.framework.R as FrameworkR
import com.evvevik.app.framework.activity.BaseActivity
import com.evvevik.app.framework.widgets.FlowLayout

import adapters.GoodsSizeAdapter
import bindings.GoodsPopupBinding
import androidx.core.content.ContextCompat
import res.ColorResourceUtils
import decoration.DividerDecoration
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import app.util.OrderFormatter
import span.TextSpanStyle
import views.ViewFinder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap

/**
 * Any context passed in must be a BaseActivity, because the constructor casts it to one.
 */
class GoodsPopupDialog(context: Context) : Dialog(context, FrameworkR.style.BlackDialogStyle), View.OnClickListener {

    val hostContext: Context = context
    /**
     * If the context is not a BaseActivity, this cast throws during construction, before any view
     * is inflated.
     */
    private val activityRef = context as BaseActivity
    private val binding: GoodsPopupBinding

    val items = ArrayList<GoodDetailModel.GoodsItem>()
    @JvmField
    var goodDetailModel: GoodDetailModel? = null

    /**
     * Filled by bindModel with every value of an "image" spec and then assigned to the size
     * adapter's goodsItems. An entry starts with isSelected set only when the spec has exactly one
     * value.
     */
    val selectedItems = ArrayList<GoodDetailModel.GoodsItem>()
    /**
     * Maps a spec_id to the image listed for it in goods_col_img. bindModel adds entries here but
     * never clears the map, so entries from an earlier bind remain.
     */
    val specImages = HashMap<String, String>()
    /**
     * Combinations that updateSelection compares by sp_ids against "id" or "id,id" strings.
     * Callers must assign this list; the specs inside bindModel is a separate local value.
     */
    var specs: List<GoodsDetailSpec>? = null

    val pendingItems = ArrayList<GoodsSelectBean>()
    val historyItems = ArrayList<AddToCartSpec>()
    val orderService: OrderService =
        androidx.lifecycle.SharedHelpers.createService(RetrofitHelper, OrderService::class.java) as OrderService

    var goodsId = ""

    /**
     * Set only by applySpec, to the spec_id of the combination that was matched last.
     */
    var specId = ""
    @JvmField
    var storage: String? = null
    /**
     * Name of the value chosen from the image spec, kept in step with selectedSpecId.
     * updateSelection uses it to build the "已选" title.
     */
    private var selectedSpecName = ""

    private lateinit var sizeAdapter: GoodsSizeAdapter

    /**
     * Name of the tag chosen from the text spec, paired with otherSpecId.
     */
    var secondSpecName = ""

    var otherSpecId = ""
    /**
     * Id of the value picked in the size adapter, or of the only image value, which bindModel
     * selects automatically. bindModel does not reset this id or otherSpecId, so an earlier pick
     * stays until it is overwritten.
     */
    private var selectedSpecId = ""
    var selectedIndex = -1
    /**
     * Starts from the number already shown in tv_buynum and is afterwards changed only by onClick.
     */
    var buyCount = 0

    var loadingView: ImageView? = null
    @JvmField
    var pushManager: com.xiaomi.push.O_2? = null

    init {
        // The layout is inflated with no parent, and its root must be a LinearLayout because the
        // binding constructor below casts it to one.
        val container = LayoutInflater.from(context).inflate(R.layout.good_window, null, false)

        // 查找必需的子View，缺失时抛出异常
        fun <T : View> requireView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            val found = ViewFinder.findChildViewById(id, container) as T?
            return found
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(id))
        }

        val btnAdd = requireView<TextView>(R.id.btn_add)
        val btnReduce = requireView<TextView>(R.id.btn_reduce)
        val button1 = requireView<LinearLayout>(R.id.button1)
        val button2 = requireView<LinearLayout>(R.id.button2)
        val cancel = requireView<ImageView>(R.id.cancel)
        val cancelMianliao = requireView<ImageView>(R.id.cancel_mianliao)
        val colorImage = requireView<TextView>(R.id.color_image)
        val goodPopuMianliao = requireView<LinearLayout>(R.id.good_popu_mianliao)
        val goodPopuTitle = requireView<RelativeLayout>(R.id.good_popu_title)
        val goodWindowRl = requireView<RelativeLayout>(R.id.good_window_rl)
        val goodsPopupBottomSpace = requireView<Space>(R.id.goods_popup_bottom_space)
        val grayLine = requireView<View>(R.id.gray_line)
        val joinShopMarket = requireView<TextView>(R.id.join_shop_market)
        val line = requireView<View>(R.id.line)
        // The result is discarded, but the call still throws if this required view is missing from
        // the layout.
        requireView<LinearLayout>(R.id.ll_bottom)
        val llMianliaoAttr = requireView<LinearLayout>(R.id.ll_mianliao_attr)
        requireView<LinearLayout>(R.id.ll_mianliao_left)
        val llMianliaoRight = requireView<LinearLayout>(R.id.ll_mianliao_right)
        val load = requireView<ImageView>(R.id.load)
        val main = requireView<FlowLayout>(R.id.main)
        val mianliaoCollext = requireView<TextView>(R.id.mianliao_collext)
        val mianliaoHit = requireView<TextView>(R.id.mianliao_hit)
        val mianliaoName = requireView<TextView>(R.id.mianliao_name)
        val mianliaoPrice = requireView<TextView>(R.id.mianliao_price)
        val mianliaoUnit = requireView<TextView>(R.id.mianliao_unit)
        val otherSpaceview = requireView<View>(R.id.other_spaceview)
        val priceText = requireView<TextView>(R.id.price)
        val purchaseNowTv = requireView<TextView>(R.id.purchase_now_tv)
        val recyclerviewGoods = requireView<RecyclerView>(R.id.recyclerview_goods)
        val rlNum = requireView<RelativeLayout>(R.id.rl_num)
        val sizeText = requireView<TextView>(R.id.size_text)
        requireView<TextView>(R.id.spec_confirm_tv)
        val title = requireView<TextView>(R.id.title)
        val tvBuynum = requireView<TextView>(R.id.tv_buynum)
        val tvGoodsPopupGoodsHint = requireView<TextView>(R.id.tv_goods_popup_goods_hint)
        val tvGoodsPopupGoodsStorage = requireView<TextView>(R.id.tv_goods_popup_goods_storage)
        val tvGoodsPopupGoodsid = requireView<TextView>(R.id.tv_goods_popup_goodsid)
        val tvGoodsPopupReferenceWeight = requireView<TextView>(R.id.tv_goods_popup_reference_weight)
        val tvLeftKey = requireView<TextView>(R.id.tv_left_key)
        val tvLeftValue = requireView<TextView>(R.id.tv_left_value)
        requireView<TextView>(R.id.tv_mianliao_remind)
        val tvMianliaoTitle = requireView<TextView>(R.id.tv_mianliao_title)
        val tvRetailPrice = requireView<TextView>(R.id.tv_retail_price)
        val tvRightKey = requireView<TextView>(R.id.tv_right_key)
        val tvRightValue = requireView<TextView>(R.id.tv_right_value)
        val tvShowTitle = requireView<TextView>(R.id.tv_show_title)

        // The arguments are positional, so their order must match the order of GoodsPopupBinding's
        // constructor parameters.
        binding = GoodsPopupBinding(
            container as LinearLayout,
            btnAdd,
            btnReduce,
            button1,
            button2,
            cancel,
            cancelMianliao,
            colorImage,
            goodPopuMianliao,
            goodPopuTitle,
            goodWindowRl,
            goodsPopupBottomSpace,
            grayLine,
            joinShopMarket,
            line,
            llMianliaoAttr,
            llMianliaoRight,
            load,
            main,
            mianliaoCollext,
            mianliaoHit,
            mianliaoName,
            mianliaoPrice,
            mianliaoUnit,
            otherSpaceview,
            priceText,
            purchaseNowTv,
            recyclerviewGoods,
            rlNum,
            sizeText,
            title,
            tvBuynum,
            tvGoodsPopupGoodsHint,
            tvGoodsPopupGoodsStorage,
            tvGoodsPopupGoodsid,
            tvGoodsPopupReferenceWeight,
            tvLeftKey,
            tvLeftValue,
            tvMianliaoTitle,
            tvRetailPrice,
            tvRightKey,
            tvRightValue,
            tvShowTitle
        )

        // A tap on this spacer view closes the dialog, as does a touch outside the window, which
        // is enabled below.
        otherSpaceview.setOnClickListener {
            dismiss()
        }

        // 弹窗高度为屏幕高度的5/6
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The screen height read here sizes the panel. Multiplying before dividing keeps the
        // integer math exact enough, for example 1920 * 5 / 6 = 1600 px; writing 5 / 6 first would
        // give 0.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        goodWindowRl.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dm.heightPixels * 5) / 6))

        setCanceledOnTouchOutside(true)

        cancel.setOnClickListener {
            dismiss()
        }

        // 免料商品弹窗
        cancelMianliao.setOnClickListener {
            dismiss()
        }

        // With a model bound, this button only closes the dialog; no request is sent from here.
        joinShopMarket.setOnClickListener {
            if (goodDetailModel != null) {
                dismiss()
            }
        }

        purchaseNowTv.setOnClickListener {
            // The dialog closes only when a model is bound, a size is selected or no sizes exist,
            // and a tag is selected or no tags exist. For example, with three tags and none
            // selected, a tap leaves the dialog open.
            if (goodDetailModel != null && (isSizeListEmpty() || hasSelectedSize()) && (hasNoLabels() || hasSelectedLabel())) {
                dismiss()
            }
        }

        btnAdd.setOnClickListener(this)
        btnReduce.setOnClickListener(this)

        if (!TextUtils.isEmpty(tvBuynum.text.toString())) {
            // Text that is not a number gives 0, which the first reduce click raises to 1.
            buyCount = tvBuynum.text.toString().toIntOrNull() ?: 0
        }

        // 初始化尺寸选择adapter
        sizeAdapter = GoodsSizeAdapter(context)
        recyclerviewGoods.adapter = sizeAdapter
        // A size pick records its id and name first, so that updateSelection can build the lookup
        // key from them.
        sizeAdapter.onSizeSelectListener = { item ->
            selectedSpecId = item.spec_id
            selectedSpecName = item.spec_name
            updateSelection()
        }
        // A count change stores nothing here and only reruns the lookup.
        sizeAdapter.onSizeCountListener = { _ ->
            updateSelection()
        }

        try {
            // Any exception while showing the loader is swallowed. hideLoading runs right after
            // either way and leaves loadingView GONE, which is the state updateSelection needs
            // before it will do any work.
            loadingView = load
            loadingView!!.setImageResource(FrameworkR.drawable.loading_icon)
            showLoading()
        } catch (e: Exception) {
        }
        hideLoading()

        // The content must be set before the window attributes are changed below.
        setContentView(binding.root)
        val window = window
        val params = window?.attributes ?: WindowManager.LayoutParams()
        // Uses ScreenUtils' width, or MATCH_PARENT when that reports 0.
        params.width = if (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() == 0) ViewGroup.LayoutParams.MATCH_PARENT else com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Together with the full height and the bottom gravity, this makes the window cover the
        // screen while the 5/6-height panel sits at the bottom of the layout.
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        window?.setWindowAnimations(FrameworkR.style.popupAnimation)
        window?.setAttributes(params)
    }

    // 点击规格标签
    private val tagClickHandler = View.OnClickListener { v ->
        val item = v.tag as GoodDetailModel.GoodsItem
        for (i in 0 until (binding.main as FlowLayout).childCount) {
            (binding.main as FlowLayout).getChildAt(i).isSelected = false
        }
        v.isSelected = true
        otherSpecId = item.spec_id
        secondSpecName = item.spec_name
        updateSelection()
    }

    /**
     * Call before showing the dialog. It first resets both buttons and then picks one layout path.
     * An off-sale item (onSale "0") wins over the mianliao path (is_mianliao "1"), and every other
     * item goes to the standard path. After that it builds the spec choices. The lookup only works
     * if specs has been assigned.
     */
    fun bindModel(model: GoodDetailModel, amsId: String, index: Int, orderFrom: String) {
        goodsId = model.goodsid ?: ""
        goodDetailModel = model
        selectedIndex = index
        TextUtils.isEmpty(orderFrom)

        // Restores enabled and visible states, so a model that disabled or hid the buttons on an
        // earlier bind does not carry that over.
        binding.joinShopMarket.isEnabled = true
        binding.joinShopMarket.visibility = View.VISIBLE
        binding.goodsPopupBottomSpace.visibility = View.VISIBLE
        binding.purchaseNowTv.isEnabled = true
        binding.purchaseNowTv.visibility = View.VISIBLE

        if (TextUtils.equals(model.onSale, "0")) {
            (binding.joinShopMarket as TextView).text = "商品已下架"
            binding.joinShopMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
            binding.joinShopMarket.isEnabled = false
            binding.goodsPopupBottomSpace.visibility = View.GONE
            (binding.purchaseNowTv as TextView).setText(R.string.purchasenow)
            binding.purchaseNowTv.isEnabled = false
            binding.purchaseNowTv.visibility = View.GONE
        } else if (TextUtils.equals(goodDetailModel?.is_mianliao, "1")) {
            // 免料商品逻辑
            binding.goodPopuTitle.visibility = View.GONE
            binding.rlNum.visibility = View.GONE
            binding.llMianliaoAttr.visibility = View.VISIBLE
            binding.goodPopuMianliao.visibility = View.VISIBLE

            // 免料属性列表
            val mlAttrList = goodDetailModel?.ml_attr_list
            // Only the first two attributes are shown, in the left and right slots; any further
            // entries are ignored.
            if (!mlAttrList.isNullOrEmpty()) {
                (binding.tvLeftKey as TextView).text = mlAttrList[0].attr_name
                (binding.tvLeftValue as TextView).text = mlAttrList[0].attr_value
                if (mlAttrList.size > 1) {
                    binding.llMianliaoRight.visibility = View.VISIBLE
                    (binding.tvRightKey as TextView).text = mlAttrList[1].attr_name
                    (binding.tvRightValue as TextView).text = mlAttrList[1].attr_value
                }
            } else {
                binding.llMianliaoAttr.visibility = View.GONE
            }

            // 收藏次数
            val collectNum = if (TextUtils.isEmpty(goodDetailModel?.collect_num)) {
                "收藏次数: 0"
            } else {
                "收藏次数: " + goodDetailModel?.collect_num
            }
            (binding.mianliaoCollext as TextView).text = collectNum

            // 按钮文字
            (binding.joinShopMarket as TextView).text = "特权画册"
            binding.joinShopMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
            (binding.purchaseNowTv as TextView).text = "联系商家"
            binding.purchaseNowTv.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_red)

            (binding.mianliaoName as TextView).gravity = Gravity.CENTER
            (binding.mianliaoName as TextView).text = "颜色分类"

            // 商品名称
            binding.tvMianliaoTitle.visibility = View.VISIBLE
            (binding.tvMianliaoTitle as TextView).text = model.goodsname_91

            // 商品价格
            (binding.mianliaoPrice as TextView).text = OrderFormatter.formatPrice(model.goods_store_price, model.goods_store_price_interval)

            // 商品单位
            (binding.mianliaoUnit as TextView).text = model.unit
            binding.grayLine.visibility = View.GONE
        } else {
            // 非免料商品逻辑
            binding.grayLine.visibility = View.VISIBLE
            binding.tvMianliaoTitle.visibility = View.GONE
            binding.goodPopuTitle.visibility = View.VISIBLE
            binding.rlNum.visibility = View.VISIBLE
            binding.llMianliaoAttr.visibility = View.GONE
            binding.goodPopuMianliao.visibility = View.GONE
            // The checks run in order. A store-sale flag of "0" disables both buttons. The "价格不可见"
            // interval disables them with the yellow and orange styles. Both buttons are enabled
            // only when neither the price nor the interval equals "价格请咨询商家". Anything else is
            // disabled.
            if (TextUtils.equals("0", model.isStoreSale)) {
                (binding.joinShopMarket as TextView).text = "不支持代发"
                binding.joinShopMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                binding.joinShopMarket.isEnabled = false
                (binding.purchaseNowTv as TextView).setText(R.string.purchasenow)
                binding.purchaseNowTv.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                binding.purchaseNowTv.isEnabled = false
            } else if (TextUtils.equals("价格不可见", model.goods_store_price_interval)) {
                (binding.joinShopMarket as TextView).setText(R.string.joinmarket)
                binding.joinShopMarket.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_yellow)
                binding.joinShopMarket.isEnabled = false
                (binding.purchaseNowTv as TextView).setText(R.string.purchasenow)
                binding.purchaseNowTv.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange)
                binding.purchaseNowTv.isEnabled = false
            } else if (!TextUtils.equals("价格请咨询商家", model.goods_store_price) && !TextUtils.equals("价格请咨询商家", model.goods_store_price_interval)) {
                (binding.joinShopMarket as TextView).setText(R.string.joinmarket)
                binding.joinShopMarket.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_yellow)
                binding.joinShopMarket.isEnabled = true
                (binding.purchaseNowTv as TextView).setText(R.string.purchasenow)
                binding.purchaseNowTv.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange)
                binding.purchaseNowTv.isEnabled = true
            } else {
                (binding.joinShopMarket as TextView).text = "不支持代发"
                binding.joinShopMarket.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_yellow)
                binding.joinShopMarket.isEnabled = false
                (binding.purchaseNowTv as TextView).setText(R.string.purchasenow)
                binding.purchaseNowTv.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange)
                binding.purchaseNowTv.isEnabled = false
            }

            // 商品标题
            (binding.title as TextView).text = model.goodsname_91
            // 商品价格
            (binding.priceText as TextView).text = OrderFormatter.formatPrice(model.goods_store_price, model.goods_store_price_interval)
        }

        // 组装主图对应颜色spec_id
        val colImg = model.goods_col_img
        // Fills specImages from goods_col_img, and a later entry with the same spec_id overwrites
        // an earlier one.
        if (colImg != null) {
            for (item in colImg) {
                specImages[item.spec_id] = item.img
            }
        }

        (binding.tvGoodsPopupGoodsid as TextView).text = if (!TextUtils.isEmpty(goodsId)) "商品ID: $goodsId" else "商品ID:"
        (binding.tvGoodsPopupGoodsStorage as TextView).text = if (!TextUtils.isEmpty(storage)) String.format("库存: %s", storage) else ""

        // With no spec values, the method returns here, leaving the tags, the adapter list and the
        // section visibility from any earlier bind.
        val specs = model.goods_spec_value ?: return
        val subSpecs = ArrayList<GoodDetailModel.GoodsItem>()

        // The list is cleared before it is rebuilt, while subSpecs is a new list on every call.
        selectedItems.clear()
        for (spec in specs) {
            // Values from every "text" spec collect into the same subSpecs list, and sizeText ends
            // up showing the name of the last such spec.
            if (TextUtils.equals(spec.spec_type, "text")) {
                (binding.sizeText as TextView).text = spec.spec_name
                for (v in spec.spec_value) {
                    val item = GoodDetailModel.GoodsItem().apply {
                        spec_id = v.sp_id.toString()
                        spec_name = v.sp_name
                    }
                    subSpecs.add(item)
                }
            }

            // The header shows the number of values; for example, 4 values give "颜色（4）".
            if (TextUtils.equals(spec.spec_type, "image")) {
                (binding.colorImage as TextView).text = "颜色（" + spec.spec_value.size + "）"
                // A single value is selected automatically and its id becomes selectedSpecId. A
                // spec request then starts on the IO dispatcher when goodsId is not empty. The
                // lookup runs at once if there are no tags or a tag is already selected. Those two
                // checks read the FlowLayout, which is only cleared and refilled further down, so
                // they see the tags that were present before this call.
                if (spec.spec_value.size == 1) {
                    val v = spec.spec_value[0]
                    val item = GoodDetailModel.GoodsItem().apply {
                        isSelected = true
                        spec_id = v.sp_id.toString()
                        spec_name = v.sp_name
                    }
                    if (!TextUtils.isEmpty(v.img)) {
                        item.img = v.img
                    }

                    selectedSpecId = item.spec_id
                    selectedSpecName = item.spec_name
                    val id = goodsId
                    if (id.isNotEmpty()) {
                        BackgroundRequest.scope.launch(Dispatchers.IO) {
                            BackgroundRequest.requestGoodsSpecs(id)
                        }
                    }
                    selectedItems.add(item)
                    if (hasNoLabels()) {
                        updateSelection()
                    } else if (hasSelectedLabel()) {
                        updateSelection()
                    }
                } else {
                    // With several values, none is selected at first, so hasSelectedSize stays
                    // false until the adapter marks one.
                    for (v in spec.spec_value) {
                        val item = GoodDetailModel.GoodsItem().apply {
                            spec_id = v.sp_id.toString()
                            spec_name = v.sp_name
                        }
                        if (!TextUtils.isEmpty(v.img)) {
                            item.img = v.img
                        }
                        selectedItems.add(item)
                    }
                }
            }
        }

        // 块元素的间距设置 px单位
        val paddingSide = DeviceUtils.dpToPx(15, hostContext)
        val paddingBottom = DeviceUtils.dpToPx(10, hostContext)
        val gap = DeviceUtils.dpToPx(6, hostContext)
        var specCount: Int
        // 规格
        val goodsSize = selectedItems.size
        // Every existing decoration is removed first, so repeated binds do not stack spacing or
        // dividers.
        while ((binding.recyclerviewGoods as RecyclerView).itemDecorationCount > 0) {
            (binding.recyclerviewGoods as RecyclerView).removeItemDecorationAt(0)
        }
        // Six values or fewer use a fixed three-column vertical grid; for example, 5 values fill
        // one row of 3 and one of 2. More values use a two-row horizontal grid that scrolls; for
        // example, 8 values form 4 columns.
        if (goodsSize <= 6) {
            val params = binding.recyclerviewGoods.layoutParams as LinearLayout.LayoutParams
            params.setMargins(paddingSide, paddingBottom, paddingSide, 0)
            binding.recyclerviewGoods.layoutParams = params
            val layoutManager = GridLayoutManager(hostContext, 3).apply { orientation = RecyclerView.VERTICAL }
            (binding.recyclerviewGoods as RecyclerView).layoutManager = layoutManager
            // Earlier decorations were removed above, so each bind keeps only this one.
            (binding.recyclerviewGoods as RecyclerView).addItemDecoration(GridSpacingItemDecoration(3, gap, false))
            binding.recyclerviewGoods.isNestedScrollingEnabled = false
        } else {
            val layoutManager = GridLayoutManager(hostContext, 2).apply { orientation = RecyclerView.HORIZONTAL }
            (binding.recyclerviewGoods as RecyclerView).layoutManager = layoutManager
            val dividerItemDecoration = DividerDecoration(hostContext, layoutManager.orientation, R.drawable.shape_lucky_draw_task_list_decoration)
            (binding.recyclerviewGoods as RecyclerView).addItemDecoration(dividerItemDecoration)
            binding.recyclerviewGoods.isNestedScrollingEnabled = true
        }

        // 清除，添加标签
        val padding = DeviceUtils.dpToPx(8, hostContext)
        (binding.main as FlowLayout).removeAllViews()
        // specCount counts the visible sections: 1 for tags here and 1 more for sizes below.
        if (subSpecs.isNotEmpty()) {
            for (item in subSpecs) {
                val tv = TextView(hostContext).apply {
                    textSize = 12f
                    setTextColor(ColorResourceUtils.getColor(FrameworkR.color.label_text_selector, hostContext))
                    setBackgroundResource(R.drawable.label_selector)
                    setPadding(padding, padding, padding, padding)
                    text = item.spec_name
                    tag = item
                    // Every tag shares tagClickHandler, which reads the GoodsItem stored in tag.
                    setOnClickListener(tagClickHandler)
                }
                (binding.main as FlowLayout).addView(tv)
            }
            binding.button1.visibility = View.VISIBLE
            specCount = 1
        } else {
            binding.button1.visibility = View.GONE
            specCount = 0
        }

        // 间距设置
        (binding.main as FlowLayout).setHorizontalSpacing(hostContext.resources.getDimensionPixelSize(R.dimen.dp10))
        (binding.main as FlowLayout).setVerticalSpacing(hostContext.resources.getDimensionPixelSize(R.dimen.dp10))

        // A lone tag is clicked in code, which runs tagClickHandler, selects the tag, and sets
        // otherSpecId. Any exception is printed rather than thrown.
        try {
            if (subSpecs.size == 1 && (binding.main as FlowLayout).childCount == 1) {
                val v = (binding.main as FlowLayout).getChildAt(0)
                v?.performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 尺寸
        if (selectedItems.isNotEmpty()) {
            sizeAdapter.goodsItems = selectedItems
            sizeAdapter.notifyDataSetChanged()
            binding.button2.visibility = View.VISIBLE
            specCount++
        } else {
            binding.button2.visibility = View.GONE
        }

        // 标签和尺寸都有时显示分隔线
        if (specCount == 2) {
            binding.line.visibility = View.VISIBLE
        }
    }

    // 更新选择状态
    fun updateSelection() {
        // 正在加载时提示稍等
        if (loadingView != null && loadingView!!.visibility == View.VISIBLE) {
            val toast = com.blankj.utilcode.util.ToastConfig.DEFAULT
            toast.gravity = 17
            toast.bgResource = FrameworkR.drawable.bg_radius_10_solid_black50
            toast.textColor = Color.parseColor("#ffffff")
            toast.isLong = false
            com.blankj.utilcode.util.ToastConfig.show("哎呀,网速有点慢,请稍等...", 0, toast)
            return
        }
        var specStr: String? = null
        var otherSpecStr: String? = null
        if (!TextUtils.isEmpty(otherSpecId) && !TextUtils.isEmpty(selectedSpecId)) {
            specStr = "$selectedSpecId,$otherSpecId"
            otherSpecStr = "$otherSpecId,$selectedSpecId"
        } else if (!TextUtils.isEmpty(otherSpecId)) {
            specStr = otherSpecId
        } else if (!TextUtils.isEmpty(selectedSpecId)) {
            specStr = selectedSpecId
        }
        // Nothing has been picked yet, so there is no key to look up.
        if (specStr == null) {
            return
        }
        // Without a specs list, no match can be found and the displayed price stays as bindModel
        // set it.
        if (specs != null) {
            for (spec in specs!!) {
                if (spec.sp_ids == specStr) {
                    applySpec(spec)
                    (binding.tvShowTitle as TextView).text = "已选 " + selectedSpecName + secondSpecName
                    return
                }
                if (spec.sp_ids == otherSpecStr) {
                    applySpec(spec)
                    (binding.tvShowTitle as TextView).text = "已选 " + secondSpecName + selectedSpecName
                    return
                }
            }
        }
    }

    /**
     * Copies storage and specId from the matched combination and shows its price, formatted with
     * an empty interval. For mianliao items it always disables join and enables purchase. For
     * other items the price literal decides whether both buttons turn off and whether the retail
     * price line is shown.
     */
    fun applySpec(spec: GoodsDetailSpec) {
        storage = spec.spec_goods_storage

        val price = spec.spec_goods_price
        specId = spec.spec_id
        (binding.priceText as TextView).text = OrderFormatter.formatPrice(price, "")

        // 零售价
        val retailPrice = spec.spec_retail_price
        if (TextUtils.equals(goodDetailModel?.is_mianliao, "1")) {
            binding.joinShopMarket.isEnabled = false
            binding.purchaseNowTv.isEnabled = true
        } else {
            // These literal comparisons must match the strings the server sends. Any other value
            // counts as a real price.
            if (TextUtils.equals(price, "价格不可见")) {
                binding.joinShopMarket.isEnabled = false
                binding.purchaseNowTv.isEnabled = false
                binding.tvRetailPrice.visibility = View.GONE
            } else if (TextUtils.equals(price, "价格请咨询商家")) {
                binding.joinShopMarket.isEnabled = false
                binding.purchaseNowTv.isEnabled = false
                (binding.joinShopMarket as TextView).text = "暂不支持91代发"
                binding.tvRetailPrice.visibility = View.GONE
            } else if (!TextUtils.isEmpty(retailPrice)) {
                binding.tvRetailPrice.visibility = View.VISIBLE
                // The label piece and the retail price piece are both styled at 11sp in color_666
                // before they are joined into one text.
                val ssb = androidx.appcompat.widget.SharedHolder(1)
                val labelPiece = TextSpanStyle("建议零售价: ¥")
                labelPiece.textSize = 11f
                labelPiece.color = ContextCompat.getColor(hostContext, R.color.color_666)
                val pricePiece = androidx.lifecycle.SharedHelpers.appendAndStartNext(ssb, labelPiece, retailPrice)
                pricePiece.textSize = 11f
                pricePiece.color = ContextCompat.getColor(hostContext, R.color.color_666)
                ssb.append(pricePiece)
                (binding.tvRetailPrice as TextView).text = ssb.build()
            } else {
                binding.tvRetailPrice.visibility = View.GONE
            }
        }
        // An empty storage value leaves the previous storage text on screen.
        if (!TextUtils.isEmpty(storage)) {
            (binding.tvGoodsPopupGoodsStorage as TextView).text = String.format("库存: %s", storage)
        }
        // 重量不为空
        if (!TextUtils.isEmpty(spec.weight)) {
            binding.tvGoodsPopupReferenceWeight.visibility = View.VISIBLE
            (binding.tvGoodsPopupReferenceWeight as TextView).text = "参考重量: " + spec.weight + "kg"
        } else {
            binding.tvGoodsPopupReferenceWeight.visibility = View.INVISIBLE
        }
    }

    /**
     * While loadingView is visible, updateSelection refuses to run and shows a toast instead.
     */
    fun showLoading() {
        if (loadingView != null) {
            loadingView!!.visibility = View.VISIBLE
            val rotateAnimation = AnimationUtils.loadAnimation(hostContext, FrameworkR.anim.rotate_spinner)
            rotateAnimation.reset()
            loadingView!!.startAnimation(rotateAnimation)
        }
    }

    /**
     * Setting loadingView to GONE lets updateSelection run again.
     */
    fun hideLoading() {
        if (loadingView != null) {
            loadingView!!.visibility = View.GONE
            val fadeAnimation = AlphaAnimation(1.0f, 0.0f)
            fadeAnimation.reset()
            loadingView!!.startAnimation(fadeAnimation)
        }
    }

    /**
     * True when the FlowLayout has no tag children, that is, when the model had no "text" spec
     * values.
     */
    fun hasNoLabels(): Boolean = (binding.main as FlowLayout).childCount <= 0

    /**
     * Reads the views' selected state, which only tagClickHandler sets to true.
     */
    fun hasSelectedLabel(): Boolean {
        if ((binding.main as FlowLayout).childCount > 0) {
            for (i in 0 until (binding.main as FlowLayout).childCount) {
                if ((binding.main as FlowLayout).getChildAt(i).isSelected) return true
            }
        }
        return false
    }

    /**
     * Reads isSelected on the adapter's items, which bindModel sets only for a lone image value
     * and the adapter may set later.
     */
    fun hasSelectedSize(): Boolean {
        if (sizeAdapter.goodsItems.size > 0) {
            for (item in sizeAdapter.goodsItems) {
                if (item.isSelected) return true
            }
        }
        return false
    }

    fun isSizeListEmpty(): Boolean {
        return sizeAdapter.goodsItems.size <= 0
    }

    /**
     * Reduce never goes below 1; for example, starting from 0, reduce gives -1, which is raised to
     * 1. Add has no upper limit here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_reduce -> {
                buyCount--
                if (buyCount <= 0) buyCount = 1
                (binding.tvBuynum as TextView).text = buyCount.toString()
            }
            R.id.btn_add -> {
                buyCount++
                (binding.tvBuynum as TextView).text = buyCount.toString()
            }
        }
    }

    /** The chosen spec has no storage figure: no purchase starts, so no loading indicator stays up. */
    fun handleNoStock() {
        hideLoading()
    }
}
