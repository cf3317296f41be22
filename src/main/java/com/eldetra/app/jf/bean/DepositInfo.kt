/*
 * Bundles a nullable balance, note and notice text, and nested Alipay details.
 */
package com.eldetra.app.jf.bean

data class DepositInfo(val balance: String?, val note:String,val notice:String,val ali_info: DepositAliInfo) {
}
