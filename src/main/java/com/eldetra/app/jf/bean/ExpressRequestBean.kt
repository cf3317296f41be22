/*
 * Request values as strings; only goods is nullable, and it defaults to null when omitted.
 */
package com.eldetra.app.jf.bean

data class ExpressRequestBean(val weight:String,val province_id:String,val city_id:String,val district_id:String,val street_id:String,val catids:String,val goods:String?=null,val address_id:String,val gift:String)
