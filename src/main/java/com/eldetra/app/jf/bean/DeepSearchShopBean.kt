package com.eldetra.app.jf.bean

/**
 * 深度搜索=结果 - 每个店铺的物品
 */
data class DeepSearchShopBean(val logo:String,
                              val name:String,
                              val level:String, //级别
                              val year:String,
                              //-----------------物品-------//
                              val img1:String,
                              val img2:String,
                              val img3:String,
                              val zy:String,
//----------物品价格------//
                              val img1_price:String ,
                              val img2_price:String ,
                              val img3_price:String ,
                              //------物品id号---//
                              val one_id:String ,
                              val two_id:String ,
                              val three_id:String ,
                              //----------店id----//
                              val shopId:String ,
                              //--------是否是优选的标识
                              val sfyx:String

                              )
