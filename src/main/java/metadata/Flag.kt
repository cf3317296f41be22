package metadata

/**
 * One field of the packed flags of a metadata declaration: bitWidth bits from offset; the flag is
 * set when they hold value.
 */
class Flag(val offset: Int, val bitWidth: Int, val value: Int)
