package foundation.retrofit.utils;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HTTPSUtils {

    /**
     * The platform's TLS socket factory, which checks certificates against the system's trust store.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
