package app.crypto;

/**
 * The alphabet and bit masks a Base64 encoding of log lines reads (FileLogger.formatLine): a holds the 64 characters,
 * d, e and f mask the low 2, 4 and 6 bits of a byte.
 */
public final class Base64Encoder {
    public static final int d = 0x03;
    public static final int e = 0x0f;
    public static final int f = 0x3f;

    public final char[] a;

    public Base64Encoder(char[] alphabet) {
        this.a = alphabet;
    }
}
