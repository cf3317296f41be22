/*
 * Represents one row of a multi-layout order list, where getItemType returns the type passed at
 * construction so the list adapter can pick a layout. Each constructor fills only the fields its
 * row kind needs, such as a store header, a goods row, a footer with counts and a state, or a
 * service bill row. The lateinit properties storeBean, goodsBean and orderModel are set only by
 * the constructors that take them, so reading one on an item built another way throws
 * UninitializedPropertyAccessException.
 */
package com.eldetra.app.jf.activity.order.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 新订单的多布局
 */
class MultiTypeOrderItemBean : MultiItemEntity {

    /**
     * Values meant for state; only the six-argument constructor sets state, and every other
     * constructor leaves it 0, which matches neither value.
     */
    companion object {
        //底部状态-休息
        const val BOTTOM_STATE_REST = 100
        //底部状态-伸缩
        const val BOTTOM_STATE_RETRACT = 101
    }

    override fun getItemType(): Int = type
    //服务单编号
    var billServiceSn: String
    //服务单名称
    var billServiceName: String
    //类型
    var type: Int
    //数量
    var num: Int = 0
    //底部状态
    var state: Int = 0
    //类型数量
    var typeNum: Int = 0
    //是否可见
    var canShow: Boolean = false
    //项位置
    var ItemPos: Int = 0
    //店铺信息
    lateinit var storeBean: Store
    //商品信息
    lateinit var goodsBean: OrderGoodsBean
    //订单实体类
    lateinit var orderModel: NewOrderModel

    /**
     * Builds a row that only needs the order, leaving storeBean and goodsBean uninitialized.
     */
    constructor(type: Int, orderModel: NewOrderModel) {
        billServiceSn = ""
        billServiceName = ""
        this.type = type
        this.orderModel = orderModel
    }

    constructor(type: Int, storeBean: Store, orderModel: NewOrderModel) {
        this.billServiceSn = ""
        this.billServiceName = ""
        this.type = type
        this.storeBean = storeBean
        this.orderModel = orderModel
    }

    constructor(type: Int, goodsBean: OrderGoodsBean, orderModel: NewOrderModel) {
        this.billServiceSn = ""
        this.billServiceName = ""
        this.type = type
        this.goodsBean = goodsBean
        this.orderModel = orderModel
    }

    /**
     * This constructor takes no order, so orderModel stays uninitialized for footer items built
     * here.
     */
    constructor(type: Int, num: Int, state: Int, typeNum: Int, canShow:Boolean, itemPos:Int) {
        this.billServiceSn = ""
        this.billServiceName = ""
        this.type = type
        this.num = num
        this.state = state
        this.typeNum = typeNum
        this.canShow = canShow
        this.ItemPos = itemPos
    }

    /**
     * Note the argument order, name before sn, which is the reverse of the field declarations;
     * orderModel is not set here.
     */
    constructor(type: Int, billServiceName: String, billServiceSn: String){
        this.type = type
        this.billServiceName = billServiceName
        this.billServiceSn = billServiceSn
    }
}
