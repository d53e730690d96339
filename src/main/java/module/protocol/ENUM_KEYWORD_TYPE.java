/*
 * Search keyword category; its single constant, product, is sent as 1 through value().
 */
package module.protocol;

/**
 * 搜索关键词类别。
 */
public enum ENUM_KEYWORD_TYPE {

    product(1),

    ;

    private int value = 0;

    ENUM_KEYWORD_TYPE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
