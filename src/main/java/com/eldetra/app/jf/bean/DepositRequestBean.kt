/*
 * Carries mobile, code, price and Alipay name and account, all as strings.
 */
package com.eldetra.app.jf.bean

data class DepositRequestBean(val mobile:String,val code:String,val price:String, val alipay_name: String, val alipay_account: String) {
}
