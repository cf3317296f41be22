/*
 * Renders the specification section of the goods detail screen as a FrameLayout. It observes the
 * goodsDetail LiveData of the GoodsDetailViewModel that belongs to the host activity. Each
 * emission runs showUI, which inflates a new spec layout, builds GoodsSpecBinding from its
 * required children, fills the images, attributes and service tags, and then attaches the click
 * listeners. The context must be an AppCompatActivity for the observer and a GoodsDetailActivity
 * once showUI runs. binding, inflater and activity are assigned only in showUI, so the listeners
 * and popups work only after the first emission.
 */
package com.eldetra.app.jf.product.view

import app.util.FunctionClickListener
import app.binding2.GoodsSpecBinding
import app.dialog.AlertDialogBuilder
import views.ViewFinder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.widgets.GoodsParamPopup
import com.eldetra.app.jf.widgets.RoundFrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.evvevik.app.framework.widgets.FlowLayout

/**
 * 商品详情规格页面
 */
class GoodsSpecView: FrameLayout {
    /**
     * Scoped to the host activity, so this view shares the activity's ViewModel instance. The cast
     * throws if the view is inflated under any other kind of context.
     */
    private val viewModel by (context as AppCompatActivity).viewModels<GoodsDetailViewModel>()

    /**
     * The lateinit fields here are set only in showUI, and reading them before the first emission
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GoodsSpecBinding
    lateinit var inflater : LayoutInflater
    /**
     * Holds the latest emitted model and stays null until the first emission.
     */
    var goodsDetail: GoodDetailModel? = null
    lateinit var activity : GoodsDetailActivity

    /**
     * Created on first use in showParamPopup and reused after that.
     */
    var paramPopup : GoodsParamPopup? = null

    /**
     * insertTags only checks whether a tag name is a key here and never reads the stored drawable
     * id.
     */
    val tagMaps = mutableMapOf<String, Int>()
    /**
     * The mark and hook icons are loaded and given bounds in showUI, and insertTags picks one of
     * them for each tag.
     */
    var oneDrawable : Drawable? = null
    var twoDrawable : Drawable? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Each emission stores the detail and runs showUI, which inflates a new spec layout under
        // this view in place of the last one.
        viewModel.goodsDetail.observe(context as AppCompatActivity) {
            goodsDetail = it
            showUI()
        }

        // Fills tagMaps, which later decides which icon each service tag gets.
        insertTagsData()
    }

    private fun initListener() {
        //选择规格
        binding.goodsDetailFragmentLlSelect.setOnClickListener(FunctionClickListener({
            showSpecDialog()
        }, 0))

        //价格说明
        binding.goodsDetailFragmentLlNeedInfo.setOnClickListener(FunctionClickListener({
            // A new dialog is built on every click of the price-note row.
            val builder = AlertDialogBuilder(activity)
            builder.type = 0
            builder.setTitle("说明")
            builder.setPositiveText("确定")
            builder.setMessage("价格不含税，最终以门市取货价为准，发票需由对应商家开具 ")
            builder.cancelable = true
            builder.build().show()
        }, 0))

        // 商品参数点击
        binding.goodsDetailFragmentLlParam.setOnClickListener(FunctionClickListener({
            showParamPopup()
        }, 0))
    }


    /*** 商品参数拉起弹窗 */
    private fun showParamPopup() {
        // Does nothing while no detail has been emitted yet.
        goodsDetail?.let {
            if (paramPopup == null) {
                paramPopup = GoodsParamPopup(activity)
            }

            paramPopup?.run {
                // Rebinding on every show keeps a reused popup in step with the latest detail.
                bindGoodDetail(it)
                // Used only as the anchor view passed to showAtLocation.
                val contentView = this@GoodsSpecView.activity.findViewById<View>(R.id.content)
                // 弹窗所在页面背景变暗
                val popupActivity = this.activity
                val attributes = popupActivity.window.attributes
                attributes.alpha = 0.7f
                popupActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // The changed attributes must be assigned back to the window before the 0.7 alpha
                // takes effect.
                popupActivity.window.attributes = attributes
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
            }
        }
    }


    /***  设置标签内容 */
    private fun insertTags() {
        binding.goodsDetailFragmentFlowProductDetailServicePromise.setHorizontalSpacing(SizeUtils.dp2px(3.0f))
        binding.goodsDetailFragmentFlowProductDetailServicePromise.setVerticalSpacing(SizeUtils.dp2px(3.0f))
        //设置标签内容
        val onSale = goodsDetail!!.member_tag

        // Adds one TextView per member tag. showUI inflates a fresh layout each time, so tags do
        // not pile up across emissions.
        for (data in onSale) {
            val tv = TextView(context)
            tv.textSize = 11f
            tv.setPadding(0, SizeUtils.dp2px(1.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(1.0f))
            tv.text = data.name
            val drawable = tagMaps.get(data.name)
            // For example, "只换不退" is a key in tagMaps and gets the mark icon, while a name not in
            // the map gets the hook icon.
            tv.setCompoundDrawables(if (drawable != null) oneDrawable else twoDrawable, null, null, null)
            // This value is in raw pixels, not dp.
            tv.compoundDrawablePadding = 4
            tv.setTextColor(Color.parseColor("#999999"))
            binding.goodsDetailFragmentFlowProductDetailServicePromise.addView(tv)
        }
    }


    /***  初始化标签内容 */
    private fun insertTagsData() {
        tagMaps["只换不退"] = R.drawable.ic_product_detail_shop_service_mark
        tagMaps["不换不退"] = R.drawable.ic_product_detail_shop_service_mark
        tagMaps["非质量问题不退不换"] = R.drawable.ic_product_detail_shop_service_mark
        tagMaps["需要包装另加5元"] = R.drawable.ic_product_detail_shop_service_mark
        tagMaps["版权所有翻版必究"] = R.drawable.ic_product_detail_shop_service_mark
    }


    /***  监听商品详情数据 显示UI */
    private fun showUI() {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity

        // setCompoundDrawables draws nothing unless bounds are set, so both drawables get their
        // minimum size as bounds.
        oneDrawable = activity.resources.getDrawable(R.drawable.ic_product_detail_shop_service_mark)
        twoDrawable = activity.resources.getDrawable(R.drawable.ic_product_detail_shop_service_hook)
        oneDrawable!!.setBounds(0, 0, oneDrawable!!.minimumWidth, oneDrawable!!.minimumHeight)
        twoDrawable!!.setBounds(0, 0, twoDrawable!!.minimumWidth, twoDrawable!!.minimumHeight)

        // The layout is inflated unattached and then swapped in after removeAllViews, so each
        // emission replaces the old content instead of adding to it.
        val view = inflater.inflate(R.layout.goods_detail_spec, this, false)
        removeAllViews()
        addView(view)
        // Every lookup goes through requireChild, which throws NullPointerException with the
        // resource name when an id is missing from the layout.
        val servicePromiseFlow = requireChild(view, R.id.goods_detail_fragment_flow_product_detail_service_promise) as FlowLayout
        val needInfoLayout = requireChild(view, R.id.goods_detail_fragment_ll_need_info) as LinearLayout
        val paramLayout = requireChild(view, R.id.goods_detail_fragment_ll_param) as LinearLayout
        val selectLayout = requireChild(view, R.id.goods_detail_fragment_ll_select) as LinearLayout
        requireChild(view, R.id.goods_detail_fragment_ll_store_area) as LinearLayout
        requireChild(view, R.id.goods_detail_fragment_rl_product_detail_service_promise_container) as RelativeLayout
        val paramText = requireChild(view, R.id.goods_detail_fragment_tv_param) as TextView
        val specNumText = requireChild(view, R.id.goods_detail_fragment_tv_spec_num) as TextView
        val guidWebPage = requireChild(view, R.id.guid_web_page) as LinearLayout
        val imgGroup = requireChild(view, R.id.img_group) as LinearLayout
        requireChild(view, R.id.tv_area) as TextView
        binding = GoodsSpecBinding(servicePromiseFlow, needInfoLayout, paramLayout, selectLayout,
            paramText, specNumText, guidWebPage, imgGroup)
        // The views are filled before the listeners are attached, and both need the binding
        // created just above.
        showViews()
        initListener()
    }


    /***  查找必需的子view，找不到时抛出异常 */
    private fun requireChild(view: View, id: Int): View =
        ViewFinder.find(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))


    /***  拉起规格弹窗 */
    private fun showSpecDialog() {activity.showSpecDialog() }


    /***  数据结合到view上 */
    private fun showViews() {
        // Leaves the freshly inflated layout unfilled when there is no detail.
        goodsDetail?.run {
            //规格图片
            addSpecForImg()

            if (goods_attr.isNotEmpty()) {
                binding.goodsDetailFragmentLlParam.visibility = VISIBLE
            } else {
                binding.goodsDetailFragmentLlParam.visibility = GONE
            }

            //规格参数列表
            var attrString = ""
            // For example, attributes named A and B give "A  B  ", with two trailing spaces.
            if (goods_attr.isNotEmpty()) {
                for (attrData in goods_attr) {
                    attrString = attrString + attrData.name + "  "
                }
            }
            binding.goodsDetailFragmentTvParam.text = attrString

            //服务标签
            insertTags()

            //放在最后
            if (is_quality_store == 1) {
                binding.goodsDetailFragmentLlNeedInfo.visibility = GONE
                binding.guidWebPage.visibility = GONE
            }
        }
    }


    /**
     * Adds at most five spec thumbnails to imgGroup, appends a "more" icon when there are more
     * images, and sets the style count text.
     */
    private fun addSpecForImg() {
        // Caps the thumbnail count at five. For example, 3 images give 3 thumbnails and 8 images
        // give 5.
        val size = if (goodsDetail!!.goods_col_img.size >= 5) { 5 }
        else { goodsDetail!!.goods_col_img.size }

        for (index in 0 until size) {
            // Inflating against imgGroup without attaching gives LinearLayout.LayoutParams, which
            // is what makes the cast below succeed.
            val rootView = inflater.inflate(R.layout.goods_detail_spec_item, binding.imgGroup, false) as RoundFrameLayout

            //margin 6
            val params = rootView.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, SizeUtils.dp2px(6.0f), 0)
            rootView.layoutParams = params

            //图片
            val itemImg = rootView.findViewById<ImageView>(R.id.item_img)!!

            val imgPath = goodsDetail!!.goods_col_img[index].img
            // An empty or null path skips loading, so the item keeps whatever image its layout
            // sets.
            if (!TextUtils.isEmpty(imgPath)) {
                // The request is tied to the ImageView, and the same default drawable serves as
                // both placeholder and error image.
                Glide.with(itemImg)
                    .load(imgPath)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(itemImg)
            }

            //添加
            binding.imgGroup.addView(rootView)
        }

        // For example, 8 images give five thumbnails plus this 32dp icon, while exactly 5 images
        // give no icon.
        if (goodsDetail!!.goods_col_img.size > 5) {
            ImageView(activity).also { v ->
                val params = LinearLayout.LayoutParams(SizeUtils.dp2px(32.0f), SizeUtils.dp2px(32.0f))
                params.setMargins(0, 0, SizeUtils.dp2px(6.0f), 0)
                v.layoutParams = params
                v.setImageResource(R.drawable.goods_detai_more)

                binding.imgGroup.addView(v)
            }
        }

        // The count comes from the spec_value list of the first spec group, so goods_spec_value
        // needs at least one entry. For example, 4 values show "共4款".
        binding.goodsDetailFragmentTvSpecNum.text = "共${goodsDetail!!.goods_spec_value[0].spec_value.size}款"
    }
}
