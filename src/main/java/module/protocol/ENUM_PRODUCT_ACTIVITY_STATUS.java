/*
 * Promotion lifecycle as a wire integer: 0 preparing, 1 running, 2 ended, with the constants
 * declared in that order.
 */
package module.protocol;

/**
 * 活动的状态，分为0--准备中，1--进行中和2--已结束
 */
public enum ENUM_PRODUCT_ACTIVITY_STATUS {

    /** 准备中 */
    PREPARING(0),

    /** 进行中 */
    ONGOING(1),

    /** 已结束 */
    FINISHED(2),

    ;

    private int value = 0;

    ENUM_PRODUCT_ACTIVITY_STATUS(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
