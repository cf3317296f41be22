/*
 * Loads the store model for storeId and builds the store page from it: bottom bar and icons, an
 * ordered list of tab fragments, the pager adapter, logo, title and counters. Fabric stores
 * (is_mianliao "1") and other stores get different tab sets, and most tabs share one argument
 * bundle that is filled first. A logged-in user also gets a separate coroutine that fetches follow
 * status. Failed responses and exceptions show a toast, but cancellation does not.
 */
package com.eldetra.app.jf.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.StoreService
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.fragment.JYFabricStoreH5Fragment
import com.eldetra.app.jf.fragment.JYShopDetailAllGoodsFragment
import com.eldetra.app.jf.fragment.JYShopDetailCateFragment
import com.eldetra.app.jf.fragment.JYShopDetailMainMainFragment
import com.eldetra.app.jf.fragment.ShopDetailOneFragment
import com.eldetra.app.jf.fragment.fabric.JYShopDetailFabricShellGoodsFragment
import com.eldetra.app.jf.fragment.shop.ShopContactFragment
import androidx.core.content.res.ResourcesCompat
import image.ImageLoader
import kotlinx.coroutines.launch
import app.util.CommonUtils

internal suspend fun JYShopDetailNewActivity.loadStoreInfoAction() {
    try {
        val response = RetrofitHelper.getService().create(StoreService::class.java).getStoreInfoSuspend(storeId)
        if (response.isSuccessResponse()) {
            // A success response with null data returns quietly, without a toast and without
            // building any tabs.
            val loaded = response.data ?: return
            // store is assigned before the lifecycle check, so the model is kept even when the UI
            // is no longer built.
            store = loaded
            // Stops before touching binding or adding fragments on a finishing or destroyed
            // activity.
            if (isFinishing || isDestroyed) return
            if (JFApplication.getInstance().account != null) {
                // Runs in its own coroutine, so the layout below does not wait for the follow
                // status.
                lifecycleScope.launch { FetchStoreFollowStatus(this@loadStoreInfoAction)() }
            }
            // The "url" entry holds vr_url, and idBundle is the same instance passed to most tab
            // fragments, so every key put here or later is visible to all of them.
            shopLogo = store!!.vr_url.orEmpty()
            idBundle.putString("url", shopLogo)
            idBundle.putSerializable("storeModel", store)
            if (store!!.is_mianliao == "1") {
                binding!!.fabricBottomLl.visibility = View.VISIBLE
                // With an H5 page the H5 tab comes first and is highlighted; without one the
                // fabric goods tab is highlighted. A fabric store therefore has H5, goods and
                // contact tabs, or just goods and contact.
                if (!store!!.html_wap.isNullOrEmpty()) {
                    binding!!.fabricShopRl.visibility = View.VISIBLE
                    binding!!.fabricShopIv.setImageResource(R.drawable.fabric_goods_orange)
                    binding!!.fabricShopTv.setTextColor(getColor(R.color.color_ff2638))
                    idBundle.putString("html_wap", store!!.html_wap)
                    tabFragments.add(JYFabricStoreH5Fragment().apply { arguments = idBundle })
                } else {
                    binding!!.fabricShopRl.visibility = View.GONE
                    binding!!.fabricGoodsIv.setImageResource(R.drawable.fabric_goods_orange)
                    binding!!.fabricGoodsTv.setTextColor(getColor(R.color.color_ff2638))
                }
                tabFragments.add(JYShopDetailFabricShellGoodsFragment().apply { arguments = idBundle })
                binding!!.navIcon6.setImageResource(R.drawable.bg_fabric_shop_top)
                binding!!.fabIcon2.visibility = View.VISIBLE
                binding!!.fabIcon2.setImageResource(getLogoIcon(store!!.ml_level_id))
            } else {
                binding!!.normalBottomLl.visibility = View.VISIBLE
                binding!!.navIcon6.setImageResource(R.drawable.bg_normal_shop_top)
                if (store!!.is_quality_store == 1) {
                    binding!!.shopDetailOneGroup.visibility = View.VISIBLE
                    // initialTabDone is set only for quality stores.
                    initialTabDone = true
                    binding!!.normalAllGoodsIv.setImageResource(R.drawable.ic_normal_store_all_goods)
                    binding!!.normalAllGoodsTv.setTextColor(getColor(R.color.color_333333))
                    binding!!.icShopOne.setImageResource(R.drawable.ic_shop_one_clicked)
                    binding!!.icShopOneText.setTextColor(Color.parseColor("#fd5902"))
                    // Quality store example: ShopDetailOne, AllGoods, Cate, Contact, four tabs.
                    tabFragments.add(ShopDetailOneFragment())
                    tabFragments.add(JYShopDetailAllGoodsFragment().apply { arguments = idBundle })
                } else if (store!!.app_index_show == "1") {
                    tabFragments.add(JYShopDetailMainMainFragment().apply { arguments = idBundle })
                    binding!!.topLeftIcon.visibility = View.VISIBLE
                } else {
                    tabFragments.add(JYShopDetailAllGoodsFragment().apply { arguments = idBundle })
                }
                // Only a value of exactly 0 adds the private tab; 1 or any other value does not.
                if (store!!.is_quality_store == 0) {
                    if (store!!.has_vip_goods == "1") {
                        binding!!.privateVipGoodsRl.visibility = View.VISIBLE
                        binding!!.privateVipGoodsTv.text = "专供商品"
                        binding!!.privateVipGoodsTv.setTextColor(ResourcesCompat.getColor(resources, R.color.color_333333, null))
                        binding!!.privateVipGoodsIv.setImageResource(R.drawable.ic_private_vip_goods)
                        // A separate bundle keeps isPrivate out of the shared idBundle. Example:
                        // app_index_show "1" with has_vip_goods "1" gives MainMain, private
                        // AllGoods, Cate, Contact.
                        val privateBundle = Bundle().apply {
                            putString("id", storeId)
                            putString("url", shopLogo)
                            putSerializable("storeModel", store)
                            putBoolean("isPrivate", true)
                        }
                        allGoodsFragment = JYShopDetailAllGoodsFragment().apply { arguments = privateBundle }
                        tabFragments.add(allGoodsFragment!!)
                    }
                }
                tabFragments.add(JYShopDetailCateFragment().apply { arguments = idBundle })
                if (!store!!.level_img.isNullOrEmpty()) {
                    binding!!.fabIcon1.visibility = View.VISIBLE
                    ImageLoader.loadWithStyle(this, store!!.level_img, binding!!.fabIcon1, 1)
                } else {
                    binding!!.fabIcon1.visibility = View.GONE
                }
            }
            // The contact tab is added last for both store kinds.
            contactFragment = ShopContactFragment().apply {
                storeModel = store
                storeId = this@loadStoreInfoAction.storeId
            }
            tabFragments.add(contactFragment!!)
            // At most four tabs are built here, so a limit of 4 keeps every page alive once it has
            // been created.
            binding!!.viewPager.offscreenPageLimit = 4
            val pagerAdapter = FragmentListAdapter(supportFragmentManager, 0)
            pagerAdapter.fragments = tabFragments
            pagerAdapter.itemIdMap = supportFragmentManager
            binding!!.viewPager.adapter = pagerAdapter
            var logoUrl = store!!.logo.orEmpty()
            if (!logoUrl.startsWith("http") && !logoUrl.contains("https://www.fabricmall.example")) {
                logoUrl = "https://www.fabricmall.example$logoUrl"
            }
            ImageLoader.loadRoundedCorners(this, logoUrl, binding!!.navIcon7, 5)
            shopTitle = store!!.tname.orEmpty()
            binding!!.fabText2.text = shopTitle
            // The share data gets the resolved logo URL, not the raw field.
            shareActions.add(logoUrl)
            // A null or empty hit count is shown as "0".
            val hitText = if (store!!.hit.isNullOrEmpty()) "0" else store!!.hit
            binding!!.hitText.text = String.format("浏览量%s", hitText)
            binding!!.fabIcon4.setVisibility(if (store!!.is_youxuan == "1") View.VISIBLE else View.GONE)
            binding!!.fabIcon3.setVisibility(if (store!!.vr_url.isNullOrEmpty()) View.GONE else View.VISIBLE)
        } else {
            CommonUtils.showFormattedToastAlt(response.msg)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops normally instead of showing a toast.
        if (e is kotlin.coroutines.cancellation.CancellationException) throw e
        CommonUtils.showFormattedToastAlt(e.message.orEmpty())
    }
}
