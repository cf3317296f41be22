package kotlinmetadata

/**
 * An annotation argument that is a constant; value is the constant itself.
 */
abstract class ConstantValue<T> : AnnotationArgument() {
    abstract val value: T
}
