/*
 * Routes a click to one of eleven behaviours chosen by kind: 0 to 9, plus a fallback for any other
 * value. The three untyped slots holder, target and payload are cast to different types in each
 * branch. The creator must pass exactly the types its kind expects, or onClick throws
 * ClassCastException. The secondary constructor only reorders its arguments into those slots.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.os.Bundle
import android.support.v4.media.session.ClickAnalytics
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CategoryRightAdapter
import app.adapter2.CategoryViewHolder
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.adapter.order.OrderDetailGoodsAdapter
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.bean.JYProductFilterModel
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.bean.SuperCart
import com.eldetra.app.jf.fragment.JYDraftChannelMineFragment
import com.eldetra.app.jf.fragment.saveDrawing
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.CategoryNewModel
import com.eldetra.app.jf.newhome.adapter.NewHomeItemViewHolder
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.viewmodel.ShoppingCartViewModule
import com.eldetra.app.jf.widgets.filter.JYProductFilterAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonArray
import kotlinx.coroutines.launch
import navigation.ActivityNavigator

class AiCreateClickListener(
val holder: Any?,
val target: Any?,
val payload: Any?,
val kind: Int,
) : View.OnClickListener {

/**
 * Maps viewHolder to holder, adapter to target and item to payload, the layout that kinds 8 and 9
 * cast from.
 */
constructor(adapter: BaseQuickAdapter<*, *>, item: Any?, viewHolder: BaseViewHolder, kind: Int) :
this(viewHolder, adapter, item, kind)

override fun onClick(v: View) {
when (kind) {
0 -> {
  val vh = holder as BaseViewHolder
  // The position is re-read at click time, and NO_POSITION makes the click a no-op.
  val pos = vh.bindingAdapterPosition
  if (pos != RecyclerView.NO_POSITION) {
    val host = target as AiMianLiaoInfoActivity.EnvPropsSelectedAdapter
    // The trailing addItem tile is never removable, and the size check guards against a stale
    // position.
    if (pos < host.items.size && host.items[pos] !== host.addItem) {
      host.items.removeAt(pos)
      host.notifyItemRemoved(pos)
      val a = payload as AiMianLiaoInfoActivity
      // The props entry and envPropsImages are rebuilt from the remaining items, so both keep list
      // order. For example, with items [A, B, add], tapping A leaves [B, add], props [B.name] and
      // envPropsImages [B.image]. When only addItem remains, the props key stays absent.
      a.viewModel.mianliaoPromptCreateJsonObject.remove("props")
      a.viewModel.envPropsImages.clear()
      val shit = host.items.filter {
        it !== host.addItem
      }
      if (shit.isNotEmpty()) {
        val jsonArray = JsonArray()
        for (k in shit) {
          jsonArray.add(k.name)
          a.viewModel.envPropsImages.add(k.image)
        }
        a.viewModel.mianliaoPromptCreateJsonObject.add("props", jsonArray)
      }
      // A size of 1 or less means only addItem is left, so the prompt card replaces the list.
      if (host.items.size <= 1) {
        val ai = payload as AiMianLiaoInfoActivity
        (ai.binding.promptCard as MaterialCardView).visibility = View.VISIBLE
        ai.binding.recyclerEnvProps.visibility = View.GONE
      }
    }
  }
}
1 -> {
  val frag = holder as JYDraftChannelMineFragment
  val lk = target as String
  val addr = payload as String
  // The save runs in the fragment's lifecycle scope with payload passed first and target second.
  frag.lifecycleScope.launch { frag.saveDrawing(addr, lk) }
}
2 -> {
  val item = payload as HomeItem.PopularityGoodsCard
  (holder as NewHomeItemViewHolder).openAd((target) as ADModel, item.floorTitle)
}
3 -> {
  val item = payload as HomeItem.HomeTextilesVenuesCard
  (holder as NewHomeItemViewHolder).openAd((target) as ADModel, item.floorTitle)
}
4 -> {
  val goods = holder as JYShopIndexBean.HotGoodsBean
  // A null or empty id skips the request, the analytics call and the navigation together.
  val goodsId = goods.id ?: ""
  if (goodsId.isNotEmpty()) {
    val ad = target as ADModel
    val url = ad.ams_id
    val card = payload as HomeItem.StoreDirectSupplyCard
    card.floorTitle
    BackgroundRequest.requestByUrl(url)
    ClickAnalytics.homeFloorClick(card.floorTitle, ad.ams_id, ad.store_id, goodsId)
    GoodsDetailActivity.openGoodsDetailActivity(v.context,
    goodsId, "")
  }
}
5 -> {
  val item = payload as HomeItem.HotBrandCard
  (holder as NewHomeItemViewHolder).openAd((target) as ADModel, item.floorTitle)
}
6 -> {
  // Unlike kinds 2, 3 and 5, holder carries the ad and target the view holder here, and a null ad
  // does nothing.
  val ad = holder as ADModel?
  if (ad != null) {
    val card = payload as HomeItem.PopularityStoreTopFloor
    (target as NewHomeItemViewHolder).openAd(ad, card.floorTitle)
  }
}
7 -> {
  // With no account, the user is sent to login and no category opens.
  val lin = JFApplication.getInstance().account
  val adapter = holder as CategoryRightAdapter
  if (lin == null) {
    JYLoginActivity.startLoginPage(adapter.context)
  } else {
    val cate = target as CategoryViewHolder
    if (cate.bindingAdapterPosition != RecyclerView.NO_POSITION) {
      val bean = payload as CategoryNewModel.ListBean
      if (!TextUtils.isEmpty(bean.name)) {
        ClickAnalytics.categoryClick(bean.name)
      }
      // The bundle comes from the adapter's item at the current position, while payload only
      // supplies the analytics name.
      val b = adapter.items[cate.bindingAdapterPosition] as CategoryNewModel.ListBean
      val bundle = Bundle()
      bundle.putBoolean("isFromCate", true)
      bundle.putString("category_id", b.id)
      bundle.putString("title", b.name)
      ActivityNavigator.startFragment(adapter.context,
      TabProductFragment::class.java, bundle)
    }
  }
}
8 -> {
  val host = target as ShoppingCartAdapterNew
  val model:ShoppingCartViewModule = host.viewModule
  val superCart = payload as SuperCart
  // The product is deleted first, and an unchecked spec is passed to goodsSelect before resizeList
  // runs.
  model.delProduce(superCart.specPar!!.id)
  if (superCart.specPar!!.isChecked.not()) {
    model.goodsSelect(superCart, (holder as BaseViewHolder).bindingAdapterPosition)
  }
  model.resizeList()
}
9 -> {
  val adapter = target as JYProductFilterAdapter
  val goods = payload as JYProductFilterModel
  // The group with id "2" never toggles or redraws. Other groups toggle isShowAllItem only with
  // more than three children, but are redrawn either way.
  if (!TextUtils.equals(goods.id, "2")) {
    if (goods.childList.size > 3) {
      if (goods.isShowAllItem) {
        goods.isShowAllItem = false
      } else {
        goods.isShowAllItem = true
      }
    }
    adapter.notifyItemChanged((holder as BaseViewHolder).layoutPosition)
  }
}
else -> {
  val orderDetailInfo = payload as OrderDetailInfo
  val fragment = holder as OrderDetailGoodsAdapter
  val goods = target as OrderGoodsBean
  OrderDetailGoodsAdapter.openChangePattern(fragment, goods, orderDetailInfo)
}
}
}
}
