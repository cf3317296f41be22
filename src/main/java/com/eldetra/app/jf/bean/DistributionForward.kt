package com.eldetra.app.jf.bean

import com.google.gson.annotations.SerializedName as b_2
import com.alibaba.fastjson.annotation.JSONField

/**
 * Each field except id gives the same snake_case key to both annotations, so the Kotlin names can
 * differ from the wire names. Edit both annotations together. Price and counts stay strings.
 */
data class DistributionForward(@b_2("goods_id") @JSONField(name = "goods_id") val goodsId:String
                               ,val id:String
                               ,@b_2("goods_name") @JSONField(name = "goods_name") val goodsName:String
                               ,@b_2("goods_img") @JSONField(name = "goods_img") val goodsImg:String
                               ,@b_2("distribution_time") @JSONField(name = "distribution_time") val distributionTime:String
                               ,@b_2("distribution_goods_state") @JSONField(name = "distribution_goods_state") val distributionGoodsState:String
                               ,@b_2("goods_price") @JSONField(name = "goods_price") val goodsPrice:String
                               ,@b_2("share_img") @JSONField(name = "share_img") val shareImg:String
                               ,@b_2("color_num") @JSONField(name = "color_num") val colorNum:String
                               ,@b_2("chicun_num") @JSONField(name = "chicun_num") val chicunNum:String
)
