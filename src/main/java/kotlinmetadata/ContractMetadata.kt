package kotlinmetadata

/**
 * What Kotlin metadata holds for a contract (and the package data MetadataPackageReader reads): its
 * packed flags, read and written through ContractFlagsProperty.
 */
class ContractMetadata {
    @JvmField
    var flags: Int = 0
}
