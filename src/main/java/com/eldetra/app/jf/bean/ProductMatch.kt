/*
 * Immutable data class whose equality and copy cover all four string fields.
 */
package com.eldetra.app.jf.bean

data class ProductMatch(
    val match_id: String,
    val price: String,
    val spec_id: String,
    val weight: String
)
