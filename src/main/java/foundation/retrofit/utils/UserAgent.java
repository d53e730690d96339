/*
 * Holds one lazily created, shared set of device and app values; SecurityInterceptor reads width,
 * height and ver into its request headers.
 */
package foundation.retrofit.utils;

/**
 * 头部
 */
public class UserAgent {
    /**
     * 设备号
     */
    public String UDID;
    /**
     * 宽
     */
    public int width;
    /**
     * 高
     */
    public int height;
    /**
     * 语言
     */
    public String lang;
    /**
     * 版本号
     */
    public String ver;

    private static UserAgent instance;

    public static UserAgent getInstance() {
        if (instance == null) {
            instance = new UserAgent();
        }
        return instance;
    }
}
