/*
 * Integer view-type ids 0 through 8 for order service rows; OrderServiceMultiBean stores one in
 * type, returns it from getItemType and compares against STORE and GOODS.
 */
package com.eldetra.app.jf.model.newConfirmOrder

class OrderServiceMultiType {

    companion object {
        // 备注 + 备注图
        const val ITEM_TYPE_NOTE = 0

        // 店铺名称
        const val ITEM_TYPE_STORE = 1

        // 商品名称
        const val ITEM_TYPE_GOODS = 2

        // 商品标签
        const val ITEM_TYPE_TAG = 3

        // 尺寸编辑 费用
        const val ITEM_TYPE_EDIT_SIZE_PRICE = 4

        // 新增服务费用
        const val ITEM_TYPE_QUALITY_PRICE = 5

        // 清洗标签费用
        const val ITEM_TYPE_WASHING_TAG_PRICE = 6

        // 规格选择
        const val ITEM_TYPE_SPEC = 7

        // 底部
        const val ITEM_TYPE_BOTTOM = 8
    }
}
