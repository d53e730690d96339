/*
 * Sort field for list queries; the numbers skip 2 and 3, so SALE is 4 and value(), not ordinal(),
 * must be sent.
 */
package module.protocol;

/**
 * 智库列表排序方式
 */
public enum ENUM_SORT_KEY {

    /** 按默认排序 */
    DEFAULT(0),

    /** 按价格 */
    PRICE(1),

    /** 按销量 */
    SALE(4),

    /** 按时间 */
    DATE(5),

    ;

    private int value = 0;

    ENUM_SORT_KEY(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
