/*
 * Live-stream status as a wire integer: 0 for scheduled or current streams, 1 for finished
 * recordings.
 */
package module.protocol;

public enum ENUM_LIVE_STATUS {

    /** 线上预约中直播 */
    ONLINE(0),

    /** 已结束的历史录像。 */
    HISTORY(1),

    ;

    private int value = 0;

    ENUM_LIVE_STATUS(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
