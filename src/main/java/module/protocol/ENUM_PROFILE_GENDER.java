/*
 * Profile gender as a wire integer, with 0 for unknown, 1 for male and 2 for female; value()
 * returns it.
 */
package module.protocol;

/**
 * 0 - 未知
 * 1 - 男性
 * 2 - 女性
 */
public enum ENUM_PROFILE_GENDER {

    /** 未知 */
    UNKNOWN(0),

    /** 男性 */
    MALE(1),

    /** 女性 */
    FEMALE(2),

    ;

    private int value = 0;

    ENUM_PROFILE_GENDER(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
