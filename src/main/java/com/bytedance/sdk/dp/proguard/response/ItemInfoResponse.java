package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.ItemModel;

import org.json.JSONObject;

/**
 * One item's details, under data.
 */
public class ItemInfoResponse extends BaseResponse {
    private ItemModel item;

    @Override
    public void setJson(JSONObject json) {
        // The base parse runs first so that code and message are set even when data is absent.
        super.setJson(json);
        JSONObject data = json.optJSONObject("data");
        // No data object leaves item null rather than an empty model.
        item = data == null ? null : ItemModel.from(data);
    }

    public ItemModel getItem() {
        return item;
    }
}
