/*
 * Holds one selection that pairs a chosen attribute with its stock entry and a property id string.
 */
package module.protocol;

import java.io.Serializable;

public class PRODUCT_SELECT_ATTACHMENT implements Serializable {
    public String propertiesId; //商品属性id集合
    public PRODUCT_ATTRIBUTE attribute; //属性
    public PRODUCT_STOCK stock; //库存


}
