package com.eldetra.app.jf.newhome.model

/**
 * 楼层 floorName 常量。
 */
object FloorNames {
    // Banner
    const val BANNER = "首页轮播"

    // 品牌馆
    const val BRAND = "品牌馆"

    // 原创优选
    const val ORIGINAL_FAVOR = "原创优选"

    // 人气商家
    const val POPULARITY_STORE = "人气商家"

    // 当季热推
    const val SEASON_HOT = "当季热推"

    // 播商精品
    const val QUALITY_GOODS = "播商精品"

    // 热门活动
    const val HOT_ACTIVITY = "热门活动"

    // 直播探厂
    const val LIVE_INSPECT = "直播探厂"

    // 云仓直发商家
    const val CLOUD_WAREHOUSE = "云仓直发商家"

    // 精选专题
    const val CHOICE_SUBJECT = "精选专题"

    // 当季新品
    const val NEW_PRODUCTS = "当季新品"

    // 牛商推荐
    const val COW_STORE_RECOMMEND = "牛商推荐"

    // 人气好货
    const val POPULARITY_GOODS = "人气好货"

    // 热门品牌
    const val HOT_BRAND = "热门品牌"

    // 头版头条
    const val HEADLINE = "头版头条"

    // 热门视频货源
    const val HOT_VIDEO = "热门视频货源"

    // 家纺场馆
    const val HOME_TEXTILES_VENUES = "家纺场馆"

    // 厂家直供
    const val STORE_DIRECT_SUPPLY = "厂家直供"

    // 推荐商家
    const val RECOMMEND_SHOP = "推荐商家"

    // 掌柜推荐
    const val RECOMMENDED = "掌柜推荐"

    // 火热店铺
    const val HOT_SHOP = "火热店铺"
}
