/*
 * Groups one store's cart goods; equality and hashing use store_id alone, so changing isChecked or
 * goods_ids leaves both unchanged.
 */
package com.eldetra.app.jf.bean

data class Cart(
    val store_name:String,
    val store_logo:String,
    val address:String,
    val store_id:String,
    var goods_ids:MutableList<String>,
    val goods:List<Goods>,
    var isChecked:Boolean = false
){
    // Carts are identified by their store only
    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if(other !is Cart) return false
        return other.store_id==this.store_id
    }

    /**
     * Yields 31*h + h = 32*h for the store_id hash h, matching equals; h = 1 gives 32.
     */
    override fun hashCode(): Int {
        var result = store_id?.hashCode() ?: 0
        result = 31 * result + (store_id?.hashCode() ?: 0)
        return result
    }
}
