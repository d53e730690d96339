/*
 * Message category sent as an integer: 1 for system messages, 2 for order messages, read through
 * value().
 */
package module.protocol;

/**
 * 是系统消息还是订单消息。1-系统消息；2-订单消息。
 */
public enum ENUM_MESSAGE_TYPE {

    /** 系统消息 */
    SYSTEM(1),

    /** 订单消息 */
    ORDER(2),

    ;

    private int value = 0;

    ENUM_MESSAGE_TYPE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
