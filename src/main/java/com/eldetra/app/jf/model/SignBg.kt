/*
 * Holds image, points and voncher values, each kept as a String.
 */
package com.eldetra.app.jf.model

data class SignBg(    val img: String,
                      val points: String,
                      val voncher: String)
