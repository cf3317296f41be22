/*
 * Classifier that names a class, usable as TypeMetadata.classifier. Two instances are equal and
 * hash alike exactly when their names match, and toString starts with "Class(name=".
 */
package kotlinmetadata

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import app.permission.ImageCacheState

class ClassName constructor(
    @JvmField val name: String
) : ImageCacheState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassName) return false
        if (this.name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return this.name.hashCode()
    }

    override fun toString(): String = AiCreateHelper.appendWithChar(StringBuilder("Class(name="), name, ')')
}
