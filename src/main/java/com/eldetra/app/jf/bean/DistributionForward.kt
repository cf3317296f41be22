/*
 * Describes one goods entry whose fields are all required, non-null strings, each mapped to a
 * snake_case JSON key for both Gson and fastjson, so both libraries read and write the same names.
 */
package com.eldetra.app.jf.bean

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson.annotation.JSONField

/**
 * Each key is named twice, once per library, so changing one annotation without the other makes
 * Gson and fastjson disagree on that key.
 */
data class DistributionForward(@SerializedName("goods_id") @JSONField(name = "goods_id") val goodsId:String
                               ,val id:String
                               ,@SerializedName("goods_name") @JSONField(name = "goods_name") val goodsName:String
                               ,@SerializedName("goods_img") @JSONField(name = "goods_img") val goodsImg:String
                               ,@SerializedName("distribution_time") @JSONField(name = "distribution_time") val distributionTime:String
                               ,@SerializedName("distribution_goods_state") @JSONField(name = "distribution_goods_state") val distributionGoodsState:String
                               ,@SerializedName("goods_price") @JSONField(name = "goods_price") val goodsPrice:String
                               ,@SerializedName("share_img") @JSONField(name = "share_img") val shareImg:String
                               ,@SerializedName("color_num") @JSONField(name = "color_num") val colorNum:String
                               ,@SerializedName("chicun_num") @JSONField(name = "chicun_num") val chicunNum:String
)
