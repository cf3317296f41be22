/*
 * Holds one bill service option: its name, value, logo, default flag and third-party sn flag.
 */
package com.eldetra.app.jf.bean

data class BillService(val name:String,val value:Int, val logo:String,val is_default:Int, val need_third_sn:String)
