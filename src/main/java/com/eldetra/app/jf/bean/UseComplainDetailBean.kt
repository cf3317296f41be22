/*
 * A complaint detail record with its check list, pictures and contact fields. Only delete_time and
 * status can change after construction.
 */
package com.eldetra.app.jf.bean

data class UseComplainDetailBean(
    val back_pic:String,
    val check_id:Int,
    val check_list: List<Check>,
    val content:String,
    var delete_time:String,
    val id:Int,
    val mobile:String,
    val name:String,
    val pic: List<String>,
    val source:String,
    var status: String,
    val t_time: String,
    val t_type: String,
    val type_relate: String,
    val uid:Int
)
