/*
 * Holds an Alipay account holder name and account, nested inside DepositInfo.
 */
package com.eldetra.app.jf.bean

data class DepositAliInfo(val alipay_name:String,val alipay_account:String){
}
