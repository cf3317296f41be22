/*
 * Handles the goods-detail response for a ProductDetailNewFragment by writing the GoodDetailModel
 * and the values derived from it into the fragment's public fields and views. A non-null model
 * runs a fixed sequence: the collect label, a cached copy in DataManager, and a spec request whose
 * result goes to FragmentResponseHandler(fragment, 5). Then come the first-time ViewPager setup,
 * the video data, the share and buy button state, the child detail fragment's data and listeners,
 * the header and view-count texts, and an optional jump to the share-pictures screen. A null model
 * only dismisses the loading image and clears the stored model.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.bridge.DispatchHolder
import app.bridge.ViewDelegate
import app.dispatch2.TypedDispatcher
import app.event.CallbackAdapter
import app.ui.dispatch.MultiRoleHandler
import app.util.ApiResponseCallback
import app.util.CallbackObserver
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYSharePicturesActivity
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.GoodsVideoListModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.product.fragment.GoodsDetailFragment
import com.eldetra.app.jf.tools.checkbigimage.bean.DataManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

/**
 * Fills the product detail screen once the goods detail has been loaded.
 */
class ProductDetailLoadCallback(val fragment: ProductDetailNewFragment) : ApiResponseCallback() {
    public override fun handleData(response: ApiResponse<*>) {
        val fragment = this.fragment
        // The loading image is dismissed before the data is checked, so it closes even when the
        // response carries no model.
        fragment.dismissLoadImg()
        // The nullable cast lets a null data field through and overwrites the previous model with
        // null, while data of any other type throws ClassCastException here.
        fragment.goodDetailModel = response.data as GoodDetailModel?
        if (fragment.goodDetailModel != null) {
            fragment.goodsId = fragment.goodDetailModel!!.getGoodsid()
            val popupModel = fragment.goodDetailModel!!.popInfo
            // advTimeModel is set before message 1 is posted, so the pop-up model is already
            // stored when the fragment's handler later processes that message.
            if (popupModel != null) {
                fragment.advTimeModel = popupModel
                fragment.handler.sendEmptyMessage(1)
            }
            // An is_collect of 0 shows the unselected collect label and 1 shows the selected one,
            // while any other value leaves the view as an earlier load set it.
            if (fragment.goodDetailModel!!.getIs_collect() == 0) {
                fragment.drawableCenterView!!.setSelected(false)
                fragment.drawableCenterView!!.setText("收藏")
            } else if (fragment.goodDetailModel!!.getIs_collect() == 1) {
                fragment.drawableCenterView!!.setSelected(true)
                fragment.drawableCenterView!!.setText("已收藏")
            }
            // The model is cached under the key productInfo before any child view is updated, so
            // readers of that key get this response.
            DataManager.saveData("productInfo", fragment.goodDetailModel!!)
            // postalFlag becomes "1" only when postal info exists with a non-empty status.
            // Otherwise it is reset to empty, so a value from a previous load is not sent with the
            // spec request below.
            if (fragment.goodDetailModel!!.getPostalProductInfo() != null && !TextUtils.isEmpty(fragment.goodDetailModel!!.getPostalProductInfo()
                    .getStatus())) {
                fragment.postalFlag = "1"
            } else {
                fragment.postalFlag = ""
            }
            // The spec request runs on the IO scheduler and delivers on the main thread, and it is
            // skipped when goodsId is null or empty. Its result goes to FragmentResponseHandler
            // rather than to this callback, so it can arrive after this method has finished.
            if (!TextUtils.isEmpty(fragment.goodsId)) fragment.goodsDetailService.requestGoodsSpecRx(fragment.goodsId!!, fragment.postalFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()
                ).subscribe(
                    CallbackObserver(FragmentResponseHandler(fragment, 5)
                    )
                )
            if (fragment.goodDetailModel != null) {
                // The page list and tabs are built only while the pager has no adapter. Once an
                // adapter exists, later loads only call notifyDataSetChanged, and the tab data and
                // store-view visibility set in this branch are not applied again.
                if (fragment.viewPager!!.getAdapter() == null) {
                    val list = ArrayList<Fragment>()
                    // The child detail fragment is created once and reused, and it receives the
                    // current goodsId and a reference to this parent before it is paged.
                    if (fragment.goodsDetailFragment == null) {
                        fragment.goodsDetailFragment = GoodsDetailFragment()
                    }
                    fragment.goodsDetailFragment!!.setGoodsId(fragment.goodsId)
                    fragment.goodsDetailFragment!!.setSupperFragment(fragment)
                    // A child that is already added is left out of the list so it is not added to
                    // the pager twice, in which case the list stays empty.
                    if (!fragment.goodsDetailFragment!!.isAdded()) {
                        list.add(fragment.goodsDetailFragment!!)
                    }
                    // When is_mianliao is "1", the alternate tab layout gets the titles with
                    // recommendation but stays hidden, and the store view and main tab layout are
                    // hidden too. Otherwise the main tab layout shows the regular titles.
                    if (TextUtils.equals(fragment.goodDetailModel!!.getIs_mianliao(), "1")) {
                        if (fragment.tabLayoutMianliao != null) {
                            fragment.tabLayoutMianliao!!.setVisibility(View.GONE)
                            fragment.tabLayoutMianliao!!.setTabData(listOf(*fragment.tabTitlesWithRecommend))
                        }
                        fragment.storeView!!.setVisibility(View.GONE)
                        fragment.tabLayout!!.setVisibility(View.GONE)
                    } else {
                        if (fragment.tabLayout != null) {
                            fragment.tabLayout!!.setTabData(listOf(*fragment.tabTitles))
                        }
                        fragment.tabLayout!!.setVisibility(View.VISIBLE)
                        // Opening with the from_tab_shop argument, or with fromWhere 10 or 20,
                        // makes the store view INVISIBLE, so it keeps its space. Any other entry
                        // leaves its visibility untouched.
                        if (fragment.getArguments() != null && fragment.getArguments()!!
                                .getBoolean("from_tab_shop", false)
                        ) {
                            fragment.storeView!!.setVisibility(View.INVISIBLE)
                        } else {
                            if (fragment.fromWhere == 10 || (fragment.fromWhere == 20)) {
                                fragment.storeView!!.setVisibility(View.INVISIBLE)
                            }
                        }
                    }
                    // The adapter is attached only while the fragment is added, because
                    // getChildFragmentManager needs an attached fragment. When the fragment is not
                    // added, the pager keeps a null adapter and the next load comes through this
                    // branch again.
                    if (fragment.isAdded()) {
                        fragment.viewPager!!.setAdapter(
                            FragmentListAdapter(
                                fragment.getChildFragmentManager(),
                                list
                            )
                        )
                        // The limit is one less than the page count, so with the single detail
                        // page it is 0.
                        fragment.viewPager!!.setOffscreenPageLimit(list.size - 1)
                        fragment.viewPager!!.setCurrentItem(0)
                    }
                } else {
                    fragment.viewPager!!.getAdapter()!!.notifyDataSetChanged()
                }
                // The video model is created once and then updated in place on each load with the
                // total and the list from the detail, after which it is handed to the child
                // fragment.
                if (fragment.videoListModel == null) {
                    fragment.videoListModel = GoodsVideoListModel()
                }
                if (fragment.goodDetailModel != null) {
                    fragment.videoListModel!!.totalnum = fragment.goodDetailModel!!.getTotalnum()
                    fragment.videoListModel!!.videolist = fragment.goodDetailModel!!.getVideolist()
                    fragment.quehuoNote = fragment.goodDetailModel!!.quehuo_note
                    if (fragment.goodsDetailFragment != null && fragment.videoListModel != null) {
                        fragment.goodsDetailFragment!!.setVideosData(fragment.videoListModel!!)
                    }
                }
                // A pending spec request is served now that the model is stored, and the flag is
                // cleared before the call so a later load does not repeat it.
                if (fragment.pendingShowSpec) {
                    fragment.pendingShowSpec = false
                    fragment.showSpecOrSize()
                }
                // dataLoaded is set only after showSpecOrSize runs, so code inside that call still
                // sees the earlier value.
                fragment.dataLoaded = true
                val productInfo = fragment.goodDetailModel!!
                if (productInfo != null) {
                    // The first matching case sets the buttons, in this order: onSale "0",
                    // isSeckill "1", postal info with a status, is_mianliao "1", isStoreSale "0",
                    // the literal price-interval label, a product with a price, and the remaining
                    // case. For example, an off-sale seckill product shows the off-sale state,
                    // because onSale is checked first.
                    if (TextUtils.equals(productInfo.onSale, "0")) {
                        fragment.shareButton!!.setText("商品已下架")
                        fragment.shareButton!!.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                        fragment.shareButton!!.setEnabled(false)
                        fragment.shareButton!!.setVisibility(View.VISIBLE)
                        fragment.spaceView!!.setVisibility(View.GONE)
                        fragment.buyButton!!.setEnabled(false)
                        fragment.buyButton!!.setVisibility(View.GONE)
                    } else if (TextUtils.equals(productInfo.isSeckill, "1")) {
                        fragment.shareButton!!.setVisibility(View.GONE)
                        fragment.spaceView!!.setVisibility(View.GONE)
                        fragment.buyButton!!.setVisibility(View.VISIBLE)
                        fragment.buyButton!!.setBackgroundResource(R.drawable.selector_radius_19_red_to_orange)
                        // Seckill hides the share button and the spacer. State "1" enables buying
                        // only when seckillBuyState is "1", while states "0" and "2" and any other
                        // value disable it. When a state exists, a non-empty info replaces each
                        // default label.
                        if (productInfo.seckillInfo != null && !TextUtils.isEmpty(
                                productInfo.seckillInfo.seckillState
                            )
                        ) {
                            if (TextUtils.equals(productInfo.seckillInfo.seckillState, "0")) {
                                if (!TextUtils.isEmpty(productInfo.seckillInfo.info)) {
                                    fragment.buyButton!!.setText(productInfo.seckillInfo.info)
                                } else {
                                    fragment.buyButton!!.setText("即将开始")
                                }
                                fragment.buyButton!!.setEnabled(false)
                            } else if (TextUtils.equals(productInfo.seckillInfo.seckillState, "1")) {
                                if (TextUtils.equals(productInfo.seckillInfo.seckillBuyState, "1")) {
                                    if (!TextUtils.isEmpty(productInfo.seckillInfo.info)) {
                                        fragment.buyButton!!.setText(productInfo.seckillInfo.info)
                                    } else {
                                        fragment.buyButton!!.setText("立即抢购")
                                    }
                                    fragment.buyButton!!.setEnabled(true)
                                } else {
                                    fragment.buyButton!!.setEnabled(false)
                                    if (!TextUtils.isEmpty(productInfo.seckillInfo.info)) {
                                        fragment.buyButton!!.setText(productInfo.seckillInfo.info)
                                    } else {
                                        fragment.buyButton!!.setText("已达抢购上限")
                                    }
                                }
                            } else if (TextUtils.equals(productInfo.seckillInfo.seckillState, "2")) {
                                fragment.buyButton!!.setEnabled(false)
                                if (!TextUtils.isEmpty(productInfo.seckillInfo.info)) {
                                    fragment.buyButton!!.setText(productInfo.seckillInfo.info)
                                } else {
                                    fragment.buyButton!!.setText("活动已结束")
                                }
                            } else {
                                if (!TextUtils.isEmpty(productInfo.seckillInfo.info)) {
                                    fragment.buyButton!!.setText(productInfo.seckillInfo.info)
                                } else {
                                    fragment.buyButton!!.setText("活动已结束")
                                }
                                fragment.buyButton!!.setEnabled(false)
                            }
                        } else {
                            fragment.buyButton!!.setText("活动已结束")
                            fragment.buyButton!!.setEnabled(false)
                        }
                    } else if ((productInfo.postalProductInfo != null) && !TextUtils.isEmpty(productInfo.postalProductInfo.status)
                    ) {
                        // Postal products hide the share button and leave the spacer as it was.
                        // Status "1" disables buying, "2" enables it with a label chosen by
                        // whether buyType is "1", and "3" disables it. Any other status leaves the
                        // buy button's text, enabled state and visibility as an earlier load set
                        // them.
                        fragment.buyButton!!.setBackgroundResource(R.drawable.selector_radius_19_red_to_orange)
                        fragment.shareButton!!.setVisibility(View.GONE)
                        if (TextUtils.equals(productInfo.postalProductInfo.status, "1")) {
                            fragment.buyButton!!.setText("即将开始")
                            fragment.buyButton!!.setEnabled(false)
                        } else if (TextUtils.equals(productInfo.postalProductInfo.status, "2")) {
                            fragment.buyButton!!.setEnabled(true)
                            if ((productInfo.postalProductInfo.buyType != null) && TextUtils.equals(
                                    productInfo.postalProductInfo.buyType, "1"
                                )
                            ) {
                                fragment.buyButton!!.setText("付定金")
                            } else {
                                fragment.buyButton!!.setText("立即抢")
                            }
                        } else if (TextUtils.equals(productInfo.postalProductInfo.status, "3")) {
                            fragment.buyButton!!.setText("拼团已结束")
                            fragment.buyButton!!.setEnabled(false)
                        }
                    } else if (TextUtils.equals(productInfo.getIs_mianliao(), "1")) {
                        // In this case both buttons are visible and enabled, and the buy button
                        // uses the gray/red selector with its own label.
                        fragment.shareButton!!.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                        fragment.shareButton!!.setText("特权画册")
                        fragment.shareButton!!.setEnabled(true)
                        fragment.shareButton!!.setVisibility(View.VISIBLE)
                        fragment.spaceView!!.setVisibility(View.VISIBLE)
                        fragment.buyButton!!.setText("联系商家")
                        fragment.buyButton!!.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_red)
                        fragment.buyButton!!.setEnabled(true)
                        fragment.buyButton!!.setVisibility(View.VISIBLE)
                    } else if (TextUtils.equals("0", productInfo.isStoreSale)) {
                        // isStoreSale "0" keeps both buttons visible but disabled, with the plain
                        // gray background on the buy button.
                        fragment.shareButton!!.setText("不支持代发")
                        fragment.shareButton!!.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                        fragment.shareButton!!.setEnabled(false)
                        fragment.shareButton!!.setVisibility(View.VISIBLE)
                        fragment.spaceView!!.setVisibility(View.VISIBLE)
                        fragment.buyButton!!.setText(R.string.purchasenow)
                        fragment.buyButton!!.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                        fragment.buyButton!!.setEnabled(false)
                        fragment.buyButton!!.setVisibility(View.VISIBLE)
                    } else if (TextUtils.equals(productInfo.goods_store_price_interval, "价格不可见")) {
                        // A goods_store_price_interval equal to this literal label shows both
                        // buttons but disables them.
                        fragment.shareButton!!.setText(R.string.joinmarket)
                        fragment.shareButton!!.setBackgroundResource(
                            R.drawable.selector_radius_19_disable_gray_enabled_yellow
                        )
                        fragment.shareButton!!.setEnabled(false)
                        fragment.shareButton!!.setVisibility(View.VISIBLE)
                        fragment.spaceView!!.setVisibility(View.VISIBLE)
                        fragment.buyButton!!.setText(R.string.purchasenow)
                        fragment.buyButton!!.setBackgroundResource(
                            R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange
                        )
                        fragment.buyButton!!.setEnabled(false)
                        fragment.buyButton!!.setVisibility(View.VISIBLE)
                    } else if (!TextUtils.equals(
                            "价格请咨询商家",
                            productInfo.goods_store_price
                        ) && !TextUtils.equals(
                            "价格请咨询商家",
                            productInfo.goods_store_price_interval
                        )
                    ) {
                        // Both buttons are enabled only when neither goods_store_price nor
                        // goods_store_price_interval equals the literal label above. If either one
                        // does, the final branch shows both buttons disabled.
                        fragment.shareButton!!.setText(R.string.joinmarket)
                        fragment.shareButton!!.setBackgroundResource(
                            R.drawable.selector_radius_19_disable_gray_enabled_yellow
                        )
                        fragment.shareButton!!.setEnabled(true)
                        fragment.shareButton!!.setVisibility(View.VISIBLE)
                        fragment.spaceView!!.setVisibility(View.VISIBLE)
                        fragment.buyButton!!.setText(R.string.purchasenow)
                        fragment.buyButton!!.setBackgroundResource(
                            R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange
                        )
                        fragment.buyButton!!.setEnabled(true)
                        fragment.buyButton!!.setVisibility(View.VISIBLE)
                    } else {
                        fragment.shareButton!!.setText("不支持代发")
                        fragment.shareButton!!.setBackgroundResource(
                            R.drawable.selector_radius_19_disable_gray_enabled_yellow
                        )
                        fragment.shareButton!!.setEnabled(false)
                        fragment.shareButton!!.setVisibility(View.VISIBLE)
                        fragment.spaceView!!.setVisibility(View.VISIBLE)
                        fragment.buyButton!!.setText(R.string.purchasenow)
                        fragment.buyButton!!.setBackgroundResource(
                            R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange
                        )
                        fragment.buyButton!!.setEnabled(false)
                        fragment.buyButton!!.setVisibility(View.VISIBLE)
                    }
                }
                // Data and listeners are given to the child only once it is added, so on a load
                // where it is not yet added this step is skipped. Each listener wraps this
                // callback together with the numeric tag passed to it.
                if (fragment.goodsDetailFragment != null && fragment.goodsDetailFragment!!.isAdded) {
                    fragment.goodsDetailFragment!!.setData(fragment.goodDetailModel!!)
                    fragment.goodsDetailFragment!!.setOnBackPressedListener(CallbackAdapter(this, 14))
                    fragment.goodsDetailFragment!!.setOnShopCarIntentListener(TypedDispatcher(this, 11))
                    fragment.goodsDetailFragment!!.setOnShareListener(ViewDelegate(this, 14))
                    fragment.goodsDetailFragment!!.setOnShowVRListener(DispatchHolder(this, 14))
                    fragment.goodsDetailFragment!!.setOnShowDialogListener(MultiRoleHandler(this, 14))
                }
                // The header is bound with the model on every successful load, whichever button
                // case was chosen above.
                fragment.detailHeader.bindData(fragment.goodDetailModel!!)
                if (fragment.goodsInfoView != null) {
                    // Both view-count texts follow one rule. A non-empty hit is shown after the
                    // prefix, while an empty one sets the bare prefix and makes the view INVISIBLE
                    // so it keeps its space.
                    val daolan = fragment.goodDetailModel!!.hit
                    if (!TextUtils.isEmpty(daolan)) {
                        fragment.goodsInfoView.binding.viewCountText.setVisibility(View.VISIBLE)
                        fragment.goodsInfoView.binding.viewCountText.setText(("浏览量: $daolan"))
                    } else {
                        fragment.goodsInfoView.binding.viewCountText.setText("浏览量:")
                        fragment.goodsInfoView.binding.viewCountText.setVisibility(View.INVISIBLE)
                    }
                    if (!TextUtils.isEmpty(daolan)) {
                        fragment.goodsInfoView.binding.viewCountTextAlt.setVisibility(View.VISIBLE)
                        fragment.goodsInfoView.binding.viewCountTextAlt.setText(("浏览量: $daolan"))
                    } else {
                        fragment.goodsInfoView.binding.viewCountTextAlt.setText("浏览量:")
                        fragment.goodsInfoView.binding.viewCountTextAlt.setVisibility(View.INVISIBLE)
                    }
                }
                // Whenever the "type" argument is "app_share_download", the share-pictures screen
                // opens with the full detail. This happens on every successful load while the
                // argument stays set and the fragment is attached, not just the first one.
                if (fragment.isAdded() && fragment.getArguments() != null && TextUtils.equals(
                        fragment.getArguments()!!.getString("type"),
                        "app_share_download"
                    )
                ) {
                    val intent = Intent(fragment.mContext, JYSharePicturesActivity::class.java)
                    // The whole model goes in as an extra, which compiles only because
                    // GoodDetailModel matches a Serializable or Parcelable putExtra overload.
                    intent.putExtra("goods_detail_model", fragment.goodDetailModel!!)
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
