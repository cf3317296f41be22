/*
 * Classifier that names a type alias; it is equal and hashes alike exactly when names match. It
 * shares its base with ClassName, yet never equals a ClassName with the same name.
 */
package kotlinmetadata

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import app.permission.ImageCacheState

class TypeAliasName constructor(
    @JvmField val name: String
) : ImageCacheState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeAliasName) return false
        if (this.name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return this.name.hashCode()
    }

    override fun toString(): String = AiCreateHelper.appendWithChar(StringBuilder("TypeAlias(name="), name, ')')
}
