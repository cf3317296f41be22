/*
 * Routes list, scan, push, video, activity-result, window-inset and refresh-layout callbacks
 * through one object whose actionId picks the branch each callback runs. Item clicks read the
 * adapter's item at the clicked position and cast it to the model for that action. They then open
 * a goods page, a product fragment, a web page or a deep link through DeepLinkRouter. One action
 * flips a checked flag on the item and refreshes that row. The refresh-layout callbacks hand every
 * SmartRefreshLayout to JFApplication for marking and for creating its header and footer. actionId
 * is the only field, so the same id must be used for every listener an instance is registered as.
 */
package app.jf.listener

import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.media.scan.ScanListener
import app.util.CommonUtils
import app.util.DeepLinkRouter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.HelpCenterActivity
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.JYTouTiaoVideoActivity
import com.eldetra.app.jf.activity.JYVipGoodsSearchResultActivity
import com.eldetra.app.jf.activity.fabric.JYNewFabricShellGoodsActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYAddressEditorActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewQualitySizeActivity
import com.eldetra.app.jf.activity.newProductChannel.activity.JYSevenDaysHotProductActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiImageCreateActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.HelpCenterData
import com.eldetra.app.jf.bean.JYMemberGoodsBean
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.fragment.auction.AuctionItemState
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.main.search.JYSearchResultActivity
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderMultiItem
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.eldetra.app.jf.widgets.ViewMarker
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener
import com.umeng.analytics.MobclickAgent
import com.umeng.message.UTrack
import java.util.HashMap
import android.content.Context
import com.eldetra.app.jf.JFApplication
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer

/**
 * An actionId that no branch matches falls to the else branches. In onItemClick that else branch
 * still treats the item as an ADModel, so an unlisted id used with another item type throws
 * ClassCastException.
 */
class ClickDispatcher(val actionId: Int) :
    ScanListener,
    BaseQuickAdapter.OnItemClickListener, UTrack.ICallBack, GSYStateUiListener, BaseQuickAdapter.OnItemChildClickListener, ViewMarker, ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener,
    DefaultRefreshInitializer, DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {

    private fun onPress(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    private fun onRelease(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    fun onCustomAction() {
        val noValue = SeeMoreDialog.NO_VALUE
    }

    override fun onActivityResult(result: ActivityResult) {
        when (actionId) {
            17 -> {
                val defaultTab = AiHistoryActivity.DEFAULT_TAB
                val resultCode = result.resultCode
            }
            else -> {
            }
        }
    }

    /**
     * The bottom padding is replaced, not added to, so repeated inset passes do not pile up. Left,
     * top and right keep their current values. For example, a 48px navigation bar gives a bottom
     * padding of 48. The insets are returned unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // pad the bottom by the system bars inset
        val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, sys.bottom)
        return insets
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (actionId) {
            13 -> {
                val defaultVal = JYNewFabricShellGoodsActivity.DEFAULT_VALUE
            }
            16 -> {
                val defaultIndex = NewQualitySizeActivity.DEFAULT_INDEX
                // The safe cast turns an item of another type into null, so the click is ignored.
                // Only rows of itemType 2 react, and only to taps on the question-mark icon or the
                // hint text.
                val data = adapter!!.getItem(position) as? ConfirmOrderMultiItem
                if (data != null && data.itemType == 2 && (view!!.id == R.id.iv_item_quality_size_goods_gold_quality_question_mark || view.id == R.id.tv_item_quality_size_goods_quality_hint)) {
                    // The web page opens only when a quality note exists. The note itself is
                    // passed as the page content.
                    if (!(data.qualityNote.isNullOrEmpty())) {
                        JYWebH5Activity.startPage(view.context, "质检费说明", data.qualityNote, 0, false)
                    }
                }
            }
            20 -> {
                // Unlike as?, this cast throws ClassCastException when the item is not a
                // StoreModel.
                val data = adapter!!.getItem(position) as StoreModel?
                if (null != data && data.goods_list.size > 0) {
                    val viewId = view!!.id
                    // Each image container maps to goods_list index 0, 1 or 2. Each branch checks
                    // the list size itself. For example, with two goods, a tap on the third
                    // container matches no branch and does nothing.
                    when {
                        viewId == R.id.ll_adapter_search_fabric_store_list_image_one_container && data.goods_list.size > 0 -> {
                            GoodsDetailActivity.openGoodsDetailActivity(view.context, data.goods_list[0].goods_id, "")
                        }
                        viewId == R.id.ll_adapter_search_fabric_store_list_image_two_container && data.goods_list.size > 1 -> {
                            GoodsDetailActivity.openGoodsDetailActivity(view.context, data.goods_list[1].goods_id, "")
                        }
                        viewId == R.id.ll_adapter_search_fabric_store_list_image_three_container && data.goods_list.size > 2 -> {
                            GoodsDetailActivity.openGoodsDetailActivity(view.context, data.goods_list[2].goods_id, "")
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (actionId) {

            6 -> {
                // If url_type is set, the item opens as a deep link. Otherwise, if goodsIds is
                // set, it opens the product fragment. When both are empty, the click does nothing.
                val data = adapter!!.getItem(position) as ADModel?
                if (data != null) {
                    if (!TextUtils.isEmpty(data.url_type)) {
                        DeepLinkRouter.openLink(view!!.context, data.ams_id, "七日人气页面", data.type, data.url_id,
                                data.url, data.title
                        )
                    } else if (!TextUtils.isEmpty(data.goodsIds)) {
                        ProductDetailNewFragment.launch(view!!.context, data.goodsIds)
                    }
                }
            }

            7 -> {
                val data = adapter!!.getItem(position) as? HelpCenterData
                // An empty id is skipped, because it would build a help-detail URL with no id at
                // the end.
                if (data != null && data.id.length > 0) {
                    JYWebH5Activity.startPage(view!!.context, "帮助文档",
                            "https://www.mall.example/newweb/index.php?tpl=wap&url=weixin&act=help_detail&help_id=" + data.id,
                            3, true)
                }
            }

            10 -> {
                val defaultIndex = JYVipGoodsSearchResultActivity.DEFAULT_INDEX
                val data = adapter!!.getItem(position) as JYMemberGoodsBean?
                if (data != null && data.itemType == 17) {
                    GoodsDetailActivity.openGoodsDetailActivity(view!!.context, data.goods.goods_id, "")
                }
            }

            12 -> {
                val defaultVal = JYNewFabricShellGoodsActivity.DEFAULT_VALUE
            }

            14 -> {
                val fromWhere = JYAddressEditorActivity.INITIAL_FROM_WHERE
            }

            21 -> {
                val data = adapter!!.getItem(position) as JYShopIndexBean.HotGoodsBean?
                if (data != null) {
                    ProductDetailNewFragment.launch(view!!.context, data.goodsid)
                }
            }

            22 -> {
                // This branch uses null-safe calls throughout: a null adapter gives a null item
                // and no action. A null view passes a null context to openLink.
                val item = adapter?.getItem(position)
                val model = item as? AdvBaseModel
                if (model != null) {
                    DeepLinkRouter.openLink(view?.context, model.ams_id, "用户中心底部广告", model.type, model.url_id,
                            model.url, model.title
                    )
                }
            }

            24 -> {
                val state = adapter!!.getItem(position) as? AuctionItemState
                if (state != null) {
                    // toggle the item and refresh it while it is still in the list
                    state.checked = !state.checked
                    if (position < adapter.data.size) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            25 -> {

            }

            27 -> {
                val defaultVal = JYSearchActivityV2.DEFAULT_VALUE
                val data = adapter!!.getItem(position) as ADModel?
                if (data != null) {
                    // Any exception from the analytics call or the link is printed and swallowed,
                    // so a bad item cannot crash the click. The analytics event needs a non-empty
                    // ams_id, but the link still opens without one.
                    try {
                        val amsId = data.ams_id
                        if (Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(amsId)) {
                            val map = HashMap<String, Any>()
                            map.put("srcModule", "热门推荐")
                            map.put("itemId", amsId)
                            MobclickAgent.onEventObject(Utils.getApp().getApplicationContext(), "searchPage_rec_goods", map)
                        }
                        DeepLinkRouter.openLink(view!!.context, data.ams_id, "广告", data.type, data.url_id,
                                data.url, data.title
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            28 -> {
                val defaultIndex = JYSearchResultActivity.DEFAULT_INDEX
                val data = adapter!!.getItem(position) as ADModel?
                if (data != null) {
                    DeepLinkRouter.openLink(view!!.context, data.ams_id, "搜索结果页爆款推荐", data.type, data.url_id,
                            data.url, data.title
                    )
                }
            }

            else -> {
                val defaultIndex = JYSearchResultActivity.DEFAULT_INDEX
                val data = adapter!!.getItem(position) as ADModel?
                if (data != null && !TextUtils.isEmpty(data.type) && !data.isPlaceholderImage) {
                    android.support.v4.media.session.ClickAnalytics.searchAdClick(data.ams_id)
                    DeepLinkRouter.openLink(view!!.context, data.ams_id, "搜索结果页爆款推荐", data.type, data.url_id,
                            data.url, data.title
                    )
                }
            }

        }
    }

    override fun onMessage(isSuccess: Boolean, message: String?) {
        val defaultIndex = JFActivity.DEFAULT_INDEX
        // The push callback result is only logged. Neither a success nor a failure changes any
        // state.
        CommonUtils.logDebugArgs("主页面-JFActivity", "isSuccess = " + isSuccess + " , message = " + message)
    }

    override fun onStateChanged(state: Int) {
    }
    // SmartRefreshLayout defaults (ids 0, 1, 2, set by JFApplication): every refresh layout is
    // marked, and gets the app's header and footer.
    override fun initialize(context: Context, layout: RefreshLayout) {
        // The cast throws if a RefreshLayout other than SmartRefreshLayout is passed. The same
        // applies to the header and footer creators below.
        JFApplication.markRefreshLayout(context, layout as SmartRefreshLayout)
    }

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return JFApplication.createRefreshHeader(context, layout as SmartRefreshLayout)
    }

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return JFApplication.createRefreshFooter(context, layout as SmartRefreshLayout)
    }
}
