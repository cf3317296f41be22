package app.names

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A dotted name as text, with the name it lies under (null for the root) and its last part.
 */
class PackageFqName(val asString: String, val parent: PackageFqName?, val shortName: Name?) {

    override fun toString(): String = asString
}
