package com.eldetra.app.jf.bean

import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.model.GoodModel

/**
 * Being sealed, HomeItem can only be subclassed inside this file's package and module. That lets a
 * when over HomeItem be exhaustive without an else branch. Adding a subclass here makes every such
 * exhaustive when fail to compile until it handles the new type. Every subclass is a data class,
 * so equality is structural over all constructor properties: lists compare element by element, and
 * the default values count as well. For example, Divider() equals Divider(8) but not Divider(4).
 */
sealed class HomeItem {

    /**
     * 楼层标题
     * @param title 标题文字
     * @param titleImageUrl 标题图片URL，可为空
     * @param defaultImageRes 默认图片资源ID
     * @param memorialDay 纪念日标记
     */
    data class FloorTitle(
        val title: String,
        val titleImageUrl: String? = null,
        val defaultImageRes: Int = 0,
        val memorialDay: Int = 0
    ) : HomeItem()

    /**
     * Banner区域数据
     * @param banners 轮播图数据列表
     */
    data class BannerSection(
        val banners: List<ADModel>,
        val clickPosition: Int = -1
    ) : HomeItem()

    /**
     * Unlike the other sections, memorialDay has no default here, so every caller must pass it.
     * clickedCat is null until a menu is picked. Because it is a constructor property, it takes
     * part in equals and hashCode. A copy with a different clickedCat is therefore unequal to the
     * original, even when menus and memorialDay are unchanged. The same holds for clickPosition
     * and selectedIndex on the other floors.
     */
    data class MenuSection(
        val menus: List<AppConfigModel.CatBean>,
        val memorialDay: Int,
        val clickedCat: AppConfigModel.CatBean? = null
    ) : HomeItem()

    /**
     * 头条区域数据
     * @param headlines 头条列表
     */
    data class HeadlineSection(
        val headlines: List<ADModel>,
        val memorialDay: Int = 0
    ) : HomeItem()

    /**
     * 热搜词区域数据
     * @param words 热搜词列表
     */
    data class HotWordSection(
        val words: List<ADModel>,
        val memorialDay: Int = 0
    ) : HomeItem()


    /**
     * 推荐商品区标题
     * @param titleImageUrl 标题图片URL
     */
    data class LikeTitle(
        val titleImageUrl: String = "https://img3.cdn.example/qcloud/adv/20241105/20241105144120_7459225331.png"
    ) : HomeItem()

    /** 商品项 */
    data class LikeProduct(
        val goods: GoodModel.DataBean, // 商品数据
        val isLeft: Boolean = true
    ) : HomeItem()

    /**
     * 分隔线
     * @param heightDp 分隔线高度（dp），默认8dp
     */
    data class Divider(
        val heightDp: Int = 8
    ) : HomeItem()

    /**
     * 热卖区块
     */
    data class HotShopFloor(
        val items: List<ADModel>,
        val memorialDay: Int,
        val floorTitle: String = "",
        val clickPosition: Int = -1,
    ) : HomeItem()

    /**
     * BrandFloor carries only its item list, with no memorialDay, floorTitle or clickPosition. Two
     * BrandFloor items are equal exactly when their lists are equal, and an empty list is accepted
     * as it stands.
     */
    data class BrandFloor(
        val items: List<ADModel>
    ) : HomeItem()

    /**
     * ShopFloor has the same single field as BrandFloor, but the two stay distinct types. Data
     * class equality also compares the class, so a ShopFloor and a BrandFloor built from the same
     * list are never equal, and a when over HomeItem sends each to its own branch. Merging the two
     * would change both behaviours.
     */
    data class ShopFloor(
        val items: List<ADModel>
    ) : HomeItem()

    /**
     * 广告图楼层
     */
    data class AdImageFloor(
        val adModel: ADModel,
        val heightRatio: Float = 0f, // 图片高宽比
        val topMarginDp: Int = 0,     // 顶部间距（dp）
        val floorTitle: String = ""   // 楼层标题
    ) : HomeItem()

    /**
     * 双广告图楼层
     */
    data class DoubleAdFloor(
        val left: ADModel?,
        val right: ADModel?,
        val heightRatio: Float = 1.1271676f, //  双图默认比例
        val topMarginDp: Int = 0,             // 顶部间距（dp）
        val useStoreImg: Boolean = false,     // 是否优先使用 storeimg
        val placeholderRes: Int = 0,          // 占位图资源 ID
        val floorTitle: String = ""           // 楼层标题
    ) : HomeItem()

    /**
     * 店铺直供楼层
     */
    data class StoreDirectSupplyFloor(
        val left: ADModel?,      // 左侧大图
        val rightTop: ADModel?,  // 右侧上面图
        val rightBottom: ADModel? // 右侧下面图
    ) : HomeItem()

    /**
     * 热卖品牌卡片
     * @param adModel 单个商品数据
     * @param isLeft 是否为左侧列
     * @param topMarginDp 顶部间距（dp）
     * @param isPlaceholder 是否为占位商品
     * @param floorTitle 所属楼层标题
     */
    data class HotBrandCard(
        val adModel: ADModel,
        val isLeft: Boolean,
        val topMarginDp: Int = 0,
        val isPlaceholder: Boolean = false,
        val floorTitle: String = ""   // 所属楼层标题
    ) : HomeItem()

    /**
     * 人气商品卡片
     * @param adModel 单个数据
     * @param isLeft 是否为左侧列
     * @param topMarginDp 顶部间距（dp）
     * @param isPlaceholder 是否为占位商品
     * @param floorTitle 所属楼层标题
     */
    data class PopularityGoodsCard(
        val adModel: ADModel,
        val isLeft: Boolean,
        val topMarginDp: Int = 0,
        val isPlaceholder: Boolean = false,
        val floorTitle: String = ""
    ) : HomeItem()

    /**
     * 店铺直供卡片
     * @param adModel 单个数据
     * @param isLeft 是否为左侧列
     * @param topMarginDp 顶部间距（dp）
     * @param isPlaceholder 是否为占位商品
     * @param floorTitle 所属楼层标题
     */
    data class StoreDirectSupplyCard(
        val adModel: ADModel,
        val isLeft: Boolean,
        val topMarginDp: Int = 0,
        val isPlaceholder: Boolean = false,
        val floorTitle: String = ""
    ) : HomeItem()


    /**
     * 直播卡片
     * @param adModel 单个直播数据
     * @param isLeft 是否为左侧列
     * @param floorTitle 所属楼层标题
     */
    data class LiveInspectCard(
        val adModel: ADModel,
        val isLeft: Boolean,
        val floorTitle: String = ""
    ) : HomeItem()

    /**
     * 热销视频楼层
     */
    data class HotVideoFloor(
        val items: List<ADModel>,
        val topMarginDp: Int = 0,     // 顶部间距（dp）
        val floorTitle: String = ""   // 楼层标题
    ) : HomeItem()

    /**
     * 横幅广告楼层
     */
    data class BannerAdFloor(
        val adModel: ADModel,
        val floorTitle: String = ""  // 楼层标题
    ) : HomeItem()

    /**
     * 品质直采区块
     */
    data class QualityGoodsFloor(
        val adModel: ADModel,           // 大图
        val goodsList: List<JYShopIndexBean.HotGoodsBean> = emptyList(),  // 商品列表
        val topMarginDp: Int = 0,       // 顶部间距（dp）
        val floorTitle: String = ""     // 楼层标题
    ) : HomeItem()

    /**
     * 商品列表楼层
     */
    data class GoodsListFloor(
        val goodsList: List<JYShopIndexBean.HotGoodsBean>,
        val spanCount: Int = 2,  // 列数
        val floorTitle: String = ""  // 楼层标题
    ) : HomeItem()

    /**
     * 云仓好货楼层标题横幅
     * @param adModel 标题横幅图片
     * @param banners 该楼层下的Banner图片列表
     * @param topMarginDp 顶部间距（dp）
     * @param floorTitle 楼层标题
     */
    data class CloudWarehouseBannerFloor(
        val adModel: ADModel,
        val banners: List<ADModel> = emptyList(),  // Banner图片列表
        val topMarginDp: Int = 0,
        val floorTitle: String = ""
    ) : HomeItem()

    /**
     * 云仓好货商品卡片
     * @param adModel 商品数据
     * @param goodsBean HotGoodsBean数据
     * @param isLeft 是否为左侧列
     * @param isMiddle 是否为中列
     * @param isRight 是否为右侧列
     * @param topMarginDp 顶部间距（dp）
     * @param isGoods 是否为商品
     * @param floorTitle 楼层标题
     */
    data class CloudWarehouseGoodsCard(
        val adModel: ADModel,
        val goodsBean: JYShopIndexBean.HotGoodsBean? = null,
        val isLeft: Boolean = false,
        val isMiddle: Boolean = false,
        val isRight: Boolean = false,
        val topMarginDp: Int = 5,
        val isGoods: Boolean = true,
        val floorTitle: String = ""
    ) : HomeItem()

    /**
     * 家纺展馆标题卡片
     * @param title 标题文字
     * @param position 标题位置
     */
    data class HomeTextilesVenuesTitle(
        val title: String,
        val position: Int
    ) : HomeItem()

    /**
     * 家纺展馆卡片
     * @param adModel 商品数据
     * @param isLeft 是否为左侧列
     * @param position 位置
     * @param floorTitle 楼层标题
     */
    data class HomeTextilesVenuesCard(
        val adModel: ADModel,
        val isLeft: Boolean,
        val position: Int = 0,
        val floorTitle: String = ""
    ) : HomeItem()

    /**
     * 人气好店楼层
     */
    data class PopularityStoreTopFloor(
        val items: List<ADModel>,  // 标签列表
        val memorialDay: Int,
        val selectedIndex: Int = 0,
        val floorTitle: String = ""
    ) : HomeItem()

    /**
     * 人气好店展示行
     */
    data class PopularityStoreRowFloor(
        val rowItems: List<ADModel>,   // 当前行的商品
        val allItems: List<ADModel>,   // 所有商品列表
        val memorialDay: Int,
        val floorTitle: String = ""
    ) : HomeItem()

    /**
     * 热门活动模块
     */
    data class HotActivityFloor(
        val items: List<ADModel>,
        val floorTitle: String = "",
        val clickPosition: Int = -1,
        val topMarginDp: Int = 0
    ) : HomeItem()
}
