/*
 * Holds one order-confirmation payload as a data class, with items grouped by store in two
 * separate lists, cart and depot, plus totals, contact, address, packing, express, insurance,
 * voucher and quality fields. getCartData lets a caller pick one of the two lists by a type
 * string. Contact, sum_weight and the packing fields are var, so they can be reassigned on an
 * existing instance.
 */
package com.eldetra.app.jf.bean

import android.text.TextUtils

data class OrderBean(val order_note :String ,
                     val cart:MutableList<OrderCart>,
                    val depot:MutableList<OrderCart>,
                    var sum_weight :String,
                     val sum_price :String,
                    var contact:ContactBean,
                     val default_daddress:Default_Address,
                     var default_packing:Packing,
                     val default_express:Default_Express,
                     val safe_price:String,
                     val safe_price_name:String,
                     val safe_note:String,
                     val voucher_91:MutableList<VoucherBean>,
                     val voucher_promotion:MutableList<VoucherBean>,
                     val show_order_note:Int,
                     val ziti:ZitiBean,
                     val quality_title:String,
                     val quality_note:String,
                     val quality_url:String,
                     val user_point:String,
                     var packings:MutableList<Packing>,
                     var packings_self:MutableList<Packing>,
                     var default_wuliu_packing:Packing,
                     val vip_price_discount:String,
                     val bill_service:List<BillService>,
                     val byp_order_id :String,
                     val is_quality_store:Int

)
{
    /**
     * Returns the depot list only when type is exactly "depot"; an empty string or any other value
     * returns cart.
     */
    fun getCartData(type:String):List<OrderCart>{
        if (TextUtils.equals("depot",type)){
            return depot
        }
        return cart
    }
}
