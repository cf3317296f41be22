/*
 * Exposes PropertyMetadata.flags as a mutable property reference; both methods cast the receiver,
 * so any other receiver type throws ClassCastException.
 */
package kotlinmetadata

object PropertyFlagsProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(PropertyMetadata::class.java, "flags", "getFlags\$kotlin_metadata()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PropertyMetadata).flags
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PropertyMetadata).flags = (value as Number).toInt()
    }
}
