/*
 * Share destinations coded 0 to 6 in declaration order, so value() currently equals ordinal();
 * MORE (6) covers any channel not listed, and a new constant needs its own explicit number.
 */
package module.protocol;

/**
 * 分享的类型，值为0--分享到微信，1--分享到朋友圈，2--分享到微博，3--分享到Facebook，4--分享到Twitter，5--分享到Ins，6--其他方式
 */
public enum ENUM_SHARE_TYPE {

    /** 分享到微信 */
    WECHAT(0),

    /** 分享到朋友圈 */
    FRIENDS(1),

    /** 分享到微博 */
    WEIBO(2),

    /** 分享到Facebook */
    FACEBOOK(3),

    /** 分享到Twitter */
    TWITTER(4),

    /** 分享到Ins */
    INSTAGRAM(5),

    /** 其他方式 */
    MORE(6),

    ;

    private int value = 0;

    ENUM_SHARE_TYPE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
