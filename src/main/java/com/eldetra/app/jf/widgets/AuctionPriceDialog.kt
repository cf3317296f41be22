/*
 * A full-screen popup for choosing and submitting an auction bid. setDetail fills in the price
 * views and works out up to three bid choices from the current price, the step and the limit,
 * recording which case applies in priceState. submitPrice is a static entry point that the click
 * listeners call. It shows a lazily created loading dialog, then sends the chosen price to the old
 * API, and the result goes to PriceOrPacketCallback in mode 1. Closing the popup runs
 * DismissHandler kind 1, which hides the activity's keyboard. The listeners take this dialog and
 * read its public fields directly.
 */
package com.eldetra.app.jf.widgets

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYAuctionDetailActivity
import com.eldetra.app.jf.model.AuctionDetailModel
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.evvevik.app.framework.R as FrameworkR
import format.PriceFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import format.StringFormatter
import app.util.CallbackObserver
import app.util.MoneyUtil

/**
 * 拍卖出价弹窗
 */
class AuctionPriceDialog(activity: JYAuctionDetailActivity) {
    @JvmField val activity: JYAuctionDetailActivity
    @JvmField val contentView: View
    @JvmField val popupWindow: PopupWindow
    val currentPriceView: TextView
    val limitPriceView: TextView
    @JvmField val priceInput: EditText
    @JvmField val image1: ImageView
    @JvmField val image2: ImageView
    @JvmField val image3: ImageView
    @JvmField val content1View: TextView
    @JvmField val content2View: TextView
    @JvmField val content3View: TextView
    val contentLayout: View
    val layer1: View
    val layer2: View
    val layer3: View
    @JvmField var detail: AuctionDetailModel? = null
    /**
     * Holds the first bid choice, which is one step above au_price_now, not the price shown as
     * current.
     */
    @JvmField var currentPrice: String? = null
    /**
     * Holds the second choice, two steps above au_price_now.
     */
    @JvmField var nextPrice: String? = null
    @JvmField var limitPrice: String? = null
    /**
     * Created by the first submitPrice call and reused by later ones.
     */
    @JvmField var loadingDialog: LoadingDialog? = null
    /** 当前价格状态：1-封顶，2-可选加价一档，3-可选加价两档 */
    @JvmField var priceState = 0
    @JvmField var lastClickTime = 0L

    init {
        this.activity = activity
        this.contentView = LayoutInflater.from(activity)
            .inflate(R.layout.popup_price_confirm_auction, null as? ViewGroup?)
        // The popup is focusable, which lets priceInput take focus and keyboard input.
        this.popupWindow = PopupWindow(
            this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        this.popupWindow.setBackgroundDrawable(BitmapDrawable())
        this.popupWindow.setAnimationStyle(FrameworkR.style.centerAnimation)
        // Mode 1 is PopupWindow.INPUT_METHOD_NEEDED; with ADJUST_RESIZE the popup resizes to make
        // room for the keyboard.
        this.popupWindow.setInputMethodMode(1)
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Kind 1 of DismissHandler hides the keyboard of the activity when the popup closes.
        this.popupWindow.setOnDismissListener(DismissHandler(this, 1))
        this.currentPriceView = this.contentView.findViewById<View>(R.id.current_price) as TextView
        this.limitPriceView = this.contentView.findViewById<View>(R.id.limit_price) as TextView
        this.priceInput = this.contentView.findViewById<View>(R.id.et_order_price) as EditText
        this.priceInput.setOnFocusChangeListener(FocusChangeListener(this))
        this.contentView.findViewById<View>(R.id.confirm_price)!!
            .setOnClickListener(PriceSubmitClickListener(this))
        this.image1 = this.contentView.findViewById<View>(R.id.iv_img1) as ImageView
        this.image2 = this.contentView.findViewById<View>(R.id.iv_img2) as ImageView
        this.image3 = this.contentView.findViewById<View>(R.id.iv_img3) as ImageView
        this.content1View = this.contentView.findViewById<View>(R.id.tv_content1) as TextView
        this.content2View = this.contentView.findViewById<View>(R.id.tv_content2) as TextView
        this.content3View = this.contentView.findViewById<View>(R.id.tv_content3) as TextView
        this.contentLayout = this.contentView.findViewById<View>(R.id.rl_content)!!
        this.layer1 = this.contentView.findViewById<View>(R.id.fl_content1)!!
        this.layer1.setOnClickListener(ShowFirstTabListener(this))
        this.layer2 = this.contentView.findViewById<View>(R.id.fl_content2)!!
        this.layer2.setOnClickListener(ShowSecondTabListener(this))
        this.layer3 = this.contentView.findViewById<View>(R.id.fl_content3)!!
        this.layer3.setOnClickListener(ShowThirdTabListener(this))
        this.contentView.findViewById<View>(R.id.content_view)!!
            .setOnClickListener(CloseTabPopupListener(this))
    }

    /**
     * Must run before submitPrice, which returns silently while detail is null. For example, with
     * now 100, step 10 and limit 150, the choices are 110, 120 and 150(封顶), and priceState is 3.
     */
    fun setDetail(detail: AuctionDetailModel) {
        this.detail = detail
        val currentPrice = detail.au_price_now
        this.limitPrice = detail.au_limit_price
        // The current price view shows au_price_now unchanged. The currentPrice field below is
        // then set one step higher.
        this.currentPriceView.setText(PriceFormatter.concat("¥", currentPrice))
        this.limitPriceView.setText(PriceFormatter.concat("¥", this.limitPrice))

        this.currentPrice = MoneyUtil.addMoneyInteger(currentPrice, detail.au_add_price)
        this.nextPrice = MoneyUtil.addMoneyInteger(this.currentPrice, detail.au_add_price)
        // Both extra layers are reset first so choices from an earlier detail don't remain on
        // screen.
        this.layer2.setVisibility(View.INVISIBLE)
        this.layer3.setVisibility(View.INVISIBLE)
        // This is state 1. For example, with now 115, step 10 and limit 120, the first choice of
        // 125 already reaches 120, so only 120(封顶) is offered.
        if (MoneyUtil.isGreaterOrEqual(this.currentPrice, this.limitPrice)) {
            this.priceState = 1
            this.content1View.setText("¥" + this.limitPrice + "(封顶)")
            this.layer2.setVisibility(View.INVISIBLE)
            this.layer3.setVisibility(View.INVISIBLE)
            this.layer2.setEnabled(false)
            this.layer3.setEnabled(false)
            return
        }
        this.content1View.setText("¥" + this.currentPrice)
        this.layer2.setVisibility(View.VISIBLE)
        this.layer2.setEnabled(true)
        // Three choices only when nextPrice is below the limit. With now 100, step 10 and limit
        // 120, the choices are 110 and 120(封顶).
        if (!MoneyUtil.isGreaterOrEqual(this.nextPrice, this.limitPrice)) {
            this.priceState = 3
            this.layer3.setVisibility(View.VISIBLE)
            this.layer3.setEnabled(true)
            // The second choice shows nextPrice with a ¥ prefix; the third layer holds the capped
            // limit.
            SharedHelpers.setPrefixedText("¥",
                this.nextPrice,
                this.content2View)
            this.content3View.setText(StringFormatter.concat("¥", this.limitPrice, "(封顶)"))
            return
        }
        // This is state 2. For example, with now 100, step 10 and limit 115, the first choice is
        // 110 but the next choice of 120 reaches the limit, so the choices are 110 and 115(封顶).
        this.priceState = 2
        this.content2View.setText("¥" + this.limitPrice + "(封顶)")
        this.layer3.setVisibility(View.INVISIBLE)
        this.layer3.setEnabled(false)
    }

    companion object {
        @JvmStatic
        fun submitPrice(dialog: AuctionPriceDialog, s: String?) {
            val n = dialog.detail
            if (n != null && !TextUtils.isEmpty(n.id) && !TextUtils.isEmpty(s)) {
                val w = dialog.loadingDialog
                val e = dialog.activity
                if (w == null) {
                    if (e != null && !e.isDestroyed() && !e.isFinishing()) {
                        val i = FrameworkR.style.TransparentDialogStyle
                        val systemService = e.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // i is taken from a fixed style resource, so the fallback to the same
                        // style only matters if that id were 0.
                        val i1 = if (i == 0) FrameworkR.style.TransparentDialogStyle else i
                        val q0 = LoadingDialog(e, i1)
                        q0.setContentView(systemService.inflate(FrameworkR.layout.dialog_loading, null as? ViewGroup?))
                        // Being cancelable lets the user close the loading dialog with back; the
                        // request still runs.
                        q0.setCancelable(true)
                        dialog.loadingDialog = q0
                        q0.show()
                    }
                } else if (e != null && !e.isDestroyed() && !e.isFinishing() && !w.isShowing) {
                    w.show()
                }

                val service = RetrofitHelperOldApi.service.create(OldApiService::class.java)
                // The request carries type adv, part auction_price, the auction id and the price.
                // The emptiness check above already excludes a null s, so s!! does not throw.
                val map = SharedHelpers.requestParams("type", "adv", "part", "auction_price")
                map.put("id", n.id)
                map.put("price", s!!)
                // The call runs on the io scheduler and is handled on the main thread by
                // PriceOrPacketCallback in mode 1; HongbaoClickListener uses mode 0 of the same
                // callback.
                service
                    .request(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CallbackObserver<Any>(
                            PriceOrPacketCallback(dialog, 1)
                        )
                    )
            }
        }
    }
}
