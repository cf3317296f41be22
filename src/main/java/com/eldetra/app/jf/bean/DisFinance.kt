package com.eldetra.app.jf.bean

/**
 * Amounts are kept as strings. Property names double as JSON keys.
 */
data class DisFinance(val withdrawable_balance:String, val balance:String, val wait_settlement_money:String, val withdrawing_money:String)
{
}
