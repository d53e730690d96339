package module.protocol;

/**
 * 0 - 全部
 * 1 - 智库
 * 2 - 文章
 * 3 - 直播
 * 4 - 商品
 * 5 - 数字馆
 */
public enum ENUM_SEARCH_TYPE {

    /** 全部 */
    ALL(0),

    /** 智库 */
    INTELLECTUAL(1),

    /** 文章 */
    ARTICLE(2),

    /** 直播 */
    LIVE(3),

    /** 商品 */
    SHOP(4),

    /** 数字馆 */
    DIGITAL(5),

    ;

    private int value = 0;

    ENUM_SEARCH_TYPE(int value) {
    	this.value = value;
    }

    /**
     * 0 means all categories; 1 to 5 each select a single result type.
     */
    public int value() {
    	return this.value;
    }
}
