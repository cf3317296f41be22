/*
 * Routes many UI listener and callback interfaces through one object: the integer kind picks a
 * branch, and the untyped target and data slots are cast in that branch to the activity, adapter,
 * view or bean it needs. Each instance is built for one registration, so a branch's casts hold
 * only when the caller paired kind, target and data to match; a wrong pairing throws
 * ClassCastException when the click happens. Several methods ignore kind and rely on the types of
 * target and data alone, such as page selection, the hot floor clicks, convert and the
 * mini-program callback. The dispatcher keeps no state of its own: each branch changes fields on
 * the target objects, flips bean selection flags, notifies adapters or starts activities.
 */
package app.ui.listener

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.ClickAnalytics
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.HotActivityClickListener
import callbacks.HotShopClickListener
import callbacks.HotVideoImageViewClickListener
import app.fabric.adapter.AttrAdapter
import app.fabric.adapter.AttrViewHolder
import app.adapter2.CircleMainAdapter
import app.adapter2.TimelineViewHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYHotVideoDetailActivity
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity
import com.eldetra.app.jf.activity.account.security.ChangeEmailBySafeQuestionActivity
import com.eldetra.app.jf.activity.account.security.JYSetSecurityQuestionActivity
import com.eldetra.app.jf.activity.fabric.JYFabricMianliaoGoodsActivity
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.postalGroupOrder.adapter.PostalGroupOrderAdapter
import com.eldetra.app.jf.activity.postalGroupOrder.fragment.PostalGroupOrderFragment
import com.eldetra.app.jf.adapter.DiscountCouponAdapter
import com.eldetra.app.jf.adapter.JYFabricNewsAdapter
import com.eldetra.app.jf.adapter.NewGoodsListAdapter
import com.eldetra.app.jf.adapter.newConfirmOrder.OrderServiceAdapter
import com.eldetra.app.jf.bean.ChangePatternItem
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.eldetra.app.jf.bean.OrderSearchBean
import com.eldetra.app.jf.bean.StoreAddressBean
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.changeGoodsType.activity.JYChangeOtherGoodsActivity
import com.eldetra.app.jf.changeGoodsType.activity.JYChangePatternActivity
import com.eldetra.app.jf.deepsearch.ResponseHandler
import com.eldetra.app.jf.fragment.ChooseTsType
import com.eldetra.app.jf.fragment.account.DiscountCouponFragment
import com.eldetra.app.jf.main.widgets.JYHotActivityView
import com.eldetra.app.jf.main.widgets.JYHotShopView
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.eldetra.app.jf.model.MianliaoCategoryModel
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderGoodsFlowTag
import com.eldetra.app.jf.model.newConfirmOrder.OrderServiceMultiBean
import com.eldetra.app.jf.net.GsonFallbackFastJsonConverterFactory
import com.eldetra.app.jf.newhome.adapter.NewHomeItemViewHolder
import com.eldetra.app.jf.packaging.adapter.MaterialPackagerPublishHistoryAdapter
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.widgets.OnItemClickListener
import com.eldetra.app.jf.widgets.OnTagClickListener
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.eldetra.app.jf.widgets.dialog.OrderSearchFilterDialog
import com.eldetra.app.jf.widgets.flow.FlowTagLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.view.WheelView
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.xiaomi.push.U_2
import androidx.core.content.ContextCompat
import okhttp3.ResponseBody
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack
import java.lang.reflect.Type
import java.util.ArrayList
import kotlinx.coroutines.launch
import com.eldetra.app.jf.view.PageSelectListener
import com.contrarywind.listener.OnItemSelectedListener
import retrofit2.Converter
import app.util.CommonUtils
import app.util.DeepLinkRouter
import app.util.UniMpLauncher
import com.eldetra.app.jf.changeGoodsType.activity.loadStoreColors
import com.eldetra.app.jf.activity.account.BidClickRequestCoroutine

/**
 * 多个界面监听器共用的实现：[kind] 区分各分支，[target] 与 [data] 是各分支用到的对象。
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val data: Any?,
) : TagFlowLayout.OnTagClickListener, Converter<ResponseBody, Any>, OnTagClickListener, IUniMPReleaseCallBack,
    BaseQuickAdapter.OnItemClickListener, OnItemSelectedListener, BaseQuickAdapter.OnItemChildClickListener,
    OnItemClickListener, HotVideoImageViewClickListener, HotShopClickListener, HotActivityClickListener,
    PageSelectListener {

    // PageSelectListener.onPageSelected(int)
    override fun onPageSelected(position: Int) {
        // Here target must be the change-other-goods activity and data a list of StoreAddressBean
        // indexed by the selected page position.
        val a = target as JYChangeOtherGoodsActivity
        a.hasSearched = true
        val item = (data as List<*>)[position] as StoreAddressBean
        (a.mBind.rootView as EditText).setText(item.storeName)
        // The chosen store's id is written into goodsId, the same value that is then passed on to
        // load the store's colours.
        a.goodsId = item.storeId
        val storeId = item.storeId
        // The load runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed before it finishes.
        a.lifecycleScope.launch { a.loadStoreColors(storeId) }
        // shopperPopup must already exist at this point; the !! throws NullPointerException if it
        // does not.
        a.shopperPopup!!.setVisible(false)
        CommonUtils.hideKeyboard(a)
    }

    // HotShopClickListener.onHotShopClick(ADModel)
    override fun onHotShopClick(item: ADModel?) {
        // A null ad item is dropped before any cast, so no analytics event is sent and no link is
        // opened.
        if (item == null) return
        val floor = target as HomeItem.HotShopFloor
        // The click is reported with the floor title and the item's ams_id; the two remaining
        // arguments are passed as empty strings.
        ClickAnalytics.homeFloorClick(floor.floorTitle, item.ams_id, "", "")
        // Routing uses the hot shop view's context, so data must be the JYHotShopView that raised
        // the click.
        DeepLinkRouter.openLink(
            (data as JYHotShopView).context, item.ams_id, floor.floorTitle,
            item.type, item.url_id, item.url, item.title
        )
    }

    // HotActivityClickListener.onHotActivityClick(ADModel)
    override fun onHotActivityClick(item: ADModel?) {
        // This mirrors onHotShopClick, but target is the hot activity floor and data the
        // JYHotActivityView that provides the context.
        if (item == null) return
        val floor = target as HomeItem.HotActivityFloor
        ClickAnalytics.homeFloorClick(floor.floorTitle, item.ams_id, "", "")
        DeepLinkRouter.openLink(
            (data as JYHotActivityView).context, item.ams_id, floor.floorTitle,
            item.type, item.url_id, item.url, item.title
        )
    }

    // Converter.convert(ResponseBody)
    override fun convert(body: ResponseBody): Any? {
        // Parsing is handed to the converter factory: target is the factory instance and data the
        // Type that the body is parsed into.
        return GsonFallbackFastJsonConverterFactory.parseResponseBody(
            target as GsonFallbackFastJsonConverterFactory, data as Type, body
        )
    }

    // IUniMPReleaseCallBack.onCallBack(I, Object)
    override fun onCallBack(code: Int, obj: Any?) {
        // The release callback continues only when code is 1; for any other code nothing is
        // opened.
        if (code != 1) return
        val config = UniMpLauncher.openConfig
        val map = UniMpLauncher.openedApps
        val ctx = target as Context
        val appId = data as String
        // openConfig is used once: when it is set, the app opens with it and the field is cleared,
        // so the next open of any app uses the SDK default.
        if (config != null) {
            // The !! assumes openUniMP returns an app instance; a null result throws here, and the
            // map is then left unchanged.
            val app = DCUniMPSDK.getInstance().openUniMP(ctx, appId, UniMpLauncher.openConfig)!!
            // The opened app is stored under its appId, replacing any earlier entry for the same
            // id.
            map[appId] = app
            UniMpLauncher.openConfig = null
        } else {
            val app = DCUniMPSDK.getInstance().openUniMP(ctx, appId)!!
            map[appId] = app
        }
    }

    // OnTagClickListener.onTagClick(FlowTagLayout, int)
    override fun onTagClick(parent: FlowTagLayout, position: Int) {
        // Kind 26 is the order search filter's tag row; the other kind's tag handling lives in serviceTagClick.
        if (kind == 26) onFilterSelected(position) else serviceTagClick(parent, position)
    }

    // TagFlowLayout.OnTagClickListener.onTagClick(View, int, FlowLayout)
    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        // Kind 18 is single-choice selection of draft channel tags; every other kind treats the
        // tag as a fabric attribute value and opens its goods list.
        return when (kind) {
            18 -> {
                val model = target as JYDraftChannelIndexModel.JYDraftChannelTagModel
                val item = model.lists!![position]
                // Tapping the selected tag clears it and leaves nothing selected; tapping any
                // other tag clears all tags first, so at most one stays selected. Example: [A on,
                // B off], tap B gives [A off, B on], and tapping B again gives [A off, B off].
                if (item.isSelected) {
                    item.isSelected = false
                } else {
                    for (l in model.lists!!) l.isSelected = false
                    item.isSelected = true
                }
                (data as TagFlowLayout).adapter.notifyDataChanged()
                // Returning true tells TagFlowLayout that the click was handled.
                true
            }
            else -> {
                val holder = target as AttrViewHolder
                val adapter = data as AttrAdapter
                // Any exception in this branch, such as a failed cast or a bad position, is
                // printed and turned into a false return, so no crash reaches the layout.
                try {
                    val bean = holder.tagLayout.adapter.getItem(position) as MianliaoCategoryModel.AttrBean.AttrValueBean
                    // A tag with an empty attr_value_id opens nothing but still returns true.
                    if (!TextUtils.isEmpty(bean.attr_value_id)) {
                        val i = Intent(adapter.activity, JYFabricMianliaoGoodsActivity::class.java)
                        // The category id comes from the adapter's name, and the attribute value's
                        // id and name go into the other two extras.
                        i.putExtra("catid", adapter.name)
                        i.putExtra("attr_value_id", bean.attr_value_id)
                        i.putExtra("title", bean.attr_value_name)
                        adapter.activity.startActivity(i)
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }
    }

    // 订单服务标签：洗唛 / 质检 toggle，并刷新对应的服务项
    private fun serviceTagClick(parent: FlowTagLayout, position: Int) {
        // The tapped tag is the washing-hangtag toggle when washingHangtag is set; otherwise it is
        // the quality-inspection toggle when isQuality is true.
        val multi = parent.getAdapter().getItem(position) as ConfirmOrderGoodsFlowTag
        val holder = target as BaseViewHolder
        val adapter = data as OrderServiceAdapter
        val wash = multi.washingHangtag
        if (wash != null) {
            multi.isWashingHangtagChecked = !multi.isWashingHangtagChecked
            // The scan starts at the row after this holder and stops before the adapter's last
            // row, refreshing only the first row of type 6. Example: size 8 and holder at 2 checks
            // rows 3 to 6.
            var i = holder.layoutPosition + 1
            while (i < adapter.data.size - 1) {
                if ((adapter.data[i] as OrderServiceMultiBean).type == 6) {
                    adapter.notifyItemChanged(i); break
                }
                i++
            }
        } else if (multi.isQuality) {
            // A disabled quality tag ignores the tap, but the holder's own row is still refreshed
            // below.
            if (multi.isQualityEnabled) {
                multi.isQualityChecked = !multi.isQualityChecked
                var i = holder.layoutPosition + 1
                while (i < adapter.data.size - 1) {
                    if ((adapter.data[i] as OrderServiceMultiBean).type == 5) {
                        (adapter.data[i] as OrderServiceMultiBean).isQualityChecked = multi.isQualityChecked
                        adapter.notifyItemChanged(i); break
                    }
                    i++
                }
            }
        }
        // The tapped row is refreshed in every case, including when no toggle happened.
        adapter.notifyItemChanged(holder.layoutPosition)
    }

    // OnItemSelectedListener.onItemSelected(int)
    override fun onItemSelected(position: Int) {
        // Kind 5 records the chosen security question on the activity; every other kind only
        // recolours the wheel, with data used as the Context for the colour lookup.
        when (kind) {
            5 -> {
                val a = target as ChangeEmailBySafeQuestionActivity
                // The question comes from the SeeMoreDialog's list adapter, indexed by the wheel
                // position.
                val item = (((data as SeeMoreDialog).container as com.eldetra.app.jf.activity.account.security.SafeQuestionListAdapter).items as ArrayList<*>)[position] as JYSecurityQuestionBean
                // pendingValue takes the question's value and currentValue takes its id.
                a.pendingValue = item.value
                a.currentValue = item.id
            }
            else -> (target as WheelView).setBackgroundColor(ContextCompat.getColor(data as JYSetSecurityQuestionActivity, R.color.color_e1e1e1_30))
        }
    }

    // The order search filter's tag click (kind 26).
    fun onFilterSelected(position: Int) {
        (target as OrderSearchFilterDialog).selectFirstTag = false
        // selectFirstTag was already cleared above, so even a null bean, or one with a null list,
        // ends the first-tag preselection.
        val bean = data as OrderSearchBean?
        if (bean != null) {
            val list = bean.list
            if (list != null) {
                var i = 0
                for (item in list) {
                    // current is the index of this item, taken before i is incremented, and is
                    // compared with the tapped position.
                    val current = i++
                    if (current == position) {
                        // Tapping a tag that is already selected leaves it selected, with no
                        // toggle-off, and skips setFilter; the other items are still cleared
                        // below.
                        if (!item.isSelected) {
                            item.isSelected = true
                            val a = target as OrderSearchFilterDialog
                            // The filter is updated only when the selection actually changes,
                            // followed by a full redraw of the tag list.
                            a.viewModel.setFilter(bean, position)
                            (a.binding.h as RecyclerView).adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // Every other item is cleared and refreshed one by one, even if it was not
                        // selected. Example: three tags, tap 1, so items 0 and 2 get
                        // notifyItemChanged.
                        item.isSelected = false
                        ((target as OrderSearchFilterDialog).binding.h as RecyclerView).adapter?.notifyItemChanged(current)
                    }
                }
            }
        }
    }

    // BaseQuickAdapter<,>.OnItemClickListener.onItemClick(Adapter, View, int)
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only kinds 4, 10, 9 and 8 react to item clicks; any other kind does nothing.
        when (kind) {
            4 -> {
                // The item is read from the target adapter rather than the adapter parameter;
                // anything other than a GoodModel.DataBean is ignored.
                val item = ((target as NewGoodsListAdapter).data[position] as? GoodModel.DataBean) ?: return
                val goodsid = item.goodsid
                // A null, empty or "0" goods id stops the click before any bid request or
                // navigation.
                if (goodsid == null || goodsid.isEmpty() || item.goodsid == "0") return
                // For a bid item with a non-empty wordId, a bid-click request is launched in the
                // activity's scope; the detail page still opens right after, without waiting for
                // it.
                if (item.isBid == "1") {
                    val wordId = item.wordId ?: ""
                    val a = data as FindSimilarGoodsActivity
                    if (wordId.isNotEmpty()) {
                        a.lifecycleScope.launch { BidClickRequestCoroutine(a, wordId)() }
                    }
                }
                GoodsDetailActivity.openGoodsDetailActivity(view.context, item.goodsid, "")
            }
            10 -> {
                val a = target as DiscountCouponFragment
                DiscountCouponFragment.onItemClick(a, data as DiscountCouponAdapter, view, position)
            }
            9 -> {
                val a = target as ChooseTsType
                val typeAdapter = data as ChooseTsType.ChooseTypeAdapter
                // Each row of the type adapter is a list whose element 1 is a key string, used
                // both as the chosen reason and as the JSON key for its sub-reasons.
                val key = typeAdapter.data[position] as List<*>
                val reason = key[1] as String
                a.reason = reason
                val reason2 = (typeAdapter.data[position] as List<*>)[1] as String
                // reasonList is cleared before refilling so earlier entries do not build up; when
                // subObjects is null the dialog shows an empty list.
                a.viewModel.value.reasonList.clear()
                val objs = a.viewModel.value.subObjects
                if (objs != null) {
                    val x = objs.getAsJsonArray(reason2)
                    var i = 0
                    while (i < x.size()) {
                        val item = x.get(i).asJsonObject
                        // Only each sub-object's "title" string is kept as a reason entry.
                        a.viewModel.value.reasonList.add(item.get("title").asString)
                        i++
                    }
                }
                // Positions 0 to 3 each map to a fixed dialog title, and any later position falls
                // back to a generic one.
                val title = when (position) {
                    0 -> "投诉客服"
                    1 -> "投诉仓库"
                    2 -> "投诉快递"
                    3 -> "投诉商家"
                    else -> "投诉"
                }
                // The dialog is created once and reused; its reasons, mode, callback and title are
                // set again on every click.
                if (a.dialog == null) a.dialog = RefundReasonsDialog()
                a.dialog?.reasons = a.viewModel.value.reasonList
                a.dialog?.mode = 0
                // The callback is a ResponseHandler of kind 1 holding the fragment and the title
                // chosen above.
                a.dialog?.callback = ResponseHandler(1, a, title)
                a.dialog?.title = "选择投诉原因"
                a.dialog?.showDialog("", a.getChildFragmentManager())
            }
            8 -> {
                val a = target as JYChangePatternActivity
                // Clicks within clickIntervalMs of the last accepted click are ignored and do not
                // reset the timer. Example: with an interval of 500, last at 1000, a click at 1400
                // is ignored and one at 1600 is accepted.
                val now = System.currentTimeMillis()
                if (now - a.lastClickTime <= a.clickIntervalMs) {
                    CommonUtils.logError("换花型", "---忽略多次快速点击---")
                    return
                }
                a.lastClickTime = now
                // All patterns are cleared through changePatternAdapter and then the clicked one
                // is marked through the adapter parameter, so both must refer to the same list.
                for (p in a.changePatternAdapter.data as List<ChangePatternItem>) {
                    p.selected = false
                }
                val model = adapter.data[position] as ChangePatternItem
                model.selected = true
                val beans = data as OrderGoodsBean
                // Position 0 requests change mode 1, position 1 requests mode 2, and any later
                // position opens the other-goods screen with the order extras.
                when (position) {
                    0 -> {
                        // Missing goods or spec ids are sent as empty strings instead of null.
                        val goodsId = a.goodsId ?: ""
                        val specId = a.specId ?: ""
                        a.requestChange(1, goodsId, specId, beans)
                    }
                    1 -> {
                        val goodsId = a.goodsId ?: ""
                        val specId = a.specId ?: ""
                        a.requestChange(2, goodsId, specId, beans)
                    }
                    else -> {
                        val i = Intent(a, JYChangeOtherGoodsActivity::class.java)
                        i.putExtra("data", beans)
                        i.putExtra("orderId", a.orderId)
                        i.putExtra("paySn", a.paySn)
                        i.putExtra("realNum", a.num)
                        a.startActivity(i)
                    }
                }
                // A full refresh redraws both the cleared and the newly selected pattern.
                a.changePatternAdapter.notifyDataSetChanged()
            }
        }
    }

    // BaseQuickAdapter.OnItemChildClickListener.onItemChildClick(Adapter, View, int)
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            6 -> {
                // Only kind 6 is handled, and it is delegated to the postal group order fragment
                // together with its adapter.
                PostalGroupOrderFragment.onItemChildClick(target as PostalGroupOrderAdapter, data as PostalGroupOrderFragment, adapter, view, position)
            }
        }
    }

    // HotVideoImageViewClickListener.onHotVideoClick(ADModel?)
    override fun onHotVideoClick(item: ADModel?) {
        // A null item is ignored, so no analytics event is sent and nothing is opened.
        if (item != null) {
            val floor = target as HomeItem.HotVideoFloor
            // After reporting the click, the video detail page opens with the ad item passed as
            // the "model" extra, using the view holder's item view context.
            ClickAnalytics.homeFloorClick(floor.floorTitle, item.ams_id, "", "")
            (data as NewHomeItemViewHolder).itemView.context.let { ctx ->
                ctx.startActivity(Intent(ctx, JYHotVideoDetailActivity::class.java).putExtra("model", item))
            }
        }
    }

    // OnItemClickListener.onItemClick(View, int)
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            2 -> {
                // Kind 2 delegates the big-photo view to the publish-history adapter, with target
                // as the history bean.
                MaterialPackagerPublishHistoryAdapter.showBigPhoto(target as JYFabricSendHistoryBean, data as MaterialPackagerPublishHistoryAdapter, position)
            }
            17 -> {
                // 取 item 的大图列表，打开大图预览
                val item = (target as TimelineViewHolder).mMultiImageView.tag as CircleItem
                // Each entry of weibo_image_big must be a String; it becomes an ImageInfo whose
                // second argument is empty.
                val list = ArrayList<ImageInfo>()
                for (o2 in item.weibo_image_big) list.add(ImageInfo(o2 as String, ""))
                // The list is passed on together with the tapped position and the adapter's
                // context.
                U_2.n((data as CircleMainAdapter).mContext, list, position, true)
            }
            else -> {
                // Every kind other than 2 and 17 ends here and previews images through the fabric
                // news adapter.
                JYFabricNewsAdapter.openImagePreview(target as JYFabricSendHistoryBean, data as JYFabricNewsAdapter, position)
            }
        }
    }
}
