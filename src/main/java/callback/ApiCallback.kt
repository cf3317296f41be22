package callback

/**
 * Receives a result (an ApiResponse for request callbacks) through invoke. Java code implements
 * kotlin.jvm.functions.Function1 for it.
 */
typealias ApiCallback = (Any?) -> Any?
