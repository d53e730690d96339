/*
 * Order review grade as an integer rising from 1 (bad) to 3 (good); value() returns it.
 */
package module.protocol;

/**
 * 订单评价等级，1差评/2中评/3好评
 */
public enum ENUM_ORDER_GRADE {

    /** 差评 */
    BAD(1),

    /** 中评 */
    MEDIUM(2),

    /** 好评 */
    GOOD(3),

    ;

    private int value = 0;

    ENUM_ORDER_GRADE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
