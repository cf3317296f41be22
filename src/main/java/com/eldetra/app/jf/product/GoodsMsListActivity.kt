/*
 * Hosts a two-tab list screen whose tabs swap two fragments inside R.id.content by hiding one and
 * showing the other, not by replacing them. onCreate attaches the listeners first. initTab then
 * sets the tab titles, loads the header image and adds the first fragment. The second fragment is
 * added only when its tab is first selected. Two text views open the record screens, and the title
 * bar's right text opens the rules page in a web activity.
 */
package com.eldetra.app.jf.product

import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.MsGoodsList
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.product.fragment.GoodsMsListOneFragment
import com.eldetra.app.jf.product.fragment.GoodsMsListTwoFragment
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import databinding.ActivityMsListBinding
import app.util.FunctionClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * 商品列表
 */
class GoodsMsListActivity : BaseKotlinActivity() {

    companion object {
        /**
         * Starts this activity through an explicit intent with no extras, so the screen needs no
         * input to build itself.
         */
        fun openGoodsDetailActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, GoodsMsListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in getLayout; since it is lateinit, any read before that call throws.
     */
    lateinit var binding: ActivityMsListBinding
    var goodsList: MsGoodsList? = null
    val service: GoodsDetailService by lazy {
        SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java) as GoodsDetailService
    }
    /**
     * Each lazy fragment is taken from the restored ones by tag, or else created once, and reused
     * on every tab switch. The hide/show calls depend on them being the same instances.
     */
    val oneFragment: GoodsMsListOneFragment by lazy {
        supportFragmentManager.findFragmentByTag("ms_list_one") as? GoodsMsListOneFragment ?: GoodsMsListOneFragment()
    }
    val twoFragment: GoodsMsListTwoFragment by lazy {
        supportFragmentManager.findFragmentByTag("ms_list_two") as? GoodsMsListTwoFragment ?: GoodsMsListTwoFragment()
    }

    override fun getReturnView(): JYTitleBar {
        return binding.newMonthlyTitleBar
    }

    override fun getBottomInsetView(): View {
        return binding.bottomContainer
    }

    override fun getLayout(): View {
        binding = ActivityMsListBinding.inflate(
            layoutInflater, null, false
        )
        return binding.root
    }

    private fun initListener() {
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int, tab: View?, textView: TextView, image: LottieAnimationView?) {
                // Switching back to tab 0 acts only while twoFragment is visible. Before tab 1 has
                // ever been chosen, twoFragment is not added, isVisible is false and no
                // transaction is made, so selecting tab 0 at start does nothing.
                if (position == 0 && twoFragment.isVisible) {
                    supportFragmentManager.beginTransaction().hide(twoFragment).show(oneFragment).commit()
                }
                if (position == 1) {
                    // The first choice of tab 1 adds twoFragment under the tag that the lazy
                    // lookup searches for, so after a restore it is found again instead of being
                    // created a second time; later choices only hide and show.
                    if (twoFragment.isAdded == false) {
                        supportFragmentManager.beginTransaction().add(R.id.content, twoFragment, "ms_list_two").hide(oneFragment).commit()
                    } else {
                        supportFragmentManager.beginTransaction().hide(oneFragment).show(twoFragment).commit()
                    }
                }
            }

            override fun onTabReselect(position: Int, tab: View?, textView: TextView, image: LottieAnimationView?) {

            }

        })

        // text1 leads to the user's own records and text2 to the recent records, each through the
        // other activity's starter.
        binding.text1.setOnClickListener(FunctionClickListener(this::onMyRecordClick, 0))
        binding.text2.setOnClickListener(FunctionClickListener(this::onLastRecordClick, 0))
        binding.newMonthlyTitleBar.setRightTextViewOnClickListener(this::onRuleClick)
    }

    fun onRuleClick(v: View) {
        //活动规则
        JYWebH5Activity.startPage(this, "活动规则", "https://detail.shop.example/sales/836", 0, false)
    }

    //最近记录
    private fun onLastRecordClick() {
        LastRecordActivity.openGoodsDetailActivity(this)
    }

    //我的记录
    private fun onMyRecordClick() {
        MyRecordMsActivity.openGoodsDetailActivity(this)
    }

    private fun initTab() {
        binding.tabLayout.setTabData(listOf("今日秒杀", "即将开抢"))
        binding.tabLayout.setCurrentPosition(0)

        val url = "https://img3.shop.example/qcloud/adv/20250916/20250916150039_4120063758.png"
        if (TextUtils.isEmpty(url) == false) {
            // Placeholder and error share one drawable, so a failed load looks the same as one
            // still in progress.
            Glide.with(binding.image1)
                .load(url)
                .error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2)
                .into(binding.image1)
        }

        // oneFragment is added here unless it was restored; restored fragments keep their shown or
        // hidden state, as the tab bar keeps its tab. twoFragment is added only from the tab listener.
        if (!oneFragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.content, oneFragment, "ms_list_one").commit()
        }
    }

    /**
     * Listeners are attached before initTab sets position 0. If that call fires a select callback,
     * it sees twoFragment not visible and changes nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
        initTab()
    }

}
