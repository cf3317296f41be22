package binaryclass

/**
 * A member's JVM signature (name and descriptor, with "#" between them for a field), the key its
 * annotations are kept under; "@" and the parameter index are appended for the annotations of one
 * of its parameters. Equal signatures are one key.
 */
data class SignatureKey(val signature: String)
