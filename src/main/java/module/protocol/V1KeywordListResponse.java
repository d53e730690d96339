/*
 * Holds two lists of strings, "keywords" and "recommend", taken from a JSON reply, and can write
 * them back out. fromJson fills both lists from JSON arrays. toJson rebuilds an object with the
 * same two keys. Element order is kept both ways, so a round trip gives back the same arrays.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1KeywordListResponse implements Serializable {

    /*关键词*/
    public ArrayList<String> keywords = new ArrayList<String>();
    /*推荐*/
    public ArrayList<String> recommend = new ArrayList<String>();

    public V1KeywordListResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // A null object leaves both lists untouched, which means empty for a freshly built
        // instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // optJSONArray yields null when the key is absent or holds something other than an array,
        // so that list simply receives no entries.
        JSONArray jsonArrayKeywords=object.optJSONArray("keywords");
        if(null != jsonArrayKeywords){
            for(int i=0;i<jsonArrayKeywords.length();i++)
            {
                // Every element goes through optString, so a number such as 5 is stored as "5".
                // Entries are appended, so calling fromJson twice on one instance doubles the
                // list.
                String bean=jsonArrayKeywords.optString(i);
                keywords.add(bean);
            }
        }

        JSONArray jsonArrayRecommend=object.optJSONArray("recommend");
        if(null != jsonArrayRecommend){
            for(int j=0;j<jsonArrayRecommend.length();j++)
            {
                String bean=jsonArrayRecommend.optString(j);
                recommend.add(bean);
            }
        }
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        JSONArray jsonArrayKeywords = new JSONArray();
        for(int i=0;i<keywords.size();i++)
        {
            jsonArrayKeywords.put(keywords.get(i));
        }
        // Both keys are always written, as empty arrays when the lists are empty.
        object.put("keywords", jsonArrayKeywords);

        JSONArray jsonArrayRecommend= new JSONArray();
        for(int i=0;i<recommend.size();i++)
        {
            jsonArrayRecommend.put(recommend.get(i));
        }
        object.put("recommend", jsonArrayRecommend);
        return  object;
    }
}
