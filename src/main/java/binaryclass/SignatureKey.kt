package binaryclass

/**
 * The key under which a member's annotations are kept: its signature, with "@" and the parameter
 * index appended for the annotations of one of its parameters. Equal signatures are one key.
 */
data class SignatureKey(val signature: String)
