/*
 * Return application states with int codes 0 to 4, read through value(); each code matches the
 * constant's ordinal.
 */
package module.protocol;

public enum ENUM_BACK_STATUS {
	
	/**
	 * 审核中
	 */
	AUDIT(0),
	
	/**
	 * 可销售
	 */
	SALES(1),
	
	/**
	 * 拒绝
	 */
	REJECT(2),
	
	/**
	 * 完成
	 */
	COMPLETE(3),
	
	/**
	 * 未申请
	 */
	NOT(4),
	
	;

	private int value = 0;
	
	private ENUM_BACK_STATUS(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
	
}
