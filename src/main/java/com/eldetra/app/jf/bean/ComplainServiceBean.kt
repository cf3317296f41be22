/*
 * Holds service complaint fields as strings; images is optional and defaults to null.
 */
package com.eldetra.app.jf.bean

data class ComplainServiceBean(
    var type:String,
    var type_relate:String,
    var mobile:String,
    var content:String,
    var images:String? = null
)
