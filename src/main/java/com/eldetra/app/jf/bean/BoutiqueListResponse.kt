/*
 * Wraps a boutique list reply: a count string and a nullable list of pavilions.
 */
package com.eldetra.app.jf.bean

data class BoutiqueListResponse(val num:String?,val lists:List<JYBoutiquePavilion>?)
