/*
 * Routes taps on the account page's menu items and handles its pull-to-refresh. A tap reads the
 * AppConfigModel.CatBean at the tapped position and branches on its url_type. "native" picks a
 * screen by matching class_name against fixed labels. "webview" opens a template H5 page built
 * from the sign_* fields. "webh5" opens the item's url with the account uid appended, and "sysweb"
 * or any other type with a non-empty url goes to the system ACTION_VIEW handler. The fragment
 * passed in is shared state: it starts most activities, and it caches the share popup between
 * taps.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.JYCollectFeedbacksActivity
import com.eldetra.app.jf.activity.JYComplaintCenterActivity
import com.eldetra.app.jf.activity.JYDepotActivity
import com.eldetra.app.jf.activity.JYDraftChannelActivity
import com.eldetra.app.jf.activity.JYFootprintActivity
import com.eldetra.app.jf.activity.JYFreightInterceptionActivity
import com.eldetra.app.jf.activity.SelectPdActivity
import com.eldetra.app.jf.activity.account.DiscountCouponActivity
import com.eldetra.app.jf.activity.account.MyAccountMainActivity
import com.eldetra.app.jf.activity.account.NewDistributionActivity
import com.eldetra.app.jf.activity.postalGroupOrder.PostalGroupOrderTabActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.fragment.order.DeliverselfOrderFragment
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.widgets.SharePopup
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import app.util.CommonUtils

/**
 * One instance serves as both the adapter's item-click listener and the refresh layout's listener.
 * Both roles act through the same NewTabAccountFragment.
 */
class AccountItemClickListener(val fragment: NewTabAccountFragment) : BaseQuickAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    /**
     * Does nothing when the item is not a CatBean or when the view or its context is null. A
     * url_type or class_name that matches no branch also ends without any action.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val data: Any? = adapter?.getItem(position)

        //点击跳转h5/原生页面
        if (data != null && data is AppConfigModel.CatBean) {
            if (view != null && view.context != null) {
                val context = view.context

                // TextUtils.equals treats null as equal only to null. So a null url_type skips the
                // three named types and reaches the final url check. A null class_name matches no
                // native label, and the tap is ignored.
                if (TextUtils.equals("native", data.url_type)) {
                    var className: String? = data.class_name
                    if (TextUtils.equals("关注店铺", className)) {
                        ActivityNavigator.startFragment(
                            context,
                            MyFollowStoreListFragment::class.java,
                            null
                        )
                    } else if (TextUtils.equals("铺货单", className)) { // 铺货单
                        val phTdIntent = Intent(context, SelectPdActivity::class.java)
                        fragment.startActivity(phTdIntent)
                    } else if (TextUtils.equals("铺货店铺", className)) { //铺货店铺
                        // This opens the same SelectPdActivity as the entry above. Only the
                        // "phStore" extra set to true tells the two entries apart.
                        val phStoreIntent = Intent(context, SelectPdActivity::class.java)
                        phStoreIntent.putExtra("phStore", true)
                        fragment.startActivity(phStoreIntent)
                    } else if (TextUtils.equals("收藏商品", className)) { //收藏商品
                        ActivityNavigator.startFragment(
                            context,
                            MyCollectGoodsFragment::class.java,
                            null
                        )
                    } else if (TextUtils.equals("我的账户", className)) {
                        val accountIntent = Intent(context, MyAccountMainActivity::class.java)
                        fragment.startActivity(accountIntent)
                    } else if (TextUtils.equals("我的足迹", className)) { //我的足迹
                        val footprintIntent = Intent(context, JYFootprintActivity::class.java)
                        fragment.startActivity(footprintIntent)
                    } else if (TextUtils.equals("仓储", className)) { // 仓储
                        val depotIntent = Intent(context, JYDepotActivity::class.java)
                        fragment.startActivity(depotIntent)
                    } else if (TextUtils.equals("帮忙退货", className)) { // 帮忙退货
                        // Fixed template identifiers are passed here in place of the sign_tpl,
                        // sign_url and sign_act values that the "webview" branch reads from
                        // config.
                        JYWebH5Activity.startTemplatePage(
                            context,
                            false,
                            "帮忙退货",
                            "wapucenter",
                            "weixin",
                            "help_refund_list",
                            false
                        )
                    } else if (TextUtils.equals("快递查询", className)) {
                        ActivityNavigator.startFragment(
                            context,
                            ExpressDeliverFragment::class.java,
                            null
                        )
                    } else if (TextUtils.equals("功能反馈", className)) { // 功能反馈
                        // uid stays null when no account is signed in. The "uid" extra is still
                        // put on the intent, with a null value.
                        val account = JFApplication.getInstance().getAccount()
                        var uid: String? = null
                        if (account != null) {
                            uid = account.appid
                        }
                        val intent3 = Intent(context, JYCollectFeedbacksActivity::class.java)
                        intent3.putExtra("uid", uid)
                        fragment.startActivity(intent3)
                    } else if (TextUtils.equals("分销", className)) { // 分销
                        val meDistributionIntent =
                            Intent(context, NewDistributionActivity::class.java)
                        fragment.startActivity(meDistributionIntent)
                    } else if (TextUtils.equals("优惠券", className)) {
                        // The analytics call is made before the coupon screen is started, so it
                        // fires on every tap of this entry.
                        android.support.v4.media.session.ClickAnalytics.mineCouponClick()
                        val couponIntent = Intent(context, DiscountCouponActivity::class.java)
                        fragment.startActivity(couponIntent)
                    } else if (TextUtils.equals("下载分享", className)) {
                        // The popup is built only on the first tap and stored on the fragment.
                        // Later taps reuse it, along with the ShareClickListener and the context
                        // captured at that first creation.
                        if (fragment.popupView == null) {
                            fragment.popupView = SharePopup(context, fragment.shareItems)
                            fragment.popupView?.clickListener =
                                (ShareClickListener(fragment, context, 0))
                        }
                        fragment.popupView?.show()
                    } else if (TextUtils.equals("用户自提", className)) {
                        ActivityNavigator.startFragment(
                            context,
                            DeliverselfOrderFragment::class.java,
                            null
                        )
                    } else if (TextUtils.equals("签到", className)) {
                        android.support.v4.media.session.ClickAnalytics.mineSignInClick()
                        JYWebH5Activity.startPage(context, "我的签到", "", 8, false)
                    } else if (TextUtils.equals("投诉", className)) {
                        val intent4 = Intent(context, JYComplaintCenterActivity::class.java)
                        val account = JFApplication.getInstance().getAccount()
                        // Same uid rule as the feedback entry, written inline: the uid is null
                        // when there is no signed-in account.
                        intent4.putExtra("uid", if (account != null) account.appid else null)
                        fragment.startActivity(intent4)
                    } else if (TextUtils.equals("包邮拼", className)) {
                        val intent5 = Intent(context, PostalGroupOrderTabActivity::class.java)
                        intent5.putExtra("selectIndex", 0)
                        // Unlike most native entries, this one starts the activity through the
                        // view's context rather than through the fragment. The "selectIndex" extra
                        // is 0.
                        context.startActivity(intent5)
                    } else if (TextUtils.equals("选好了", className)) {
                        androidx.lifecycle.SharedHelpers.startActivity(context, JYDraftChannelActivity::class.java)
                    } else if (TextUtils.equals("运费拦截", className)) {
                        androidx.lifecycle.SharedHelpers.startActivity(context, JYFreightInterceptionActivity::class.java)
                    }
                } else if (TextUtils.equals("webview", data.url_type)) {
                    // The header stays an empty string unless data.name is one of the three listed
                    // names. Each of those names maps to a fixed page title.
                    var header: String? = ""
                    var temp = data.name
                    if (TextUtils.equals("伙拼", temp)) {
                        header = "火拼列表"
                    } else if (TextUtils.equals("91群主", temp)) {
                        header = "群主招募"
                    } else if (TextUtils.equals("问答有赏", temp)) {
                        header = "问答有赏"
                    }
                    // The second argument is true exactly when data.name is empty. For example, a
                    // name of "" passes true.
                    JYWebH5Activity.startTemplatePage(
                        context,
                        TextUtils.isEmpty(data.name),
                        header,
                        data.sign_tpl,
                        data.sign_url,
                        data.sign_act,
                        false
                    )
                } else if (TextUtils.equals("webh5", data.url_type)) {
                    // An empty or null url means nothing is opened for a "webh5" item.
                    if (!TextUtils.isEmpty(data.url)) {
                        var url: String? = null
                        // The separator depends on the label. A class_name containing the lottery
                        // label gets "?uid=". Every other url gets "&uid=", so a url such as
                        // "page?a=1" becomes "page?a=1&uid=" followed by the account's appid. The
                        // contains check is case-sensitive (ignoreCase is false).
                        if (data.class_name != null && data.class_name.contains(
                                "苏超抽奖", false
                            )
                        ) {
                            //苏超抽奖用?拼接uid
                            url = data.url + "?uid=" + JFApplication.getInstance().getAccount()?.appid
                        } else {
                            url = data.url + "&uid=" + JFApplication.getInstance().getAccount()?.appid
                        }
                        // When the name is empty, the title passed is "" and the last flag is
                        // true. Otherwise the name is used as the title and the flag is false.
                        JYWebH5Activity.startPage(
                            context,
                            if (TextUtils.isEmpty(data.name)) "" else data.name,
                            url,
                            0,
                            TextUtils.isEmpty(data.name)
                        )
                    }
                } else if (TextUtils.equals("sysweb", data.url_type)) {
                    if (!TextUtils.isEmpty(data.url)) {
                        // The system handler resolves the intent from the parsed url. No target
                        // class is named.
                        val intent = androidx.lifecycle.SharedHelpers.newIntent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(data.url))
                        fragment.startActivity(intent)
                    }
                } else if (!TextUtils.isEmpty(data.url)) {
                    val intent = androidx.lifecycle.SharedHelpers.newIntent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(data.url))
                    fragment.startActivity(intent)
                }
            }
        }
    }

    /**
     * The refresh runs the steps in this order. First the hosting activity reloads user info and
     * app config. Then the fragment reloads its bottom data, its tab counts (only when signed in)
     * and its account info.
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        CommonUtils.logDebugArgs(
            "用户中心fragment",
            "下拉沙墟 ,用户中心开始调用JFActivity.checkUserInfo() ，requestAppConfig() resetTabNum()"
        )
        val act = fragment.activity
        // The activity-level refresh is skipped when the fragment is detached or is hosted by an
        // activity other than JFActivity.
        if (act != null && act is JFActivity) {
            act.refreshUserInfo(2)
            act.loadAppConfig(3)
        }

        fragment.loadBottomData()
        val jfApp = JFApplication.getInstance()
        if (jfApp.getAccount() != null) {
            // The count query runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed. loadAccountInfo on the next line does not wait for it to
            // finish.
            fragment.lifecycleScope.launch { fragment.queryAccountTabNum() }
        }
        fragment.loadAccountInfo()
    }
}
