/*
 * Login vendor codes; each constant carries a fixed int, 0 to 4, that value() returns.
 */
package module.protocol;

public enum ENUM_AUTH_VENDOR {
	
	UNKNOWN(0),
	
	WEIXIN(1),
	
	WEIBO(2),
	
	QQ(3),
	
	TAOBAO(4),
	
	;

	private int value = 0;
	
	private ENUM_AUTH_VENDOR(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
	
}
