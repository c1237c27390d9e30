/*
 * Checks that signedData, taken as UTF-8 bytes, carries a valid SHA1withRSA signature under an RSA
 * public key stored as Base64 X.509 text. Empty data or an empty signature gives false. A readable
 * signature that does not match also gives false. Unreadable Base64, key bytes or signature bytes
 * raise IOException instead, so callers must handle both outcomes.
 */
package security;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's JSON against its signature with the app's Play Console public key.
 */
public final class SignatureVerifier {
    // The first commit holds no public key and none is made here, so no purchase verifies until the
    // owner puts the app's key in.
    public static final String BASE_64_ENCODED_PUBLIC_KEY = "";

    public static boolean verify(String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(BASE_64_ENCODED_PUBLIC_KEY, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            // Signature.verify returns false for a well-formed signature that does not match. An
            // undecodable Base64 signature throws IllegalArgumentException, which is caught below.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // A key or signature that cannot be read is reported like an invalid key
            throw new IOException("Invalid key or signature: " + e);
        }
    }
}
