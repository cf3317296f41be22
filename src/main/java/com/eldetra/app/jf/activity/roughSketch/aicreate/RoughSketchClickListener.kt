/*
 * Handles clicks for four kinds of list rows, with the integer type choosing the branch and
 * deciding which concrete classes the untyped host, item, adapter and holder are cast to. Type 0
 * deletes a failed AI task and type 1 deletes a goods row while keeping the fragment's selection
 * in sync. Type 2 handles home menu icons: it requires a logged-in account, reports tracking
 * events and then routes on the icon's url_type and class_name. Any other type expands or
 * collapses a filter group and hides the soft keyboard.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SharedHelpers
import app.event.EventBus
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYDraftChannelActivity
import com.eldetra.app.jf.activity.JYMemberActivity
import com.eldetra.app.jf.activity.JYNewJoinShopActivity
import com.eldetra.app.jf.activity.JYPhase3MarketActivity
import com.eldetra.app.jf.activity.JYStarGoodsActivity
import com.eldetra.app.jf.activity.JYVRMerchantActivity
import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.activity.fabric.JYShellFabricActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity
import com.eldetra.app.jf.activity.newcomer.NewcomerChannelActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.bean.GoodsListItem
import com.eldetra.app.jf.boutique.JYBoutiquePavilionActivity
import com.eldetra.app.jf.event.ViewpagerEvent
import com.eldetra.app.jf.fragment.BrandCategoryFragmentV46
import com.eldetra.app.jf.fragment.FineGoodsFragment
import com.eldetra.app.jf.fragment.GoodsCategoryFragment
import com.eldetra.app.jf.fragment.ProductBannerFragment
import com.eldetra.app.jf.fragment.SelectPdFragment
import com.eldetra.app.jf.fragment.SiteFragment
import com.eldetra.app.jf.fragment.StyleCategoryFragment
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.groupbuying.GroupBuyingMainActivity
import com.eldetra.app.jf.main.search.JYSearchResultActivity
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.model.SelectTypeModel
import com.eldetra.app.jf.model.order.ListModel
import com.eldetra.app.jf.newhome.adapter.NewHomeMenuAdapter
import com.eldetra.app.jf.packaging.activity.MaterialPackagingHomeActivity
import com.eldetra.app.jf.tools.UniBean
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.adapter2.FilterChooseItemAdapter
import app.adapter2.FilterChooseListAdapter
import app.adapter2.FilterChooseListViewHolder
import aimaterial.AiMaterialLauncher
import navigation.ActivityNavigator
import search.SearchParameterModel
import app.util.CommonUtils
import app.util.UniMpLauncher

/**
 * The four properties are typed Any so one listener class can serve unrelated lists; each branch
 * of onClick casts them, so a type value paired with the wrong objects fails with a
 * ClassCastException at click time.
 */
class RoughSketchClickListener(
    val host: Any,
    val item: Any,
    val adapter: Any,
    val holder: Any,
    val type: Int
) : View.OnClickListener {
    /**
     * Goods-row constructor that always selects branch 1; the other branches are reached only
     * through the primary constructor with an explicit type.
     */
    constructor(
        host: SelectPdFragment,
        item: GoodsListItem,
        holder: BaseViewHolder,
        adapter: SelectPdFragment.SelectPdListAdapter
    ) : this(host, item, adapter, holder, 1)

    /**
     * v is only dereferenced in branch 2, where it supplies the Context for every launch except
     * the login page and the mini program request, which both cast host instead.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = host as FailJobFragment
                val item = item as AiTaskBean
                val adapter = adapter as FailJobFragment.ListAdapter
                val holder = holder as BaseViewHolder
                // The view model is asked to clear the task first; the row then leaves the
                // adapter's backing list, so the item count has already dropped when the removal
                // is announced.
                fragment.viewModel.clearTask(item.id)
                adapter.data.remove(item)
                adapter.notifyItemRemoved(holder.bindingAdapterPosition)
            }
            1 -> {
                val fragment = host as SelectPdFragment
                val item = item as GoodsListItem
                val adapter = adapter as SelectPdFragment.SelectPdListAdapter
                val holder = holder as BaseViewHolder
                // The holder position is read before the row is removed on the next line, and the
                // view model receives it plus one, so the first row (position 0) is sent as 1.
                fragment.viewModel.delGoods(item.goods_id,holder.bindingAdapterPosition+1)
                adapter.remove(holder.bindingAdapterPosition)
                // Only selected goods are taken out of the fragment's list; unselected ones leave
                // it untouched.
                if (item.isSelected) {
                    fragment.list.remove(item)
                }
                // The selection state is recomputed only after both the adapter and the selection
                // list have dropped the item.
                fragment.refreshSelectionState()
            }
            2 -> {
                // No menu action, including tracking, runs for a visitor without an account; host
                // must be a Context here to open the login page.
                if (JFApplication.getInstance().account == null) {
                    JYLoginActivity.startLoginPage(host as Context)
                    return
                }
                val item = item as AppConfigModel.CatBean
                // Mini-program entries skip both tracking and the url_type dispatch below; missing
                // url, appid or version are passed as empty strings.
                if (item.url_type == "uniapp") {
                    val mp = UniBean(
                        item.url ?: "", item.uni_appid ?: "", item.uni_version ?: ""
                    )
                    UniMpLauncher.openMiniProgram(v!!.context, mp, null)
                } else {
                    val adapter = adapter as NewHomeMenuAdapter
                    // An empty or null name skips the adapter's menu handling and both tracking
                    // events, but the url_type dispatch after this block still runs.
                    if (!item.name.isNullOrEmpty()) {
                        adapter.onClickMenu(v!!.context, item.name)
                        // Track the menu icon click and its position among the icons
                        val clickName = item.name
                        if (Utils.getApp().applicationContext != null && !TextUtils.isEmpty(clickName)) {
                            SharedHelpers.reportEvent("homepage_icon_click", hashMapOf("ItemId" to clickName))
                        }
                        val holder = holder as BaseViewHolder
                        val adapterPosition = holder.bindingAdapterPosition
                        // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder
                        // is no longer bound, and then the position event is skipped.
                        if (adapterPosition != -1) {
                            // Header rows are subtracted so the count covers icons only: adapter
                            // position 3 with one header gives 2, reported as "homepage_icon3".
                            val position: Int = adapterPosition - adapter.headerLayoutCount
                            if (position >= 0) {
                                val iconName = item.name
                                if (Utils.getApp().applicationContext != null && !TextUtils.isEmpty(iconName)) {
                                    SharedHelpers.reportEvent("homepage_icon" + (position + 1), hashMapOf("ItemId" to iconName))
                                }
                            }
                        }
                    }
                    // class_name is read before the dispatch because the xcx branch uses it as the
                    // mini program user name and the webh5 branch compares it with a channel
                    // label.
                    val className = item.class_name
                    val context = v!!.context
                    when (item.url_type) {
                        "native" -> {
                            // A null class_name becomes an empty string, which matches no label
                            // and falls through to the bare return, so the native type then does
                            // nothing.
                            when (item.class_name ?: "") {
                                "PLUS会员" -> {
                                    SharedHelpers.startActivity(context, JYMemberActivity::class.java)
                                    return
                                }
                                "新品情报站" -> {
                                    SharedHelpers.startActivity(context, NewProductChannelActivity::class.java)
                                    return
                                }
                                "91探店" -> {
                                    // This label and the next both post the same
                                    // ViewpagerEvent(2), as does url_type "live" further down, so
                                    // all three switch to the same pager page.
                                    EventBus.getDefault().post(ViewpagerEvent(2))
                                    return
                                }
                                "91直播" -> {
                                    EventBus.getDefault().post(ViewpagerEvent(2))
                                    return
                                }
                                "VR商家" -> {
                                    SharedHelpers.startActivity(context, JYVRMerchantActivity::class.java)
                                    return
                                }
                                "包邮拼" -> {
                                    SharedHelpers.startActivity(context, GroupBuyingMainActivity::class.java)
                                    return
                                }
                                "抽奖券" -> {
                                    JYWebH5Activity.startPage(context, "抽奖活动", "", 5, true)
                                    return
                                }
                                "星品汇" -> {
                                    // The title extra is added only for a non-empty name, so the
                                    // activity may receive no title_name at all.
                                    val intent =
                                        Intent(context, JYStarGoodsActivity::class.java)
                                    if (!item.name.isNullOrEmpty()) {
                                        intent.putExtra("title_name", item.name)
                                    }
                                    context.startActivity(intent)
                                    return
                                }
                                "精品馆" -> {
                                    SharedHelpers.startActivity(context, JYBoutiquePavilionActivity::class.java)
                                    return
                                }
                                "选好了" -> {
                                    SharedHelpers.startActivity(context, JYDraftChannelActivity::class.java)
                                    return
                                }
                                "AI面料图" -> {
                                    AiMaterialLauncher.open(context, 0, 0)
                                    return
                                }
                                "商品分类" -> {
                                    ActivityNavigator.startFragment(
                                        context, GoodsCategoryFragment::class.java, null
                                    )
                                    return
                                }
                                "实体批发" -> {
                                    SharedHelpers.startActivity(context, JYPhase3MarketActivity::class.java)
                                    return
                                }
                                "家纺场馆" -> {
                                    ActivityNavigator.startFragment(
                                        context, SiteFragment::class.java, null
                                    )
                                    return
                                }
                                "广告竞拍" -> {
                                    SharedHelpers.startActivity(context, JYAuctionActivity::class.java)
                                    return
                                }
                                "微供精品" -> {
                                    ActivityNavigator.startFragment(
                                        context, FineGoodsFragment::class.java, null
                                    )
                                    return
                                }
                                "所有商品" -> {
                                    // The "mainhead" flag is the only difference from launching
                                    // TabProductFragment with no arguments.
                                    val bundle = Bundle()
                                    bundle.putBoolean("mainhead", true)
                                    ActivityNavigator.startFragment(
                                        context, TabProductFragment::class.java, bundle
                                    )
                                    return
                                }
                                "新人专区" -> {
                                    SharedHelpers.startActivity(context, NewcomerChannelActivity::class.java)
                                    return
                                }
                                "新入商家" -> {
                                    SharedHelpers.startActivity(context, JYNewJoinShopActivity::class.java)
                                    return
                                }
                                "本月新品" -> {
                                    // An empty keyword is passed, so results are limited by the
                                    // this-month-new filter alone.
                                    val searchParameterModel = SearchParameterModel()
                                    searchParameterModel.setThisMonthNew(true)
                                    JYSearchResultActivity.start(
                                        context, "", false, searchParameterModel
                                    )
                                    return
                                }
                                "知名品牌" -> {
                                    ActivityNavigator.startFragment(
                                        context, BrandCategoryFragmentV46::class.java, null
                                    )
                                    return
                                }
                                "红包商品" -> {
                                    // Built by hand to host ProductBannerFragment inside
                                    // ArbitraryFragmentActivity; the bundle under the
                                    // EXTRAS_BUNDLE key is what separates this red-packet list
                                    // from the self-operated list below, which passes storeid "1"
                                    // instead.
                                    val bundle = Bundle()
                                    bundle.putBoolean("hongbaogoods", true)
                                    val intent = Intent(context, ArbitraryFragmentActivity::class.java)
                                    intent.putExtra("ArbitraryFragmentActivity.EXTRAS_BUNDLE", bundle)
                                    intent.putExtra(
                                        "ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME",
                                        ProductBannerFragment::class.java.name
                                    )
                                    context.startActivity(intent)
                                    return
                                }
                                "自营商品" -> {
                                    val bundle = SharedHelpers.bundleOf("storeid", "1")
                                    val intent = Intent(context, ArbitraryFragmentActivity::class.java)
                                    intent.putExtra("ArbitraryFragmentActivity.EXTRAS_BUNDLE", bundle)
                                    intent.putExtra(
                                        "ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME",
                                        ProductBannerFragment::class.java.name
                                    )
                                    context.startActivity(intent)
                                    return
                                }
                                "辅料包装" -> {
                                    SharedHelpers.startActivity(context, MaterialPackagingHomeActivity::class.java)
                                    return
                                }
                                "面料频道" -> {
                                    SharedHelpers.startActivity(context, JYShellFabricActivity::class.java)
                                    return
                                }
                                "风格集市" -> {
                                    ActivityNavigator.startFragment(
                                        context, StyleCategoryFragment::class.java, null
                                    )
                                    return
                                }
                                else -> return
                            }
                        }
                        "reward" -> {
                            // Opens the same web page, with the same title and arguments, as the
                            // "抽奖券" native label.
                            JYWebH5Activity.startPage(
                                v.context,
                                "抽奖活动",
                                "",
                                5,
                                true
                            )
                        }
                        "sysweb" -> {
                            // An empty or null url makes this branch do nothing; a non-empty one
                            // is handed to the system as an ACTION_VIEW intent, the same as the
                            // fallback branch.
                            if (!item.url.isNullOrEmpty()) {
                                val intent = Intent()
                                intent.action = "android.intent.action.VIEW"
                                intent.data = Uri.parse(item.url)
                                v.context.startActivity(intent)
                            }
                        }
                        "auction" -> {
                            context.startActivity(
                                Intent(
                                    context, JYAuctionActivity::class.java
                                )
                            )
                        }
                        "xcx" -> {
                            // Opens a WeChat mini program: class_name supplies the program's user
                            // name and url its path, each empty when null, with the type fixed at
                            // 0.
                            val api: IWXAPI = WXAPIFactory.createWXAPI(host as Context, "WECHAT_APP_ID")
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = className ?: ""
                            req.path = item.url ?: ""
                            req.miniprogramType = 0
                            api.sendReq(req)
                        }
                        "xph" -> {
                            val intent = Intent(v.context, JYStarGoodsActivity::class.java)
                            if (!item.name.isNullOrEmpty()) {
                                intent.putExtra("title_name", item.name)
                            }
                            v.context.startActivity(intent)
                        }
                        "live" -> {
                            EventBus.getDefault().post(ViewpagerEvent(2))
                        }
                        "webh5" -> {
                            if (!item.url.isNullOrEmpty()) {
                                // The page type defaults to 0 and becomes 13 only when class_name
                                // is the live-channel label; the page opens only when url is
                                // non-empty.
                                var type = 0
                                if ("直播频道" == className) {
                                    type = 13
                                }
                                // Sharing is hidden only when the item has no name: a named item
                                // gives hideShare false, while a null or empty name keeps it true
                                // and also passes an empty title.
                                var hideShare = true
                                if (!item.name.isNullOrEmpty()) {
                                    hideShare = false
                                }
                                JYWebH5Activity.startPage(
                                    v.context, item.name ?: "", item.url, type, hideShare
                                )
                            }
                        }
                        "webview" -> {
                            // Three known names map to fixed titles; any other name, or null,
                            // leaves the title empty, and the title.isEmpty() argument below is
                            // then true.
                            var title = ""
                            if (item.name != null) {
                                when (item.name) {
                                    "伙拼" -> {
                                        title = "火拼列表"
                                    }
                                    "91群主" -> {
                                        title = "群主招募"
                                    }
                                    "问答有赏" -> {
                                        title = "问答有赏"
                                    }
                                }
                            }
                            // The template page is driven by the item's sign_tpl, sign_url and
                            // sign_act fields rather than its url.
                            JYWebH5Activity.startTemplatePage(
                                v.context,
                                title.isEmpty(),
                                title,
                                item.sign_tpl,
                                item.sign_url,
                                item.sign_act,
                                false
                            )
                        }
                        else -> {
                            // Any url_type not listed above, including null, opens a non-empty url
                            // with the system viewer and otherwise does nothing.
                            if (!item.url.isNullOrEmpty()) {
                                val intent = Intent()
                                intent.action = "android.intent.action.VIEW"
                                intent.data = Uri.parse(item.url)
                                v.context.startActivity(intent)
                            }
                        }
                    }
                }
            }
            else -> {
                // In this branch host is the filter list adapter, the adapter property is the
                // group's view holder and the holder property is the inner item adapter; clearing
                // filtersReset marks the filters as changed by the user.
                val adapter = host as FilterChooseListAdapter
                adapter.filtersReset = false
                val model = item as SelectTypeModel
                // Only groups with more than three entries can expand or collapse: a group of 4
                // toggles, a group of 3 leaves the icon and items unchanged.
                if (model.list.size>3){
                    // The icon is chosen from the flag before it flips: a set flag shows
                    // filter_down and a cleared one filter_up.
                    if (model.isNameIsChecked) {
                        (this.adapter as FilterChooseListViewHolder).iv.setImageResource(
                            R.mipmap.filter_down
                        )
                    } else {
                        (this.adapter as FilterChooseListViewHolder).iv.setImageResource(
                            R.mipmap.filter_up
                        )
                    }
                    val newDatas: List<ListModel> = model.list
                    (holder as FilterChooseItemAdapter)
                        .updateItems(newDatas, !model.isNameIsChecked)
                    model.isNameIsChecked = !model.isNameIsChecked
                }
                val activity = adapter.activity
                // The keyboard is hidden whether or not the group toggled, and only while the
                // input method is active.
                if (CommonUtils.isInputMethodActive(activity)) {
                    CommonUtils.hideKeyboard(activity as Activity)
                }
            }
        }
    }
}
