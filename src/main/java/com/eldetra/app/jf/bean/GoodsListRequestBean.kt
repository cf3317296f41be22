/*
 * Holds the optional query parameters of a goods list request, all as nullable strings, even
 * numeric ones such as page, limit and prices. Gson leaves null fields out by default, and writes
 * cloud_house under the key is_cloud_house.
 */
package com.eldetra.app.jf.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers set only the filters they need.
 */
data class GoodsListRequestBean(
      var page :String?=null,
      var limit :String?=null,
      var order :String?=null,
      var sort :String?=null,
      var catid :String?=null,
      var search :String?=null,
    var  goods_image:String?=null,
      var min_price :String?=null,
      var max_price :String?=null,
      var store_id :String?=null,
      var attr_value_ids:String?=null,
     var attr_value_id:String?=null,
      var scene_type :String?=null,
    var category_id :String?=null,
    var time :String?=null,
    @field:SerializedName("is_cloud_house")
    var  cloud_house:String?=null,
    var size_value:String?=null,
    var goods_ids:String?=null,
    var goods_id:String?=null
)
