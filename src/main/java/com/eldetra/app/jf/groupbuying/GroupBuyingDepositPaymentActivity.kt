/*
 * Shows the group-buying deposit payment screen. init sets up the goods list and requests deposit
 * data using the required goodsId and spec_list extras. It also checks the agreement box, loads a
 * background image chosen by screen width, and registers an activity result launcher.
 * setViewListener wires the back, agreement and pay clicks, and observes the deposit and
 * order-creation LiveData through DepositResultHandler in modes 0 and 1. mBinding is assigned only
 * in setContentView, so any member that reads it before that call throws
 * UninitializedPropertyAccessException.
 */
package com.eldetra.app.jf.groupbuying

import android.content.Intent
import app.util.CommonUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener2.FunctionObserver
import app.ui.handler.ClickActionHandler
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.viewmodel.OrderModule
import databinding.GroupBuyingDepositPaymentActivityBinding
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent

class GroupBuyingDepositPaymentActivity : JYBaseActivity() {
    /**
     * Index 0 is used on screens narrower than 1080 px, and index 1 on wider ones.
     */
    private val bannerUrls: List<String> = listOf(
        "https://img3.cdn.example/qcloud/adv/20240424/20240424110357_970.png",
        "https://img3.cdn.example/qcloud/adv/20240424/20240424110638_689.png"
    )
    val viewModel: OrderModule by viewModels()
    /**
     * Assigned at the end of init; reading it earlier throws.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    var remark: String = ""

    override fun getBottomInsetView(): View {
        return mBinding.gbDepositPaymentClBottomContainer
    }

    override fun getReturnView(): View {
        return mBinding.gbDepositPaymentTitleBar
    }

    override fun init(savedInstanceState: Bundle?) {

        mBinding.gbDepositPaymentRecyclerView.run {

            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
        // Both extras must be present; a missing one makes the !! throw before any request is
        // sent.
        viewModel.getBypDeposit(intent.getStringExtra("goodsId")!!, intent.getStringExtra("spec_list")!!)
        mBinding.gbDepositPaymentCbAgreement.isChecked = true
        // narrow screens get the first image, wider ones the second
        if (CommonUtils.getRealScreenSize(this)!!.x < 1080) {
            bannerUrls[0].let {
                if (!TextUtils.isEmpty(it)) {
                    // Uses the same drawable for placeholder and error; an empty url skips
                    // loading, so the background keeps whatever it already shows.
                    Glide.with(mBinding.bg)
                        .load(it)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(mBinding.bg)
                }
            }
        } else {
            bannerUrls[1].let {
                if (!TextUtils.isEmpty(it)) {
                    Glide.with(mBinding.bg)
                        .load(it)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(mBinding.bg)
                }
            }
        }

        // Results from activities started through this launcher go to AiCreateListener, created
        // with this activity and 26.
        resultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(), AiCreateListener(
                    this,
                    26
                )
            )
    }

    override fun onActivityPageEnd() {
        // Closes the Umeng page and session counts that onActivityPageStart opens.
        MobclickAgent.onPageEnd("")
        MobclickAgent.onPause(this)
    }

    override fun onActivityPageStart() {
        MobclickAgent.onPageStart("")
        MobclickAgent.onResume(this)
    }

    lateinit var mBinding: GroupBuyingDepositPaymentActivityBinding
    override fun setContentView(): Int {
        // The layout comes from the inflated binding, so the returned 0 is not a layout resource
        // id.
        mBinding = GroupBuyingDepositPaymentActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        return 0
    }

    override fun setViewListener() {
        // The agreement text and the pay button share one ClickActionHandler setup and differ only
        // in the DepositPaymentAction mode: 0 for the agreement, 1 for paying.
        mBinding.gbDepositPaymentTitleBar.setLeftImageViewOnClickListener(ClickActionListener(this, 2))
        mBinding.gbDepositPaymentTvDepositAgreement.setOnClickListener(
            ClickActionHandler(
                1,
                mBinding.gbDepositPaymentTvDepositAgreement,
                DepositPaymentAction(this, 0)
            )
        )
        mBinding.gbDepositPaymentTvPay.setOnClickListener(
            ClickActionHandler(
                1,
                mBinding.gbDepositPaymentTvPay,
                DepositPaymentAction(this, 1)
            )
        )
        // Both observers use FunctionObserver with 14; handler mode 0 handles deposit details,
        // mode 1 handles order creation.
        viewModel.bypDeposit.observe(
            this,
            FunctionObserver(
                DepositResultHandler(this, 0),
                14
            )
        )
        viewModel.bypCreate.observe(
            this,
            FunctionObserver(
                DepositResultHandler(this, 1),
                14
            )
        )
    }

    override fun findViews() {
    }

    /** Id of the deposit order the deposit response carries. */
    var byp_order_id: String? = null
}
