/*
 * Routes a view click to one of many handlers, chosen by the integer kind fixed at construction,
 * so one listener class serves screens, adapters, dialogs and view holders across the app. The
 * target and payload fields carry whatever objects the chosen branch needs and are cast inside
 * that branch. Whoever creates a listener must pair each kind with exactly the types that branch
 * expects, or onClick throws ClassCastException. Most list branches read the clicked row's
 * position from a view holder, look up the bound item in the adapter's items, and open a detail
 * screen, web page or deep link for it. No state is kept here between clicks; the one debounce
 * stores its timestamp on the adapter passed as payload.
 */
package com.eldetra.app.jf.packaging.activity

import android.widget.ImageView
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope

import com.eldetra.app.jf.R
import com.xiaomi.push.w2_2

import kotlinx.coroutines.launch

/**
 * Click listener that runs one of several handlers, chosen by [kind],
 * on the given [target] and [payload].
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : android.view.View.OnClickListener {

    /**
     * kind is matched once per click; values with no branch of their own, such as 5, 6, 9 or 20,
     * fall through to the else branch and run the clipboard copy.
     */
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                val activity = target as MaterialPackagePublishHistoryActivity
                // The flag is cleared before the coroutine starts, so it is already false while
                // the history request runs.
                activity.isLoading = false

                // launch returns at once, so the header popup below is dismissed without waiting
                // for run() to finish; the coroutine is tied to the activity's lifecycle scope and
                // is cancelled with it.
                activity.lifecycleScope.launch {
                    PublishHistoryBeanCoroutine(
                        activity,
                        payload as com.eldetra.app.jf.bean.JYFabricSendHistoryBean,
                    ).run()
                }
                activity.headerView?.dismiss()
            }

            1 -> {
                val holder = target as com.eldetra.app.jf.view.GoodsDetailHeaderView
                val activity = com.mobile.auth.gatewayauth.utils.ReflectionUtils.getActivity()
                val intent = android.content.Intent(
                    activity,
                    com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity::class.java
                )
                val pager = holder.viewPager
                // payload is a list of image URLs indexed by the pager's current page, so page 2
                // sends the third URL; a list shorter than the page count throws.
                intent.putExtra("imgUrl", (payload as ArrayList<*>)[pager!!.currentItem] as String)
                intent.putExtra("titleContent", holder.dataBean!!.goodsname_91)
                // The price is sent as display text with the yuan sign prefixed, so 12.5 becomes
                // "¥12.5".
                intent.putExtra("goodsPrice", "¥" + holder.dataBean!!.goods_store_price)
                com.mobile.auth.gatewayauth.utils.ReflectionUtils.getActivity().startActivity(intent)
            }

            2 -> {
                (target as com.eldetra.app.jf.viewmodel.ShoppingCartViewModule).showDelDialog(
                    payload as String,
                )
            }

            3 -> {
                // Reports the holder's layoutPosition, the position in the current layout, and
                // does nothing when no item listener is set.
                val listener = (target as com.eldetra.app.jf.widgets.Adapter.RecyclerViewBannerAdapter).onItemClickListener
                listener?.onItemClick((payload as com.chad.library.adapter.base.BaseViewHolder).layoutPosition)
            }

            4 -> {
                // The clicked item comes from the tag stored on videoRl, not from the adapter
                // list, so that tag must hold a CircleItem when this fires.
                val tag = (target as app.adapter2.TimelineViewHolder).videoRl.tag
                val circleItem = tag as com.eldetra.app.jf.bean.CircleItem
                val bundle = android.os.Bundle()
                bundle.putString("path", circleItem.weibo_video)
                navigation.ActivityNavigator.startFragment(
                    (payload as app.adapter2.CircleMainAdapter).mContext,
                    com.eldetra.app.jf.fragment.VideoPlayFragment::class.java,
                    bundle
                )
            }

            7 -> {
                // This is a nullable cast: a null inflater skips the whole toggle, while a
                // non-null object of another type still throws.
                val inflater = (target as com.eldetra.app.jf.fragment.MultiTypeAdapter).inflater as com.xiaomi.push.D0_2?
                if (inflater != null) {
                    val shopViewHolder = payload as app.adapter2.ImageCheckViewHolder
                    val selectedList = inflater.c as com.eldetra.app.jf.fragment.ImageGridFragment
                    val selectedItems = selectedList.adapter.items as ArrayList<*>
                    val position = shopViewHolder.bindingAdapterPosition
                    val selectedItem = selectedItems[position] as com.eldetra.app.jf.model.SimpleItem
                    val imageView2 = shopViewHolder.rootView.findViewById<ImageView>(R.id.item_shop_checkbox)!!

                    // Flips the model flag and the checkbox selection together so they stay in
                    // step; a checked item becomes unchecked with its icon deselected, and the
                    // reverse.
                    if (selectedItem.isChecked) {
                        imageView2.isSelected = false
                        selectedItem.isChecked = false
                    } else {
                        imageView2.isSelected = true
                        selectedItem.isChecked = true
                    }
                }
            }

            8 -> {
                val adapter = target as app.adapter2.MultiTypeAdapter
                val items = adapter.items
                val pos = (payload as app.adapter2.TouTiaoViewHolder).adapterPosition
                val bean = items[pos] as com.eldetra.app.jf.bean.TouTiaoBean
                // TextUtils.equals tolerates null, so a bean with no type does not count as "news"
                // and goes to the deep-link router.
                if (android.text.TextUtils.equals(bean.type, "news")) {
                    val ctx = v!!.context
                    val format = String.format(
                        "https://www.shop.example/default.php?act=news_detail&id=%s&uid=%s",
                        bean.url_id,
                        com.eldetra.app.jf.JFApplication.getInstance().account!!.appid
                    )
                    com.eldetra.app.jf.activity.webh5.JYWebH5Activity.startPage(
                        ctx, "面料头条", format, 0, true
                    )
                } else {
                    // Items that are not news are passed with all their link fields to
                    // DeepLinkRouter, which picks where they open.
                    app.util.DeepLinkRouter.openLink(
                        adapter.context,
                        bean.ams_id,
                        "面料头条",
                        bean.type,
                        bean.url_id,
                        bean.url,
                        bean.title
                    )
                }
            }

            10 -> {
                val ctx = v!!.context
                val adapter = target as app.adapter2.MultiTypeAdapter
                val items = adapter.items
                val pos = (payload as app.adapter2.TouTiaoImageViewHolder).adapterPosition
                val bean = items[pos] as com.eldetra.app.jf.bean.TouTiaoBean
                // Unlike kind 8, the news URL is built from the bean's id rather than url_id, and
                // every item opens the news page without any type check.
                val format = String.format(
                    "https://www.shop.example/default.php?act=news_detail&id=%s&uid=%s",
                    bean.id,
                    com.eldetra.app.jf.JFApplication.getInstance().account!!.appid
                )
                com.eldetra.app.jf.activity.webh5.JYWebH5Activity.startTouTiao(ctx, format, adapter.items[pos] as com.eldetra.app.jf.bean.TouTiaoBean)
            }

            11 -> {
                val adapter = target as app.adapter2.HeadStoreAdapter
                val items = adapter.items
                val pos = (payload as app.adapter2.MerchantViewHolder).adapterPosition
                val item = items[pos] as com.eldetra.app.jf.model.VRRecommendModel
                // isEmpty is true for a null or empty store_id, so rows without a store open
                // nothing.
                if (!android.text.TextUtils.isEmpty(item.store_id)) {
                    // For this adapter's clicks, adapter.activity must be a JYVRMerchantActivity.
                    val ctx = adapter.activity as com.eldetra.app.jf.activity.JYVRMerchantActivity
                    val intent = android.content.Intent(
                        ctx,
                        com.eldetra.app.jf.activity.JYShopDetailNewActivity::class.java
                    )
                    intent.putExtra("id", item.store_id)
                    ctx.startActivity(intent)
                }
            }

            12 -> {
                val adapter = target as app.adapter2.MixedListAdapter
                @Suppress("UNCHECKED_CAST")
                val items = adapter.items as MutableList<*>
                val pos = (payload as app.adapter2.VideoViewHolder).adapterPosition
                val item = items[pos] as com.eldetra.app.jf.model.GoodsVideoItemModel
                // Toggles the selection flag of the clicked video; if a callback is present, its
                // binding then takes this item as the current video and sets up its player.
                item.isTvselected = !item.isTvselected

                val callback = adapter.extra as com.eldetra.app.jf.widgets.TakeGoodsStateCallback?
                if (callback != null) {
                    val binding = callback.binding as com.eldetra.app.jf.widgets.ChooseColorSpecBinding
                    binding.currentVideo = item
                    binding.setupVideoPlayer()
                }
                // Redraws only this row so that the changed selection flag shows.
                adapter.notifyItemChanged(pos)
            }

            13 -> {
                com.eldetra.app.jf.adapter.fabric.JYFabricShellAdapter.openProductDetail(
                    target as com.chad.library.adapter.base.BaseViewHolder,
                    payload as com.eldetra.app.jf.adapter.fabric.JYFabricShellAdapter,
                    v!!
                )
            }

            14 -> {
                val adapter = target as app.fabric.adapter.NewsViewHolder
                val pos = adapter.adapterPosition
                val parent = payload as app.fabric.adapter.FocusMarketAdapter

                // A position of -1 means the holder is not bound to a row; together with the size
                // check, this keeps the items lookup below in range.
                if (pos == -1 || parent.items.size <= adapter.adapterPosition) return

                // Ignore repeated clicks within 500 ms
                val now = System.currentTimeMillis()
                // The page opens only if more than 500 ms have passed since the last recorded
                // click. For example, with the last click at 1000, a click at 1400 is ignored and
                // records 1400; a click at 2000 is 600 ms later and opens.
                if (now - parent.timestamp > 500L) {
                    val itemBean = parent.items[adapter.adapterPosition] as com.eldetra.app.jf.model.MianliaoNewsModel
                    val id = itemBean.id
                    val appId = com.eldetra.app.jf.JFApplication.getInstance().account!!.appid
                    com.eldetra.app.jf.activity.webh5.JYWebH5Activity.startPage(
                        v!!.context,
                        "面料头条",
                        String.format(
                            "https://www.shop.example/default.php?act=news_detail&id=%s&uid=%s",
                            id, appId
                        ),
                        0,
                        false
                    )
                }
                // The timestamp is set after every click, opened or ignored, so clicks that keep
                // arriving under 500 ms apart are all dropped.
                parent.timestamp = System.currentTimeMillis()
            }

            15 -> {
                val adapter = target as app.fabric.adapter.GoodsViewHolder
                val pos = adapter.adapterPosition
                val parent = payload as app.adapter2.MultiTypeAdapter

                // Uses the same position and bounds guard as kind 14, but without a debounce.
                if (pos == -1 || parent.items.size <= adapter.adapterPosition) return

                val sourceBean = parent.items[adapter.adapterPosition] as com.eldetra.app.jf.model.MianliaoGoodsModel
                com.eldetra.app.jf.fragment.ProductDetailNewFragment.launch(
                    v!!.context,
                    sourceBean.goodsid
                )
            }

            16 -> {
                val adapter = target as app.fabric.adapter.StoreNewsViewHolder
                val pos = adapter.adapterPosition
                // Only the missing-position case is checked here; the index is not compared with
                // the list size.
                if (pos == -1) return

                val parent = payload as app.adapter2.HeadStoreAdapter
                val items = parent.items as ArrayList<*>
                val adapterPos = adapter.adapterPosition
                val item = items[adapterPos] as com.eldetra.app.jf.bean.TouTiaoBean
                val ams_id = item.ams_id
                val type = item.type
                val url_id = item.url_id
                val url = item.url
                val title = item.title
                // The store news activity is passed as the context, and the fixed title string
                // labels the page that opens.
                app.util.DeepLinkRouter.openLink(
                    parent.activity as com.eldetra.app.jf.activity.fabric.JYMianliaoStoreNewsActivity,
                    ams_id,
                    "面料商家商品",
                    type,
                    url_id,
                    url,
                    title
                )
            }

            17 -> {
                val adapter = target as app.fabric.adapter.RecommendViewHolder
                val pos = adapter.adapterPosition
                if (pos == -1) return

                val parent = payload as app.fabric.adapter.RecommendAdapter
                val list = parent.items
                // The position that passed the guard above indexes the recommend adapter's items
                // directly.
                val itemBean = list[pos] as com.eldetra.app.jf.model.MianLiaoModel.MianliaoRecommendBean.GoodsListsBean
                com.eldetra.app.jf.fragment.ProductDetailNewFragment.launch(
                    v!!.context,
                    itemBean.goodsid
                )
            }

            18 -> {
                val location = target as com.eldetra.app.jf.widgets.dialog.IntentThirdLocationMapDialog
                val uri = android.net.Uri.parse(payload as String)
                // Opens the URI string from payload with a generic VIEW intent, so the system
                // picks an app that can handle that URI.
                val intent = android.content.Intent("android.intent.action.VIEW", uri)
                location.activity!!.startActivity(intent)
            }

            19 -> {
                val adapter = target as app.typesystem.TypeSystemBridge
                val editText = adapter.primary as android.widget.EditText

                // Input that is blank after trimming shows a toast and returns early, leaving the
                // dialog open for another try.
                if (android.text.TextUtils.isEmpty(editText.text.toString().trim())) {
                    app.util.CommonUtils.showToastNormal("请输入价格。")
                    return
                }

                // With a null callback the price is not stored, but the dialog still closes.
                val callback = adapter.secondary as com.eldetra.app.jf.activity.DistributionTagClickListener?
                if (callback != null) {
                    val input = editText.text.toString().trim()
                    val activity = callback.activity
                    val viewModel = activity.viewModel
                    // The price goes into the view model first, and the activity then refreshes
                    // its prices.
                    viewModel.addPrice(input)
                    activity.refreshPrices()
                }

                val dialog = payload as dialogs.BottomDialog
                dialog.dismiss()
            }

            21 -> {
                val fragment = target as com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment
                // orderNum must be set; the reorder is requested before the popup closes.
                fragment.reorderGoods(fragment.orderNum!!)
                // The popup to close is held in the d field of the payload object.
                val window = (payload as w2_2).d as PopupWindow
                window.dismiss()
            }

            else -> {
                val context = (target as app.order.ui.OrderDetailDataCallback).fragment.requireContext()
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                val clipboard = context.getSystemService("clipboard") as android.content.ClipboardManager
                val info = payload as com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
                // The bill number is copied only when it is non-empty, but the confirmation toast
                // below appears either way.
                if (!android.text.TextUtils.isEmpty(info.billServiceBean.sn)) {
                    val billSn = info.billServiceBean.sn
                    val clip = android.content.ClipData.newPlainText("text", billSn)
                    clipboard.setPrimaryClip(clip)
                }
                app.util.CommonUtils.showToastNormal("已复制至粘贴板")
            }
        }
    }
}
