/*
 * Reflective accessor for ClassMetadata.flags; set takes any Number and truncates it, so 3L or 3.7
 * stores 3.
 */
package kotlinmetadata

object ClassFlagsProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(ClassMetadata::class.java, "flags", "getFlags\$kotlin_metadata()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ClassMetadata).flags
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ClassMetadata).flags = (value as Number).toInt()
    }
}
