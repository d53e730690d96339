/*
 * Gallery kinds keyed by wire integers starting at 1, so value() is always ordinal() plus one.
 */
package module.protocol;

/**
 * 1:实体馆 2:数字馆
 */
public enum ENUM_DIGITAL_GALLERY_TYPE {

    OFFLINE(1),

    ONLINE(2),

    ;

    private int value = 0;

    ENUM_DIGITAL_GALLERY_TYPE(int value) {
    	this.value = value;
    }

    public int value() {
    	return this.value;
    }
}
