/*
 * Carries one integer case status, and data class equality compares it.
 */
package com.eldetra.app.jf.bean

data class TaskDetailBean(
    val case_status:Int
)
