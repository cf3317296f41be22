package util

import java.util.Random

/**
 * The character pools (digits, lower-case and upper-case letters) and the random source that the
 * old API's signed headers draw their nonce from.
 */
object LoadMianliaoListJob {
    @JvmField
    val pool1: List<String> = ('0'..'9').map { it.toString() }

    @JvmField
    val pool2: List<String> = ('a'..'z').map { it.toString() }

    @JvmField
    val pool3: List<String> = ('A'..'Z').map { it.toString() }

    @JvmField
    val random = Random()
}
