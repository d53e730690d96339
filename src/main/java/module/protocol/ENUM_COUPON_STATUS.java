/*
 * Names the coupon states by their wire integers 0 to 2; send the integer from value() rather than
 * relying on ordinal().
 */
package module.protocol;

/**
 * 优惠码状态；0:未使用 1:已过期 2:已使用
 */
public enum ENUM_COUPON_STATUS {

    /** 未使用 */
    AVAILABLE(0),

    /** 已过期 */
    EXPIRED(1),

    /** 已使用 */
    USED(2),

    ;

    private int value = 0;

    ENUM_COUPON_STATUS(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
