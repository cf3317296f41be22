/*
 * Holds one spec entry. num, price, isChecked, priceDiff, dis_price and storage can change after
 * creation, while equality and hashing rest on id alone.
 */
package com.eldetra.app.jf.bean

data class Specs constructor(
        /**
         * 商品属性ID
         */
        val id: String,
        val spec_id: String,
        /**
         * 图像
         */
        val goods_image: String,
        val spec_name: String,
        var num: Int,
        /**
         * 商品重量
         */
        val weight: String,
        /**
         * 商品价格
         */
        var price: String,
        val is_plus: Int,
        val plus_price: String,
        /**
         * 选择(默认false)
         */
        var isChecked: Boolean = false,
        /**
         * Price的差值
         */
        var priceDiff:String,
        val invalid_des:String,
        val bind:Kunbang?= null,
        /**
         * 折扣价
         */
        var dis_price:String,
        /**
         * 库存
         */
        var storage:Int
) {


    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is Specs) return false


        // Only id is compared, so two Specs with the same id but different num or price are equal
        // and count as duplicates in sets.
        return other.id == this.id
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Mixing id's hash twice still depends only on id, which keeps hashCode consistent with
        // equals: equal ids always give equal results.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Specs(id=$id, spec_id=$spec_id, goods_image=$goods_image, spec_name=$spec_name, num=$num, weight=$weight, price=$price, is_plus=$is_plus, plus_price=$plus_price, isChecked=$isChecked, priceDiff=$priceDiff, invalid_des=$invalid_des, bind=$bind, dis_price=$dis_price, storage=$storage)"
    }


}
