/*
 * Fetches a url's whole body into memory over HttpURLConnection and can then decode it into a
 * Bitmap; readBitmapFromByteArray accepts BufferStreamForByte's null and passes it through.
 */
package foundation.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image's bytes (off the main thread) and decodes them.
 */
public class AsyncImageLoader {

    /**
     * The body of a GET on url, or null when the request fails or does not answer 200.
     */
    public static byte[] BufferStreamForByte(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits on connecting and on each read stop a stalled server from blocking
            // the calling thread indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request; any status other than 200 gives null and reads no
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                // The body is copied 8 KB at a time until read returns -1, so an image of any size
                // ends up in one array.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap readBitmapFromByteArray(byte[] bytes) {
        // decodeByteArray also returns null when the bytes are not a decodable image.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
