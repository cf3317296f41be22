/*
 * Immutable finance figures: the first four strings are required, while the last four default to
 * empty strings or zero.
 */
package com.eldetra.app.jf.bean

data class DisFinance(val withdrawable_balance:String, val balance:String, val wait_settlement_money:String, val withdrawing_money:String,
                      val account_balance: String = "", val after_account_balance: String = "",
                      val manager_yesterday_pub: Int = 0, val manager_yesterday_order: String = "")
{
}
