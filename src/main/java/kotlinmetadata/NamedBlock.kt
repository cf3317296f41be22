/*
 * Named container with an empty mutable items list; construction calls createNamedBlockExtension
 * once per registered factory, and toString returns the bare name.
 */
package kotlinmetadata

import extensions.ExtensionRegistry
import factories.ExtensionFactory

class NamedBlock constructor(
    @JvmField val name: String
) {
    @JvmField
    val items: MutableList<Any> = ArrayList(0)

    init {
        // the created extensions are not kept
        ArrayList<Any>()
        for (extension in ExtensionRegistry.instances() as Iterable<*>) {
            (extension as ExtensionFactory).createNamedBlockExtension()
        }
    }

    override fun toString(): String = this.name
}
