/*
 * Immutable data class pairing a name with a logo; equality compares both.
 */
package com.eldetra.app.jf.bean

data class PuhuoItem(val name: String, val logo: String)
