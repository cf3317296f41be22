/*
 * Holds one complaint record with contact details, status text and a list of picture strings.
 */
package com.eldetra.app.jf.bean

data class UserComplaintHistory(
    val content: String,
    val id: Int,
    val mobile: String,
    val name: String,
    val pic: List<String>,
    val status: String,
    val t_time: String,
    val t_type: String,
    val type_relate: String
)
