/*
 * Shows a payment-success screen with a square logo sized from the screen width, plus optional
 * service text and a QR code taken from the current account's draft model. setContentView inflates
 * the layout, checks that every required child exists and stores the kept ones in binding. init,
 * setViewListener and getReturnView all read binding, so they must run after setContentView, or
 * the lateinit access throws. A click on the title bar's left image goes back. The back text opens
 * JYDraftChannelActivity at position 1 and closes this screen.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.SharedHelpers

import com.eldetra.app.jf.activity.LongClickHandler
import binding.AppIntroSlideBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYDraftChannelActivity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.widgets.JYTitleBar
import image.ImageLoader
import views.ViewFinder

/**
 * 支付成功页面
 */
class PaySketchVipSuccessActivity :JYBaseActivity(), View.OnClickListener {

    /**
     * Assigned only in setContentView; every other override here reads it.
     */
    lateinit var binding: AppIntroSlideBinding

    override fun init(savedInstanceState: Bundle?) {
        val maxWidth = SharedHelpers.screenWidthPart(220, 375)
        // Multiplying and then dividing by the same number keeps the height equal to the width, so
        // the logo is square: a width of 300 px gives a height of 300 px.
        val maxHeight = maxWidth * 220 / 220

        val l = (binding.logoImage as ImageView).layoutParams as ConstraintLayout.LayoutParams
        l.height = maxHeight
        l.width = maxWidth
        (binding.logoImage as ImageView).layoutParams = l

        // The !! throws NullPointerException when getAccount returns null, so this screen needs a
        // current account.
        val model = JFApplication.getInstance().getAccount()!!.draftModel
        // isEmpty treats null and an empty string alike, so missing service info both hides the
        // guide text and clears it.
        if (!TextUtils.isEmpty(model.getServiceInfo())){
            (binding.guideText as TextView).visibility = View.VISIBLE
            (binding.guideText as TextView).text = model.getServiceInfo()
        }else{
            (binding.guideText as TextView).visibility = View.GONE
            (binding.guideText as TextView).text = ""
        }

        // The tip text and the QR image are shown or hidden together, keyed on whether the QR
        // value is empty.
        if (!TextUtils.isEmpty(model.getServiceQrcode())){
            serviceQrcode = model.getServiceQrcode()
            (binding.tipText as TextView).visibility = View.VISIBLE
            (binding.codeImage as ImageView).visibility = View.VISIBLE
            ImageLoader.load(model.getServiceQrcode(), binding.codeImage as ImageView)
        }else{
            (binding.tipText as TextView).visibility = View.GONE
            (binding.codeImage as ImageView).visibility = View.GONE
        }


    }

    override fun findViews() {

    }

    /**
     * Installs the inflated root itself and then returns 0 instead of a layout resource id.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_pay_sketch_vip_success, null, false)
        // Bind each child view; the id left in [id] names the first one missing.
        var id = R.id.activity_pay_sketch_vip_success_iv_code
        val codeImage = ViewFinder.findChildViewById(id, view) as ImageView?
        if (codeImage != null) {
            id = R.id.activity_pay_sketch_vip_success_iv_logo
            val logoImage = ViewFinder.findChildViewById(id, view) as ImageView?
            if (logoImage != null) {
                id = R.id.activity_pay_sketch_vip_success_title_bar
                val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                if (titleBar != null) {
                    id = R.id.activity_pay_sketch_vip_success_tv_back
                    val backText = ViewFinder.findChildViewById(id, view) as TextView?
                    if (backText != null) {
                        id = R.id.activity_pay_sketch_vip_success_tv_detail
                        // The detail and success texts must exist, or the screen fails to build,
                        // but the binding does not keep them.
                        if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                            id = R.id.activity_pay_sketch_vip_success_tv_guide
                            val guideText = ViewFinder.findChildViewById(id, view) as TextView?
                            if (guideText != null) {
                                id = R.id.activity_pay_sketch_vip_success_tv_success
                                if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                    id = R.id.activity_pay_sketch_vip_success_tv_tip
                                    val tipText = ViewFinder.findChildViewById(id, view) as TextView?
                                    if (tipText != null) {
                                        val root = view as ConstraintLayout
                                        binding = AppIntroSlideBinding(root, codeImage, logoImage, titleBar, backText, guideText, tipText)
                                        setContentView(root)
                                        return 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Only the title bar's left image, the QR image and the back text get listeners. onClick tells
     * the two click sources apart by view id.
     */
    override fun setViewListener() {
        (binding.titleBar as JYTitleBar).setLeftImageViewOnClickListener(this)
        (binding.codeImage as ImageView).setOnLongClickListener(LongClickHandler(this, 5))
        (binding.backText as TextView).setOnClickListener(this)
    }

    override fun getReturnView(): View? {
        return binding.titleBar as JYTitleBar
    }

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    override fun onClick(v: View?) {
        // The !! throws if the view is null; after it, v is smart-cast to non-null for the else-if
        // branch.
        if (v!!.id == R.id.iv_titleBar_left_img) {
            onBackPressed()

        }else if (v.id == R.id.activity_pay_sketch_vip_success_tv_back){
            // finish() closes this screen after the launch, so backing out of the channel screen
            // does not return here.
            val it = Intent(mContext, JYDraftChannelActivity::class.java)
            it.putExtra("position", 1)
            mContext.startActivity(it)
            finish()
        }
    }


    /**
     * Holds the QR value written in init; it stays null when the model has none.
     */
    var serviceQrcode: String? = null
}
