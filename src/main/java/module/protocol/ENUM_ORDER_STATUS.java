package module.protocol;

/**
 * 待支付 - CREATED
 * 待发货 - PAID
 * 待收货 - DELIVERING
 * 已完成 - FINISHED
 * 已取消 - CANCELLED
 * 全部   - ALL
 */
public enum ENUM_ORDER_STATUS {

    /** 待支付 */
    CREATED(0),

    /** 待发货 */
    PAID(1),

    /** 待收货 */
    DELIVERING(2),

    /** 已完成 */
    FINISHED(4),

    /** 已取消 */
    CANCELLED(5),

    /** 全部 */
    ALL(10),

    ;

    private int value = 0;

    ENUM_ORDER_STATUS(int value) {
    	this.value = value;
    }

    public int value() {
    	// Codes skip 3 and ALL is 10; FINISHED sends 4 though its ordinal() is 3.
    	return this.value;
    }
}
