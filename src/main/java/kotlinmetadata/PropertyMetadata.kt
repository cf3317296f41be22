package kotlinmetadata

/**
 * A property read from Kotlin metadata: its packed flags, read and written through PropertyFlagsProperty.
 */
class PropertyMetadata {
    @JvmField
    var flags: Int = 0
}
