/*
 * Shows one complaint's details. getLayout inflates the layout, checks that every expected child
 * view exists, and packs the typed ones into a ProductListBinding that the rest of the class reads
 * through binding. onCreate reads the detailId and type extras and asks RefundModule for either a
 * platform or an order complaint detail. It then builds the cancel-confirmation dialog and
 * subscribes three ComplainDetailCallback observers to the view model's LiveData. Two inner
 * adapters render goods thumbnails and a timeline of Check entries, and the timeline adapter and
 * the dialog are held as fields on the activity.
 */
package com.eldetra.app.jf.activity.complain

import app.binding2.ProductListBinding
import app.dialog.AlertDialogBuilder
import app.dialog.ConfirmDialog
import image.ImageLoader
import app.listener2.ComplainDetailCallback
import app.listener2.FunctionObserver
import androidx.lifecycle.ViewModelProvider
import views.ViewFinder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.bean.Check
import com.eldetra.app.jf.viewmodel.RefundModule
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R as FrameworkR

class JYComplainDetailActivity : BaseKotlinActivity() {

    /**
     * binding is lateinit and is set only in getLayout, so getReturnView, getBottomInsetView and
     * every binding access in onCreate require getLayout to have run first.
     */
    lateinit var binding: ProductListBinding
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_complain_detail_user_center, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireView(id: Int): View =
            ViewFinder.findChild(id, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Lookups whose result is discarded still run, so a layout lacking any of these ids fails
        // right here with the missing resource name instead of failing later.
        requireView(R.id.activity_complaint_detail_user_center_complain)
        val complainContent =
            requireView(R.id.activity_complaint_detail_user_center_complain_content) as TextView
        requireView(R.id.activity_complaint_detail_user_center_container)
        requireView(R.id.activity_complaint_detail_user_center_gird_layout)
        val statusLeft =
            requireView(R.id.activity_complaint_detail_user_center_iv_status_left) as ImageView
        val statusRight =
            requireView(R.id.activity_complaint_detail_user_center_iv_status_right) as ImageView
        val cancelLayout =
            requireView(R.id.activity_complaint_detail_user_center_rl_cancel) as RelativeLayout
        val contactLayout =
            requireView(R.id.activity_complaint_detail_user_center_rl_contact) as RelativeLayout
        requireView(R.id.activity_complaint_detail_user_center_rl_info)
        val orderLayout =
            requireView(R.id.activity_complaint_detail_user_center_rl_order) as RelativeLayout
        requireView(R.id.activity_complaint_detail_user_center_rl_state)
        val contentList =
            requireView(R.id.activity_complaint_detail_user_center_rv_content) as RecyclerView
        val titleBar = requireView(R.id.activity_complaint_detail_user_center_title_bar) as JYTitleBar
        requireView(R.id.activity_complaint_detail_user_center_tv_add_time)
        val addTimeValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_add_time_value) as TextView
        val cancelText = requireView(R.id.activity_complaint_detail_user_center_tv_cancel) as TextView
        requireView(R.id.activity_complaint_detail_user_center_tv_content_title)
        requireView(R.id.activity_complaint_detail_user_center_tv_object)
        val objectValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_object_value) as TextView
        requireView(R.id.activity_complaint_detail_user_center_tv_order_title)
        requireView(R.id.activity_complaint_detail_user_center_tv_pay_sn)
        val paySnValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_pay_sn_value) as TextView
        requireView(R.id.activity_complaint_detail_user_center_tv_phone)
        val phoneNum = requireView(R.id.activity_complaint_detail_user_center_tv_phone_num) as TextView
        requireView(R.id.activity_complaint_detail_user_center_tv_price)
        val priceValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_price_value) as TextView
        val reason = requireView(R.id.activity_complaint_detail_user_center_tv_reason) as TextView
        val reasonValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_reason_value) as TextView
        requireView(R.id.activity_complaint_detail_user_center_tv_status)
        val statusValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_status_value) as TextView
        val subject = requireView(R.id.activity_complaint_detail_user_center_tv_subject) as TextView
        val subjectValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_subject_value) as TextView
        requireView(R.id.activity_complaint_detail_user_center_tv_time)
        val timeValue =
            requireView(R.id.activity_complaint_detail_user_center_tv_time_value) as TextView
        val bottomContentLayout = requireView(R.id.bottom_content_layout) as NestedScrollView
        val firstImage =
            requireView(R.id.ctivity_complaint_detail_user_center_civ_first) as CustomRoundImageView
        val thirdImage =
            requireView(R.id.ctivity_complaint_detail_user_center_civ_third) as CustomRoundImageView
        val secondImage =
            requireView(R.id.ctivity_complaint_detail_user_center_second) as CustomRoundImageView
        val goodsImageLayout = requireView(R.id.goods_image_ll) as LinearLayout
        val goodsNum = requireView(R.id.goods_num_tv) as TextView
        val imageContainer = requireView(R.id.image_container) as RecyclerView
        // The constructor arguments are positional, so their order must match ProductListBinding's
        // parameter order. The inflated root is cast to RelativeLayout, which throws
        // ClassCastException if the layout's root is any other type.
        binding = ProductListBinding(
            view as RelativeLayout, complainContent, statusLeft,
            statusRight, cancelLayout, contactLayout, orderLayout, contentList,
            titleBar, addTimeValue, cancelText, objectValue, paySnValue, phoneNum,
            priceValue, reason, reasonValue, statusValue, subject,
            subjectValue, timeValue, bottomContentLayout, firstImage, thirdImage,
            secondImage, goodsImageLayout, goodsNum, imageContainer
        )
        return binding.containerLayout
    }
    override fun getReturnView() = binding.titleBar

    lateinit var viewModel: RefundModule
    var checkListAdapter: CheckListAdapter? = null
    var cancelDialog: ConfirmDialog? = null
    override fun getBottomInsetView(): View = binding.overlayLayout

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // If either extra is null or empty, the method returns right after super.onCreate. In that
        // case viewModel stays uninitialized, no request is made, and neither the dialog nor the
        // observers are set up; any later read of viewModel would throw
        // UninitializedPropertyAccessException.
        if (TextUtils.isEmpty(intent.getStringExtra("detailId")) || TextUtils.isEmpty(
                intent.getStringExtra(
                    "type"
                )
            )
        ) {
            return
        }
        // The !! cannot fail here because the check above has already rejected null and empty
        // values for both extras.
        val detailId = intent.getStringExtra("detailId")!!
        val type = intent.getStringExtra("type")!!

        addRefreshImage()

        viewModel = ViewModelProvider(this).get(RefundModule::class.java)
        // Type "platform" requests the user complaint detail and titles the screen "complaint
        // records". Types "order_complain_id" and "order_order_id" both request the order
        // complaint detail, passing the type along with the id. Any other type makes no request
        // and leaves the title untouched, yet the dialog and observers below are still created.
        if (TextUtils.equals("platform", type)) {
            viewModel.getUserComplainDetail(detailId)
            binding.titleBar.setTitleText("投诉记录")
        } else if (TextUtils.equals("order_complain_id", type)
            || TextUtils.equals("order_order_id", type)
        ) {
            viewModel.getOrderComplainDetail(detailId, type)
            binding.titleBar.setTitleText("投诉详情")
        }

        // The dialog asks the user to confirm withdrawing the complaint. It is built once here and
        // kept in cancelDialog; no negative text and no click handling are set in this method.
        val builder = AlertDialogBuilder(this)
            .setStyle(FrameworkR.style.BlackDialogStyle)
            .setCancelable(true)
            .setTitle("提示")
            .setMessage("是否确认撤销投诉")
            .setPositiveText(FrameworkR.string.ok)
       cancelDialog =  builder.build()

        // Each LiveData gets its own ComplainDetailCallback, told apart by the second argument 0,
        // 1 or 2, and each is wrapped in a FunctionObserver with the same trailing 0. Passing this
        // activity as the owner ties all three subscriptions to its lifecycle.
        viewModel.complainDetailBean.observe(this, FunctionObserver(ComplainDetailCallback(this, 0), 0))
        viewModel.orderComplainDetailBean.observe(this, FunctionObserver(ComplainDetailCallback(this, 1), 0))
        viewModel.rec_id.observe(this, FunctionObserver(ComplainDetailCallback(this, 2), 0))

        // Nested scrolling is switched on for both lists so they take part in the nested scrolling
        // of their parents.
        binding.listView.isNestedScrollingEnabled = true
        binding.gridView.isNestedScrollingEnabled = true
    }

    /**
     * Shows each goods image in R.id.image. A null item still binds, and its null image URL is
     * handed on to ImageLoader.loadWithPlaceholder.
     */
    inner class ImageAdapter(layoutResId: Int, list: List<OrderGoodsBean?>?) :
        BaseQuickAdapter<OrderGoodsBean, BaseViewHolder>(layoutResId, list) {
        override fun convert(helper: BaseViewHolder, item: OrderGoodsBean?) {
            ImageLoader.loadWithPlaceholder(mContext, item?.goodsImage, helper.getView(R.id.image))
        }
    }

    /**
     * Draws one timeline row per Check, with the description and time texts taken from the item.
     * Only an item whose isLast is true gets the circle_node_main_orange node and main_orange
     * text. Every other row, including a null item, gets the circle_node_bebebe node and color_be
     * text.
     */
    inner class CheckListAdapter(list: List<Check?>) : BaseQuickAdapter<Check?, BaseViewHolder>(
        R.layout.item_user_center_logistics_info, list
    ) {
        override fun convert(helper: BaseViewHolder, item: Check?) {
            val circleNode = helper.getView<View>(R.id.item_complain_use_center_circle_node)
            val lineNode = helper.getView<View>(R.id.item_complain_use_center_view_line)
            val logisticsStateTv: TextView =
                helper.getView(R.id.item_complain_use_center_tv_description)
            val timeTv = helper.getView<TextView>(R.id.item_complain_use_center_tv_time)
            logisticsStateTv.setText(item?.content)
            timeTv.setText(item?.time)
            // Both branches set the node background and the text color, so a recycled row that was
            // previously the last entry does not keep the orange styling.
            if (item != null && item.isLast) {
                circleNode.setBackgroundResource(R.drawable.circle_node_main_orange)
                // resources here belongs to the enclosing activity, which this inner class can
                // reach directly.
                logisticsStateTv.setTextColor(resources.getColor(FrameworkR.color.main_orange))
            } else {
                circleNode.setBackgroundResource(R.drawable.circle_node_bebebe)
                logisticsStateTv.setTextColor(resources.getColor(R.color.color_be))
            }
        }
    }
}
