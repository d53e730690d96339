/*
 * Maps each verification-code purpose to the integer sent over the wire; value() returns that
 * integer, which here equals the ordinal.
 */
package module.protocol;

/**
 * 验证码类型，目前支持[找回密码]、[注册]、[快捷登录]、[绑定手机]。
 */
public enum ENUM_CODE_TYPE {

    /** [找回密码] */
    FIND_PASSWORD(0),

    /** [注册] */
    REGISTER(1),

    /** [快捷登录] */
    QUICK_LOGIN(2),

    /** [绑定手机] */
    CHANGE_MOBILE(3),

    ;

    private int value = 0;

    ENUM_CODE_TYPE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
