/*
 * Shows the detail of one refund request and lets the user act on it. `init` takes the `refund_id`
 * extra and asks `ShoppingCartService` for the refund info. The work runs on the IO scheduler and
 * the result comes back on the main thread through `RefundDetailResponseHandler`. `setContentView`
 * inflates the layout and builds the lateinit `binding` from looked-up child views, and every
 * later step reads that binding. One `onClick` sorts taps by view id into navigation, clipboard
 * copies and a revoke confirmation dialog. Most of these branches depend on `refundDetail`, which
 * this class reads but never assigns.
 */
package com.eldetra.app.jf.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivityRefundDetailBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.saleService.EditorRefundLogisticsActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.model.JYRefundDetailModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.ClipboardUtils
import app.dialog.ConfirmDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.jf.listener.ActivityClickHandler
import app.dialog.AlertDialogBuilder
import app.util.CallbackObserver
import app.util.CommonUtils
import views.ViewLookup
import java.io.Serializable

class JYRefundDetailActivity : JYBaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityRefundDetailBinding
    var refundId: String? = null
    /**
     * Exposed as a plain field to Java callers. It stays null until response handling assigns it,
     * so every click branch that reads it returns early while it is null.
     */
    @JvmField var refundDetail: JYRefundDetailModel? = null
    /**
     * Built once when the activity object is constructed and used for the single refund-info
     * request in `init`.
     */
    val shoppingCartService = RetrofitHelper.getService().create(ShoppingCartService::class.java)
    /**
     * Built on the first revoke tap and kept, so later taps show the same dialog again.
     */
    var revokeDialog: ConfirmDialog? = null
    override fun findViews() {
        // `binding` is lateinit, so this throws unless `setContentView` has already run.
        binding.statusContainer.layoutManager = LinearLayoutManager(this)
        binding.complainImagesContainer.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    override fun getBottomInsetView(): View {
        return binding.llBottom
    }

    override fun getReturnView(): View {
        return binding.titleBar
    }

    override fun init(bundle: Bundle?) {
        // A missing extra becomes an empty string, so the `refundId!!` below cannot throw. The
        // field is only written here.
        refundId = if (intent.getStringExtra("refund_id") == null) "" else intent.getStringExtra("refund_id")
        // The loading dialog is shown before the request starts. Nothing in this class dismisses
        // it.
        showLoadingDialog()
        val orderRefundInfo: Observable<ApiResponse<JYRefundDetailModel>> =
            shoppingCartService.getOrderRefundInfo(refundId!!)
        // The handler gets this activity and the code 0. The `CallbackObserver` passes the
        // request's outcome to it.
        val callback = RefundDetailResponseHandler(this, 0)
        // The request runs on the IO scheduler. The result is delivered on the main thread, so the
        // handler can update views directly.
        orderRefundInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(callback))
    }

    /**
     * Serves every view registered in `setViewListener`. Any other id falls through all branches
     * and does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_negotiation_history) {
            if (refundDetail == null) {
                return
            }
            val logs = refundDetail!!.logs
            val intent = Intent(this, JYNegotiationHistoryActivity::class.java)
            // The cast lets the logs go through `putExtra(String, Serializable)`. It throws
            // `ClassCastException` if the logs object is not `Serializable`.
            intent.putExtra("data", logs as Serializable)
            startActivity(intent)
        } else if (v.id == R.id.copy) {
            // Copies whatever the address view currently shows, even before any detail has loaded.
            ClipboardUtils.copyText(binding.address.text.toString())
            CommonUtils.showToastNormal("复制成功")
        } else if (v.id == R.id.iv_titleBar_left_img) {
            finish()
        } else if (v.id == R.id.iv_titleBar_right_img) {
            // Opens the support page only when an account exists and its `kefu_url` is non-empty.
            // Otherwise it shows a toast asking the user to log in again.
            if (JFApplication.getInstance().account != null && !TextUtils.isEmpty(JFApplication.getInstance().account?.kefu_url)) {
                JYWebH5Activity.startPage(v.context, "91客服", "", 4, false)
            } else {
                CommonUtils.showToastNormal("暂无法联系客服，请重新登录后重试")
            }
        } else if (v.id == R.id.tv_view) {
            if (refundDetail == null) {
                return
            }
            val intent = Intent(mContext, JYLogisticsDetailActivity::class.java)
            // Passes `from_type` 2 and the refund's `shipping_code`, which may be null, to the
            // logistics screen.
            intent.putExtra("from_type", 2)
            intent.putExtra("shipping_code", refundDetail!!.shipping_code)
            startActivity(intent)
        } else if (v.id == R.id.tv_revoke) {
            // The first tap builds the dialog. Later taps only make its message view visible again
            // and reset the message text.
            if (revokeDialog == null) {
                val stringBuilder = StringBuilder()
                val content = SpannableString("确定")
                content.setSpan(RefundLinkSpan(this), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                stringBuilder.append(content)
                val builder = AlertDialogBuilder(mContext)
                builder.title = ""
                builder.message = stringBuilder
                builder.negativeText = "取消"
                builder.message = "您将撤销本次申请，如果问题\n未解决，您还可以再次发起。\n确定继续吗？"
                builder.cancelable = true
                // A confirm tap goes to `ActivityClickHandler` with the code 12. Cancelling only
                // closes the dialog.
                builder.positiveListener = ActivityClickHandler(this, 12)
                revokeDialog = builder.build()
            } else {
                val tv = revokeDialog!!.messageView
                tv?.run {
                    visibility = View.VISIBLE
                    text = "您将撤销本次申请，如果问题\n未解决，您还可以再次发起。\n确定继续吗？"
                }
            }
            // Safe to dereference here: the branch above either just built the dialog or found it
            // already built.
            revokeDialog!!.show()
        } else if (v.id == R.id.tv_form_number) {
            val intent = Intent(mContext, EditorRefundLogisticsActivity::class.java)
            // Passes `refundId` as read in `init`, so it may be an empty string.
            intent.putExtra("refundId", refundId)
            startActivity(intent)
        } else if (v.id == R.id.ll_refund_sn) {
            // The refund number must be non-empty before it is copied. The pay-number branch below
            // only checks that the detail has loaded.
            if (refundDetail == null || TextUtils.isEmpty(refundDetail!!.refund_sn)) {
                return
            }
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Puts the value on the system clipboard with the fixed label `"text"`.
            cm.setPrimaryClip(ClipData.newPlainText("text", refundDetail!!.refund_sn))
            CommonUtils.showToastNormal("已复制至粘贴板")
        } else if (v.id == R.id.ll_pay_sn) {
            if (refundDetail == null) {
                return
            }
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("text", refundDetail!!.pay_sn))
            CommonUtils.showToastNormal("已复制至粘贴板")
        }

    }

    override fun setContentView(): Int {
        // Inflated with no parent, so the root keeps only the layout params it declares itself.
        val view = layoutInflater.inflate(R.layout.activity_refund_detail, null, false)

        // Looks up a child view that the layout must contain, failing with the view's resource name otherwise
        fun <T : View> requireView(id: Int): T {
            // The cast is unchecked, so a view of the wrong class is not caught here. It fails
            // with `ClassCastException` where the result is assigned to a typed val.
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

        // Each lookup throws at once if the layout lacks that id, so a missing view stops the
        // screen at startup rather than at first use.
        val addTime: TextView = requireView(R.id.add_time)
        val address: TextView = requireView(R.id.address)
        val complainImagesContainer: RecyclerView = requireView(R.id.complain_images_container)
        val copy: TextView = requireView(R.id.copy)
        val goodsContainer: RecyclerView = requireView(R.id.goods_container)
        val llAddTime: LinearLayout = requireView(R.id.ll_add_time)
        val llBottom: LinearLayout = requireView(R.id.ll_bottom)
        val llPaySn: LinearLayout = requireView(R.id.ll_pay_sn)
        val llRefundAddress: LinearLayout = requireView(R.id.ll_refund_address)
        val llRefundAmount: LinearLayout = requireView(R.id.ll_refund_amount)
        val llRefundExpress: LinearLayout = requireView(R.id.ll_refund_express)
        val llRefundFinish: LinearLayout = requireView(R.id.ll_refund_finish)
        val llRefundImages: LinearLayout = requireView(R.id.ll_refund_images)
        val llRefundMessage: LinearLayout = requireView(R.id.ll_refund_message)
        val llRefundSn: LinearLayout = requireView(R.id.ll_refund_sn)
        val llReturnType: LinearLayout = requireView(R.id.ll_return_type)
        val note: TextView = requireView(R.id.note)
        val paySn: TextView = requireView(R.id.pay_sn)
        val refundAddress: TextView = requireView(R.id.refund_address)
        val refundAmount: TextView = requireView(R.id.refund_amount)
        val refundMessage: TextView = requireView(R.id.refund_message)
        val refundSn: TextView = requireView(R.id.refund_sn)
        val returnType: TextView = requireView(R.id.return_type)
        val statusContainer: RecyclerView = requireView(R.id.status_container)
        val titleBar: JYTitleBar = requireView(R.id.titleBar)
        val tvExpress: TextView = requireView(R.id.tv_express)
        val tvFormNumber: TextView = requireView(R.id.tv_form_number)
        val tvNegotiationHistory: TextView = requireView(R.id.tv_negotiation_history)
        val tvRecMobile: TextView = requireView(R.id.tv_rec_mobile)
        val tvRecName: TextView = requireView(R.id.tv_rec_name)
        val tvRefundAmount: TextView = requireView(R.id.tv_refund_amount)
        val tvRefundStatus: TextView = requireView(R.id.tv_refund_status)
        val tvRevoke: TextView = requireView(R.id.tv_revoke)
        val tvSellerTime: TextView = requireView(R.id.tv_seller_time)
        val tvView: TextView = requireView(R.id.tv_view)

        // Throws `ClassCastException` if the layout's root is not a `LinearLayout`.
        val root = view as LinearLayout
        // The arguments are positional, so their order has to match the binding constructor's
        // parameter order exactly.
        this.binding = ActivityRefundDetailBinding(
            root, addTime, address, complainImagesContainer, copy, goodsContainer, llAddTime, llBottom,
            llPaySn, llRefundAddress, llRefundAmount, llRefundExpress, llRefundFinish, llRefundImages,
            llRefundMessage, llRefundSn, llReturnType, note, paySn, refundAddress, refundAmount,
            refundMessage, refundSn, returnType, statusContainer, titleBar, tvExpress, tvFormNumber,
            tvNegotiationHistory, tvRecMobile, tvRecName, tvRefundAmount, tvRefundStatus, tvRevoke,
            tvSellerTime, tvView
        )
        // Installs the root through the `View` overload of `setContentView` and then returns 0.
        setContentView(root)
        return 0
    }

    override fun setViewListener() {
        // Only the views registered here ever reach `onClick`. The title bar routes its left and
        // right image taps through its own setters.
        binding.tvNegotiationHistory.setOnClickListener(this)
        binding.titleBar.setLeftImageViewOnClickListener(this)
        binding.titleBar.setRightImageViewOnClickListener(this)
        binding.tvView.setOnClickListener(this)
        binding.tvRevoke.setOnClickListener(this)
        binding.tvFormNumber.setOnClickListener(this)
        binding.llRefundSn.setOnClickListener(this)
        binding.llPaySn.setOnClickListener(this)
        binding.copy.setOnClickListener(this)
    }

    override fun onActivityPageEnd() {

    }

    override fun onActivityPageStart() {

    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0

        @JvmStatic
        fun start(context: Context?, refundId: String?) {
            if (context != null) {
                val intent = Intent(context, JYRefundDetailActivity::class.java)
                intent.putExtra("refund_id", refundId)
                context.startActivity(intent)
            }
        }
    }
}
