/*
 * Builds the standard Base64 lookup tables once, at class load. encodeTable maps values 0–63 to
 * 'A'–'Z', 'a'–'z', '0'–'9', '+' and '/'. decodeTable maps those ASCII codes back to 0–63.
 */
package app.util;

public abstract class Base64Codec {
    public static final byte[] decodeTable;
    public static final char[] encodeTable;

    static {
        encodeTable = new char[64];
        decodeTable = new byte[128];
        int i;
        for (i = 0; i < 128; i += 1) {
            // Codes that are not set below stay -1, which marks characters outside the alphabet,
            // such as '=' padding. The table only covers indexes 0–127.
            decodeTable[i] = -1;
        }
        for (i = 90; i >= 65; i -= 1) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; i -= 1) {
            decodeTable[i] = (byte) (i - 97 + 26);
        }
        for (i = 57; i >= '0'; i -= 1) {
            // For example, '7' (55) gives 55 - 48 + 52 = 59, and the digit loop further down sets
            // encodeTable[59] back to '7'.
            decodeTable[i] = (byte) (i - 48 + 52);
        }
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for (i = 0; i <= 25; i += 1) {
            encodeTable[i] = (char) (65 + i);
        }
        i = 26;
        int j = 0;
        while (true) {
            if (i > 51) {
                break;
            }
            encodeTable[i] = (char) (97 + j);
            i += 1;
            j += 1;
        }
        i = 52;
        j = 0;
        while (true) {
            if (i > 61) {
                break;
            }
            encodeTable[i] = (char) (48 + j);
            i += 1;
            j += 1;
        }
        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }
}
