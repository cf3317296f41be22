/*
 * Holds one followed store's profile as nullable strings, counts and status included, plus a
 * nullable mutable list of goods previews.
 */
package com.eldetra.app.jf.bean

data class FollowStoreList(
        var id: String?,
        var store_id: String?,
        var store_logo: String?,
        var store_name: String?,
        var store_level_id: String?,
        var cat_name: String?,
        var store_address: String?,
        var store_telephone: String?,
        var note: String?,
        var status: String?,
        var goods_num: String?,
        var goods_list: MutableList<GoodsList>?
)
