/*
 * Represents one node of an address region tree: id, name, a flag for whether children exist, and
 * a list of child REGION objects. fromJson and toJson both recurse through the regions array, so
 * one call converts the whole subtree beneath the node.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class REGION implements Serializable {
    public String id; // ID
    public String name; // 地址名
    public boolean more; // 是否有下级
    /**
     * Starts as an empty list, so toJson always writes a regions array, which is empty for leaf
     * nodes.
     */
    public ArrayList<REGION> regions=new ArrayList<REGION>(); // 下级地址



    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        // more is read straight from the input and is not derived from the regions list, so a node
        // can carry more=true with no parsed children.
        more =jsonObject.optBoolean("more");

        jsonArray=jsonObject.optJSONArray("regions");
        // Children are parsed by recursion and appended to the existing list, and the depth is
        // bounded only by how deeply the input nests.
        if (jsonArray!=null){
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsondata=jsonArray.getJSONObject(i);
                REGION region = new REGION();
                region.fromJson(jsondata);
                regions.add(region);
            }
        }

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id", id);
        jsonObject.put("name", name);
        jsonObject.put("more", more);
        jsonArray=new JSONArray();
        for (int i=0;i<regions.size();i++){
            jsonArray.put(regions.get(i).toJson());
        }
        jsonObject.put("regions",jsonArray);


        return jsonObject;
    }
}
