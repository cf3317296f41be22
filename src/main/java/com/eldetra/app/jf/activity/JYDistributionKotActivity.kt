/*
 * Shows one goods item's specs for distribution. It builds the root layout and a separate header
 * layout by looking up each required view, reads the goods id, name and image from the intent
 * extras, and asks the view model for tags and spec data. Clicks are sent to
 * DistributionClickAction with a numeric code, and each view-model LiveData is routed to
 * DistributionCallback with its own case number. AcAdapter draws each spec row from
 * viewModel.goodsDetailSpecList, and refreshPrices redraws only the sell prices. updateTagStyles
 * highlights whichever tag view's id matches the selected one.
 */
package com.eldetra.app.jf.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import bindings.BatchEvaluateBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.viewmodel.JYDistributionViewModel
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.xiaomi.push.service.W_2
import views.ViewFinder
import dialogs.BottomDialog
import common.setOnClickAction
import app.share.ShareDistributionDialog
import java.math.BigDecimal
import java.util.ArrayList

/**
 * The fields below are shared with DistributionClickAction, DistributionCallback and
 * DistributionTagClickListener, which each receive the activity itself.
 */
class JYDistributionKotActivity : BaseKotlinActivity() {
    lateinit var headerView: View
    lateinit var headerViewBinding: BatchEvaluateBinding
    var pendingState: BottomDialog? = null
    var helper: ShareDistributionDialog? = null
    lateinit var binding: W_2
    val viewModel: JYDistributionViewModel by viewModels()
    /**
     * The same list instances are handed to the tag adapters in setupTagFlow, so their contents
     * have to be changed in place for the tag layouts to see new tags.
     */
    val primaryTags = ArrayList<String>()
    val secondaryTags = ArrayList<String>()
    lateinit var adapter: AcAdapter

    /**
     * Assigns binding as a side effect. getBottomInsetView, getReturnView and the code in onCreate
     * that follows super.onCreate all read binding, so this has to run before any of them. The
     * view is inflated with no parent and is returned through the binding's c field.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_jy_distribution_kot, null, false)
        // Looks up the required views one by one; the id of the first missing one is reported
        var id = R.id.bottom_fl
        val bottomFl = ViewFinder.findChildViewById(id, view) as FrameLayout?
        if (bottomFl != null) {
            id = R.id.confirm
            val confirm = ViewFinder.findChildViewById(id, view) as TextView?
            if (confirm != null) {
                id = R.id.spec_container
                val specContainer = ViewFinder.findChildViewById(id, view) as RecyclerView?
                if (specContainer != null) {
                    id = R.id.titleBar
                    val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                    if (titleBar != null) {
                        binding = W_2(view as ConstraintLayout, bottomFl, confirm, specContainer, titleBar, 11)
                        return binding.c as ConstraintLayout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Only valid once getLayout has set binding; the cast fails if d is not a FrameLayout.
     */
    override fun getBottomInsetView(): View? {
        return binding.d as FrameLayout
    }

    /**
     * Same precondition as getBottomInsetView: binding must already be set by getLayout.
     */
    override fun getReturnView(): JYTitleBar? {
        return binding.g as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding.f is used right after this call, so getLayout must have assigned binding by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState)
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_jy_distribution_header_view, null, false)
        // Looks up the required header views one by one; the id of the first missing one is reported
        headerViewBinding = run bind@{
            var id = R.id.goods_image
            val goodsImage = ViewFinder.findChildViewById(id, headerView) as CustomRoundImageView?
            if (goodsImage != null) {
                id = R.id.goods_name
                val goodsName = ViewFinder.findChildViewById(id, headerView) as EditText?
                if (goodsName != null) {
                    id = R.id.position_flowLayout
                    val positionFlowLayout = ViewFinder.findChildViewById(id, headerView) as TagFlowLayout?
                    if (positionFlowLayout != null) {
                        id = R.id.tag_flowLayout
                        val tagFlowLayout = ViewFinder.findChildViewById(id, headerView) as TagFlowLayout?
                        if (tagFlowLayout != null) {
                            id = R.id.tv_add_10
                            val tvAdd10 = ViewFinder.findChildViewById(id, headerView) as TextView?
                            if (tvAdd10 != null) {
                                id = R.id.tv_add_20
                                val tvAdd20 = ViewFinder.findChildViewById(id, headerView) as TextView?
                                if (tvAdd20 != null) {
                                    id = R.id.tv_add_custom
                                    val tvAddCustom = ViewFinder.findChildViewById(id, headerView) as TextView?
                                    if (tvAddCustom != null) {
                                        id = R.id.tv_spec_all
                                        val tvSpecAll = ViewFinder.findChildViewById(id, headerView) as TextView?
                                        if (tvSpecAll != null) {
                                            id = R.id.tv_spec_part
                                            val tvSpecPart = ViewFinder.findChildViewById(id, headerView) as TextView?
                                            if (tvSpecPart != null) {
                                                return@bind BatchEvaluateBinding(goodsImage, goodsName, positionFlowLayout,
                                                        tagFlowLayout, tvAdd10, tvAdd20, tvAddCustom, tvSpecAll, tvSpecPart)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(id))
        }
        (binding.f as RecyclerView).setHasFixedSize(true)
        (binding.f as RecyclerView).isNestedScrollingEnabled = false
        // With no extras, goodsId keeps its current value, the header stays unfilled and neither
        // getDisTags nor initData is called from here.
        intent.extras?.let {
            // If the extras lack goodsId, the view model gets an empty string.
            viewModel.goodsId = it.getString("goodsId", "")
            // The extras must contain goods_name and goods_image; the !! operator throws a
            // NullPointerException if either is absent.
            headerViewBinding.goodsName.setText(it.getString("goods_name")!!)
            headerViewBinding.goodsImage.apply {
                val url: String = it.getString("goods_image")!!
                // An empty url skips the load. Inside apply, this is the image view, so Glide is
                // tied to that view and loads into it, showing the default image while loading and
                // on failure.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(this)
                            .load(url)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(this)
                }
            }
            // The tags are requested before the spec data; both results come back through the
            // observers registered below.
            viewModel.getDisTags()
            viewModel.initData()
        }
        // Both tag layouts get adapters over the lists as they are now, which are empty unless
        // filled earlier; later emissions refill the same lists.
        setupTagFlow(0)
        setupTagFlow(1)
        // Each click builds a new DistributionClickAction from the activity and a code and invokes
        // it at once: 0 is the part-spec tag, 1 the all-spec tag and 5 the custom markup.
        headerViewBinding.tvSpecPart.setOnClickAction { DistributionClickAction(this, 0)() }
        headerViewBinding.tvSpecAll.setOnClickAction { DistributionClickAction(this, 1)() }
        headerViewBinding.tvAddCustom.setOnClickAction { DistributionClickAction(this, 5)() }
        // tvAdd10 adds a markup of 10 and tvAdd20 one of 20; the confirm button creates the listing.
        headerViewBinding.tvAdd10.setOnClickAction { DistributionClickAction(this, 3)() }
        headerViewBinding.tvAdd20.setOnClickAction { DistributionClickAction(this, 4)() }
        (binding.e as TextView).setOnClickAction { DistributionClickAction(this, 2)() }

        // The received tags go into primaryTags and secondaryTags (DistributionCallback case 0),
        // which then redraws both tag layouts.
        viewModel.disData.observe(this, Observer {
            DistributionCallback(this, 0)(it)
        })
        // The list adapter is created only here (DistributionCallback case 1), so the lateinit
        // adapter used by refreshPrices throws if refreshData fires before initSuccess. Each
        // emission builds a new adapter.
        viewModel.initSuccess.observe(this, Observer {
            DistributionCallback(this, 1)(it)
            // initData marks every spec selected, so the all-specs tag is chosen first.
            // performClick runs the same click action a user tap would.
            headerViewBinding.tvSpecAll.performClick()
        })
        // The filtered specs replace the list (DistributionCallback case 2, which also takes down
        // the loading image that showLoading put up through case 3).
        viewModel.refreshData.observe(this, Observer {
            DistributionCallback(this, 2)(it)

        })
        viewModel.showLoading.observe(this, Observer {
            DistributionCallback(this, 3)(it)
        })
        // The created listing's share url opens the share dialog (DistributionCallback's url case).
        // A failure is only printed and no share dialog appears.
        viewModel.createSuccess.observe(this, Observer {
            try {
                DistributionCallback(this, 4)(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
    }

    /**
     * Passing the "price" payload makes convertPayloads take its payload branch for every row from
     * 0 to the end of the data, so only tv_sell_price is rewritten and images and spec text are
     * not rebound.
     */
    fun refreshPrices() {
        adapter.notifyItemRangeChanged(0, adapter.data.size, "price")
    }

    /**
     * Type 0 pairs primaryTags with tagFlowLayout and click listener code 1. Any other type pairs
     * secondaryTags with positionFlowLayout and listener code 2. A new tag adapter replaces the
     * old one on each call.
     */
    private fun setupTagFlow(type: Int) {
        val data = if (type == 0) primaryTags else secondaryTags
        val adapter = DistributionTagAdapter(this, type, data)
        if (type == 0) {
            headerViewBinding.tagFlowLayout.adapter = adapter
            headerViewBinding.tagFlowLayout.setOnTagClickListener(DistributionTagClickListener(this, 1))
        } else {
            headerViewBinding.positionFlowLayout.adapter = adapter
            headerViewBinding.positionFlowLayout.setOnTagClickListener(DistributionTagClickListener(this, 2))
        }
    }

    /**
     * Being an inner class, it reads viewModel for both its data list, taken when it is
     * constructed, and imgMap, read on every bind.
     */
    inner class AcAdapter : BaseQuickAdapter<GoodsDetailSpec, BaseViewHolder>(R.layout.item_distribution_show_spec, viewModel.goodsDetailSpecList) {
        override fun convertPayloads(holder: BaseViewHolder, item: GoodsDetailSpec, payloads: List<Any>) {
            // An empty payload list means a full bind, which is passed on to super.
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    //价格刷新
                    if (payload is String) {
                        // Any String payload, not only "price", triggers this. The sum uses
                        // BigDecimal, so for example 12.5 and 10 give ¥22.5 without floating-point
                        // rounding, and a value BigDecimal cannot parse throws.
                        holder.setText(R.id.tv_sell_price, String.format("¥%s", BigDecimal(item.spec_goods_price).add(BigDecimal(item.sell_price))
                                .toString()))
                    }
                }
            } else {
                super.convertPayloads(holder, item, payloads)
            }
        }

        override fun convert(holder: BaseViewHolder, item: GoodsDetailSpec) {
            // The image is keyed by the first id in sp_ids; for example "3,7" looks up "3". If
            // there is no entry or the url is empty, nothing is loaded into iv_goods.
            viewModel.imgMap[item.sp_ids.split(",")[0]]?.let {
                holder.getView<ImageView>(R.id.iv_goods).apply {
                    if (!TextUtils.isEmpty(it)) {
                        Glide.with(this)
                                .load(it)
                                .error(R.drawable.img_default_popular_products_type_2)
                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                .into(this)
                    }
                }

            }
            // spec_goods_spec is parsed as a JSON object and only its values are kept, in JSON
            // order. For example {"color":"red","size":"L"} becomes "[red, L]" and then "red; L".
            holder.setText(R.id.tv_goods_spec, (GsonUtils.fromJson(item.spec_goods_spec, MutableMap::class.java).values.toString()).replace("[", "")
                    .replace("]", "").replace(",", ";"))
            // The cargo price is shown as stored, with no arithmetic.
            holder.setText(R.id.tv_cargo_price, String.format("¥%s", item.spec_goods_price))
            // This matches the sum in convertPayloads, so a full bind and a price-only refresh
            // show the same value; change both together.
            holder.setText(R.id.tv_sell_price, String.format("¥%s", BigDecimal(item.spec_goods_price).add(BigDecimal(item.sell_price))
                    .toString()))
        }
    }


    companion object {
        const val defaultIndex = 0

        /**
         * selectedIndex is compared with each tag's view id, not its position. Every tag with that
         * id gets the orange style and every other tag the grey one, so an id no tag has leaves
         * all of them unselected.
         */
        @JvmStatic
        fun updateTagStyles(selectedIndex: Int, vararg tags: TextView) {
            for (tag in tags) {
                // 设置背景
                tag.setBackgroundResource(
                        if (tag.id == selectedIndex) { // 根据选中状态设置背景样式
                            R.drawable.goods_spec_orange_radius_4 // 选中样式
                        } else {
                            R.drawable.bg_radius_4_solid_f5f5f5 // 未选中样式
                        }
                )
                // 设置字体颜色
                tag.setTextColor(
                        Color.parseColor(
                                if (tag.id == selectedIndex) {
                                    "#fd5902" // 选中颜色
                                } else {
                                    "#333333" // 未选中颜色
                                }
                        )
                )
            }
        }
    }
}
