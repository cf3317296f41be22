/*
 * Holds a package's mutable flags and empty lists of functions, properties and type aliases;
 * construction also calls createPackageExtension on every registered extension factory.
 */
package kotlinmetadata

import extensions.ExtensionRegistry
import factories.ExtensionFactory

class PackageMetadata constructor(
        @JvmField
        var flags: Int,
        name: String
) {
    @JvmField
    val functions: MutableList<Any> = ArrayList(0)

    @JvmField
    val properties: MutableList<Any> = ArrayList(0)

    @JvmField
    val typeAliases: MutableList<Any> = ArrayList(0)

    init {
        // the created extensions are not kept
        ArrayList<Any>()
        for (extension in ExtensionRegistry.instances() as Iterable<*>) {
            (extension as ExtensionFactory).createPackageExtension()
        }
    }
}
