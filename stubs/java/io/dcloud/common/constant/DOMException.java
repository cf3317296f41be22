// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// an error as the JSON a page's error callback gets.
package io.dcloud.common.constant;

import org.json.JSONException;
import org.json.JSONObject;

public class DOMException {
    public static String toJSON(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
