package factories

/**
 * A platform extension of Kotlin metadata: makes the extra part each kind of declaration carries.
 */
interface ExtensionFactory {
    fun createClassExtension(): Any?

    fun createPackageExtension(): Any?

    fun createTypeExtension(): Any?

    fun createNamedBlockExtension(): Any?
}
