package app.crypto;

/**
 * The alphabet and bit masks a Base64 encoding of log lines reads (FileLogger.formatLine): alphabet holds the 64 characters,
 * LOW_TWO_BITS, LOW_FOUR_BITS and LOW_SIX_BITS mask the low 2, 4 and 6 bits of a byte.
 */
public final class Base64Encoder {
    public static final int LOW_TWO_BITS = 0x03;
    public static final int LOW_FOUR_BITS = 0x0f;
    public static final int LOW_SIX_BITS = 0x3f;

    public final char[] alphabet;

    public Base64Encoder(char[] alphabet) {
        this.alphabet = alphabet;
    }
}
