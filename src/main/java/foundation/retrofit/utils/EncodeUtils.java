package foundation.retrofit.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Form encoding of a value put into a request body by hand.
 */
public class EncodeUtils {

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
