/*
 * Chooses the base addresses the app uses for its service, product, upload and share calls from
 * the integer code that environment() returns. Each URL method compares that code with the
 * constants and falls back to a non-production address otherwise. Because environment() returns
 * the production code, the production branch is the one taken in every method.
 */
package bootstrap.appContainer;

public class EnviromentConfig {
    public final static int ENVIRONMENT_PRODUCTION = 1;
    public final static int ENVIRONMENT_DEVELOPMENT = 2;
    public final static int ENVIRONMENT_MOCKSERVER = 3;
    public final static int ENVIRONMENT_PRE = 4;
    public static String serviceUrl() {
        if (ENVIRONMENT_MOCKSERVER == environment()) {
            return "";
        } else if (ENVIRONMENT_PRODUCTION == environment()) {
            // In production, a JVM system property with this key overrides the built-in default.
            // FileCacheImpl hashes this value to name its database, so changing it changes which
            // store is opened.
            return System.getProperty("museum.serviceUrl", "https://api.app.museum.example");
        } else if (ENVIRONMENT_PRE == environment()) {
            return "http://api.pre.devstudio.example";
        } else {
            return "";
        }
    }

    public static String productUrl() {
        if (ENVIRONMENT_PRODUCTION == environment()) {
            return System.getProperty("museum.productUrl", "https://api.shop.app.museum.example");
        }else {
            return "http://shop.pre.devstudio.example";
        }

    }
    public static String uploadFileUrl() {
        if (ENVIRONMENT_PRODUCTION == environment()) {
            return System.getProperty("museum.uploadUrl", "https://upload.app.museum.example/v1/api.file.upload");
        } else {
            return "http://api.file.pre.devstudio.example/v1/api.file.upload";
        }

    }
    public static String shareUrl() {
        if (ENVIRONMENT_PRODUCTION == environment()) {
            return "https://h5.app.museum.example";
        } else {
            return "http://h5.dev.devstudio.example";
        }
    }
    public static int environment() {
        return ENVIRONMENT_PRODUCTION;
    }
}
