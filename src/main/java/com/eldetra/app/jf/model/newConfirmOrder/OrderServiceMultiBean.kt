/*
 * Holds the data for one row of a multi-type order service list: getItemType hands the list
 * adapter the type given at construction, and the adapter picks a row layout from it. Each
 * constructor matches one kind of row and fills only that row's fields, leaving the rest at their
 * empty defaults. The lateinit fields are set only by the constructor for their row kind, so code
 * reading a row must check type before touching them.
 */
package com.eldetra.app.jf.model.newConfirmOrder

import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.GoodsDetailBean
import com.chad.library.adapter.base.entity.MultiItemEntity

class OrderServiceMultiBean : MultiItemEntity {

    // 订单 type
    var type = -1

    // 订单备注 type = 0
    var note = ""

    // 订单备注图 url type = 0
    var url = ""

    /**
     * Returns whatever type a constructor stored; every constructor overwrites the -1 default.
     */
    override fun getItemType(): Int = type

    // 店铺名称 type = 1
    var storeName = ""

    // 商品名称 type = 2
    var goodsName = ""

    // 商品标签 type = 3
    var tagData: List<ConfirmOrderGoodsFlowTag> = ArrayList()

    // 翻新商品质检服务费
    var qualityTotalPrice = ""

    var isQualityChecked = false

    // 翻新商品分档
    var unitSpecNum = ""

    /**
     * Reading this, editSizeDataList or any other lateinit field on a row built by a different
     * constructor throws UninitializedPropertyAccessException.
     */
    lateinit var editSizeData:EditSizeBean // 尺寸

    lateinit var editSizeDataList:List<EditSizeBean> //尺寸集合

    // 清洗标签服务费是否显示
    var isShowWashingTagPrice = false

    //是否证券勾选
    var showGoldQuality = false
    // 当前数量
    var specTotalNum = 0

    //属性列表
    lateinit var specListData : List<GoodsDetailBean>

    lateinit var goodsId : String // 当前id

    lateinit var specData : GoodsDetailBean //当前属性

    //翻新情况
    constructor(type:Int, note:String, url:String){
        this.type = type
        this.note = note
        this.url = url
    }

    // 店铺 商品
    //type 1表示店铺 2表示商品名称
    constructor(type: Int, name:String) {
        this.type = type
        // The name goes to storeName for type 1 and to goodsName for type 2; any other type, such
        // as 3, drops it and both fields stay empty.
        if (type == OrderServiceMultiType.ITEM_TYPE_STORE) {
            this.storeName = name
        } else if (type == OrderServiceMultiType.ITEM_TYPE_GOODS) {
            this.goodsName = name
        }
    }

    constructor(type: Int,
                tagData:List<ConfirmOrderGoodsFlowTag>,
                showGoldQuality:Boolean,
                specListData : List<GoodsDetailBean>
    ) {
        this.type = type
        this.tagData = tagData
        this.showGoldQuality = showGoldQuality
        this.specListData = specListData
    }

    // 尺寸选择
    constructor(type:Int,
                specData : GoodsDetailBean,
                goodsId : String) {
        this.type = type
        this.specData = specData
        this.goodsId = goodsId
    }

    constructor(type: Int) {
        this.type = type
    }


    //服务费
    constructor(type: Int, qualityTotalPrice:String, isQualityChecked:Boolean) {
        // Kotlin picks this constructor or the washing-tag one by the second argument: a String
        // price lands here, an Int count lands there.
        this.type = type
        this.qualityTotalPrice = qualityTotalPrice
        this.isQualityChecked = isQualityChecked
    }

    // 清洗标签服务费
    constructor(type: Int, specTotalNum:Int, isShowWashingTagPrice:Boolean) {
        this.type = type
        this.specTotalNum = specTotalNum
        this.isShowWashingTagPrice = isShowWashingTagPrice
    }

    // 尺寸编辑
    constructor(type:Int,
                editSizeData:EditSizeBean,
                unitSpecNum:String,
                editSizeDataList:List<EditSizeBean>) {

        this.type = type
        this.editSizeData = editSizeData
        this.unitSpecNum = unitSpecNum
        this.editSizeDataList = editSizeDataList
    }
}
