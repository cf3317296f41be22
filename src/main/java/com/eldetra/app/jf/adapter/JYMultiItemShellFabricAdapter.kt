/*
 * Binds a mixed fabric feed in a RecyclerView: each JYMultiTypeFabricBean's itemType picks one of
 * six layouts registered in init, and convert fills that layout from the matching sub-bean
 * (newFindBean, brandBean, topBean, optimizationBean or recommendBean), while title rows use the
 * bean's own title. Grid cells size and space themselves from the screen width and the bean's
 * gridPosition, so beans must carry the column index that the surrounding grid uses. Image views
 * and roots get FixedSpeedScroller click listeners built with the bean and this adapter. The
 * static open*Ad helpers read the same sub-beans and hand their link fields to
 * DeepLinkRouter.openLink. The imageAdapter passed in acts as a template for the per-row image
 * pagers.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYMultiTypeFabricBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import config.AdapterConfig
import app.adapter2.FixedSpeedScroller
import app.fabric.adapter.RecommendAdapter
import app.util.DeepLinkRouter
import app.util3.DeviceUtils
import image.ImageLoader

/**
 * imageAdapter is never attached to a view here; its limit, items, context and inflater are copied
 * into a new pager adapter for each new-find row that has images.
 */
class JYMultiItemShellFabricAdapter(@JvmField val imageAdapter: AdapterConfig<Any?>) : BaseMultiItemQuickAdapter<JYMultiTypeFabricBean, BaseViewHolder>(null) {

    /**
     * Six item types are registered, and convert has a branch for each of the six.
     */
    init {
        addItemType(JYMultiTypeFabricBean.ITEM_TITLE, R.layout.fabric_multi_title_item)
        addItemType(JYMultiTypeFabricBean.ITEM_TOP, R.layout.item_list_shell)
        addItemType(JYMultiTypeFabricBean.ITEM_BRAND, R.layout.item_brand_shell)
        addItemType(JYMultiTypeFabricBean.ITEM_FABRIC_OPTIMIZATION, R.layout.item_fabric_optimization)
        addItemType(JYMultiTypeFabricBean.ITEM_RECOMMEND, R.layout.item_fabric_recommend)
        addItemType(JYMultiTypeFabricBean.ITEM_NEW_FIND, R.layout.item_fabric_newfind)
    }

    /**
     * Runs on every bind, including recycled holders, so the branches set visibility and layout
     * params on each pass rather than relying on a fresh view.
     */
    override fun convert(holder: BaseViewHolder, bean: JYMultiTypeFabricBean) {
        when (bean.itemType) {
            // new find
            JYMultiTypeFabricBean.ITEM_NEW_FIND -> {
                val topContainer = holder.getView<View>(R.id.ll_content)
                val rootLl = holder.getView<LinearLayout>(R.id.root_ll)
                val ivImg = holder.getView<ImageView>(R.id.iv_img)
                val ivVideo = holder.getView<ImageView>(R.id.fabric_video_iv)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val viewPager = holder.getView<ViewPager>(R.id.autoloop_viewpager)

                val topContainerLp = topContainer.layoutParams
                // The cast requires root_ll's params to be GridLayoutManager.LayoutParams; any
                // other params type throws ClassCastException here.
                val rootLp = rootLl.layoutParams as GridLayoutManager.LayoutParams

                // Example: a 1080px screen at 3px per dp gives 1080 - 90 = 990px.
                val screenWidth = (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPx(30, mContext)) / 1
                // This keeps a 346:254 width-to-height ratio. With 990px, the header is 990 * 254
                // / 346 = 726px after integer division.
                val topContainerHeight = screenWidth * 254 / 346
                topContainerLp.height = topContainerHeight

                val bMarginLeft = DeviceUtils.dpToPx(10, mContext)
                val topMargin = 0
                val rightMargin = DeviceUtils.dpToPx(5, mContext)
                val bottomMargin = DeviceUtils.dpToPx(10, mContext)

                // Two-column spacing: column 0 gets 10dp outside and 5dp inside, and column 1 the
                // mirror, so both screen edges show 10dp and the gap between cells is 10dp. Any
                // other gridPosition leaves the margins from the previous bind in place.
                when (bean.gridPosition) {
                    0 -> rootLp.setMargins(bMarginLeft, topMargin, rightMargin, bottomMargin)
                    1 -> {
                        val leftMargin = DeviceUtils.dpToPx(5, mContext)
                        val rightMargin2 = DeviceUtils.dpToPx(10, mContext)
                        rootLp.setMargins(leftMargin, topMargin, rightMargin2, bottomMargin)
                    }
                }

                topContainer.layoutParams = topContainerLp
                rootLl.layoutParams = rootLp
                // A new-find bean without newFindBean throws NullPointerException here, after the
                // layout params have already been applied.
                val newFindBean = bean.newFindBean!!

                // 设置主图
                ImageLoader.load(newFindBean.img, ivImg)
                tvTitle.text = newFindBean.title
                // Each clickable item type builds its listener with the bean, this adapter and a
                // different integer: 0 for brand, 1 for top, 3 for new find and 4 for
                // optimization. The recommend banner uses the two-argument form.
                ivImg.setOnClickListener(FixedSpeedScroller(bean, this, 3))
                // The video icon shows only when type is exactly "video" and a url is present;
                // otherwise it is GONE, which also clears an icon left over from a recycled row.
                ivVideo.visibility = if (TextUtils.equals(newFindBean.type, "video") && !TextUtils.isEmpty(newFindBean.url)) View.VISIBLE else View.GONE
                // An empty images list hides fl_topcontent. On that path the pager's own
                // visibility and adapter are left as they were.
                if (newFindBean.images.isNotEmpty()) {
                    holder.getView<View>(R.id.fl_topcontent).visibility = View.VISIBLE
                    val images = newFindBean.images
                    // Each row's pager gets its own adapter, set up like imageAdapter, so rows side
                    // by side keep their own images.
                    val pagerAdapter = AdapterConfig<Any?>().apply {
                        limit = imageAdapter.limit
                        items = imageAdapter.items
                        context = imageAdapter.context
                        inflater = imageAdapter.inflater
                        this.images = images
                    }
                    viewPager.visibility = View.VISIBLE
                    viewPager.adapter = pagerAdapter
                } else {
                    holder.getView<View>(R.id.fl_topcontent).visibility = View.GONE
                }
            }

            // title
            JYMultiTypeFabricBean.ITEM_TITLE -> holder.setText(R.id.title, bean.title)
            // brand
            JYMultiTypeFabricBean.ITEM_BRAND -> {
                val rootLl = holder.getView<LinearLayout>(R.id.root_ll)
                val ivImg = holder.getView<ImageView>(R.id.iv_img)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvStoreName = holder.getView<TextView>(R.id.store_name)
                val ivLogo = holder.getView<ImageView>(R.id.store_logo)

                // This uses the same cast and the same two-column margin scheme as the new-find
                // branch.
                val rootLp = rootLl.layoutParams as GridLayoutManager.LayoutParams

                val bMarginLeft = DeviceUtils.dpToPx(10, mContext)
                val topMargin = 0
                val rightMargin = DeviceUtils.dpToPx(5, mContext)
                val bottomMargin = DeviceUtils.dpToPx(10, mContext)

                when (bean.gridPosition) {
                    0 -> rootLp.setMargins(bMarginLeft, topMargin, rightMargin, bottomMargin)
                    1 -> {
                        val leftMargin = DeviceUtils.dpToPx(5, mContext)
                        val rightMargin2 = DeviceUtils.dpToPx(10, mContext)
                        rootLp.setMargins(leftMargin, topMargin, rightMargin2, bottomMargin)
                    }
                }
                // brandBean.content fills tv_title and brandBean.title fills store_name. Each
                // access uses !!, so a brand bean without brandBean throws NullPointerException.
                tvTitle.text = bean.brandBean!!.content
                tvStoreName.text = bean.brandBean!!.title
                ImageLoader.load(bean.brandBean!!.img, ivImg)
                // An empty or null logo hides the logo view. Otherwise the logo is made visible
                // and loaded as a circle.
                if (TextUtils.isEmpty(bean.brandBean!!.logo)) {
                    ivLogo.visibility = View.GONE
                } else {
                    ivLogo.visibility = View.VISIBLE
                    ImageLoader.loadCircleCrossFade(mContext, bean.brandBean!!.logo, ivLogo)
                }
                rootLl.setOnClickListener(FixedSpeedScroller(bean, this, 0))
            }
            // top list
            JYMultiTypeFabricBean.ITEM_TOP -> {
                val rootRl = holder.getView<RelativeLayout>(R.id.root_rl)
                val ivImg = holder.getView<ImageView>(R.id.iv_img)
                val tvNumber = holder.getView<TextView>(R.id.tv_number)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)

                // Example: with 1080px and 3px per dp, (1080 - 84) / 3 = 332px per cell.
                val screenWidth = (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPx(28, mContext)) / 3 //左右边距共20dp，item间距4dp共8dp
                // This keeps a 115:155 width-to-height ratio: 332 * 155 / 115 = 447px after
                // integer division.
                val rootHeight = screenWidth * 155 / 115
                // Fresh params are built on each bind, at full width and the computed height,
                // instead of editing root_rl's existing params.
                val rootLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight)

                val bMarginLeft = DeviceUtils.dpToPx(10, mContext)
                val bMarginRight = DeviceUtils.dpToPx(2, mContext)
                val bMarginBottom = DeviceUtils.dpToPx(4, mContext)
                val bMarginTop = 0
                // Three-column spacing: margins of 10/2, 2/2 and 2/10 dp add up to the 28dp
                // subtracted above, giving 10dp at the edges and 4dp gaps. Since the params are
                // new, any gridPosition above 2 gets zero margins.
                when (bean.gridPosition) {
                    0 -> {
                        rootLp.setMargins(bMarginLeft, bMarginTop, bMarginRight, bMarginBottom)
                    }
                    1 -> {
                        rootLp.setMargins(DeviceUtils.dpToPx(2, mContext), bMarginTop, DeviceUtils.dpToPx(2, mContext), bMarginBottom)
                    }
                    2 -> {
                        rootLp.setMargins(DeviceUtils.dpToPx(2, mContext), bMarginTop, DeviceUtils.dpToPx(10, mContext), bMarginBottom)
                    }
                }
                rootRl.layoutParams = rootLp
                // The label is 1-based, so gridPosition 0 shows "TOP 1" and 2 shows "TOP 3".
                tvNumber.text = "TOP ${bean.gridPosition + 1}"
                tvTitle.text = bean.topBean!!.title
                ImageLoader.load(bean.topBean!!.img, ivImg)
                rootRl.setOnClickListener(FixedSpeedScroller(bean, this, 1))
            }
            // optimization
            JYMultiTypeFabricBean.ITEM_FABRIC_OPTIMIZATION -> {
                val rootLl = holder.getView<LinearLayout>(R.id.item_fabric_optimization_root)
                val ivImg = holder.getView<ImageView>(R.id.item_fabric_optimization_iv_img)
                val tvTitle = holder.getView<TextView>(R.id.item_fabric_optimization_tv_title)
                val tvStoreName = holder.getView<TextView>(R.id.item_fabric_optimization_store_name)

                val rootLp = rootLl.layoutParams as GridLayoutManager.LayoutParams

                val bMarginLeft = DeviceUtils.dpToPx(10, mContext)
                val topMargin = 0
                val rightMargin = DeviceUtils.dpToPx(5, mContext)
                val bottomMargin = DeviceUtils.dpToPx(10, mContext)

                when (bean.gridPosition) {
                    0 -> rootLp.setMargins(bMarginLeft, topMargin, rightMargin, bottomMargin)
                    1 -> {
                        val leftMargin = DeviceUtils.dpToPx(5, mContext)
                        val rightMargin2 = DeviceUtils.dpToPx(10, mContext)
                        rootLp.setMargins(leftMargin, topMargin, rightMargin2, bottomMargin)
                    }
                }
                // Empty content makes the title INVISIBLE rather than GONE, so the title keeps its
                // space in the layout.
                if (!TextUtils.isEmpty(bean.optimizationBean!!.content)) {
                    tvTitle.visibility = View.VISIBLE
                    SharedHelpers.setPrefixedText("", bean.optimizationBean!!.content, tvTitle)
                } else {
                    tvTitle.visibility = View.INVISIBLE
                }
                tvStoreName.text = bean.optimizationBean!!.title
                ImageLoader.load(bean.optimizationBean!!.img, ivImg)
                rootLl.setOnClickListener(FixedSpeedScroller(bean, this, 4))
            }
            // recommend
            JYMultiTypeFabricBean.ITEM_RECOMMEND -> {
                val ivImg = holder.getView<ImageView>(R.id.iv_img)
                val recyclerView = holder.getView<RecyclerView>(R.id.recommend_goods_recycler)
                val imageLp = ivImg.layoutParams
                // The banner height is 98/375 of the screen width. On a 1080px screen that is 1080
                // * 98 / 375 = 282px.
                imageLp.height = DeviceUtils.getScreenWidth(mContext) * 98 / 375
                // A new horizontal layout manager, and below a new RecommendAdapter, are created
                // on every bind, so a recycled row does not reuse the goods adapter of the row it
                // showed before.
                recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
                ImageLoader.load(bean.recommendBean!!.img, ivImg)
                // An empty goods_lists hides the strip. The banner image still loads and keeps its
                // click listener.
                if (bean.recommendBean!!.goods_lists.size > 0) {
                    recyclerView.visibility = View.VISIBLE
                    val adapter = RecommendAdapter()
                    adapter.context = mContext
                    adapter.items = emptyList<Any>()
                    recyclerView.adapter = adapter
                    // items is replaced after the adapter is attached, and notifyDataSetChanged
                    // then redraws the strip with the goods list.
                    adapter.items = bean.recommendBean!!.goods_lists
                    adapter.notifyDataSetChanged()
                } else {
                    recyclerView.visibility = View.GONE
                }
                ivImg.setOnClickListener(FixedSpeedScroller(this, bean))
            }
        }
    }

    companion object {
        @JvmStatic
        fun openOptimizationAd(adapter: JYMultiItemShellFabricAdapter, bean: JYMultiTypeFabricBean) {
            val optimizationBean = bean.optimizationBean!!
            DeepLinkRouter.openLink(adapter.mContext, optimizationBean.ams_id, "", optimizationBean.type,
                    optimizationBean.url_id, optimizationBean.url, optimizationBean.title)
        }

        @JvmStatic
        fun openBrandAd(adapter: JYMultiItemShellFabricAdapter, bean: JYMultiTypeFabricBean) {
            val brandBean = bean.brandBean!!
            DeepLinkRouter.openLink(adapter.mContext, brandBean.ams_id, "", brandBean.type,
                    brandBean.url_id, brandBean.url, brandBean.title)
        }

        @JvmStatic
        fun openTopAd(adapter: JYMultiItemShellFabricAdapter, bean: JYMultiTypeFabricBean) {
            val topBean = bean.topBean!!
            DeepLinkRouter.openLink(adapter.mContext, topBean.ams_id, "", topBean.type,
                    topBean.url_id, topBean.url, topBean.title)
        }

        /**
         * Unlike the other helpers, this one passes an empty title, because only the recommend
         * sub-bean's link fields are used.
         */
        @JvmStatic
        fun openRecommendAd(adapter: JYMultiItemShellFabricAdapter, bean: JYMultiTypeFabricBean) {
            DeepLinkRouter.openLink(adapter.mContext, bean.recommendBean!!.ams_id, "", bean.recommendBean!!.type,
                    bean.recommendBean!!.url_id, bean.recommendBean!!.url, "")
        }

        @JvmStatic
        fun openNewFindAd(adapter: JYMultiItemShellFabricAdapter, bean: JYMultiTypeFabricBean) {
            val newFindBean = bean.newFindBean!!
            DeepLinkRouter.openLink(adapter.mContext, newFindBean.ams_id, "", newFindBean.type,
                    newFindBean.url_id, newFindBean.url, newFindBean.title)
        }
    }
}
