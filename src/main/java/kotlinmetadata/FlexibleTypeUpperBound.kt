/*
 * Upper bound of a flexible type, made of a TypeMetadata and an optional flexibility id; equality
 * and hashing use both.
 */
package kotlinmetadata

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper

class FlexibleTypeUpperBound {
    /**
     * Must be set before equals, hashCode or toString, since all three read it and would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var type: TypeMetadata

    @JvmField
    var typeFlexibilityId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexibleTypeUpperBound) return false
        if (this.type != other.type) return false
        if (this.typeFlexibilityId != other.typeFlexibilityId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.type.hashCode()
        // A null id hashes as 0, so then the type alone decides the hash.
        result = 31 * result + (this.typeFlexibilityId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = AiCreateHelper.appendWithChar(
            StringBuilder("KmFlexibleTypeUpperBound(type=").append(type).append(", typeFlexibilityId="),
            this.typeFlexibilityId.toString(), ')')
}
