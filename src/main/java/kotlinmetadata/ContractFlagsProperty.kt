/*
 * Reflective accessor for ContractMetadata.flags; set truncates any Number through toInt, so 2.9
 * is stored as 2.
 */
package kotlinmetadata

object ContractFlagsProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(ContractMetadata::class.java, "flags", "getFlags\$kotlin_metadata()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContractMetadata).flags
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ContractMetadata).flags = (value as Number).toInt()
    }
}
