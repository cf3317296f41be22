/*
 * Defines view-type ids for the rows of an order detail list, from the package number and the
 * store name through the goods, quantity, receiver, logistics, billing and amount due, to the
 * button row.
 */
package com.eldetra.app.jf.activity.order

class OrderMultiType {

    /**
     * The values are distinct consecutive integers from 0 to 8.
     */
    companion object {
        /**
         * 包裹序号
         */
        const val ITEM_TYPE_SN = 0

        /**
         * 商家名称
         */
        const val ITEM_TYPE_STORE = 1

        /**
         * 商品相关信息
         */
        const val ITEM_TYPE_GOODS = 2

        /**
         * 数量
         */
        const val ITEM_TYPE_NUM_TYPE_INFO = 3
        /**
         * 收件人信息
         */
        const val ITEM_TYPE_RECEIVER_INFO = 4

        /**
         * 物流信息
         */
        const val ITEM_TYPE_LOGISTICS_INFO = 5

        /**
         * 账单详情信息
         */
        const val ITEM_TYPE_BILL_SERVICE = 6

        /**
         * 应付金额
         */
        const val ITEM_TYPE_PAY_MONEY = 7

        /**
         * 按钮布局
         */
        const val ITEM_TYPE_BUTTON = 8

    }
}
