package com.eldetra.app.jf.model

/**
 * 售后筛选的一项：key 是提交的值，value 是显示的文字
 */
data class RefundInitModel(
    var key: String,
    var value: String,
    var isSelected: Boolean = false
)
