/*
 * Callback for a finished request: its url, the parsed JSON reply and its status.
 */
package foundation.network.wrapper;

import foundation.network.vender.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

public interface BusinessResponse {
    void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException;
}
