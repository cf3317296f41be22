/*
 * Annotation argument naming a class by its name. Equality and hashCode use only className, so two
 * values built from the same name are interchangeable in sets and maps; toString starts with
 * "KClassValue(".
 */
package kotlinmetadata

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper

class KClassValue constructor(
    @JvmField val className: String
) : AnnotationArgument() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KClassValue) return false
        if (this.className != other.className) return false
        return true
    }

    override fun hashCode(): Int {
        return this.className.hashCode()
    }

    override fun toString(): String = AiCreateHelper.appendWithChar(StringBuilder("KClassValue("), this.className, ')')
}
