/*
 * Shows a result screen after a payment, recharge or trade, where an integer code passed as the
 * "intent_from_where" extra picks the message, which buttons appear and what each button does.
 * Callers open it through start or startWithId in the companion, and startWithId also passes an
 * "id" extra. setContentView inflates the layout and fills binding, and setViewListener, init and
 * onClick all read binding, so setContentView must run before them. init stores the code in
 * fromWhere, and onClick, onBackPressed and postBackEvent branch on it again to post EventBus
 * events and open follow-up pages before the activity finishes.
 */
package com.eldetra.app.jf.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.JYDepotActivity
import com.eldetra.app.jf.activity.order.NewOrderEvaluateActivity
import com.eldetra.app.jf.activity.postalGroupOrder.PostalGroupOrderTabActivity
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchDetailActivity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.event.FromLiveGoodsEvent
import com.eldetra.app.jf.event.JYRechargeEvent
import com.eldetra.app.jf.event.ShopRefreshEvent
import com.eldetra.app.jf.fragment.accountdistribution.distribution.OrderDistributionTabFragment
import com.eldetra.app.jf.fragment.order.OrderTabFragment
import com.umeng.analytics.MobclickAgent
import app.event.EventBus
import pay.center.callbacks.IntPair
import event.RechargeEvent
import bindings.EmailViewBinding
import navigation.ActivityNavigator
import views.ViewFinder

class JYPaySuccessActivity : JYBaseActivity(), View.OnClickListener {
    /**
     * Assigned only in setContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EmailViewBinding

    /**
     * Stays -1 until init reads the extra, and -1 is also the default when the extra is absent, so
     * that case falls into the else branch of every when below.
     */
    var fromWhere = -1
    //支付的目标id
    var orderId: String? = ""

    /**
     * Reads the back icon from binding, so it is only valid after setContentView has run.
     */
    override fun getReturnView(): View
        = binding.backView as ImageView

    public override fun findViews() {}

    override fun setContentView(): Int {
        // Inflated without a parent, and the root is later cast to LinearLayout, so the layout's
        // root must be one.
        val view = layoutInflater.inflate(R.layout.pay_success_nine_one_activity, null, false)
        // id is reassigned before each lookup, so when a lookup fails the exception at the end
        // names the view that was missing.
        var id = R.id.pay_success_iv_back
        val backView = ViewFinder.findChildById(id, view) as ImageView?
        if (backView != null) {
            id = R.id.pay_success_space
            val space = ViewFinder.findChildById(id, view) as Space?
            if (space != null) {
                id = R.id.pay_success_tv_content
                val contentView = ViewFinder.findChildById(id, view) as TextView?
                if (contentView != null) {
                    id = R.id.pay_success_tv_go_home
                    val goHomeView = ViewFinder.findChildById(id, view) as TextView?
                    if (goHomeView != null) {
                        id = R.id.pay_success_tv_right_text
                        val rightTextView = ViewFinder.findChildById(id, view) as TextView?
                        if (rightTextView != null) {
                            id = R.id.pay_success_tv_tip
                            val tipView = ViewFinder.findChildById(id, view) as TextView?
                            if (tipView != null) {
                                // Reached only when all six child views were found.
                                val layout = view as LinearLayout
                                binding = EmailViewBinding(
                                    layout,
                                    backView,
                                    space,
                                    contentView,
                                    goHomeView,
                                    rightTextView,
                                    tipView,
                                    9
                                )
                                // Installs the built layout here and returns 0 instead of a layout
                                // resource id.
                                setContentView(layout)
                                return 0
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null, because each later lookup sits inside the
        // previous null check.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    public override fun setViewListener() {
        (binding.backView as ImageView).setOnClickListener(this)
        (binding.goHomeView as TextView).setOnClickListener(this)
        (binding.rightTextView as TextView).setOnClickListener(this)
    }

    /**
     * First resets every view to a default (go-home visible with the home label, space and right
     * text hidden), then lets the code change only what differs; tipView is made visible only for
     * 114.
     */
    public override fun init(savedInstanceState: Bundle?) {
        (binding.backView as ImageView).visibility = View.VISIBLE
        (binding.goHomeView as TextView).visibility = View.VISIBLE
        (binding.goHomeView as TextView).text = "返回首页"
        (binding.space as Space).visibility = View.GONE
        (binding.rightTextView as TextView).visibility = View.GONE

        // Missing extra gives -1, which takes the else branch and shows the default success text
        // with the order button.
        fromWhere = intent.getIntExtra("intent_from_where", -1)

        when (fromWhere) {
            // Codes 10 and 20 differ only in the go-home label; both keep the right button hidden.
            10, 20 -> {
                (binding.contentView as TextView).text = "支付成功"
                (binding.goHomeView as TextView).text = if (fromWhere == 10)
                    "返回直播"
                else
                    "返回直播回放"
            }
            30 -> (binding.contentView as TextView).text = "充值成功"
            // These are the only codes that store the "id" extra here and show the right button,
            // which onClick uses to open the evaluation page with orderId.
            90, 100 -> {
                orderId = intent.getStringExtra("id")
                (binding.contentView as TextView).text = "交易成功"
                (binding.space as Space).visibility = View.VISIBLE
                (binding.rightTextView as TextView).text = "立即评价"
                (binding.rightTextView as TextView).visibility = View.VISIBLE
            }
            104 -> (binding.contentView as TextView).text = "支付成功"
            111 -> {
                (binding.contentView as TextView).text = "支付成功"
                (binding.goHomeView as TextView).text = "返回会员中心"
            }
            // Code 114 shows the tip and a label for returning to the sketch detail; onClick reads
            // the id again for it.
            114 -> {
                (binding.contentView as TextView).text = "支付成功"
                (binding.tipView as TextView).visibility = View.VISIBLE
                (binding.tipView as TextView).text = "可在画稿详情页下拉刷新后下载"
                (binding.goHomeView as TextView).text = "返回画稿详情"
            }
            101 -> (binding.contentView as TextView).text = "交易成功"
            // Shows the right button as the default branch does, but with a different success
            // message.
            102 -> {
                (binding.contentView as TextView).text = "换花型成功"
                (binding.space as Space).visibility = View.VISIBLE
                (binding.rightTextView as TextView).text = "查看订单"
                (binding.rightTextView as TextView).visibility = View.VISIBLE
            }
            else -> {
                (binding.contentView as TextView).text = "支付成功"
                (binding.space as Space).visibility = View.VISIBLE
                (binding.rightTextView as TextView).text = "查看订单"
                (binding.rightTextView as TextView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Dispatches first on the tapped view's id and then on fromWhere; the back, go-home and
     * right-text paths all end by finishing this activity.
     */
    override fun onClick(view: View) {
        // Back posts the same event that the system back key posts, then closes.
        if (view.id == R.id.pay_success_iv_back) {
            postBackEvent()
            finish()
        } else if (view.id == R.id.pay_success_tv_go_home) {
            when (fromWhere) {
                10, 20 -> {
                    EventBus.getDefault().post(FromLiveGoodsEvent(fromWhere))
                }
                111 -> {
                    // IntPair(1, code) from go-home differs from the IntPair(0, code) sent by
                    // postBackEvent, so receivers can tell which exit was taken.
                    EventBus.getDefault().post(IntPair(1, fromWhere))
                }
                114 -> {
                    // Read again because init stores orderId only for codes 90 and 100.
                    orderId = intent.getStringExtra("id")
                    EventBus.getDefault().post(IntPair(1, fromWhere))
                    // back to the picture detail page
                    val context = mContext
                    // Opens the sketch detail with request code 1001 through mContext, and then
                    // this activity finishes.
                    val pictureIntent = Intent(context, RoughSketchDetailActivity::class.java)
                    pictureIntent.putExtra("key_picture_id", orderId)
                    (context as Activity).startActivityForResult(pictureIntent, 1001)
                }
                else -> {
                    // Default go-home path: post a shop refresh and open the main activity with
                    // fixed arguments.
                    EventBus.getDefault().post(ShopRefreshEvent())
                    JFActivity.startMainActivity(this, 0, true, false, false, -1, -1, false)
                }
            }
            finish()
        } else if (view.id == R.id.pay_success_tv_right_text) {
            when (fromWhere) {
                90, 100 -> {
                    // An absent or empty id skips the evaluation page, but the activity still
                    // finishes.
                    if (!TextUtils.isEmpty(orderId)) {
                        val intent = Intent(mContext, NewOrderEvaluateActivity::class.java)
                        intent.putExtra("id", orderId)
                        startActivity(intent)
                    }
                }
                // No action for these codes; only the finish below runs.
                10, 20, 30 -> {
                }
                101, 104, 111 -> {
                }
                // Codes 102, 105 and 109, and any unlisted code in the else branch, open
                // OrderTabFragment; 107 and 108 open the distribution tab instead.
                102, 105, 109 -> ActivityNavigator.startFragment(
                    this,
                    OrderTabFragment::class.java,
                    null
                )
                107, 108 -> {
                    ActivityNavigator.startFragment(
                        this,
                        OrderDistributionTabFragment::class.java,
                        null
                    )
                }
                110, 112 -> {
                    val context = mContext
                    val groupIntent = Intent(context, PostalGroupOrderTabActivity::class.java)
                    // Selects the first tab of the group-order page.
                    groupIntent.putExtra("selectIndex", 0)
                    context.startActivity(groupIntent)
                }
                106 -> {
                    val cartIntent = Intent(this, JYDepotActivity::class.java)
                    startActivity(cartIntent)
                }
                else -> {
                    ActivityNavigator.startFragment(this, OrderTabFragment::class.java, null)
                }
            }
            finish()
        }
    }

    override fun onActivityPageEnd() {

        // Uses the same page name as onActivityPageStart so that the start and end calls pair up.
        MobclickAgent.onPageEnd("支付或交易成功页面")
        MobclickAgent.onPause(this)
    }

    override fun onActivityPageStart() {

        MobclickAgent.onPageStart("支付或交易成功页面") //统计页面
        MobclickAgent.onResume(this)
    }

    override fun onBackPressed() {
        // Exceptions from posting are printed and swallowed so that back navigation still happens.
        try {
            postBackEvent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onBackPressed()
    }

    /**
     * Posts at most one event per exit. Example: code 30 posts JYRechargeEvent, 113 posts
     * RechargeEvent, 90 posts IntPair(0, 90), 102 and 104 post nothing, and -1 or any unlisted
     * code posts ShopRefreshEvent.
     */
    fun postBackEvent() {
        when (fromWhere) {
            10, 20 -> EventBus.getDefault().post(FromLiveGoodsEvent(fromWhere))
            30 -> EventBus.getDefault().post(JYRechargeEvent())
            90, 100, 101, 105, 107, 108, 109, 110, 111, 114 -> EventBus.getDefault().post(
                IntPair(
                    0,
                    fromWhere
                )
            )
            102, 104 -> {
            }
            113 -> EventBus.getDefault().post(RechargeEvent())
            else -> EventBus.getDefault().post(ShopRefreshEvent())
        }
    }

    companion object {
        @JvmStatic
        fun start(fromWhere: Int, context: Context) {
            val intent = Intent(context, JYPaySuccessActivity::class.java)
            intent.putExtra("intent_from_where", fromWhere)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithId(context: Context, fromWhere: Int, stringExtra: String?) {
            val intent = Intent(context, JYPaySuccessActivity::class.java)
            intent.putExtra("intent_from_where", fromWhere)
            intent.putExtra("id", stringExtra)
            context.startActivity(intent)
        }
    }
}
