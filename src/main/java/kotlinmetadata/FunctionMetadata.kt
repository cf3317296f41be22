package kotlinmetadata

/**
 * A function read from Kotlin metadata: its packed flags, read and written through FunctionFlagsProperty.
 */
class FunctionMetadata {
    @JvmField
    var flags: Int = 0
}
