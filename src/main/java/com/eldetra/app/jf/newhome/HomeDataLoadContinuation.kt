/*
 * Turns a loaded HomeUiState into the home screen's header styling and its flat adapter list,
 * working through the fragment's binding and adapter. The refresh layout is always closed first;
 * if the state is still refreshing, nothing else changes. Otherwise the header colour, grayscale
 * and hot words are set, then a list of HomeItem is built in a fixed order: banner, menu,
 * headline, the titled floors, then the like products. The list is handed to fragment.adapter, and
 * load-more is switched on or off last. Every step reads fragment.binding with !!, so binding must
 * be non-null for the whole call.
 */
package com.eldetra.app.jf.newhome

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.newhome.adapter.NewHomeHotWordsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.min

/**
 * Holds only the fragment reference; each invoke reads all of its input from the state passed in,
 * so repeated calls rebuild the screen from scratch rather than patching it.
 */
internal class HomeDataLoadContinuation(private val fragment: NewHomeFragment) {

    /**
     * Runs top to bottom with no suspension point of its own; each early exit or branch below
     * depends only on the flags and lists in state.
     */
    suspend operator fun invoke(state: HomeUiState) {
                (fragment.binding!!.viewPager as SmartRefreshLayout).finishRefresh()

                // finishRefresh runs on every call, but finishLoadMore runs only when the state is
                // not mid load-more, so a load-more footer stays active until a state with
                // isLoadingMore false arrives.
                if (!state.isLoadingMore) {
                    (fragment.binding!!.viewPager as SmartRefreshLayout).finishLoadMore()
                }

                // Returning here leaves the header, the hot words and the adapter list exactly as
                // the previous state left them, while the refresh indicator has already been
                // closed above.
                if (state.isRefreshing) return

                    // An empty banner list from the server is not shown as an empty section; it is
                    // replaced below by one local default banner.
                    val bannerList = state.bannerList
                    // isDefault records whether the fallback banner is in use; the Banner step
                    // further down reads it.
                    val isDefault = bannerList.isEmpty()
                    // list always has at least one element, either the server banners or the
                    // single default entry built here.
                    val list = if (!isDefault) bannerList
                    else listOf(
                        ADModel().apply {
                            // The default banner carries a local drawable and its own colour
                            // string, so the background colour logic below treats it just like a
                            // server banner.
                            defaultImageRes = R.drawable.main_tab_main_banner_default_img
                            color = "#ffe8db"
                        }
                    )

                    // 首个 Banner 的颜色合法时作为背景色，否则使用默认色
                    val dynamicColor = if (list.isNotEmpty()) {
                        // Only the first banner decides the colour. For example, color "#ff0000"
                        // is passed through, while null, "" or "ff0000" without the leading '#'
                        // fall back to the default string.
                        if (!list[0].color.isNullOrEmpty() && list[0].color!!.startsWith("#")) list[0].color
                        else "#ffe8db"
                    } else "#ffe8db"

                    // A string can start with '#' and still be rejected by Color.parseColor, for
                    // example "#12"; parseColor throws in that case, and the catch repaints with
                    // the default colour, so a malformed server colour cannot crash the screen.
                    try {
                        (fragment.binding!!.filterLayout as ImageView).setBackgroundColor(Color.parseColor(dynamicColor))
                    } catch (_: Exception) {
                        (fragment.binding!!.filterLayout as ImageView).setBackgroundColor(Color.parseColor("#ffe8db"))
                    }

                    // memorialDay is read once and reused by the header grayscale, the hot words,
                    // the Menu and Headline sections, and the 火热店铺 floor.
                    val memorialDay = state.memorialDay
                    // The tab bar, the filter background and the search image go through
                    // setGrayscale only when memorialDay equals exactly 1; any other value skips
                    // these three calls.
                    if (memorialDay == 1) {
                        // The header views are cast to fixed view types (RelativeLayout,
                        // ImageView); a binding whose views have other types would throw
                        // ClassCastException here.
                        CommonUtils.setGrayscale(memorialDay, fragment.binding!!.tabLayout as RelativeLayout)
                        CommonUtils.setGrayscale(memorialDay, fragment.binding!!.filterLayout as ImageView)
                        CommonUtils.setGrayscale(memorialDay, fragment.binding!!.searchText as ImageView)
                    }

                    // Everything above has already dereferenced binding with !!, so this block
                    // runs only under that same precondition.
                    if (fragment.binding != null) {
                        // The hot words both toggle the visibility of filterText and feed the
                        // adapter of searchLayout.
                        val hotWordsList = state.hotWords
                        // With no hot words the container is hidden and the adapter keeps its
                        // previous data, because setNewData is not called.
                        if (hotWordsList.isEmpty()) {
                            (fragment.binding!!.filterText as FrameLayout).visibility = View.GONE
                        } else {
                            (fragment.binding!!.filterText as FrameLayout).visibility = View.VISIBLE
                            // Unlike the header views above, filterText is passed to setGrayscale
                            // whatever the value of memorialDay, so setGrayscale receives the
                            // value as it is.
                            CommonUtils.setGrayscale(memorialDay, fragment.binding!!.filterText as FrameLayout)
                            ((fragment.binding!!.searchLayout as RecyclerView).adapter as? NewHomeHotWordsAdapter)?.setNewData(hotWordsList)
                        }
                    }

                    // items is the final ordered list for the adapter; floors are collected
                    // separately in floorItems and appended in one step afterwards.
                    val items = mutableListOf<HomeItem>()

                    // 1. Banner
                    if (!isDefault) {
                        // The banner section is always the first item, because list is never
                        // empty.
                        items.add(HomeItem.BannerSection(bannerList))
                    } else {
                        // In the default case the section wraps the one-element fallback list, so
                        // the banner slot keeps its place even without server data.
                        items.add(HomeItem.BannerSection(list))
                    }

                    // 2. Menu
                    if (state.menuList.isNotEmpty()) {
                        // Menu and Headline are added only when their lists are non-empty, so an
                        // empty list removes the section instead of leaving a blank slot.
                        items.add(HomeItem.MenuSection(state.menuList, memorialDay))
                    }

                    // 3. Headline
                    if (state.headlineList.isNotEmpty()) {
                        // Both Menu and Headline carry memorialDay so their own rendering can
                        // apply it.
                        items.add(HomeItem.HeadlineSection(state.headlineList, memorialDay))
                    }

                    // 4. Floors (动态数据)
                    val floorItems = mutableListOf<HomeItem>()

                    // Maps a floor title to its divider drawable. 热门活动 and 直播探厂 have no entry, so
                    // their titles get icon resource 0 below.
                    val divideIconResMap = mapOf(
                        "火热店铺" to R.drawable.img_divide_hot_shop,
                        "推荐商家" to R.drawable.img_divide_store_recommend,
                        "当季新品" to R.drawable.img_divide_new_products_of_the_season,
                        "人气商家" to R.drawable.img_divide_popularity_store,
                        "热门视频货源" to R.drawable.img_divide_hot_video,
                        "原创优选" to R.drawable.img_divide_original_favor,
                        "当季热推" to R.drawable.img_divide_season_show,
                        "人气好货" to R.drawable.img_divide_popularity_goods,
                        "牛商推荐" to R.drawable.img_divide_cow_store,
                        "热门品牌" to R.drawable.img_divide_hot_brand,
                        "厂家直供" to R.drawable.img_divide_store_supply,
                        "播商精品" to R.drawable.img_divide_quality_goods,
                        "云仓直发商家" to R.drawable.img_divide_cloud_warehouse_zhi_fa,
                        "家纺场馆" to R.drawable.img_divide_home_textiles_venues,
                        "品牌馆" to R.drawable.img_divide_main_brand,
                        "掌柜推荐" to R.drawable.img_divide_recommend_by_manager,
                        "精选专题" to R.drawable.img_divide_choice_subject
                    )

                    // This list alone fixes which floors appear and in what order; a floor in
                    // state.floorList whose title is not listed here is never shown, whatever
                    // order the server sends.
                    val targetOrder = listOf("火热店铺",
                        "热门活动",
                        "推荐商家",
                        "当季新品",
                        "人气商家",
                        "热门视频货源",
                        "原创优选",
                        "当季热推",
                        "人气好货",
                        "牛商推荐",
                        "热门品牌",
                        "厂家直供",
                        "播商精品",
                        "云仓直发商家",
                        "家纺场馆",
                        "品牌馆",
                        "掌柜推荐",
                        "精选专题",
                        "直播探厂")
                    // Runs once per listed name, so each floor title gives at most one floor
                    // section.
                    for (name in targetOrder) {
                        // 寻找 title 等于栏目名称的 Floor
                        val matchedFloor = state.floorList.find { it.title == name }

                        // find returns the first floor with that exact title, so a second floor
                        // with a duplicate title is ignored.
                        if (matchedFloor != null) {
                            // 获取数据列表
                            val lists = matchedFloor.lists ?: emptyList()
                            // lists2 is read for every floor, but only the 直播探厂 branch uses it.
                            val lists2 = matchedFloor.lists2 ?: emptyList()

                            // 只有当数据不为空时才显示
                            if (lists.isNotEmpty() || (name == "直播探厂" && lists2.isNotEmpty())) {
                                // The title image is looked up by name in floorTitleImages; when
                                // none matches, titleUrl is null and FloorTitle receives null.
                                val titleUrl = state.floorTitleImages.find { it.name == name }?.img

                                // Names without a map entry fall back to 0 rather than null, so
                                // FloorTitle always gets an Int.
                                val dividerIconRes = divideIconResMap[name] ?: 0

                                // 仅火热店铺的标题带 memorialDay
                                val specialTypeId = if (name == "火热店铺") memorialDay else 0

                                // 1. 添加标题
                                floorItems.add(HomeItem.FloorTitle(name, titleUrl, dividerIconRes,specialTypeId))

                                // 2. 添加 Banner
                                matchedFloor.banners?.forEach { ad ->
                                    floorItems.add(HomeItem.BannerAdFloor(ad,name))
                                }

                                // 3. 根据 名称 处理 List Items
                                when (name) {
                                    "云仓直发商家" -> {
                                        // Each shop gives one banner row followed by its goods
                                        // cards, so the shops stay grouped one after another.
                                        lists.forEachIndexed { zyShopIndIndex, zyShopItem ->

                                            var zyShopItemSpace = 0
                                            // The first shop gets a spacing of 0 and every later
                                            // shop gets 10, which separates the shops but not the
                                            // floor title from the first shop.
                                            if(zyShopIndIndex > 0){
                                                zyShopItemSpace = 10
                                            }

                                            // 商家 Banner
                                            val storeBanners = zyShopItem.storeBanner ?: emptyList()
                                            // storeBanners defaults to an empty list, so a shop
                                            // with no storeBanner still emits its banner row item.
                                            floorItems.add(HomeItem.CloudWarehouseBannerFloor(zyShopItem,storeBanners,zyShopItemSpace, name))

                                            // A shop with null goods_list emits no goods cards,
                                            // only its banner row.
                                            val goodsList = zyShopItem.goods_list ?: emptyList()
                                            // goods_list 三个一行
                                            for (goodItemIndex in 0 until goodsList.size) {
                                                // 1 左边, 2 中间, 0 右边
                                                val displayPosition = (goodItemIndex + 1) % 3
                                                // The column flags come from (index + 1) % 3:
                                                // indices 0, 1, 2, 3 give 1, 2, 0, 1, that is left,
                                                // middle, right, then left again. Five goods fill
                                                // one full row and then the left and middle of a
                                                // second row.
                                                floorItems.add(
                                                    HomeItem.CloudWarehouseGoodsCard(
                                                        adModel = zyShopItem,
                                                        goodsBean = goodsList[goodItemIndex],
                                                        isLeft = displayPosition == 1,
                                                        isMiddle = displayPosition == 2,
                                                        isRight = displayPosition == 0,
                                                        isGoods = true,
                                                        floorTitle = name
                                                    )
                                                )
                                            }

                                        }
                                    }

                                    "品牌馆" -> {
                                        // Each entry becomes one full-width image item; the float
                                        // passed in is a fixed value for this floor.
                                        lists.forEachIndexed { index, adItem ->
                                            var topSpace = 0
                                            if(index > 0){
                                                topSpace = 5
                                            }
                                            // topSpace is 0 for the first image and 5 for the
                                            // rest, so the spacing goes only between images.
                                            floorItems.add(HomeItem.AdImageFloor(adItem, 0.36619717f, topSpace, name))
                                        }
                                    }

                                    "人气商家" -> {
                                        // 第一个默认选中
                                        if (lists.isNotEmpty()) lists[0].isSelected = true

                                        // The top item gets the whole list, including the entry
                                        // just marked as selected, while the rows below get slices
                                        // of that same list.
                                        floorItems.add(HomeItem.PopularityStoreTopFloor(lists, memorialDay, 0, name))

                                        // The rows are built from subList views of lists, so they
                                        // share their elements with the full list handed to the
                                        // top item.
                                        val listsSize = lists.size
                                        val gridCount = 4           //每行4个

                                        // Splits into rows of four. For example, 10 entries give
                                        // the ranges 0 until 4, 4 until 8 and 8 until 10, and the
                                        // last row has only two entries.
                                        for (rowStart in 0 until listsSize step gridCount) {
                                            // min clamps the last row so subList never goes past
                                            // the end of the list.
                                            val end = min(rowStart + gridCount, lists.size)
                                            val rowList = lists.subList(rowStart, end)
                                            // Each row carries both its slice and the full list,
                                            // along with memorialDay.
                                            floorItems.add(
                                                HomeItem.PopularityStoreRowFloor(rowList, lists, memorialDay, name)
                                            )
                                        }

                                    }

                                    "人气好货" -> {
                                        // 每行2个，不足时右边补占位
                                        var rowIndex = 0
                                        // Walks the list in pairs. For example, 5 entries give
                                        // rows starting at 0, 2 and 4, and the row at 4 has no
                                        // right neighbour.
                                        for (rowStart in 0 until lists.size step 2) {
                                            val lineIndexSpace = if (rowIndex > 0) 10 else 0
                                            // The left card of a row always exists, because
                                            // rowStart is less than lists.size; lineIndexSpace is
                                            // 0 only on the first row.
                                            floorItems.add(HomeItem.PopularityGoodsCard(lists[rowStart], true, lineIndexSpace, false, name))
                                            // getOrNull returns null past the end, which marks an
                                            // odd last row.
                                            val right = lists.getOrNull(rowStart + 1)
                                            if (right != null) {
                                                floorItems.add(HomeItem.PopularityGoodsCard(right, false, lineIndexSpace, false, name))
                                            } else {
                                                // The filler is a fresh empty ADModel with the
                                                // placeholder flag set to true, so the last row
                                                // always holds two cards. With 5 entries, that gives
                                                // 6 cards in 3 rows.
                                                floorItems.add(HomeItem.PopularityGoodsCard(ADModel(), false, lineIndexSpace, true, name))
                                            }
                                            rowIndex++
                                        }
                                    }

                                    "原创优选" -> {
                                        // This floor passes an extra positional true that the
                                        // other addImageFloors calls do not pass, along with its
                                        // own fixed ratio value.
                                        fragment.addImageFloors(floorItems, lists, 1.2601156f, true, floorTypeId = name)
                                    }

                                    "厂家直供" -> {
                                        // 每行2个，不足时右边补占位
                                        var rowIndex = 0
                                        // Pairs the entries in the same way as 人气好货, with spacing
                                        // 10 on every row after the first and an empty placeholder
                                        // card to fill an odd last row.
                                        for (rowStart in 0 until lists.size step 2) {
                                            val lineIndexSpace = if (rowIndex > 0) 10 else 0
                                            floorItems.add(HomeItem.StoreDirectSupplyCard(lists[rowStart], true, lineIndexSpace, false, name))
                                            val right = lists.getOrNull(rowStart + 1)
                                            if (right != null) {
                                                floorItems.add(HomeItem.StoreDirectSupplyCard(right, false, lineIndexSpace, false, name))
                                            } else {
                                                // The placeholder is a new empty ADModel, so nothing
                                                // in lists is changed.
                                                floorItems.add(HomeItem.StoreDirectSupplyCard(ADModel(), false, lineIndexSpace, true, name))
                                            }
                                            rowIndex++
                                        }
                                    }

                                    "家纺场馆" -> {
                                        // Each entry is a group; a group with a null or empty
                                        // nested lists is skipped entirely, including its title.
                                        lists.forEach { zyShopItem ->

                                            val secondLists = zyShopItem.lists ?: emptyList()
                                            if (secondLists.isNotEmpty()) {
                                                // A null group name becomes an empty title string.
                                                val secondListName = zyShopItem.name?:""

                                                // The title's index is looked up with indexOf, so it
                                                // is the group's position within lists, counting
                                                // skipped groups. For example, if group 0 is empty,
                                                // the first title shown has index 1.
                                                floorItems.add(
                                                    HomeItem.HomeTextilesVenuesTitle(secondListName, lists.indexOf(zyShopItem))
                                                )

                                                // 每行2个
                                                for (index in 0 until secondLists.size step 2) {
                                                    // Steps by 2, so each pass emits the left card at
                                                    // index and, when it exists, the right card at index
                                                    // + 1.
                                                    val findSecondListsItem = secondLists.getOrNull(index)
                                                    if (findSecondListsItem != null) {
                                                        floorItems.add(
                                                            HomeItem.HomeTextilesVenuesCard(findSecondListsItem, true, index, name)
                                                        )
                                                    }

                                                    // The card's index is its position within the
                                                    // group's nested list, while the boolean marks the
                                                    // even index as the left one.
                                                    val nextIndex = index + 1
                                                    // When the group has an odd count, the last pass
                                                    // finds no right item and emits only the left card,
                                                    // with no filler.
                                                    val findSecondListsItem_ = secondLists.getOrNull(nextIndex)
                                                    if (findSecondListsItem_ != null) {
                                                        floorItems.add(
                                                            HomeItem.HomeTextilesVenuesCard(findSecondListsItem_, false, nextIndex, name)
                                                        )
                                                    }
                                                }
                                            }

                                        }
                                    }

                                    "当季新品" -> {
                                        // Hands the floor to the fragment's addImageFloors with
                                        // this floor's fixed ratio value and its name.
                                        fragment.addImageFloors(floorItems, lists, 0.7514451f, floorTypeId = name)
                                    }

                                    "当季热推" -> {
                                        // Same helper call as above, with a different ratio and a
                                        // placeholder drawable passed by name.
                                        fragment.addImageFloors(floorItems, lists, 1.4825581f,
                                            placeholderRes = R.drawable.default_season_show, floorTypeId = name)
                                    }

                                    "掌柜推荐" -> {
                                        // Same helper, with its own ratio value and placeholder
                                        // drawable.
                                        fragment.addImageFloors(floorItems, lists, 0.48255813f,
                                            placeholderRes = R.drawable.recommendmain_noseat, floorTypeId = name)
                                    }

                                    "播商精品" -> {

                                        // Each entry becomes one QualityGoodsFloor that holds all
                                        // of its goods, rather than one item per good.
                                        lists.forEachIndexed { zyShopIndIndex, zyShopItem ->

                                            var zyShopItemSpace = 0
                                            // The first entry gets a spacing of 0 and every later
                                            // one gets 10.
                                            if(zyShopIndIndex > 0){
                                                zyShopItemSpace = 10
                                            }

                                            // A null goods_list becomes an empty list, so the item
                                            // is still emitted.
                                            val goodsList = zyShopItem.goods_list ?: emptyList()
                                            floorItems.add(
                                                HomeItem.QualityGoodsFloor(zyShopItem, goodsList, zyShopItemSpace, name)
                                            )

                                        }
                                    }

                                    "推荐商家" -> {
                                        // Same addImageFloors call, with this floor's own ratio
                                        // value.
                                        fragment.addImageFloors(floorItems, lists, 1.1271676f, floorTypeId = name)
                                    }

                                    "热门视频货源" -> {
                                        // Splits into rows of two with subList. For example, 3
                                        // entries give the rows [0, 1] and [2], and the last row
                                        // has one entry with no filler.
                                        val listsSize = lists.size
                                        val gridCount = 2           //每行2个

                                        for (rowStart in 0 until listsSize step gridCount) {
                                            val end = min(rowStart + gridCount, lists.size)

                                            // The spacing depends on rowStart rather than a row
                                            // counter, and it is 10 for every row after the first.
                                            val statusbarSpace = if (rowStart > 0) 10 else 0

                                            val rowList = lists.subList(rowStart, end)

                                            floorItems.add(
                                                HomeItem.HotVideoFloor(rowList, statusbarSpace, name)
                                            )
                                        }
                                    }

                                    "火热店铺" -> {
                                        // Rows of four built the same way as 人气商家. For example, 6
                                        // entries give a row of 4 and a row of 2.
                                        val listsSize = lists.size
                                        val gridCount = 4           //每行4个

                                        for (rowStart in 0 until listsSize step gridCount) {
                                            val end = min(rowStart + gridCount, lists.size)

                                            val rowList = lists.subList(rowStart, end)

                                            // Inside this branch name is always 火热店铺, so every row
                                            // ends up with statusbarSpace set to memorialDay; no
                                            // spacing value is used here.
                                            var statusbarSpace = 0
                                            when(name){
                                                "火热店铺" -> {
                                                    statusbarSpace = memorialDay
                                                }
                                            }

                                            floorItems.add(
                                                HomeItem.HotShopFloor(rowList, statusbarSpace, name)
                                            )

                                        }
                                    }

                                    "牛商推荐" -> {
                                        // One image item per entry, with spacing 10 between images
                                        // and 0 before the first.
                                        lists.forEachIndexed { index, adItem ->
                                            var topSpace = 0
                                            if(index > 0){
                                                topSpace = 10
                                            }

                                            // Only the float value and the spacing differ from the
                                            // 品牌馆 branch.
                                            floorItems.add(HomeItem.AdImageFloor(adItem, 0.35492957f, topSpace, name))
                                        }
                                    }

                                    "热门品牌" -> {
                                        // 每行2个，不足时右边补占位
                                        var rowIndex = 0
                                        // Pairs with an empty placeholder card to fill an odd last
                                        // row, in the same pattern as 人气好货 and 厂家直供.
                                        for (rowStart in 0 until lists.size step 2) {
                                            val lineIndexSpace = if (rowIndex > 0) 10 else 0
                                            floorItems.add(HomeItem.HotBrandCard(lists[rowStart], true, lineIndexSpace, false, name))
                                            val right = lists.getOrNull(rowStart + 1)
                                            if (right != null) {
                                                floorItems.add(HomeItem.HotBrandCard(right, false, lineIndexSpace, false, name))
                                            } else {
                                                floorItems.add(HomeItem.HotBrandCard(ADModel(), false, lineIndexSpace, true, name))
                                            }
                                            rowIndex++
                                        }
                                    }

                                    "热门活动" -> {
                                        // Rows of two; unlike 热门视频货源, an odd last row is filled
                                        // out below.
                                        val listsSize = lists.size
                                        val gridCount = 2           //每行2个

                                        for (rowStart in 0 until listsSize step gridCount) {
                                            val end = min(rowStart + gridCount, lists.size)
                                            // toMutableList copies the slice, so the placeholder
                                            // added below goes into the copy and not into lists.
                                            val rowList = lists.subList(rowStart, end).toMutableList()

                                            //数量为单数时补一个占位
                                            if ((rowList.size % 2) != 0) {
                                                // The row size is 1 or 2, so this runs only for a
                                                // single-entry last row. For example, 3 entries give
                                                // [a, b] and [c, placeholder].
                                                val addAdData = ADModel()
                                                // The placeholder is marked by the literal img value
                                                // "default" rather than by a flag.
                                                addAdData.img = "default"
                                                rowList.add(addAdData)
                                            }

                                            // The first row gets a margin of 0 and every later row
                                            // gets 10.
                                            val statusbarSpace = if (rowStart > 0) 10 else 0

                                            floorItems.add(
                                                HomeItem.HotActivityFloor(rowList, name, topMarginDp = statusbarSpace)
                                            )
                                        }
                                    }

                                    "直播探厂" -> {
                                        // lists 每行2个
                                        for (index in 0 until lists.size step 2) {
                                            // Left and right cards alternate with no filler, so an
                                            // odd count ends on a lone left card.
                                            floorItems.add(HomeItem.LiveInspectCard(lists[index], true, name))
                                            val right = lists.getOrNull(index + 1)
                                            if (right != null) {
                                                floorItems.add(HomeItem.LiveInspectCard(right, false, name))
                                            }
                                        }

                                        // lists2 不足6个时补占位图，三个一行
                                        val secondLists = lists2.toMutableList()
                                        // Pads lists2 up to six entries and never trims it. For
                                        // example, 2 entries get 4 fillers, and 8 entries stay at
                                        // 8.
                                        while (secondLists.size < 6) {
                                            val placeholder = ADModel()
                                            // Each filler is a new ADModel whose img points at one
                                            // fixed remote image.
                                            placeholder.img = "https://img3.cdn.example/qcloud/adv/20250205/20250205111705_6431182861.png"
                                            secondLists.add(placeholder)
                                        }
                                        // Uses the same left, middle, right rule as the 云仓直发商家
                                        // goods, so six entries give exactly two full rows of
                                        // three.
                                        for (goodItemIndex in 0 until secondLists.size) {
                                            // 1 左边, 2 中间, 0 右边
                                            val displayPosition = (goodItemIndex + 1) % 3
                                            // These cards pass goodsBean as null and isGoods as
                                            // false, which sets them apart from the 云仓直发商家 goods
                                            // cards that share this item type.
                                            floorItems.add(
                                                HomeItem.CloudWarehouseGoodsCard(
                                                    adModel = secondLists[goodItemIndex],
                                                    goodsBean = null,
                                                    isLeft = displayPosition == 1,
                                                    isMiddle = displayPosition == 2,
                                                    isRight = displayPosition == 0,
                                                    isGoods = false,
                                                    floorTitle = name
                                                )
                                            )
                                        }
                                    }

                                    "精选专题" -> {
                                        // One image item per entry, with spacing 5 between images
                                        // and 0 before the first.
                                        lists.forEachIndexed { index, adItem ->
                                            var topSpace = 0
                                            if(index > 0){
                                                topSpace = 5
                                            }
                                            // The title passed here is the literal "精选标题", not the
                                            // loop's name variable.
                                            floorItems.add(HomeItem.AdImageFloor(adItem, 0.50985914f, topSpace, "精选标题"))
                                        }
                                    }

                                    else -> {
                                        lists.forEach {
                                            floorItems.add(HomeItem.AdImageFloor(it, 0f, 0, name))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The floors are appended after the banner, menu and headline, in targetOrder
                    // order.
                    items.addAll(floorItems)

                    // 5. Like Products Section

                    if (state.likeProducts.isNotEmpty()) {
                        // The like title is added only when there are products, so an empty list
                        // leaves no heading.
                        items.add(HomeItem.LikeTitle())
                        // The flag is true at even indices 0, 2, 4 and false at odd ones, so it
                        // alternates with each product.
                        state.likeProducts.forEachIndexed { index, p ->
                            items.add(HomeItem.LikeProduct(p, index % 2 == 0))
                        }
                    }

                    // The whole list is submitted on every call that passes the refreshing check,
                    // so it replaces everything the adapter showed before.
                    fragment.adapter.submitList(items)
                (fragment.binding!!.viewPager as SmartRefreshLayout).setEnableLoadMore(state.hasMoreLike)

    }
}
