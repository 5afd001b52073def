/*
 * Stand-in for the app store's billing library: the signature check with the store's RSA public
 * key (the callers' short name ca), given as Base64 text. A key that cannot be read makes the
 * connection fail. See x8.
 */
package ir.tapsell.plus;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public final class ca {
    public final String rsaPublicKey;

    public ca(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }

    /** Null when the key is a well-formed RSA public key, else why it is not. */
    Throwable keyError() {
        try {
            byte[] der = Base64.getMimeDecoder().decode(rsaPublicKey == null ? "" : rsaPublicKey.trim());
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            return key == null ? new IllegalArgumentException("no store key") : null;
        } catch (Exception e) {
            return new IllegalArgumentException("the store key is not valid", e);
        }
    }
}
