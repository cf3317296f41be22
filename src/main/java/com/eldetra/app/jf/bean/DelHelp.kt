/*
 * Pairs two indices with an id; instances compare equal whenever their ids match.
 */
package com.eldetra.app.jf.bean

data class DelHelp(var par_index: Int,var index: Int, var id:String) {
    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is DelHelp) return false
        return other.id == this.id
    }

    override fun hashCode(): Int {
        // Yields 32 times id.hashCode(), wrapping on overflow, which stays consistent with equals.
        var result = id.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
