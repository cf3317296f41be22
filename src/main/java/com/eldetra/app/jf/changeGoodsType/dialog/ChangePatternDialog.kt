/*
 * Shows a bottom-anchored dialog that lists change options for an order item, in either a size
 * mode or a pattern mode chosen by the "type" argument. onCreateView inflates the layout, checks
 * that every required child view exists, packs them into binding objects and copies the fragment
 * arguments into fields. onViewCreated relies on those fields to fill the header, title and list,
 * and onStart sizes the window. Row and confirm clicks go to listener objects built with a mode
 * number (1 for size, 0 for pattern) and this dialog. Tapping the header logo passes every
 * option's image and spec name to an image viewer call.
 */
package com.eldetra.app.jf.changeGoodsType.dialog

import format.StringFormatter
import views.ViewFinder
import image.ImageLoader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.BatchEvaluateBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.bean.ChangePatternSizeModel.ChangeInfoBean
import com.eldetra.app.jf.changeGoodsType.adapter.ChangePatternSelectSizeAdapter
import com.eldetra.app.jf.changeGoodsType.adapter.ChangePatternSelectTypeAdapter
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.xiaomi.push.U_2
import com.xiaomi.push.service.W_2
import app.changepattern.ChangePatternChildClickListener
import app.changepattern.ChangePatternClickListener

class ChangePatternDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and read in onViewCreated, so reading it before the view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: W_2
    /**
     * In size mode only sizeAdapter is assigned, and in pattern mode only typeAdapter; the other
     * one stays null.
     */
    @JvmField var sizeAdapter: ChangePatternSelectSizeAdapter? = null
    @JvmField var typeAdapter: ChangePatternSelectTypeAdapter? = null
    @JvmField var orderGoods: OrderGoodsBean? = null
    var type: String? = null
    @JvmField var orderId: String? = null


    /**
     * rawPrice and rawDes default to an empty string when the argument is absent and are shown in
     * the header with a price or label prefix.
     */
    var rawPrice: String? = null
    var rawDes: String? = null

    @JvmField var paySn: String? = null
    @JvmField var realNum: String? = null

    /**
     * Replaced in onCreateView by a new ArrayList copy of the "data" argument. Callers holding the
     * old reference do not see the new contents.
     */
    var changeInfos = ArrayList<ChangeInfoBean>()
    /**
     * Emptied each time the view is created, so a recreated view starts with no selection.
     */
    @JvmField val selectedItems = ArrayList<ChangeInfoBean>()
    /**
     * Rebuilt from changeInfos on every logo tap; it is cleared first, so repeated taps do not
     * pile up duplicate URLs.
     */
    val imageUrls = ArrayList<String>()

    // Thrown when a required child view is absent from the inflated layout
    private fun missingView(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Every lookup below either returns the view or throws, so the returned view always has every
     * child that onViewCreated casts and uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with no parent, so the root's layout size comes from the window settings in
        // onStart rather than from a container.
        val rootView = inflater.inflate(R.layout.dialog_change_pattern, null, false)

        val view = ViewFinder.findChild(R.id.dialog_change_pattern_confirm_tv, rootView) as TextView?
            ?: missingView(rootView, R.id.dialog_change_pattern_confirm_tv)
        // The result is not kept; the lookup only makes inflation fail at once if this view is
        // missing.
        ViewFinder.findChild(R.id.dialog_change_pattern_ll_bottom, rootView) as LinearLayout?
            ?: missingView(rootView, R.id.dialog_change_pattern_ll_bottom)
        val view2 = ViewFinder.findChild(R.id.dialog_change_pattern_recycler, rootView) as RecyclerView?
            ?: missingView(rootView, R.id.dialog_change_pattern_recycler)
        val view3 = ViewFinder.findChild(R.id.dialog_change_pattern_title, rootView) as TextView?
            ?: missingView(rootView, R.id.dialog_change_pattern_title)


        // The header views below are searched inside this head view, not the root, so their IDs
        // only need to be unique within the head.
        val view1 = ViewFinder.findChild<View>(R.id.dialog_goods_select_head, rootView)
            ?: missingView(rootView, R.id.dialog_goods_select_head)

        val cbSwitch = ViewFinder.findChild(R.id.dialog_goods_select_cb_switch, view1) as CheckBox?
            ?: missingView(view1, R.id.dialog_goods_select_cb_switch)
        ViewFinder.findChild(R.id.dialog_goods_select_header_ll, view1) as RelativeLayout?
            ?: missingView(view1, R.id.dialog_goods_select_header_ll)
        ViewFinder.findChild(R.id.dialog_goods_select_header_tv_cloud_storage_tip, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_header_tv_cloud_storage_tip)
        val tvTip = ViewFinder.findChild(R.id.dialog_goods_select_header_tv_tip, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_header_tv_tip)
        val ivClose = ViewFinder.findChild(R.id.dialog_goods_select_iv_close, view1) as ImageView?
            ?: missingView(view1, R.id.dialog_goods_select_iv_close)
        val ivLogo = ViewFinder.findChild(R.id.dialog_goods_select_iv_logo, view1) as CustomRoundImageView?
            ?: missingView(view1, R.id.dialog_goods_select_iv_logo)
        ViewFinder.findChild(R.id.dialog_goods_select_tv_limit_num, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_tv_limit_num)
        val tvNum = ViewFinder.findChild(R.id.dialog_goods_select_tv_num, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_tv_num)
        val tvPrice = ViewFinder.findChild(R.id.dialog_goods_select_tv_price, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_tv_price)
        val tvSelect = ViewFinder.findChild(R.id.dialog_goods_select_tv_select, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_tv_select)
        val tvVip = ViewFinder.findChild(R.id.dialog_goods_select_tv_vip_price, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_tv_vip_price)
        val tvWeight = ViewFinder.findChild(R.id.dialog_goods_select_tv_weight, view1) as TextView?
            ?: missingView(view1, R.id.dialog_goods_select_tv_weight)
        val batchEvaluateBinding = BatchEvaluateBinding(cbSwitch, tvTip, ivClose, ivLogo, tvNum, tvPrice, tvSelect, tvVip, tvWeight)

        ViewFinder.findChild(R.id.dialog_goods_select_ll_title, rootView) as LinearLayout?
            ?: missingView(rootView, R.id.dialog_goods_select_ll_title)

        mBinding = W_2(rootView as RelativeLayout, view, view2, view3, batchEvaluateBinding, 12)

        val arguments = arguments
        // as? yields null when "model" is missing or not an OrderGoodsBean, so orderGoods may be
        // null later.
        orderGoods = arguments?.getSerializable("model") as? OrderGoodsBean
        type = arguments?.getString("type") ?: ""
        orderId = arguments?.getString("orderId") ?: ""
        rawPrice = arguments?.getString("rawPrice") ?: ""
        rawDes = arguments?.getString("rawDes") ?: ""
        paySn = arguments?.getString("paySn") ?: ""
        realNum = arguments?.getString("realNum") ?: ""


        // as? only checks that the value is a List; the element type is not checked at this point.
        val p = arguments?.getSerializable("data") as? List<ChangeInfoBean>
        changeInfos = if (p != null) {
            ArrayList(p)
        } else {
            ArrayList()
        }

        selectedItems.clear()

        return mBinding.c as RelativeLayout
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)

            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                // The window spans the full screen width and five sixths of its height, using
                // integer division. For example, a 2400 px tall screen gives 2400 * 5 / 6 = 2000
                // px.
                window.setLayout(dm.widthPixels, dm.heightPixels * 5 / 6)
                // Colour 0 is fully transparent in ARGB, so only the layout's own background is
                // drawn.
                window.setBackgroundDrawable(ColorDrawable(0))
            }

            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        val batchEvaluateBinding = mBinding.g as BatchEvaluateBinding

        (batchEvaluateBinding.ivClose as ImageView).setOnClickListener(this)
        (batchEvaluateBinding.cbSwitch as CheckBox).visibility = View.GONE
        (batchEvaluateBinding.tvTip as TextView).visibility = View.GONE
        (batchEvaluateBinding.tvNum as TextView).visibility = View.INVISIBLE
        (batchEvaluateBinding.tvWeight as TextView).visibility = View.INVISIBLE
        (batchEvaluateBinding.ivLogo as CustomRoundImageView).setOnClickListener(this)


        // Any type other than the exact string "花型" selects size mode, including an empty type
        // from a missing argument. For example, "" goes to size mode and "花型" goes to pattern
        // mode.
        if (TextUtils.isEmpty(type) || !TextUtils.equals("花型", type)) {


            (mBinding.f as TextView).text = "尺寸"

            val view2 = mBinding.e as RecyclerView

            view2.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(view2.context)
            view2.layoutManager = layoutManager

            val adapter = ChangePatternSelectSizeAdapter()
            (mBinding.e as RecyclerView).adapter = adapter
            // With an empty list, the adapter stays empty and the header keeps its layout
            // defaults. The listeners below are still attached.
            if (!changeInfos.isEmpty()) {
                adapter.setNewData(changeInfos)
                ImageLoader.load(changeInfos[0].spImage, batchEvaluateBinding.ivLogo as CustomRoundImageView)
                SharedHelpers.setPrefixedText("￥", rawPrice, batchEvaluateBinding.tvPrice as TextView)
                SharedHelpers.setPrefixedText("原尺寸：", rawDes, batchEvaluateBinding.tvSelect as TextView)

            }

            // Clearing the whole-row listener leaves only the child-view clicks below to react to
            // the user.
            adapter.setOnItemClickListener(null)

            // 尺寸点击事件
            adapter.setOnItemChildClickListener(ChangePatternChildClickListener(1, adapter, this))


            // 切换一下尺寸
            sizeAdapter = adapter
            (mBinding.d as TextView).setOnClickListener(ChangePatternClickListener(this, 1))


        } else {
            // In pattern mode an empty list leaves the title, adapter, typeAdapter and the click
            // listener on mBinding.d all unset.
            if (!changeInfos.isEmpty()) {

                (mBinding.f as TextView).text = StringFormatter.concat("颜色（", changeInfos.size, ")")
                val view2 = mBinding.e as RecyclerView

                view2.visibility = View.VISIBLE
                view2.setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(view2.context)
                view2.layoutManager = layoutManager
                val adapter = ChangePatternSelectTypeAdapter(1)
                (mBinding.e as RecyclerView).adapter = adapter

                adapter.setOnItemClickListener(null)

                // 花型点击事件
                adapter.setOnItemChildClickListener(ChangePatternChildClickListener(0, adapter, this))

                if (!changeInfos.isEmpty()) {
                    adapter.setNewData(changeInfos)

                    // The VIP price row shows only when the first option's plusPrice is non-empty,
                    // and it is hidden otherwise.
                    if (!TextUtils.isEmpty(changeInfos[0].plusPrice)) {
                        (batchEvaluateBinding.tvVipPrice as TextView).visibility = View.VISIBLE
                        SharedHelpers.setPrefixedText("￥", changeInfos[0].plusPrice, batchEvaluateBinding.tvVipPrice as TextView)
                    } else {
                        (batchEvaluateBinding.tvVipPrice as TextView).visibility = View.GONE
                    }

                    // Unlike size mode, the header image comes from the order item and not from
                    // the first option. It is given null when orderGoods is null.
                    ImageLoader.load(orderGoods?.goodsImage, batchEvaluateBinding.ivLogo as CustomRoundImageView)
                    SharedHelpers.setPrefixedText("￥", rawPrice, batchEvaluateBinding.tvPrice as TextView)
                    SharedHelpers.setPrefixedText("原花型 ", rawDes, batchEvaluateBinding.tvSelect as TextView)
                }

                typeAdapter = adapter

                (mBinding.d as TextView).setOnClickListener(ChangePatternClickListener(this, 0))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.dialog_goods_select_iv_close ->
                dismiss()

            R.id.dialog_goods_select_iv_logo -> {
                // Requires at least one option and an attached context, because requireActivity()
                // below would throw otherwise.
                if (!changeInfos.isEmpty() && context != null) {
                    imageUrls.clear()
                    imageUrls.addAll(changeInfos.map { it.spImage })


                    val titles = ArrayList<String>()
                    titles.addAll(changeInfos.map { it.specName })

                    // URLs and titles both come from changeInfos in the same order, so index n
                    // pairs option n's image with its spec name.
                    val listImageInfo = imageUrls.mapIndexed {
                        index, it -> ImageInfo(it, titles[index])
                    }

                    // The viewer is opened at position 0, the first option.
                    U_2.n(requireActivity(), listImageInfo, 0, true)
                }
            }
        }
    }
}
