/*
 * Immutable payload with a nullable id, contact fields, and default/new flags as strings.
 */
package com.eldetra.app.jf.bean

data class SendAddressRequestBean(val id: String?, val name: String, val mobile: String,
                                  val is_default: String, val is_new: String)
