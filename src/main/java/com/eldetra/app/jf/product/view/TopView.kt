/*
 * Builds the goods detail header: a swipeable pager of an optional video, the product images, one
 * page per color and a final shop page, plus a thumbnail strip of the main image and the colors
 * that stays in sync with the pager. showUI rebuilds everything each time the activity-scoped
 * GoodsDetailViewModel emits a goods detail: it inflates a fresh layout, refills both lists and
 * wires the listeners. The pager callback, thumbnail clicks and changeRadio all translate between
 * pager positions, thumbnail positions and the activity's tab label through hasVideo and
 * viewPager2Count. The hosting context must be a GoodsDetailActivity.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.PicSelectBean
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.product.GoodsImageToShopFragment
import com.eldetra.app.jf.product.GoodsImageTopFragment
import com.eldetra.app.jf.product.fragment.GoodsDetailTopVideoFragment
import com.eldetra.app.jf.view.GoodsHeaderViewRecyclerViewAdapter

class TopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Both lateinit fields are first assigned in showUI, so touching them before the first
     * emission throws.
     */
    lateinit var activity: GoodsDetailActivity
    lateinit var curentView: View
    var goodsDetail: GoodDetailModel? = null
    /**
     * The ViewModel is scoped to the hosting activity, so this view sees the same goods detail as
     * the activity.
     */
    private val viewModel:GoodsDetailViewModel by (context as AppCompatActivity).viewModels<GoodsDetailViewModel>()
    private fun initListener() {
        curentView.findViewById<View>(R.id.goods_detail_fragment_iv_find_similar)!!.setOnClickListener {
            val intent = Intent(activity, FindSimilarGoodsActivity::class.java)
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position. On the video or shop page the cast fails and the click does nothing.
            val fragment = activity.supportFragmentManager.findFragmentByTag("f${viewPager2.currentItem}") as? GoodsImageTopFragment ?: return@setOnClickListener
            intent.putExtra("imgUrl", fragment.requireArguments().getString("imageUrl"))
            intent.putExtra("titleContent", goodsDetail!!.goodsname_91)
            // The price is passed as text with a "¥" prefix, e.g. 12.5 becomes "¥12.5".
            intent.putExtra("goodsPrice", String.format("¥%s", goodsDetail!!.goods_store_price))
            activity.startActivity(intent)
        }
        curentView.findViewById<View>(R.id.goods_header_iv_check)!!.setOnClickListener {
            activity.showSpecDialog()
        }
    }

    var hasVideo = false
    /**
     * Pager layout: [video if hasVideo] + viewPager2Count image pages + one page per color + the
     * shop page last.
     */
    val viewPagerFragments: MutableList<Fragment> = ArrayList<Fragment>()
    /**
     * position is the activity's tab: 0 for video, 1 for the image gallery, anything else for
     * colors.
     */
    fun changeRadio(position: Int) {
        when (position) {
            0 -> {
                viewPager2.currentItem = 0
                activity.changeRadioText(0, "")
            }
            1 -> {
                // With a video the first image sits at page 1, otherwise at page 0.
                viewPager2.currentItem = if (hasVideo) 1 else 0
                activity.changeRadioText(1, "图集1/$viewPager2Count")
            }
            else -> {
                // First color page. For example, with a video and 3 images it is page 4, and
                // without a video it is page 3.
                viewPager2.currentItem = if (hasVideo) viewPager2Count + 1 else viewPager2Count
                // Index 1 of recyclerList is the first color, so this branch needs at least one
                // color image.
                activity.changeRadioText(2, "颜色" + "1" + "/" + (recyclerList.size - 1))
                resetSelect()
                recyclerList[1].isSelect = true
                // Every row is refreshed with payload false, then the selected row again with
                // payload true.
                recAdapter?.notifyItemRangeChanged(0, recyclerList.size, false)
                recAdapter?.notifyItemChanged(1, true)
                recyclerView.scrollToPosition(1)
            }
        }
    }

    /**
     * Number of product image pages, not counting the video.
     */
    var viewPager2Count = 0
    /**
     * Adds one page per color image in order, so color i lands at the same index in goods_col_img
     * and in the thumbnail strip minus one.
     */
    private fun insertColorsToViewPager() {
        if (goodsDetail != null) {
            val col_img = goodsDetail!!.goods_col_img
            for ((index, goodsColImg) in col_img.withIndex()) {
                val secImgFragment: Fragment = GoodsImageTopFragment()
                val bundle = Bundle()
                bundle.putString("imageUrl", goodsColImg.img)
                bundle.putInt("index", index)
                // Expects the first spec group to hold at least as many values as there are color
                // images.
                bundle.putString("name", (goodsDetail!!.goods_spec_value[0].spec_value[index].sp_name))
                secImgFragment.arguments = bundle
                viewPagerFragments.add(secImgFragment)
            }
        }
        // 最后添加一个店铺页
        viewPagerFragments.add(GoodsImageToShopFragment())
    }

    lateinit var viewPager2: ViewPager2
    /**
     * Thumbnail strip: index 0 is the main image and index i is color i-1.
     */
    val recyclerList: MutableList<PicSelectBean> = ArrayList()
    var recAdapter: GoodsHeaderViewRecyclerViewAdapter? = null
    lateinit var recyclerView: RecyclerView
    private fun resetSelect() {
        for (bean in recyclerList) {
            bean.isSelect = false
        }
    }

    /**
     * Guards the shop jump in onPageScrolled; once it is set, the jump is skipped until it is
     * cleared.
     */
    var isToShopDetail = false
    init {
        // Every emission rebuilds the whole header, including a duplicate of the same data.
        viewModel.goodsDetail.observe((context as AppCompatActivity)){
            goodsDetail = it
            showUI()
        }
    }
    /**
     * Thumbnail 0 selects the first product image, and thumbnail k > 0 selects color page k-1.
     */
    private fun setRecAdapterItemClick() {
        recAdapter!!.setOnItemClickListener { adapter, view, position ->
            resetSelect()
            recyclerList[position].isSelect = true
            recAdapter?.notifyItemRangeChanged(0, recyclerList.size, false)
            recAdapter?.notifyItemChanged(position, true)
            recyclerView.scrollToPosition(position)
            if (position == 0) {
                viewPager2.currentItem = if (hasVideo) 1 else 0
                activity.changeRadioText(1, "图集1" + "/" + viewPager2Count)
            } else {
                // Example: no video, 3 images, thumbnail 2 gives page 3+2-1 = 4, the second color.
                viewPager2.currentItem =
                    if (hasVideo) viewPager2Count + 1 + position - 1 else viewPager2Count + position - 1
                activity.changeRadioText(2, AiCreateHelper.buildIndexedString(position, recyclerList.size - 1, "颜色", "/"))
            }
        }
    }

    private fun setViewPagerListener() {
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Size minus 2 is the page just before the shop page. Dragging at least 20% past
                // it opens the store and snaps the pager to the shop page.
                if (position == viewPagerFragments.size - 2 && positionOffset >= 0.2f && !isToShopDetail) {
                    val intent = Intent(activity, JYShopDetailNewActivity::class.java)
                    intent.putExtra("id", goodsDetail!!.store_id)
                    activity.startActivity(intent)
                    viewPager2.currentItem = viewPagerFragments.size - 1
                    // Set after the currentItem change so a later scroll won't open the store
                    // again.
                    isToShopDetail = true
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == 0 && hasVideo) {
                    activity.changeRadioText(0, "")
                } else {
                    // flag is true while an image page is shown: pages 1..viewPager2Count with a
                    // video, 0..viewPager2Count-1 without.
                    val flag = if (hasVideo) position <= viewPager2Count else position < viewPager2Count
                    if (flag) {
                        // The one-based image index is the position itself with a video, or
                        // position+1 without.
                        activity.changeRadioText(1, AiCreateHelper.buildIndexedString(if (hasVideo) position else position + 1, viewPager2Count, "图集", "/"))
                        resetSelect()
                        recyclerList[0].isSelect = true
                        recAdapter?.notifyItemRangeChanged(0, recyclerList.size, false)
                        recAdapter?.notifyItemChanged(0, true)
                        recyclerView.scrollToPosition(0)
                    }
                }
                // This range also covers the shop page; the type check below leaves it out because
                // only color and image pages are GoodsImageTopFragment.
                if (if (hasVideo) position > viewPager2Count else position >= viewPager2Count) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("f" + viewPager2.currentItem)
                    if (fragment != null && fragment is GoodsImageTopFragment) {
                        val index = fragment.requireArguments().getInt("index")
                        recAdapter?.notifyItemRangeChanged(0, recyclerList.size, false)
                        resetSelect()
                        // The color fragment's "index" argument plus one gives its thumbnail row.
                        recyclerList[index + 1].isSelect = true
                        recAdapter?.notifyItemChanged(index + 1, true)
                        recyclerView.scrollToPosition(index + 1)
                        activity.changeRadioText(2, AiCreateHelper.buildIndexedString(index + 1, recyclerList.size - 1, "颜色", "/"))
                    }
                }
                // The find-similar button is hidden on the video page only.
                if (position == 0 && hasVideo) {
                    curentView.findViewById<View>(R.id.goods_detail_fragment_iv_find_similar)!!.visibility = GONE
                } else {
                    curentView.findViewById<View>(R.id.goods_detail_fragment_iv_find_similar)!!.visibility = VISIBLE
                }
            }
        })
    }

    private fun showBypTipsImage() {
        // Runs only with a non-empty status. Type "1" or "2" picks the badge, and any other type
        // leaves the image untouched.
        if (goodsDetail!!.postalProductInfo != null && !TextUtils.isEmpty(goodsDetail!!.postalProductInfo.status)) {
            when (goodsDetail!!.postalProductInfo.type) {
                "1" -> curentView.findViewById<ImageView>(R.id.goods_detail_fragment_iv_send_by_yun_storage)!!.setImageResource(R.drawable.ic_goods_detail_group_buying_free_send)
                "2" -> curentView.findViewById<ImageView>(R.id.goods_detail_fragment_iv_send_by_yun_storage)!!.setImageResource(R.drawable.ic_goods_detail_group_buying_discount)
            }
        }
    }

    private fun showUI() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast throws unless the context is a GoodsDetailActivity.
        activity = context as GoodsDetailActivity
        if (goodsDetail != null){
            // The layout is inflated unattached, then swapped in by removeAllViews/addView below,
            // so each rebuild replaces the previous header.
            curentView = layoutInflater.inflate(R.layout.goods_detail_top, this, false)
            // Both lists are cleared first so repeated emissions don't stack pages.
            viewPagerFragments.clear()
            recyclerList.clear()
            if (goodsDetail!!.video != null && !TextUtils.isEmpty(goodsDetail!!.video.video_url)) {
                hasVideo = true
                val videoFragment = GoodsDetailTopVideoFragment.newInstance(goodsDetail!!.video, goodsDetail!!.goodsid, goodsDetail!!.store_id)
                viewPagerFragments.add(videoFragment)
            }
            val goods_image_more = goodsDetail!!.goods_image_more
            for ((index, s) in goods_image_more.withIndex()) {
                val secImgFragment: Fragment = GoodsImageTopFragment()
                val bundle = Bundle()
                bundle.putInt("index", index)
                bundle.putString("imageUrl", s)
                secImgFragment.arguments = bundle
                viewPagerFragments.add(secImgFragment)
            }
            // The video page, when present, is the first entry, so it is subtracted to leave only
            // image pages.
            viewPager2Count = if (goodsDetail!!.video != null && !TextUtils.isEmpty(goodsDetail!!.video.video_url)) viewPagerFragments.size - 1 else viewPagerFragments.size
            insertColorsToViewPager()
            // 设置 recyclerView的数据
            val selectBean = PicSelectBean()
            selectBean.isSelect = true
            // Needs at least one image in goods_image_more or this throws.
            selectBean.picUrl = goodsDetail!!.goods_image_more[0]
            recyclerList.add(selectBean)
            val goods_col_img = goodsDetail!!.goods_col_img
            for (goodsColImg in goods_col_img) {
                val bean = PicSelectBean()
                bean.picUrl = goodsColImg.img
                recyclerList.add(bean)
            }
            viewPager2 = curentView.findViewById(R.id.viewPager2)!!
            // The adapter gets the already built fragment list, so the lists must be complete
            // before this line.
            viewPager2.adapter = ImageAdapter(viewPagerFragments)
            recAdapter = GoodsHeaderViewRecyclerViewAdapter()
            recAdapter!!.setNewData(recyclerList)
            recyclerView = curentView.findViewById(R.id.recyclerView)!!
            recyclerView.adapter = recAdapter
            setRecAdapterItemClick()
            // The callback is registered after the adapter is set, and before currentItem changes,
            // so that change reaches onPageSelected.
            setViewPagerListener()
            // With a video, moving to page 1 makes onPageSelected set the gallery label. Without
            // one, the pager stays on page 0, so the label is set directly.
            if (goodsDetail!!.video != null && !TextUtils.isEmpty(goodsDetail!!.video.video_url)) {
                viewPager2.currentItem = 1
            } else {
                activity.changeRadioText(1, "图集1" + "/" + viewPager2Count)
            }
            showBypTipsImage()
            // removeAllViews runs before addView so only the newest inflated header is shown.
            removeAllViews()
            addView(curentView)
            initListener()
        }
    }

    /**
     * Hosted by the activity's fragment manager, which is why the tag lookups go through
     * activity.supportFragmentManager.
     */
    inner class ImageAdapter(val mFragments: List<Fragment>) : FragmentStateAdapter(context as AppCompatActivity) {
        override fun createFragment(i: Int): Fragment {
            // Hands back the prebuilt instance for position i rather than creating a new one.
            return mFragments[i]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }
    }
}
