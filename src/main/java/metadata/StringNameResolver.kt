/*
 * Turns indices into the protobuf string table and qualified-name table into names for the
 * metadata deserializer. A qualified name is a chain of records in which each record points to its
 * parent. readRecord walks that chain, and both name queries are built on it.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.Kind as QualifiedNameKind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import java.util.LinkedList

class StringNameResolver(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {

    /**
     * Package segments are joined with slashes and class segments with dots. Package kotlin,
     * collections with classes Map then Entry gives kotlin/collections/Map.Entry; with no package,
     * only the class part is returned.
     */
    override fun getQualifiedClassName(index: Int): String {
        val (packagesName, relativeClassName, _) = readRecord(index)

        val relativeClassNameText = relativeClassName.joinToString(".")
        return if (packagesName.isEmpty()) {
            relativeClassNameText
        } else {
            "${packagesName.joinToString("/")}/$relativeClassNameText"
        }
    }

    /**
     * True if any record on the chain is LOCAL, not only the record at index.
     */
    override fun isLocalClassName(index: Int): Boolean {
        return readRecord(index).third
    }

    /**
     * Starts at the innermost record and climbs until the parent index is -1; adding each name at
     * the front keeps the outermost names first. The chain is walked again on every call.
     */
    private fun readRecord(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packagesName = LinkedList<String>()
        val relativeClassName = LinkedList<String>()
        var localClassName = false

        var nextIndex = index
        while (nextIndex != -1) {
            val record = qualifiedNames.getQualifiedName(nextIndex)
            // The parent index is taken before the kind is handled, so the loop moves on whatever
            // the record's kind is.
            nextIndex = record.parentQualifiedName

            when (record.kind) {
                QualifiedNameKind.PACKAGE -> packagesName.addFirst(strings.getString(record.shortName))
                QualifiedNameKind.CLASS -> relativeClassName.addFirst(strings.getString(record.shortName))
                // Local names count as class segments, so they also appear in the dotted class
                // part.
                QualifiedNameKind.LOCAL -> {
                    relativeClassName.addFirst(strings.getString(record.shortName))
                    localClassName = true
                }
            }
        }

        return Triple(packagesName, relativeClassName, localClassName)
    }

    override fun getString(index: Int): String = strings.getString(index)
}
