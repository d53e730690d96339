/*
 * Plain holder of two id strings for a selected property; unlike its neighbours it is not
 * Serializable.
 */
package module.protocol;

public class PRODUCT_SELECT_PROPERTIES { //选中的属性列表
    public String attrsId;//属性id
    public String propertiesId;


}
