/*
 * Shows a bottom sheet for buying a membership plan. Construction inflates the layout, throws if a
 * required view is missing and sizes the sheet and confirm button from the screen width. It also
 * fills the agreement label with clickable spans and calls loadVipPayInfo, whose reply reaches
 * VipInfoResponseHandler on the main thread. Plans appear through vipPriceAdapter in a horizontal
 * list, and row clicks go to a MultiTypeClickListener bound to this dialog. On confirm, the first
 * plan flagged isSelect goes to the payment screen, but only while the agreement box is checked.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.CallbackObserver
import app.util.ActionClickListener
import app.util.showToast
import app.view.ViewUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.bean.PayForVipInfo
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * dialog 购买会员弹框
 */
class PayForVipDialog(context: Context) : BottomSheetDialog(context, 0), View.OnClickListener {

    /**
     * Set to true when a plan request starts; nothing in this class sets it back.
     */
    @JvmField var isLoading = false

    @JvmField val binding: SharedHolder

    @JvmField val vipPriceAdapter: VipPriceAdapter


    init {
        val view = layoutInflater.inflate(R.layout.dialog_pay_for_vip, null, false)
        // 布局中缺少必需的子 View 时抛出
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val confirmButton = ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_btn_confirm, view) as Button?
            ?: throw missingView(R.id.dialog_pay_for_vip_btn_confirm)
        val agreementView =
            ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_ctv_vip_agreement, view) as CheckedTextView?
                ?: throw missingView(R.id.dialog_pay_for_vip_ctv_vip_agreement)
        val closeImage = ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_iv_close, view) as ImageView?
            ?: throw missingView(R.id.dialog_pay_for_vip_iv_close)
        val discountImage = ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_iv_discount, view) as ImageView?
            ?: throw missingView(R.id.dialog_pay_for_vip_iv_discount)
        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        val root = view as RelativeLayout
        val priceList = ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_rv, view) as RecyclerView?
            ?: throw missingView(R.id.dialog_pay_for_vip_rv)
        val lengthContent = ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_tv_length_content, view) as TextView?
            ?: throw missingView(R.id.dialog_pay_for_vip_tv_length_content)
        // Checked only for presence; the binding does not take these two title views.
        ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_tv_length_title, view) as TextView?
            ?: throw missingView(R.id.dialog_pay_for_vip_tv_length_title)
        ViewUtils.findChildViewById(R.id.dialog_pay_for_vip_tv_title, view) as TextView?
            ?: throw missingView(R.id.dialog_pay_for_vip_tv_title)

        binding = SharedHolder(root, confirmButton, agreementView, closeImage, discountImage, root, priceList, lengthContent, 18)
        setContentView(root)
        try {
            // Unlike the missing views above, a missing bottom sheet container is allowed: the
            // null check skips the styling and the sheet keeps its default background.
            val bottomSheet: View? = findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(com.evvevik.app.framework.R.color.transparent)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // 设置dialog的高
        val layoutParams = (binding.h as RelativeLayout).layoutParams
        // The cast throws ClassCastException if the parent supplies other layout params; unlike
        // the styling above, this line is not inside the try.
        val param: FrameLayout.LayoutParams =
            layoutParams as FrameLayout.LayoutParams
        // Width is the full screen width in pixels.
        param.width = ScreenUtils.getScreenWidth()
        //设置背景高
        param.height = SharedHelpers.screenWidthPart(356, 375)
        (binding.h as RelativeLayout).layoutParams = param
        (binding.h as RelativeLayout).background =
            context.resources.getDrawable(R.drawable.shape_dialog_live_goods_bg)
        (binding.i as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (binding.i as RecyclerView).addItemDecoration(SpacingItemDecoration(8,context))
        (binding.i as RecyclerView).setHasFixedSize(true)
        // Attached to the plan list here, so the list has its adapter before any plans arrive.
        vipPriceAdapter  = VipPriceAdapter(this)
        vipPriceAdapter.isFirstOnly(true)
        vipPriceAdapter.bindToRecyclerView(binding.i as RecyclerView)

        vipPriceAdapter.setOnItemClickListener(MultiTypeClickListener(this,21))


        val vipBtnLayoutParams = (binding.c as Button).layoutParams
        val vipBtnParam = vipBtnLayoutParams as RelativeLayout.LayoutParams
        vipBtnParam.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Sets the height to 38/351 of the screen width less 24dp, multiplying before dividing so
        // that integer division truncates only once. Example: a 1080 px screen at density 3 gives
        // (1080 - 72) * 38 / 351 = 38304 / 351 = 109 px.
        vipBtnParam.height = ( ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24.0f)) * 38/ (351)
        (binding.c as Button).layoutParams = vipBtnParam


        setCancelable(true)
        setCanceledOnTouchOutside(true)
        (binding.f as ImageView).setOnClickListener(this)
        (binding.c as Button).setOnClickListener(this)
        (binding.d as CheckedTextView).setOnClickListener(this)


        // The agreement label is built from two spans: a grey lead-in that toggles the
        // agreement box (DialogDismissClickListener kind 1), and a darker rules span whose click
        // does nothing here.
        val vipAgreementBuilder = SpanUtils.with(binding.d as CheckedTextView)
        vipAgreementBuilder.append("同意")
        vipAgreementBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
        vipAgreementBuilder.setFontSize(12)
        vipAgreementBuilder.setClickSpan(
            ColorUtils.getColor(R.color.color_999999), false,
            DialogDismissClickListener(this, 1)
        )
        vipAgreementBuilder.append("《Acme会员规则》")
        vipAgreementBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_333333))
        vipAgreementBuilder.setClickSpan(
            ColorUtils.getColor(R.color.color_333333), false,
            ActionClickListener(13)
        )
        // create() writes the built text into the label. LinkMovementMethod lets the click spans
        // receive taps, and the transparent highlight hides the colour block a tapped span would
        // otherwise show.
        vipAgreementBuilder.create()
        (binding.d as CheckedTextView).setHighlightColor(
            ColorUtils.getColor(com.evvevik.app.framework.R.color.transparent)
        )
        (binding.d as CheckedTextView).movementMethod = LinkMovementMethod.getInstance()

        // The listener is bound to this dialog and runs each time the sheet appears.
        setOnShowListener(PayDialogShowListener(this))

        // The plan request is sent once, when the dialog is built, not on each show.
        loadVipPayInfo()

    }


    fun loadVipPayInfo() {
        isLoading = true
        // A new service is created on each call; subscribeOn runs the request on the IO pool and
        // observeOn delivers the reply on the main thread.
        val observe = RetrofitHelper.getService()!!.create(UserService::class.java)
            .getPayForVipInfo()
        observe.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    VipInfoResponseHandler(
                        this
                    )
                )
            )
    }

    override fun onClick(v: View?) {
        val adapter = vipPriceAdapter
        // The agreement label is also given this listener, but no branch here matches its id, so a
        // tap on it does nothing in this method.
        if (v?.id == R.id.dialog_pay_for_vip_iv_close) {
            dismiss()
        } else if (v?.id == R.id.dialog_pay_for_vip_btn_confirm) {
            binding?.run {
                // Confirm goes ahead only with the agreement box checked; otherwise a toast asks
                // the user to agree and the sheet stays open.
                if ((this.d as CheckedTextView).isChecked) {
                    var info: PayForVipInfo.VipPriceInfo? = null
                    if (adapter != null && adapter.data.size > 0) {
                        // The first plan with isSelect true is taken and the loop stops. Example:
                        // flags false, true, true pick the second plan.
                        for (index in 0 until adapter.data.size) {
                            if ((adapter.data[index] as PayForVipInfo.VipPriceInfo?)?.isSelect == true) {
                                info = adapter.data[index] as PayForVipInfo.VipPriceInfo
                                break
                            }
                        }
                        // With no selected plan or no context, nothing is started, yet the sheet
                        // still closes below.
                        info?.run {
                            v.context?.run {
                                val intent = Intent(
                                    this,
                                    JYNewPayCenterWithChargeActivity::class.java
                                )
                                // The payment screen receives 111 under intent_from_where, the
                                // chosen plan under key_vip_plus_model and plusVip under key_from.
                                intent.putExtra("intent_from_where", 111)
                                intent.putExtra("key_vip_plus_model", info)
                                intent.putExtra("key_from","plusVip")
                                this.startActivity(intent)
                            }
                        }
                        // Closes whenever the plan list has items, whether or not a plan was
                        // passed on.
                        dismiss()
                    } else {
                        // An empty plan list leaves nothing to pay for, so the toast asks the user
                        // to reopen the confirmation sheet.
                        showToast("请重新打开看开通支付确认框")
                    }
                } else {
                    showToast("请同意Acme会员服务协议")
                }
            }
        }

    }
}
