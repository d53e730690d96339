/*
 * Maps one product property, with its id, multiselect flag, name and list of PRODUCT_ATTRIBUTE
 * values, to and from org.json objects. fromJson fills the fields from a server object and hands
 * each array element to PRODUCT_ATTRIBUTE.fromJson. toJson writes the same keys back and calls
 * toJson on each attribute.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT_PROPERTY implements Serializable {
    public int id; // 属性ID
    public boolean is_multiselect; // 是否多选
    public String name; // 属性名
    /**
     * Starts as an empty list rather than null, so toJson can always iterate it and writes an
     * empty array when nothing was parsed.
     */
    public ArrayList<PRODUCT_ATTRIBUTE> attrs = new ArrayList<PRODUCT_ATTRIBUTE>(); // 属性值列表


    /**
     * A null argument returns before any field changes; otherwise missing keys fall back to
     * org.json defaults: 0, false or an empty string.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optInt("id");
        is_multiselect = jsonObject.optBoolean("is_multiselect");
        name = jsonObject.optString("name");
        jsonArray = jsonObject.optJSONArray("attrs");
        // optJSONArray gives null when attrs is absent or not an array, so the loop is skipped and
        // attrs keeps its current contents.
        if (jsonArray!=null){
            for (int i=0;i<jsonArray.length();i++){
                // getJSONObject throws JSONException if an element is not an object, so the parse
                // stops with the earlier fields already assigned.
                JSONObject jsondata = jsonArray.getJSONObject(i);
                PRODUCT_ATTRIBUTE product_attribute = new PRODUCT_ATTRIBUTE();
                product_attribute.fromJson(jsondata);
                // Appends to the existing list, so calling fromJson twice on one instance keeps
                // the attributes from both calls.
                attrs.add(product_attribute);
            }
        }

     }

     public JSONObject toJson() throws JSONException {
         JSONObject jsonObject = new JSONObject();
         JSONArray jsonArray = new JSONArray();

         jsonObject.put("id",id);
         jsonObject.put("is_multiselect",is_multiselect);
         jsonObject.put("name",name);
         jsonArray = new JSONArray();
         for (int i=0;i<attrs.size();i++){
             jsonArray.put(attrs.get(i).toJson());
         }
         jsonObject.put("attrs",jsonArray);

         return jsonObject;
     }

}
