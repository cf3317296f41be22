/*
 * Mutable holder for an address id, name and mobile number, all strings.
 */
package com.eldetra.app.jf.bean

data class Default_Address(var id:String
                           ,var name:String
                           ,var mobile: String
)
