package com.bytedance.sdk.dp.proguard.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One content item: its id, title and length in seconds.
 */
public class ItemModel {
    public long id;
    public String title;
    public int duration;

    /**
     * A missing field reads as 0 or "", never null.
     */
    public static ItemModel from(JSONObject json) {
        ItemModel item = new ItemModel();
        item.id = json.optLong("id");
        item.title = json.optString("title");
        item.duration = json.optInt("duration");
        return item;
    }

    /**
     * A null title is left out of the object rather than written as a JSON null.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("title", title).put("duration", duration);
    }
}
