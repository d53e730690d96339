/*
 * Enabled/disabled switch as an integer: 0 disabled (STOP), 1 enabled (SHOW), read through
 * value().
 */
package module.protocol;

/**
 * 启用或停用
 */
public enum ENUM_SHOW_OR_STOP {

    /** 停用 */
    STOP(0),

    /** 启用 */
    SHOW(1),

    ;

    private int value = 0;

    ENUM_SHOW_OR_STOP(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
