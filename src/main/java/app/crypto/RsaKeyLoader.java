/*
 * Turns a Base64 string into an RSA public key, logging the error and returning null when the RSA
 * key factory is missing or the bytes are not a valid key spec.
 */
package app.crypto;

import android.util.Base64;
import app.log.FileLogger;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public abstract class RsaKeyLoader {

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static RSAPublicKey loadPublicKey(String keyStr) {
        try {
            final byte[] encoded = Base64.decode(keyStr, Base64.DEFAULT);
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding, which the RSA
            // factory parses into a public key.
            return (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(encoded));
        } catch (NoSuchAlgorithmException e) {
            FileLogger.error("e", "loadPublicKey NoSuchAlgorithmException " + e.getMessage());
        } catch (InvalidKeySpecException e) {
            FileLogger.error("e", "loadPublicKey InvalidKeySpecException " + e.getMessage());
        }
        // Reached only after one of the two logged failures, so callers must handle null.
        return null;
    }

}
