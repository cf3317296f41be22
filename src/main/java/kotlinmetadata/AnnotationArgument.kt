package kotlinmetadata

/**
 * An argument of an annotation kept in Kotlin metadata: a constant, an enum entry or a class.
 */
abstract class AnnotationArgument
