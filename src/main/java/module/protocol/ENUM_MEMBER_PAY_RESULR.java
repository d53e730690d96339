/*
 * Membership payment outcome sent as an integer: 0 failed, 1 succeeded, 2 not paid; value()
 * returns it.
 */
package module.protocol;

/**
 * 1：支付成功
 * 0：支付失败
 * 2：未支付
 */
public enum ENUM_MEMBER_PAY_RESULR {

    /** 0：支付失败 */
    FAIL(0),

    /** 1：支付成功 */
    SUCCESS(1),

    /** 2：未支付 */
    NOPAYRESULTS(2),

    ;

    private int value = 0;

    ENUM_MEMBER_PAY_RESULR(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
