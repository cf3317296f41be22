/*
 * Holds the protobuf types that other metadata refers to by index. The table is built either from
 * a serialized type table or by joining two lists, with optional shuffling.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as TypeProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable as TypeTableProto
import config.ShuffleConfig
import flags.ProtoFlags
import java.util.Collections
import java.util.Random

class TypeTable {

    val types: List<TypeProto>

    /**
     * Entries at or after firstNullable are rebuilt with the nullable flag set; for example, with
     * four types and firstNullable 2, indices 2 and 3 become nullable. Without that field, the
     * list is used as it is.
     */
    constructor(typeTable: TypeTableProto) {
        val originalTypes = typeTable.typeList
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            types =
                originalTypes.mapIndexed { index, typeProto ->
                    if (index >= firstNullable) typeProto.toBuilder().setNullable(true).build() else typeProto
                }
        } else {
            types = originalTypes
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the table.
     */
    fun getType(index: Int): TypeProto = types[index]

    constructor(implicitTypes: ArrayList<TypeProto>, originTypes: ArrayList<TypeProto>, random: Random) {
        val flagValue = ProtoFlags.value
        val mode = ShuffleConfig.mode

        // Mode ordinal 0 counts only implicit types, 1 counts only origin types, and any other
        // ordinal counts both. The count sizes the new list, and a count of zero leaves the table
        // empty even if the other list has entries.
        val maxVisit = when (mode.ordinal) {
            0 -> implicitTypes.size
            1 -> originTypes.size
            else -> implicitTypes.size + originTypes.size
        }

        if (maxVisit == 0) {
            types = Collections.emptyList()
            return
        }

        // Shuffles in place, so the caller's lists are reordered too; the given Random decides the
        // order.
        if (mode.v4) {
            implicitTypes.shuffle(random)
        }

        if (mode.v6) {
            originTypes.shuffle(random)
        }

        // Implicit types take the indices from 0 upward, and origin types follow, offset by the
        // implicit count.
        val newTypes = ArrayList<TypeProto>(maxVisit)
        newTypes.addAll(implicitTypes)
        newTypes.addAll(originTypes)

        // Read-only, so getType results cannot change after construction.
        types = Collections.unmodifiableList(newTypes)
    }
}
