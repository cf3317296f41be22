/*
 * Immutable record of a user id, time, username and logo string.
 */
package com.eldetra.app.jf.bean

data class SuccessItemBean (val uid: String,
                            val time: String,
                            val username: String,
                            val logo: String)
