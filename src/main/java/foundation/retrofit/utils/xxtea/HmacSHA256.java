/*
 * Signs text with a key through the platform Mac, encoding both as UTF-8 and returning the 32-byte
 * digest as 64 hex digits.
 */
package foundation.retrofit.utils.xxtea;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 of UTF-8 text, as lower-case hex.
 */
public final class HmacSHA256 {

    private HmacSHA256() {
    }

    public static String getHmacSHA256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff stops negative bytes sign-extending, so each byte writes exactly two
                // digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Callers see an unchecked IllegalStateException instead of a checked security
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
