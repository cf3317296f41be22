/*
 * Holds an address string together with its shipping id string.
 */
package com.eldetra.app.jf.bean

data class ZitiBean(val address: String, val shipping_id: String)
