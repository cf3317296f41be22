/*
 * Holds a class's mutable flags and starts with empty mutable lists for type parameters,
 * supertypes, functions, properties, type aliases and constructors, which callers fill.
 */
package kotlinmetadata

import extensions.ExtensionRegistry
import factories.ExtensionFactory

class ClassMetadata constructor(
        @JvmField
        var flags: Int,
        name: String
) {
    @JvmField
    val typeParameters: MutableList<Any> = ArrayList(0)

    @JvmField
    val supertypes: MutableList<Any> = ArrayList(0)

    init {
        // an extra list that is not kept
        ArrayList<Any>(0)
    }

    @JvmField
    val functions: MutableList<Any> = ArrayList()

    @JvmField
    val properties: MutableList<Any> = ArrayList()

    @JvmField
    val typeAliases: MutableList<Any> = ArrayList(0)

    @JvmField
    val constructors: MutableList<Any> = ArrayList(0)

    /**
     * Holds one entry per registered extension factory, each made by createClassExtension, in the
     * registry's order.
     */
    @JvmField
    val nestedClassNames: List<Any?> = (ExtensionRegistry.instances() as Iterable<*>).map { (it as ExtensionFactory).createClassExtension() }
}
