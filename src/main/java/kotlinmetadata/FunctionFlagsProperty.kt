/*
 * Property reference that reads and writes FunctionMetadata.flags; get returns the boxed Int, and
 * set accepts any Number, storing 5L as 5.
 */
package kotlinmetadata

object FunctionFlagsProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(FunctionMetadata::class.java, "flags", "getFlags\$kotlin_metadata()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as FunctionMetadata).flags
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FunctionMetadata).flags = (value as Number).toInt()
    }
}
