/*
 * Pairs a chosen spec id with its quantity, both kept as strings.
 */
package com.eldetra.app.jf.bean

data class BuySelectBean(val spec_id:String, val spec_num:String)
