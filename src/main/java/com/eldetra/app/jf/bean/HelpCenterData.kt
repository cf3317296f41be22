/*
 * Serializable; id and title are fixed, while position, top and bottom can change.
 */
package com.eldetra.app.jf.bean

import java.io.Serializable

data class HelpCenterData(
    val id: String,
    val title: String,
    var position: Int,
    var top: Boolean,
    var bottom: Boolean
) : Serializable
