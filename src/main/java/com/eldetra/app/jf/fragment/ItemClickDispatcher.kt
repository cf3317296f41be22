/*
 * Routes item clicks from list and grid views to screen-specific behavior, chosen by the kind
 * given at construction. Each branch casts the held fragment to the screen type it expects, so a
 * wrong pairing of kind and fragment throws at the cast. The branches change that fragment's
 * adapters and fields directly. Then they either refresh the adapter or call the fragment's own
 * load or navigation methods. The kinds cover attribute single-selection, category switching with
 * a goods reload, order-tab navigation, product sort tabs, a post-type popup, an image picker,
 * profile shortcuts and fabric category selection. Any other kind runs an urge-shipment action
 * from a menu.
 */
package com.eldetra.app.jf.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import popup.CancelButtonClickListener
import query.SortField
import query.SortOrder
import app.util.CommonUtils
import com.eldetra.app.jf.activity.ShareMenuClickListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.eldetra.app.jf.fragment.circle.CircleBaseFragment
import com.eldetra.app.jf.fragment.circle.EditFragment
import com.eldetra.app.jf.fragment.circle.FollowCircleFragment
import com.eldetra.app.jf.fragment.circle.MyCircleFragment
import com.eldetra.app.jf.fragment.circle.ZanCircleFragment
import com.eldetra.app.jf.fragment.fabric.JYShellFabricCategoryFragment
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment
import com.eldetra.app.jf.model.CategoryNewModel
import com.eldetra.app.jf.model.MianliaoCategoryModel
import com.eldetra.app.jf.model.order.ListModel
import com.evvevik.app.framework.R
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.w2_2
import java.text.ParseException
import java.util.Arrays

/**
 * kind fixes the branch used for every click. Values outside 0 to 7 fall to the order-detail
 * branch.
 */
class ItemClickDispatcher(
    private val fragment: BaseFragment,
    private val kind: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val frag = fragment as CategoryAttrFragment
                val attrs = frag.attrs
                if (attrs != null) {
                    val attrModel = attrs[position] as ListModel?
                    if (attrModel != null) {
                        attrModel.isChecked = true
                    }
                    // index follows the loop position so that the clicked entry keeps its check
                    // and every other entry is cleared. For example, clicking position 2 of four
                    // attrs leaves only index 2 checked.
                    var index = -1
                    for (i in attrs) {
                        index++
                        if (index == position) {
                            continue
                        }
                        (i as ListModel).isChecked = false
                    }
                }
                // The adapter is refreshed even when attrs is null.
                frag.mAdapter.notifyDataSetChanged()
            }
            1->{
                // Stops only when position is greater than the adapter count. A null parent throws
                // at the !!.
                if (parent?.count!! < position) {
                    return
                }
                val frag = fragment as GoodsCategoryFragment
                // A click on the category that is already selected does nothing, so repeated
                // clicks do not reload.
                val item = frag.leftCategoryAdapter.getItem(position) as CategoryNewModel?
                if (item != null && !item.isSelected) {
                    (frag.mainBinding!!.h as SmartRefreshLayout).finishRefresh()
                    frag.leftCategoryAdapter.updateSelection(item)
                    if (!TextUtils.isEmpty(item.name)) {
                        val name = item.name
                        // The click is reported with the category name as itemId only when the
                        // application context is available.
                        if (com.blankj.utilcode.util.Utils.getApp().applicationContext != null) {
                            androidx.lifecycle.SharedHelpers.reportEvent("categoryPage_1st_click", AiCreateHelper.singletonMap("itemId", name))
                        }
                        frag.setHeaderTitle(item.name)
                    } else {
                        frag.setHeaderTitle(null)
                    }
                    // Shows the category's preloaded goods when it has any, otherwise empties the
                    // goods adapter.
                    if (item.list != null && item.list.isNotEmpty()) {
                        frag.goodsAdapter.replaceItems(item.list)
                    } else {
                        frag.goodsAdapter.items.clear()
                        frag.goodsAdapter.notifyDataSetChanged()
                    }

                    // Paging goes back to the first page before the branch below decides how to
                    // load.
                    frag.isLoading = false
                    frag.pageIndex = 1
                    // Resets the header sort tabs so that hit is selected in main_orange and
                    // youxuan is deselected.
                    val headerBinding = frag.headerBinding!!
                    (headerBinding.hitText as TextView).isSelected = true
                    val activeColor = frag.resources.getColor(R.color.main_orange)
                    (headerBinding.hitText as TextView).setTextColor(activeColor)
                    (headerBinding.youxuanText as TextView).isSelected = false
                    val inactiveColor = frag.resources.getColor(com.eldetra.app.jf.R.color.color_333333)
                    (headerBinding.youxuanText as TextView).setTextColor(inactiveColor)
                    // With no stores, the store strip is hidden and emptied, load-more is turned
                    // off, and goods are fetched with the loading image shown.
                    if (item.storemodels == null || item.storemodels.isEmpty()) {
                        if ((headerBinding.storeLayout as LinearLayout).visibility == View.VISIBLE) {
                            (headerBinding.storeLayout as LinearLayout).visibility = View.GONE
                        }
                        frag.categoryStoreAdapter.replaceData(ArrayList())
                        frag.categoryStoreAdapter.setEnableLoadMore(false)
                        frag.showLoadImg()
                        frag.loadGoods()
                    } else {
                        // pageIndex goes from 1 to 2 and isLoading was just set to false. The
                        // check below therefore always passes, and loadGoods runs after the store
                        // data is replaced.
                        frag.pageIndex++
                        frag.categoryStoreAdapter.replaceData(item.storemodels)
                        if (!frag.isLoading && frag.pageIndex > 1) {
                            frag.loadGoods()
                        }
                        // A relate_shopclass of "0" hides the store layout. Any other value,
                        // including null, shows it.
                        if (TextUtils.equals(item.relate_shopclass, "0")) {
                            //隐藏去分类按钮
                            (headerBinding.storeLayout as LinearLayout).visibility = View.GONE
                        } else {
                            (headerBinding.storeLayout as LinearLayout).visibility = View.VISIBLE
                        }
                    }
                }
                return
            }
            2->{
                // view must be non-null here, or the !! throws.
                NewTabAccountFragment.navigateOrderTab(fragment as NewTabAccountFragment,view = view!!,position)
            }
            3 -> {
                val frag = fragment as ProductBannerFragment
                val adapter = frag.tabAdapter!!
                // Re-clicking the selected tab is ignored, except for position 2. Each click there
                // flips expand, so repeated price clicks alternate the order.
                if (adapter.selectedIndex == position && position != 2) {
                    return
                }
                adapter.selectedIndex = position
                if (position == 2) {
                    adapter.expand = !adapter.expand
                }
                adapter.notifyDataSetChanged()
                when (adapter.selectedIndex) {
                    1 -> {
                        frag.sortOrder = SortField.SALE
                        frag.sortType = SortOrder.DESC
                    }

                    2 -> {
                        frag.sortOrder = SortField.PRICE
                        // expand true gives ascending price and false gives descending.
                        frag.sortType = if (adapter.expand) SortOrder.ASC else SortOrder.DESC
                    }

                    3 -> {
                        frag.sortOrder = SortField.VIEW
                        frag.sortType = SortOrder.DESC
                    }

                    else -> {
                        frag.sortType = SortOrder.DEFAULT
                        frag.sortOrder = SortField.DEFAULT
                    }
                }
                // A loading image still shown from a running request is hidden first. The list is
                // then marked loading, load-more is turned off and paging restarts at page 0
                // before the new request.
                if (frag.isLoading) {
                    frag.dismissLoadImg()
                }
                frag.isLoading = true
                frag.goodsAdapter?.setEnableLoadMore(false)
                frag.page = 0
                frag.requestGoodsList()
            }
            4->{
                val frag = fragment as CircleBaseFragment
                // Position 0 opens the post-type picker, position 1 does nothing, and every other
                // position calls homeActionClick.
                when (position) {
                    0 -> {
                        val context = frag.getContext()
                        val popup = w2_2(11)
                        val contentView = LayoutInflater.from(context).inflate(R.layout.pick_window, null)
                        popup.d = contentView
                        // The -1 sizes are MATCH_PARENT, so the popup covers the whole window, and
                        // it is focusable.
                        val window = PopupWindow(contentView, -1, -1, true)
                        popup.c = window
                        window.setBackgroundDrawable(BitmapDrawable())
                        window.animationStyle = R.style.centerAnimation
                        // Both the cancel button and a tap on the content view get
                        // CancelButtonClickListener with the same popup holder.
                        contentView.findViewById<View>(R.id.cancel)!!.setOnClickListener(CancelButtonClickListener(popup))
                        contentView.setOnClickListener(CancelButtonClickListener(popup))
                        // The two options, text with images and short video, fill the list. A
                        // chosen option is passed through ShareMenuClickListener with kind 3.
                        val options = arrayOf("文字与图片", "小视频")
                        val menuListener = ShareMenuClickListener(frag, 3)
                        val list = Arrays.asList(*options)
                        val adapter = AccountTabGridAdapter(context, 2)
                        adapter.items.addAll(list)
                        val listView = contentView.findViewById<View>(android.R.id.list) as ListView
                        listView.visibility = View.VISIBLE
                        listView.setOnItemClickListener(androidx.appcompat.app.PopupMenuClickListener(3, popup, menuListener))
                        listView.adapter = adapter
                        // The window is shown centered on screen, using the cancel view only for
                        // its window token.
                        window.showAtLocation(contentView.findViewById<View>(R.id.cancel), Gravity.CENTER, 0, 0)
                    }

                    1 -> {}
                    else -> frag.homeActionClick()
                }
            }
            5->{
                val frag = fragment as EditFragment
                // Only a click on the last cell, and only when no video is attached, opens the
                // picker. With 10 entries it shows the limit toast instead. Otherwise up to 10
                // minus the size may be picked; for example, 4 entries allow 6 more.
                if (!frag.hasVideo && position == frag.adapter.items.size - 1) {
                    if (frag.adapter.items.size == 10) {
                        CommonUtils.showFormattedToast("最多支持9张!")
                        return
                    }
                    FragmentHelper.openImagePicker(frag, false, 10 - frag.adapter.items.size, null)
                }
            }
            6->{
                val frag = fragment as MyCircleFragment
                // Only positions 3, 4, 6 and 7 open screens. ZanCircleFragment receives type 0
                // from position 6 and type 1 from position 7.
                when (position) {
                    3 -> {
                        val bundle = Bundle()
                        bundle.putBoolean("show", true)
                        ActivityNavigator.startFragment(frag.getContext(), MyFollowStoreListFragment::class.java, bundle)
                    }

                    4 -> ActivityNavigator.startFragment(frag.getContext(), FollowCircleFragment::class.java, null)
                    6 -> {
                        val bundleImg = Bundle()
                        bundleImg.putInt("type", 0)
                        ActivityNavigator.startFragment(frag.getContext(), ZanCircleFragment::class.java, bundleImg)
                    }
                    7 -> {
                        val bundleVideo = Bundle()
                        bundleVideo.putInt("type", 1)
                        ActivityNavigator.startFragment(frag.getContext(), ZanCircleFragment::class.java, bundleVideo)
                    }
                }
            }
            7->{
                val frag = fragment as JYShellFabricCategoryFragment
                // Moves the single selection: the old selected model is cleared, the clicked one
                // is marked and stored, and the grid is rebuilt for its catid and attr.
                frag.selectedIndex = position
                val adapter = frag.categoryAdapter
                val item = adapter.getItem(position) as MianliaoCategoryModel
                (adapter.selected as MianliaoCategoryModel?)?.isSelected = false
                adapter.selected = item
                item.isSelected = true
                adapter.notifyDataSetChanged()
                frag.setGridData(item.catid, item.attr)
            }
            else -> {
                val frag = fragment as OrderDetailFragment
                // A ParseException from urgeShipment is only logged, and the menu is dismissed
                // either way.
                try {
                    frag.urgeShipment()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                frag.moreMenu!!.dismiss()
            }
        }
    }
}
