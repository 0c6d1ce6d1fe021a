package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.model.ItemModel;
import com.bytedance.sdk.dp.proguard.response.ItemInfoResponse;
import com.bytedance.sdk.dp.proguard.response.ItemListResponse;
import com.bytedance.sdk.dp.proguard.response.SingleItemResponse;
import com.bytedance.sdk.dp.proguard.result.ErrorMessages;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 内容条目的提交、批量获取与详情接口
 */
public class ItemApi {
    /**
     * items must not be null. A null entry is sent as a JSON null.
     */
    public static void submitItems(List<ItemModel> items, ResultCallback<SingleItemResponse> cb) {
        JSONArray array = new JSONArray();
        try {
            for (ItemModel item : items) {
                array.put(item == null ? JSONObject.NULL : item.toJson());
            }
        } catch (JSONException e) {
            // -3 ends the call here. No request is sent.
            if (cb != null) {
                cb.onError(-3, ErrorMessages.forCode(-3), null);
            }
            return;
        }
        Map<String, String> p = ContentPost.signedParams();
        // The whole list travels as one JSON array string in a single form field.
        p.put("items", array.toString());
        ContentPost.post(ApiUrls.getItemActionUrl(), p, SingleItemResponse::new, cb);
    }

    /**
     * ids is sent as given, with no splitting or checking.
     */
    public static void fetchList(String ids, long after, int limit, int channel, ResultCallback<ItemListResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        p.put("ids", ids);
        p.put("after", String.valueOf(after));
        p.put("limit", String.valueOf(limit));
        p.put("channel", String.valueOf(channel));
        ContentPost.post(ApiUrls.getSkitMgetUrl(), p, ItemListResponse::new, cb);
    }

    public static void fetchInfo(String id, int category, int from, ResultCallback<ItemInfoResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        // The id goes out under "group_id".
        p.put("group_id", id);
        p.put("category", String.valueOf(category));
        p.put("from", String.valueOf(from));
        ContentPost.post(ApiUrls.getArticleInfoUrl(), p, ItemInfoResponse::new, cb);
    }
}
