/*
 * Member filter as a wire integer, where 0 selects everyone, 1 students and 2 non-students;
 * value() returns it.
 */
package module.protocol;

/**
 * 0：全部
 * 1：学生
 * 2：非学生
 */
public enum ENUM_MEMBER_STATUS {

    /** 0：全部 */
    ALL(0),

    /** 1：学生 */
    STUDENT(1),

    /** 2：非学生 */
    NOTSTUDENT(2),

    ;

    private int value = 0;

    ENUM_MEMBER_STATUS(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
