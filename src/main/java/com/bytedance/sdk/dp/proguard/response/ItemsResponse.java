package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.ItemModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply that carries a page of items under data.list, and whether more follow.
 */
public class ItemsResponse extends BaseResponse {
    /**
     * setJson appends to this list without clearing it.
     */
    private final List<ItemModel> items = new ArrayList<>();
    private boolean hasMore;

    @Override
    public void setJson(JSONObject json) {
        // A malformed list entry throws here. ContentPost reports that as -2.
        super.setJson(json);
        JSONObject data = json.optJSONObject("data");
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                items.add(ItemModel.from(list.optJSONObject(i)));
            }
        }
        // False when data or has_more is missing.
        hasMore = data != null && data.optBoolean("has_more");
    }

    public List<ItemModel> getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
