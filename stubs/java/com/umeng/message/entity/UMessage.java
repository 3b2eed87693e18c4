// Plain stand-in for the UMeng push SDK (a push service that is not rebuilt), written for this build
// from the app's callers.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message, read from its JSON: {"title": ..., "text": ..., "extra": {"key": value, ...}}.
 * extra is null when the message has none.
 */
public class UMessage {

	public String title;
	public String text;
	public Map<String, String> extra;

	public UMessage(JSONObject json) throws JSONException {
		// Title and text are read from the top level here, while UMeng's UMessage reads them from
		// a nested body object.
		title = json.optString("title");
		text = json.optString("text");
		if (json.has("extra")) {
			JSONObject extraJson = json.getJSONObject("extra");
			extra = new HashMap<>();
			for (Iterator<String> keys = extraJson.keys(); keys.hasNext();) {
				String key = keys.next();
				extra.put(key, extraJson.getString(key));
			}
		}
	}
}
