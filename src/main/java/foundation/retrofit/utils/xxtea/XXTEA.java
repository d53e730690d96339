/*
 * Encryption packs the bytes into little-endian 32-bit words, appends the byte count as an extra
 * word, mixes all words in place and Base64-encodes the result. Decryption undoes the rounds, then
 * checks the stored count against the word count before cutting the bytes back to it.
 */
package foundation.retrofit.utils.xxtea;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * XXTEA block cipher (Wheeler and Needham's corrected block TEA) over UTF-8 text, carried as Base64.
 * The plain length is stored in the last word so that decryption gives back the exact bytes; the
 * key is the first 16 bytes of the key text, padded with zeros.
 */
public final class XXTEA {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Added to sum once per cycle while encrypting; decryption starts from the final sum and
     * subtracts it back to zero.
     */
    private static final int DELTA = 0x9E3779B9;

    private XXTEA() {
    }

    public static String encryptToBase64String(String data, String key) {
        byte[] bytes = encrypt(data.getBytes(UTF_8), key.getBytes(UTF_8));
        // NO_WRAP keeps the output on one line, with no newlines.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * @return the plain text, or null when the data is not Base64 or was not made with this key
     */
    public static String decryptBase64StringToString(String data, String key) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which becomes null
            // below.
            byte[] bytes = decrypt(Base64.decode(data, Base64.DEFAULT), key.getBytes(UTF_8));
            return bytes == null ? null : new String(bytes, UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        return toBytes(encrypt(toInts(data, true), toInts(fixKey(key), false)), false);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        // Ciphertext is whole 32-bit words, so any other length cannot come from encrypt.
        if (data.length % 4 != 0) {
            return null;
        }
        return toBytes(decrypt(toInts(data, false), toInts(fixKey(key), false)), true);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        // (p & 3) ^ e picks one of the four key words for each position and cycle.
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int z = v[n];
        int y;
        int sum = 0;
        // Cycles: 6 + 52/(n+1) for n+1 words, e.g. 2 words give 6 + 26 = 32 and 14 words give 6 +
        // 3 = 9; each cycle updates every word once.
        for (int q = 6 + 52 / (n + 1); q > 0; q--) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                // Each word is mixed with its right neighbour y and its already updated left
                // neighbour z.
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // The last word wraps around, taking v[0] as its right neighbour; p equals n here.
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int y = v[0];
        int z;
        int q = 6 + 52 / (n + 1);
        // int multiplication overflows exactly as encrypt's repeated additions did, so sum equals
        // the last encryption cycle's value and reaches 0 after q steps.
        int sum = q * DELTA;
        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            int p;
            // Words are undone in reverse order, last down to second, then the first.
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    private static byte[] fixKey(byte[] key) {
        byte[] fixed = new byte[16];
        System.arraycopy(key, 0, fixed, 0, Math.min(16, key.length));
        return fixed;
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        // The word count rounds up: 5 bytes need 2 words.
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] result = new int[withLength ? n + 1 : n];
        if (withLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            // Byte i goes into bits 8*(i%4) of word i/4; 0xff & keeps a negative byte from filling
            // the higher bits.
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            n -= 4;
            // The stored count must fit the data words: with 3 data words, n is 12 and the count
            // must be 9 to 12, else null.
            if (m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            // The unsigned shift and the byte cast take byte i back out of its word.
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
