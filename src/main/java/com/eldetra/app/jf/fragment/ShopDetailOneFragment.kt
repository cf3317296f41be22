/*
 * Shows a store's quality section, taking its data from the StoreModel held by the host
 * JYShopDetailNewActivity. onAttach captures the model before any views exist. onCreateView finds
 * the required views and packs them into binding. onViewCreated then fills four images, a banner
 * and a list of hot-goods ads from storeModel.quality_store. If the model is null, none of these
 * views are filled.
 */
package com.eldetra.app.jf.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SharedHolder
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.shop.banner.BannerImageDelegate
import app.util.CommonUtils
import app.jf.dispatch.SwitchTask

class ShopDetailOneFragment : Fragment() {
    /**
     * Set only in onAttach, which runs before onViewCreated reads it.
     */
    private var storeModel: StoreModel? = null;

    lateinit var binding: SharedHolder;
    override fun onAttach(context: Context) {
        super.onAttach(context);
        // Attaching to any other activity type throws ClassCastException here.
        storeModel = (context as JYShopDetailNewActivity).store;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_shop_detail_one, container, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.image1
        // Each id is assigned before its lookup, so a missing view makes the throw below report
        // the first id that was not found.
        val image1 = root.findViewById<ImageView>(id)
        if (image1 != null) {
            id = R.id.image2
            val image2 = root.findViewById<ImageView>(id)
            if (image2 != null) {
                id = R.id.image3
                val image3 = root.findViewById<ImageView>(id)
                if (image3 != null) {
                    id = R.id.image4
                    val image4 = root.findViewById<ImageView>(id)
                    if (image4 != null) {
                        id = R.id.recycler
                        val recycler = root.findViewById<RecyclerView>(id)
                        if (recycler != null) {
                            id = R.id.tabMainHeaderTopBanner
                            val tabMainHeaderTopBanner =
                                root.findViewById<NineOneCommonBanner>(id)
                            if (tabMainHeaderTopBanner != null) {
                                // The cast requires the layout root to be a NestedScrollView.
                                binding = SharedHolder(
                                    root as NestedScrollView,
                                    image1,
                                    image2,
                                    image3,
                                    image4,
                                    recycler,
                                    tabMainHeaderTopBanner,
                                    24
                                )
                                return binding.c as NestedScrollView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The run block is skipped entirely when storeModel is null, leaving the images, banner
        // and list empty.
        storeModel?.run {
            CommonUtils.loadImage(binding.d as ImageView, quality_store.img1)
            CommonUtils.loadImage(binding.e as ImageView, quality_store.img2)
            CommonUtils.loadImage(binding.f as ImageView, quality_store.img3)
            // hot_goods_title is loaded as an image, like img1 to img3.
            CommonUtils.loadImage(binding.g as ImageView, quality_store.hot_goods_title)
            // The image loader is set on the banner before refreshData hands it the banner list,
            // and setCurrentItem(0) then starts at the first entry.
            with(binding.i as NineOneCommonBanner){
                setImageLoader(BannerImageDelegate())
                s()
                e?.visibility = View.VISIBLE
                q { _, _ ->
                }
                d()
            }
            (binding.i as NineOneCommonBanner).refreshData(quality_store.banner)
            (binding.i as NineOneCommonBanner).setCurrentItem(0)
            // The adapter is created with quality_store.hot_goods_adv each time the view is
            // created.
            with(binding.h as RecyclerView){
                adapter = ShopDetailOneAdapter(R.layout.item_shop_detail_one, quality_store.hot_goods_adv)
            }
        }
    }
    /**
     * Each row loads img and img_cover. Tapping the row runs SwitchTask 18 (find similar goods) for that ad.
     */
    private inner class ShopDetailOneAdapter(layoutResId: Int, list: List<ADModel>) :
        BaseQuickAdapter<ADModel, BaseViewHolder>(layoutResId, list) {
        override fun convert(holder: BaseViewHolder, with: ADModel) {
            CommonUtils.loadImage(holder.getView(R.id.image1), with.img)
            CommonUtils.loadImage(holder.getView(R.id.image2), with.img_cover)
            // The click action is attached to the find_package_titlebar view inside each row.
            CommonUtils.setOnClickAction(
                holder.getView(R.id.find_package_titlebar), SwitchTask(with, 18)
            )
        }
    }
}
