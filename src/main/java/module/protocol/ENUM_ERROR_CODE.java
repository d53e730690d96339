/*
 * Shared result codes: 0 means success and each failure is a number from 10000 to 10004, covering
 * unknown, token and signature errors; compare responses against value().
 */
package module.protocol;

/**
 * 公用错误码。
 */
public enum ENUM_ERROR_CODE {

    /** 操作成功。 */
    OK(0),

    /** 未定义错误。 */
    UNKNOWN_ERROR(10000),

    /** token无效。 */
    TOKEN_INVALID(10001),

    /** token过期。 */
    TOKEN_EXPIRED(10002),

    /** 签名无效。 */
    SIGN_INVALID(10003),

    /** 签名过期。 */
    SIGN_EXPIRED(10004),

    ;

    private int value = 0;

    ENUM_ERROR_CODE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
