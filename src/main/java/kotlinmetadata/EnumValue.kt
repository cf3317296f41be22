/*
 * Annotation argument naming one enum entry by its class name and its entry name; two values are
 * equal only when both names match.
 */
package kotlinmetadata

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper

class EnumValue constructor(
        @JvmField val enumClassName: String,
        @JvmField val enumEntryName: String
) : AnnotationArgument() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnumValue) return false
        if (this.enumClassName != other.enumClassName) return false
        if (this.enumEntryName != other.enumEntryName) return false
        return true
    }

    override fun hashCode(): Int {
        // Both names go into the hash as 31 * hash(class) + hash(entry), so swapping the two names
        // usually changes the result.
        var result = this.enumClassName.hashCode()
        result = 31 * result + this.enumEntryName.hashCode()
        return result
    }

    /**
     * The text starts with "EnumValue(" and then the class name and a dot, before the entry name.
     */
    override fun toString(): String = AiCreateHelper.appendWithChar(StringBuilder("EnumValue(").append(this.enumClassName).append('.'), this.enumEntryName, ')')
}
