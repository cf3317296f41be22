/*
 * Renders the flash-sale panel of the goods detail screen from a GoodsDetailViewModel shared with
 * the hosting activity. Each goodsMsInfo emission rebuilds the whole panel in bindGoodsInfo. That
 * method picks the text2 label from the item status and, when viewModel.viewId is non-empty,
 * inflates the helper stub and resets progress through showHelpProgress. Each goodsHlepLogs
 * emission runs refreshHelpLogs, which fills avatars and may switch the label to "立即秒杀". Four
 * clickable views dispatch on text2's current text, so that label acts as the panel's state, and
 * editing any label string changes what a tap does.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.binding2.GoodsMsBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ImageLoadTarget
import com.eldetra.app.jf.bean.GoodsMsInfo
import com.eldetra.app.jf.bean.HelpLogs
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.bumptech.glide.Glide
import app.util.onActionClick
import views.ViewFinder

/**
 * The host must be an AppCompatActivity, which also owns both observers. bindGoodsInfo further
 * casts the context to GoodsDetailActivity, so any other host throws ClassCastException on the
 * first bind.
 */
class GoodsMsView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Comes from the activity's ViewModelStore, so this view and the activity use the same
     * GoodsDetailViewModel instance.
     */
    private val viewModel: GoodsDetailViewModel by (this.context as AppCompatActivity).viewModels()
    /**
     * Holds the item most recently passed to bindGoodsInfo. showHelpProgress and refreshHelpLogs
     * read goods.num from it, so both need an earlier bind.
     */
    lateinit var it: GoodsMsInfo
    var goodsDetail : GoodDetailModel? = null

    init {
        // Every new info value triggers a full rebuild. The value is asserted non-null, so posting
        // null throws here.
        viewModel.goodsMsInfo.observe(context as AppCompatActivity) {
            bindGoodsInfo(it!!)
        }
        // The activity is the lifecycle owner, so updates stop when the activity is destroyed, not
        // when this view is detached.
        viewModel.goodsHlepLogs.observe(context) {
            refreshHelpLogs()
        }
    }

    /**
     * Rebuilds from scratch on each call: a fresh copy of dialog_goods_ms replaces the previous
     * children, so the stub, binding and click listeners are all new.
     */
    fun bindGoodsInfo(it: GoodsMsInfo) {
        this.it = it
        val from = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        val layout = from.inflate(R.layout.dialog_goods_ms, this, false)
        removeAllViews()
        addView(layout)

        // Bind the inflated layout by hand; a missing child view is reported by its resource name
        var missingId = R.id.card_share_head
        this.binding = run {
            val cardShareHead = ViewFinder.find(missingId, layout) as CardView? ?: return@run null
            val rootLayout = layout as LinearLayout
            missingId = R.id.my_account_banner
            val myAccountBanner = ViewFinder.find(missingId, layout) as TextView? ?: return@run null
            missingId = R.id.stub1
            val stub = ViewFinder.find(missingId, layout) as ViewStub? ?: return@run null
            missingId = R.id.text1
            val text1 = ViewFinder.find(missingId, layout) as TextView? ?: return@run null
            missingId = R.id.text2
            val text2 = ViewFinder.find(missingId, layout) as TextView? ?: return@run null
            missingId = R.id.tv_refund_amount
            val refundAmount = ViewFinder.find(missingId, layout) as TextView? ?: return@run null
            GoodsMsBinding(rootLayout, cardShareHead, rootLayout, myAccountBanner, stub, text1, text2, refundAmount)
        } ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingId))

        // Loads a fixed remote image as a bitmap into an ImageLoadTarget built around this view.
        // The load runs asynchronously and does not hold up the rest of the bind.
        Glide.with(context).asBitmap().load("https://img3.shop.example/qcloud/adv/20250918/20250918132808_7307783833.png").into(ImageLoadTarget(this, 9))

        // Only statuses 0 and 3 start enabled at full opacity; every other status is dimmed to
        // 0.6. Status 3 can still be disabled below.
        this.binding.actionButton.run {
            isEnabled = this@GoodsMsView.it.status == 0 || this@GoodsMsView.it.status == 3
            alpha = if (this@GoodsMsView.it.status == 0||this@GoodsMsView.it.status == 3) {
                1f
            } else 0.6F
        }
        if (this@GoodsMsView.it.status == 1) {
            // The label is the hour plus a fixed suffix, so no click branch matches it and taps do
            // nothing while status is 1.
            this@GoodsMsView.binding.text2.text = "${this@GoodsMsView.it.hour}点开抢"
        }
        if (this@GoodsMsView.it.status == 0) {
            // canChecked takes priority over the helper flow. If it is false and viewModel.viewId
            // is empty, text2 keeps the layout's own text.
            if (viewModel.canChecked) {
                this@GoodsMsView.binding.text2.text = "立即抢占"
            }else if (!TextUtils.isEmpty(viewModel.viewId)) {

                this@GoodsMsView.binding.text2.text = "邀请好友助力"

                // A ViewStub leaves its parent once inflated, and inflating it twice throws. Each
                // bind brings a fresh layout, so this check passes here.
                if (this@GoodsMsView.binding.stub.parent != null) {
                    this@GoodsMsView.binding.stub.layoutResource = R.layout.item_goods_zhuli
                    viewStubView = this@GoodsMsView.binding.stub.inflate()
                }

                // Reads viewStubView, which the branch above has just assigned.
                showHelpProgress()
            }
        }

        if (this@GoodsMsView.it.status == 2) {
            this@GoodsMsView.binding.text2.text = "秒杀结束"
        }

        if (this@GoodsMsView.it.status == 3) {

            if (!TextUtils.isEmpty(viewModel.viewId)) {
                this@GoodsMsView.binding.text2.text = "邀请好友助力"
                if (this@GoodsMsView.binding.stub.parent != null) {
                    this@GoodsMsView.binding.stub.layoutResource = R.layout.item_goods_zhuli
                    viewStubView = this@GoodsMsView.binding.stub.inflate()
                }
                showHelpProgress()
            } else {
                // Overrides the enabled state set above, so status 3 without viewModel.viewId ends
                // up disabled like statuses 1 and 2.
                this@GoodsMsView.binding.actionButton.isEnabled = false
                this@GoodsMsView.binding.actionButton.alpha = 0.6F
                this@GoodsMsView.binding.text2.text = "今日已抢完"

            }
        }



        // Dispatches on the label, not on status. "立即抢占" calls checkGoods. "立即秒杀" hides
        // imgCloseLinLiBottom, shows tvConfirm and opens the activity's spec dialog. "邀请好友助力"
        // calls msShareToWx. Any other label does nothing.
        this.binding.myAccountBanner.onActionClick {
            when(this@GoodsMsView.binding.text2.text.toString()) {
                "立即抢占" -> {
                    viewModel.checkGoods()
                }
                "立即秒杀" -> {
                    activity.binding.imgCloseLinLiBottom.visibility = View.GONE
                    activity.binding.tvConfirm.visibility = View.VISIBLE
                    activity.showSpecDialog()
                }
                "邀请好友助力" -> {
                    viewModel.msShareToWx()
                }
                else -> {}
            }
        }

        // Uses the same label dispatch as the banner. Keep all four handlers in step whenever a
        // label or a branch changes.
        this.binding.refundAmount.onActionClick {
            when(this@GoodsMsView.binding.text2.text.toString()) {
                "立即抢占" -> {
                    viewModel.checkGoods()
                }
                "立即秒杀" -> {

                    activity.binding.imgCloseLinLiBottom.visibility = View.GONE
                    activity.binding.tvConfirm.visibility = View.VISIBLE

                    activity.showSpecDialog()

                }
                "邀请好友助力" -> {

                    viewModel.msShareToWx()
                }
                else -> {}
            }

        }

        this.binding.actionButton.onActionClick {
            when(this@GoodsMsView.binding.text2.text.toString()) {
                "立即抢占" -> {
                    viewModel.checkGoods()
                }
                "立即秒杀" -> {

                    activity.binding.imgCloseLinLiBottom.visibility = View.GONE
                    activity.binding.tvConfirm.visibility = View.VISIBLE
                    activity.showSpecDialog()

                }
                "邀请好友助力" -> {
                    viewModel.msShareToWx()
                }
                else -> {}
            }

        }

        this.binding.text1.onActionClick {
            when(this@GoodsMsView.binding.text2.text.toString()) {
                "立即抢占" -> {
                    viewModel.checkGoods()
                }
                "立即秒杀" -> {

                    activity.binding.imgCloseLinLiBottom.visibility = View.GONE
                    activity.binding.tvConfirm.visibility = View.VISIBLE

                    activity.showSpecDialog()

                }
                "邀请好友助力" -> {

                    viewModel.msShareToWx()
                }
                else -> {}
            }

        }
    }

    lateinit var activity : GoodsDetailActivity
    lateinit var binding : GoodsMsBinding
    /**
     * Root of the inflated item_goods_zhuli layout. It is unset until a bind takes a helper
     * branch, and reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewStubView : View

    /**
     * Sets the progress text to INITIAL_VALUE over goods.num and reveals the avatar slots.
     */
    fun showHelpProgress() {
        (binding.root.findViewById(R.id.text1) as TextView).text = "助力进度${INITIAL_VALUE}/${it.goods.num}"
        // Reveals at most six slots. Example: num 4 shows children 1 to 4, while num 9 shows 1 to
        // 6, so the stub layout needs at least seven children.
        var  childCount = if (this.it.goods.num >= 6) {
            6
        } else it.goods.num!!
        for(i in 0 until  childCount) {
            (viewStubView as ViewGroup).getChildAt(i+1).visibility = VISIBLE
        }
    }


    /**
     * Does nothing while the value is null. When the log count equals goods.num, the label becomes
     * "立即秒杀", which sends every click handler to the spec dialog. Example: with num 3, three logs
     * give "助力进度3/3" plus the new label, while two logs give "2/3" and leave the label unchanged.
     */
    fun refreshHelpLogs() {
        viewModel.goodsHlepLogs.value?.run {
            if (size == this@GoodsMsView.it.goods.num) {
                this@GoodsMsView.binding.text2.text = "立即秒杀"
            }
            (binding.root.findViewById(R.id.text1) as TextView).text = "助力进度${size}/${this@GoodsMsView.it.goods.num}"

            // Only the first six logs get an avatar, matching the slots showHelpProgress can
            // reveal. Later logs still count toward the progress text.
            forEachIndexed { index, helpLogs ->

                if (index < 6) {

                    // avatar slots start at child index 1
                    if ((this@GoodsMsView.viewStubView as ViewGroup).getChildAt(index+1) is CustomRoundImageView) {
                        val imageView = (this@GoodsMsView.viewStubView as ViewGroup).getChildAt(index+1) as CustomRoundImageView
                        val logo = (helpLogs as HelpLogs).logo
                        // An empty logo skips the load, so the slot keeps its current image. A
                        // failed load falls back to the default drawable.
                        if (!TextUtils.isEmpty(logo)) {
                            Glide.with(imageView).load(logo)
                                .error(R.drawable.img_default_popular_products_type_2)
                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                .into(imageView)
                        }
                    } else {
                        // Any slot that is not the image view itself must be a FrameLayout holding
                        // it as child 0; any other shape throws ClassCastException.
                        val imageView = ((this@GoodsMsView.viewStubView as ViewGroup).getChildAt(index+1) as FrameLayout).getChildAt(0) as CustomRoundImageView
                        val logo = (helpLogs as HelpLogs).logo
                        if (!TextUtils.isEmpty(logo)) {
                            Glide.with(imageView).load(logo)
                                .error(R.drawable.img_default_popular_products_type_2)
                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                .into(imageView)
                        }
                    }

                }

            }
        }
    }

    companion object {
        /**
         * Count shown by showHelpProgress before any help log arrives.
         */
        const val INITIAL_VALUE = 0
    }
}
