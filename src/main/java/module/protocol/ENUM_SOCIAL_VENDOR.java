package module.protocol;

/**
 * 0 - 未知
 * 1 - weixin
 * 2 - weibo
 * 3 - qq
 */
public enum ENUM_SOCIAL_VENDOR {

    /** 未知 */
    UNKNOWN(0),

    /** weixin */
    WEIXIN(1),

    /** weibo */
    WEIBO(2),

    /** qq */
    QQ(3),

    /** 淘宝 */
    TAOBAO(4),

    /** 微信小程序 */
    WXA(5),

    ;

    private int value = 0;

    ENUM_SOCIAL_VENDOR(int value) {
    	this.value = value;
    }

    /**
     * Codes run 0 to 5, with TAOBAO as 4 and WXA as 5.
     */
    public int value() {
    	return this.value;
    }
}
