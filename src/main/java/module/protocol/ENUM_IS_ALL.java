/*
 * Yes/no flag carried as 0 or 1; value() gives the integer to send.
 */
package module.protocol;

/**
 * 0 - 否
 * 1 - 是
 */
public enum ENUM_IS_ALL {

    /** 否 */
    FALSE(0),

    /** 是 */
    TRUE(1),

    ;

    private int value = 0;

    ENUM_IS_ALL(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
