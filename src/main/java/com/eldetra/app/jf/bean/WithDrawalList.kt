/*
 * Holds one withdrawal entry: amount, time and description as strings, state as an integer.
 */
package com.eldetra.app.jf.bean

data class WithDrawalList (val amount:String,
                         val state: Int,
                         val addtime: String,
                         val desc:String)
