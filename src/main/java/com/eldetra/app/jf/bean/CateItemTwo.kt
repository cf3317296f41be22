package com.eldetra.app.jf.bean

//二级类目
data class CateItemTwo(
    val value : Int,
    val label : String,
    var isSelected : Boolean
)
