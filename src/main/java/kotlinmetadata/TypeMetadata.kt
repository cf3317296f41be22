/*
 * Describes one use of a type: flags, a classifier, type arguments, optional outer, abbreviated
 * and flexible-bound types, and one extension entry per registered factory. Equality compares all
 * of these.
 */
package kotlinmetadata

import extensions.ExtensionRegistry
import factories.ExtensionFactory
import app.permission.ImageCacheState

class TypeMetadata constructor(
        @JvmField
        var flags: Int
) {
    /**
     * Must be set before equals or hashCode, since both read it.
     */
    lateinit var classifier: ImageCacheState

    @JvmField
    val arguments: MutableList<Any> = ArrayList(0)

    @JvmField
    var outerType: TypeMetadata? = null

    @JvmField
    var abbreviatedType: TypeMetadata? = null

    @JvmField
    var flexibleUpperBound: FlexibleTypeUpperBound? = null

    @JvmField
    val annotations: List<Any?> = (ExtensionRegistry.instances() as Iterable<*>).map { (it as ExtensionFactory).createTypeExtension() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false

        other as TypeMetadata

        if (this.flags != other.flags) return false
        if (this.classifier != other.classifier) return false
        if (this.arguments != other.arguments) return false
        if (this.abbreviatedType != other.abbreviatedType) return false
        if (this.outerType != other.outerType) return false
        if (this.flexibleUpperBound != other.flexibleUpperBound) return false
        if (this.annotations != other.annotations) return false

        return true
    }

    /**
     * Hashes only flags, classifier and arguments, which equals also compares, so equal types
     * still hash alike; flags 2, a classifier hash of 7 and an arguments hash of 1 give
     * (31*2+7)*31+1 = 2140.
     */
    override fun hashCode(): Int {
        var result = this.flags
        result = 31 * result + this.classifier.hashCode()
        result = 31 * result + this.arguments.hashCode()
        return result
    }
}
