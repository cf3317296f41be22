/*
 * Keeps one MD5 MessageDigest per thread, so threads hashing at the same time never share a
 * digest's internal state, and turns digest bytes into lowercase hex.
 */
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The request signature's digest, one per thread, and its hex text.
 */
public final class CacheFormat {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static final ThreadLocal<MessageDigest> threadDigest = new ThreadLocal<MessageDigest>() {
        @Override
        protected MessageDigest initialValue() {
            try {
                return MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    private CacheFormat() {
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives two characters, high half first: 0x3C becomes '3' then 'c'; the mask
            // keeps sign bits of negative bytes out of the index.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 15];
            chars[i * 2 + 1] = HEX[bytes[i] & 15];
        }
        return new String(chars);
    }
}
