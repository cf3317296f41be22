/*
 * Serializable data class pairing a title string with a list of ContentFilter entries.
 */
package com.eldetra.app.jf.bean

import java.io.Serializable

data class OrderSearchBean(val title:String,val list:List<ContentFilter>):Serializable
