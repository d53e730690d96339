/*
 * Turns any key into a fixed 32-character lowercase hex name by hashing its UTF-8 bytes with MD5.
 */
package foundation.helper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tools {

    /**
     * The MD5 of the key as hex, safe as a file name.
     */
    public static String hashKeyForDisk(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff stops negative bytes sign-extending, so each byte gives exactly two
                // digits, e.g. -1 gives ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
