/*
 * Handles taps on JYNewJoinShopActivity. A banner tap opens the ad's link through DeepLinkRouter.
 * A tap on a store row opens JYShopDetailNewActivity for that store. Taps on the three goods
 * images open GoodsDetailActivity for the goods at index 0, 1 or 2 of the store's goods_list.
 * Every handler reads its data from the activity's banner and adapter, not from the adapter or
 * view arguments.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.NewJoinShopBean
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import banner.BannerClickListener
import app.util.DeepLinkRouter

class NewJoinShopClickListener(private val activity: JYNewJoinShopActivity) :
    BannerClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onBannerClick(position: Int, view: View) {
        val bannerData = activity.banner?.getData()
        // Out-of-range positions are ignored; with three banner items, position 3 does nothing.
        if (bannerData != null && position < bannerData.size) {
            val item = bannerData[position] as ADModel
            // Placeholder entries and entries with a non-zero default image resource are not
            // clickable.
            if (!item.isPlaceholderImage() && item.getDefaultImageRes() == 0) {
                val context = view.context
                val id = item.getAms_id()
                val type = item.getUrl_type()
                val urlId = item.getUrl_id()
                val url = item.getUrl()
                val title = item.getTitle()
                // A null title is passed as an empty string, alongside a fixed source label.
                DeepLinkRouter.openLink(context, id, "新入商家轮播", type, urlId, url, title ?: "")
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A row that is not a StoreBean, or a store whose goods_list is null, ends the handler.
        val item = activity.adapter.getItem(position) as? NewJoinShopBean.StoreBean ?: return
        val goodsInfoList = item.goods_list ?: return
        when (view.id) {
            R.id.img_left -> {
                // Each image maps to a fixed index, guarded by the list size, so for a store with
                // two goods a tap on img_bottom does nothing.
                if (goodsInfoList.size > 0 && goodsInfoList[0].getGoods_id() != null) {
                    val context = view.context
                    GoodsDetailActivity.openGoodsDetailActivity(context, goodsInfoList[0].getGoods_id(), "")
                }
            }
            R.id.img_top -> {
                if (goodsInfoList.size > 1 && goodsInfoList[1].getGoods_id() != null) {
                    val context = view.context
                    GoodsDetailActivity.openGoodsDetailActivity(context, goodsInfoList[1].getGoods_id(), "")
                }
            }
            R.id.img_bottom -> {
                if (goodsInfoList.size > 2 && goodsInfoList[2].getGoods_id() != null) {
                    val context = view.context
                    GoodsDetailActivity.openGoodsDetailActivity(context, goodsInfoList[2].getGoods_id(), "")
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.adapter.getItem(position) as? NewJoinShopBean.StoreBean ?: return
        val intent = Intent(activity, JYShopDetailNewActivity::class.java)
        // The store id is sent as a string extra under "id".
        intent.putExtra("id", item.getId().toString())
        activity.startActivity(intent)
    }
}
