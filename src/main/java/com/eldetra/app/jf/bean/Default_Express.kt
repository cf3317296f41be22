/*
 * Immutable pair of an express id and its title, both strings.
 */
package com.eldetra.app.jf.bean

data class Default_Express(val express_id:String,val express_title:String)
