/*
 * Sort direction as an integer: 0 default order, 1 ascending, 2 descending, returned by value().
 */
package module.protocol;

/**
 * 智库商品排序值
 */
public enum ENUM_SORT_VALUE {

    /** 默认 */
    DEFAULT(0),

    /** 升序 */
    ASC(1),

    /** 降序 */
    DESC(2),

    ;

    private int value = 0;

    ENUM_SORT_VALUE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
